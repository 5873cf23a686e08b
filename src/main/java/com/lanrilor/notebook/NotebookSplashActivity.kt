/*
 * Splash activity that extends the SDK splash flow by inserting app-specific handlers into the
 * login chain. onCreate lets Dagger inject the policy repository and privacy helper, then builds
 * the ExchangeAuthHandler before calling super.onCreate. initController adds the initialization,
 * privacy and exchange-auth handlers ahead of the chain's details step, in that order. The
 * activity also supplies its injector to child components through HasAndroidInjector.
 */
package com.lanrilor.notebook

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.lanrilor.login.ui.activity.SDKSplashActivity
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import login.chain.SplashLoginChain
import exchange.auth.AppInitializationHandler
import exchange.auth.ExchangeAuthHandler
import exchange.auth.PrivacySDKHandler
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import policy.PolicyRepository
import app.factory2.PrivacyHelper

class NotebookSplashActivity : SDKSplashActivity(), HasAndroidInjector {

    @Inject
    lateinit var privacyHelper: PrivacyHelper

    @Inject
    lateinit var policyRepo: PolicyRepository

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    private lateinit var exchangeAuthHandler: ExchangeAuthHandler

    @VisibleForTesting
    override fun initController(
        loginChain: SplashLoginChain?,
        callback: SDKContextListeners.Callback?
    ) {
        super.initController(loginChain, callback)
        // A null chain receives no extra handlers, and the handlers are passed in list order.
        loginChain?.addHandlersBeforeDetails(listOf(AppInitializationHandler(policyRepo), PrivacySDKHandler(privacyHelper), exchangeAuthHandler))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        // This must be set before initController runs, because that method reads this lateinit
        // property and would throw if it were unset.
        exchangeAuthHandler = ExchangeAuthHandler(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector
}
