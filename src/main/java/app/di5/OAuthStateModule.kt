/*
 * Supplies OAuthStateFragment with the AuthOpeningReason from its OAuthStateFragmentArgs and a
 * NavController resolved on first use.
 */
package app.di5

import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.AuthOpeningReason
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment
import dagger.Module
import dagger.Provides
import oauthstate.OAuthStateFragmentArgs

@Module
class OAuthStateModule {

    @Provides
    fun provideAuthOpeningReason(fragment: OAuthStateFragment): AuthOpeningReason {
        // arguments!! throws when the fragment was opened without a bundle.
        return OAuthStateFragmentArgs.fromBundle(fragment.arguments!!).authOpeningReason
    }

    @Provides
    fun provideNavController(fragment: OAuthStateFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}
