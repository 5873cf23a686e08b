/*
 * Supplies TaskListFragment with the projectId from its TaskListFragmentArgs, its FragmentManager,
 * its activity as AppCompatActivity and a NavController found on first use. Every non-lazy value
 * is read at injection, so the fragment must be attached and have arguments then.
 */
package app.di5

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment
import dagger.Module
import dagger.Provides
import navigation3.TaskListFragmentArgs

@Module
class TaskListModule {
    @Provides
    fun provideProjectId(fragment: TaskListFragment): UniId {
        // arguments!! throws when the fragment was opened without a bundle.
        return TaskListFragmentArgs.fromBundle(fragment.arguments!!).projectId
    }

    @Provides
    fun provideFragmentManager(fragment: TaskListFragment): FragmentManager {
        // !! throws if the fragment has no FragmentManager yet.
        return fragment.fragmentManager!!
    }

    @Provides
    fun provideAppCompatActivity(fragment: TaskListFragment): AppCompatActivity {
        // The cast throws if the activity is null or not an AppCompatActivity.
        return fragment.activity as AppCompatActivity
    }

    @Provides
    fun provideNavController(fragment: TaskListFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}
