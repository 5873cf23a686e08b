/*
 * Gives CreateFolderDialog a lazily found NavController for the mainNavFragment host. The dialog's
 * activity must be attached when the value is first read.
 */
package app.di5

import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import dagger.Module
import dagger.Provides
import app.dialog.CreateFolderDialog

@Module
class GenericNavModule {

    @Provides
    fun provideNavController(fragment: CreateFolderDialog): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}
