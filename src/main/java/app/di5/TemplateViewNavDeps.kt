/*
 * Dagger module giving the template view fragment its notebook id, a lazy NavController and a row
 * id, which is read from the fragment's navigation arguments.
 */
package app.di5

import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment
import app.di.screens.TemplateViewFragmentArgs
import dagger.Module
import dagger.Provides

@Module
internal class TemplateViewNavDeps {

    /**
     * Read from the fragment's notebookId property when the provider runs, not parsed from the
     * arguments bundle.
     */
    @Provides
    fun getNotebookId(fragment: TemplateViewFragment): UniId = fragment.notebookId
 
    @Provides
    fun lazyNavController(fragment: TemplateViewFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }

    @Provides
    fun getRowId(fragment: TemplateViewFragment): Long =
        TemplateViewFragmentArgs.fromBundle(fragment.requireArguments()).noteId
}
