/*
 * Supplies AuthFragment with the opening reason from its navigation arguments and a NavController
 * wrapped in Kotlin Lazy.
 */
package app.di5

import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.auth.AuthFragmentArgs
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.AuthOpeningReason
import com.lormevio.solrodor.ui.screen.auth.AuthFragment
import dagger.Module
import dagger.Provides

@Module
class AuthModule {

    @Provides
    fun provideAuthOpeningReason(fragment: AuthFragment): AuthOpeningReason {
        // arguments!! throws if the fragment was created without an arguments bundle.
        return AuthFragmentArgs.fromBundle(fragment.arguments!!).authOpeningReason
    }

    @Provides
    fun provideNavController(fragment: AuthFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}
