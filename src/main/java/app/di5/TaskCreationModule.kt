/*
 * Supplies TaskCreationDialogFragment with its FragmentManager, its projectId as the UniId
 * binding, and a NavController found on first use.
 */
package app.di5

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment
import dagger.Module
import dagger.Provides

@Module
class TaskCreationModule {

    @Provides
    fun provideFragmentManager(fragment: TaskCreationDialogFragment): FragmentManager {
        // !! throws if the dialog has no FragmentManager at injection time.
        return fragment.fragmentManager!!
    }

    @Provides
    fun provideProjectId(fragment: TaskCreationDialogFragment): UniId {
        // This is read once at injection, so a projectId reassigned later is not seen by already
        // injected objects.
        return fragment.projectId
    }

    @Provides
    fun provideNavController(fragment: TaskCreationDialogFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}
