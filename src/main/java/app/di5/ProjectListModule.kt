/*
 * Supplies ProjectListFragment with its FragmentManager and a lazily resolved NavController for
 * the mainNavFragment host.
 */
package app.di5

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment
import dagger.Module
import dagger.Provides

@Module
class ProjectListModule {

    @Provides
    fun provideFragmentManager(fragment: ProjectListFragment): FragmentManager {
        // !! throws if the fragment has no FragmentManager when injection runs.
        return fragment.fragmentManager!!
    }

    @Provides
    fun provideNavController(fragment: ProjectListFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}
