/*
 * Sign-in screen that binds AuthViewModel to the fragment_auth layout, which the mapper pairs with
 * FragmentAuthBindingImpl. Whenever the view model's result stream delivers an event, the fragment
 * starts the login activity from an intent built by the injected AuthIntentFactory.
 */
package com.lormevio.solrodor.ui.screen.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.actions.AuthIntentFactory
import app.auth.AuthViewModel
import app.core2.InjectedFragment
import app.core2.ViewModelFactory
import app.databinding2.FragmentAuthBinding
import app.ui.extension.observeEvents
import com.lormevio.solrodor.ui.AppResources
import com.lormevio.solrodor.ui.extension.factory
import javax.inject.Inject

class AuthFragment : InjectedFragment() {

    @Inject
    lateinit var loginFlowInteractor: AuthIntentFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<AuthViewModel>

    /**
     * The lambda reads the lateinit viewModelFactory, so injection must come before factory calls
     * it.
     */
    private val viewModel: AuthViewModel by factory { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentAuthBinding = DataBindingUtil.inflate(
            inflater, AppResources.layout.fragment_auth, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The OAuth policy asks for sign-in: the login flow is opened.
        viewModel.result.observeEvents(viewLifecycleOwner) {
            // The event's content is not used, and each delivered event starts one activity.
            // requireContext() throws IllegalStateException if the fragment is not attached when
            // the event arrives.
            startActivity(loginFlowInteractor.createIntent(requireContext()))
        }
    }
}
