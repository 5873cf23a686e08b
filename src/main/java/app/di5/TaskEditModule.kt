/*
 * Supplies TaskEditFragment's graph with the fragment itself, its parent FragmentManager, the
 * TaskEditMode from navigation arguments and a NavController. It uses the require* accessors,
 * which throw IllegalStateException instead of returning null.
 */
package app.di5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode
import dagger.Module
import dagger.Provides
import app.taskedit.TaskEditFragmentArgs

@Module
class TaskEditModule {

    @Provides
    fun provideFragment(fragment: TaskEditFragment): Fragment = fragment

    @Provides
    fun provideFragmentManager(fragment: TaskEditFragment): FragmentManager {
        // parentFragmentManager throws IllegalStateException if the fragment is not yet associated
        // with a FragmentManager.
        return fragment.parentFragmentManager
    }

    @Provides
    fun provideTaskEditMode(fragment: TaskEditFragment): TaskEditMode {
        // requireArguments throws when no arguments bundle was set, and fromBundle then needs the
        // mode entry inside it.
        return TaskEditFragmentArgs.fromBundle(fragment.requireArguments()).taskEditMode
    }

    @Provides
    fun provideNavController(fragment: TaskEditFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.requireActivity(), R.id.mainNavFragment)
    }
}
