/*
 * Inflates the OAuth state layout with data binding and hands it the view model built from the
 * injected factory. DaggerFragment performs the injection, so viewModelFactory is set before the
 * view is created.
 */
package com.lormevio.solrodor.ui.screen.oauthstate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.auth.oauthstate.OAuthStateViewModel
import app.core2.ViewModelFactory
import app.databinding2.FragmentOauthStateBinding
import com.lormevio.solrodor.ui.AppResources
import com.lormevio.solrodor.ui.extension.factory
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The OAuth sign-in state of the Exchange account, opened from the settings or after an auth
 * failure (OAuthStateFragmentArgs.authOpeningReason).
 */
class OAuthStateFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<OAuthStateViewModel>

    private val viewModel: OAuthStateViewModel by factory { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentOauthStateBinding = DataBindingUtil.inflate(
            inflater, AppResources.layout.fragment_oauth_state, container, false
        )
        // Tying the binding to the view's lifecycle lets its LiveData expressions update while the
        // view exists and stop once it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }
}
