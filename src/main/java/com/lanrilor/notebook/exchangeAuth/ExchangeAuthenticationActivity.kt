/*
 * Runs the notebook authentication flow inside a hosted navigation graph and closes itself when
 * that flow ends. Once the app is ready, it inflates the host layout and navigates into the auth
 * graph with a UserDecision reason. It then watches two exit paths. Reaching the notebooks
 * destination finishes with RESULT_OK. Any message on the shared navigation channel finishes
 * without setting a result. NavigationCollector reads coroutineContextProvider from this activity,
 * so both injected fields must be set by the time messages arrive.
 */
package com.lanrilor.notebook.exchangeAuth

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.annotation.Keep
import app.auth.AuthFragmentArgs
import app.core2.DispatcherProvider
import app.databinding.NavHostFragmentBinding
import com.lanrilor.integration.app.LockSafeActivity
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.AuthOpeningReason
import kotlinx.coroutines.launch
import navigation2.navigate
import navigation.NavigationChannels
import javax.inject.Inject

/**
 * Hosts the notebook authentication flow in its own navigation graph.
 * All its UI should be implemented as fragments in the corresponding navigation graph.
 * */
class ExchangeAuthenticationActivity : LockSafeActivity() {
    @Inject lateinit var navigationModel: NavigationChannels
    /**
     * Not private, because NavigationCollector reads the main dispatcher through this activity.
     */
    @Inject lateinit var coroutineContextProvider: DispatcherProvider

    lateinit var navController: NavController
    private lateinit var binding: NavHostFragmentBinding

    override fun onAppReady(savedInstanceState: Bundle?) {
        super.onAppReady(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.nav_host_fragment)
        // The layout must contain a NavHostFragment with id mainNavFragment, otherwise this cast
        // throws.
        navController = (supportFragmentManager.findFragmentById(R.id.mainNavFragment) as NavHostFragment).navController

        AuthFragmentArgs.Builder(AuthOpeningReason.UserDecision)
            .build()
            .toBundle()
            .let { bundle ->
                navController.navigate(popUpTo = R.id.navigationAuth, bundle = bundle)
            }
        // Finish with RESULT_OK once the flow reaches the notebooks destination
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.navigationNotebooks) {
                // The result is set before finish so that it is the one delivered to the caller.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Collection runs on the IO dispatcher and stops when lifecycleScope is cancelled at
        // destroy. Each emitted route ends this activity, whatever its value.
        lifecycleScope.launch(coroutineContextProvider.ioDispatcher) {
            navigationModel.messages.collect(NavigationCollector(this@ExchangeAuthenticationActivity))
        }
    }

    companion object CompanionObject {
        // Intentionally empty
        @Keep
        @JvmStatic
        fun noOp() {
        }
    }
}
