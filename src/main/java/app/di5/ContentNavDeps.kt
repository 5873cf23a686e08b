/*
 * Dagger module giving the dialog fragment a NavController that is looked up from its activity's
 * main nav host only on first read.
 */
package app.di5

import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.dorterel.DorteRelDialogFragment
import com.lanrilor.notebook.R
import dagger.Module
import dagger.Provides

@Module
internal class ContentNavDeps {

    @Provides
    fun lazyNavController(fragment: DorteRelDialogFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}
