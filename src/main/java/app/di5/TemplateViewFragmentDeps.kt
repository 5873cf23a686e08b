/*
 * Dagger module providing the template view fragment with its host activity, fragment manager, a
 * lazy NavController and a row id read from its navigation arguments.
 */
package app.di5

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment
import app.di.screens.TemplateViewFragmentArgs
import dagger.Module
import dagger.Provides

@Module
internal class TemplateViewFragmentDeps {

    @Provides
    fun toAppCompatActivity(fragment: TemplateViewFragment): AppCompatActivity =
        fragment.activity as AppCompatActivity

    @Provides
    fun getFragmentManager(fragment: TemplateViewFragment): FragmentManager = fragment.fragmentManager!!

    @Provides
    fun lazyNavController(fragment: TemplateViewFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }

    /**
     * The row id is the noteId argument; requireArguments throws IllegalStateException if the
     * fragment was created without arguments, so there is no default.
     */
    @Provides
    fun getRowId(fragment: TemplateViewFragment): Long =
        TemplateViewFragmentArgs.fromBundle(fragment.requireArguments()).noteId
}
