/*
 * Gives PhoneNavigationActivity a NavController for its mainNavFragment host, looked up only on
 * first use.
 */
package app.di5

import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity
import dagger.Module
import dagger.Provides

@Module
class PhoneNavigationModule {

    @Provides
    fun provideNavController(activity: PhoneNavigationActivity): Lazy<NavController> = lazy {
        Navigation.findNavController(activity, R.id.mainNavFragment)
    }
}
