/*
 * Dagger module giving the splash fragment a lazy NavController; requireActivity throws on first
 * read if the fragment is not attached to an activity.
 */
package app.di5

import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.ui.screen.splash.SplashFragment
import dagger.Module
import dagger.Provides

@Module
internal class SplashNavDeps {

    @Provides
    fun lazyNavController(fragment: SplashFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.requireActivity(), R.id.mainNavFragment)
    }
}
