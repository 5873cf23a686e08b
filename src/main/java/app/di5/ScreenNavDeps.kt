/*
 * Dagger module supplying the smart notebook dialog with a NavController that is looked up from
 * the activity's main nav host only when first read.
 */
package app.di5

import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.dialog.SmartNotebookDialogFragment
import com.lanrilor.notebook.R
import dagger.Module
import dagger.Provides

@Module
internal class ScreenNavDeps {

    @Provides
    fun lazyNavController(fragment: SmartNotebookDialogFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}
