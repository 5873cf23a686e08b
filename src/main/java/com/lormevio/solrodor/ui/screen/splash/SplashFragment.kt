/*
 * Shows the splash layout and turns the view model's one-shot events into navigation. A retry
 * event makes AuthNavigator show an error. An auth-decision event opens authentication with the
 * UserDecision reason. The fragment only reacts to these events; all decisions come from
 * SplashViewModel.
 */
package com.lormevio.solrodor.ui.screen.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.core2.InjectedFragment
import app.core2.ViewModelFactory
import com.lormevio.solrodor.model.AuthOpeningReason
import com.lormevio.solrodor.ui.R
import app.ui.extension.observeEvents
import javax.inject.Inject
import app.actions.AuthNavigator
import splash.SplashViewModel

class SplashFragment : InjectedFragment() {

    @Inject
    lateinit var navigationInteractor: AuthNavigator

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<SplashViewModel>

    val viewModel: SplashViewModel by viewModels { viewModelFactory }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // observeEvents uses the fragment itself as the lifecycle owner, so the handlers follow
        // the fragment's lifecycle, not the view's.
        viewModel.retryEvent.observeEvents(this) {
            navigationInteractor.showError()
        }

        viewModel.authDecisionEvent.observeEvents(this) {
            navigationInteractor.openAuth(AuthOpeningReason.UserDecision)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
