/*
 * Shows the Exchange account screen. onCreateView binds the injected view model to the layout and
 * makes the toolbar's navigation button close through the navigator. onViewCreated turns the view
 * model's two event streams into navigation: an error screen for a failed connection, and sign-in
 * with the UserDecision reason once the server is checked. The injected fields are lateinit, so
 * they must be filled before the view is created.
 */
package com.lormevio.solrodor.ui.screen.exchangeaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.actions.AuthNavigator
import app.core2.InjectedFragment
import app.core2.ViewModelFactory
import app.databinding2.FragmentExchangeAccountBinding
import app.ui.extension.observeEvents
import com.lormevio.solrodor.model.AuthOpeningReason
import com.lormevio.solrodor.ui.AppResources
import com.lormevio.solrodor.ui.extension.factory
import connection.ExchangeAccountBloc
import javax.inject.Inject
import policy.PolicyRepository

class ExchangeAccountFragment : InjectedFragment() {

    /**
     * Implemented by the hosting activity.
     */
    interface ExchangeCompletionListener {
        fun onSendLogs()
    }

    /**
     * Implemented by the hosting activity.
     */
    interface ExchangeSuccessListener {
        fun onExchangeSucceeded()
    }

    @Inject
    lateinit var navigationInteractor: AuthNavigator

    @Inject
    lateinit var policyRepository: PolicyRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ExchangeAccountBloc>

    /**
     * viewModelFactory is lateinit, so reading it before injection throws; the lambda leaves that
     * read to the delegate rather than to the fragment's construction.
     */
    private val viewModel: ExchangeAccountBloc by factory { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentExchangeAccountBinding = DataBindingUtil.inflate(
            inflater, AppResources.layout.fragment_exchange_account, container, false
        )
        // Binding to the view's lifecycle rather than the fragment's lets LiveData in the layout
        // stop updating once the view is destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener { navigationInteractor.close() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A failed connection attempt.
        viewModel.connectionEvents.observeEvents(viewLifecycleOwner) {
            navigationInteractor.showError()
        }
        // The server was checked; sign-in continues there.
        viewModel.authEvents.observeEvents(viewLifecycleOwner) {
            navigationInteractor.openSignIn(AuthOpeningReason.UserDecision)
        }
    }
}
