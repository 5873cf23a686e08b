/*
 * Gives ExchangeAccountFragment a NavController for the activity's mainNavFragment host.
 */
package app.di5

import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment
import dagger.Module
import dagger.Provides

@Module
class ExchangeAccountModule {

    @Provides
    fun provideNavController(fragment: ExchangeAccountFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}
