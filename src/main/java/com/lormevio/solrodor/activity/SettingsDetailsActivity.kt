/*
 * Shows one settings screen, chosen by the SettingItemId ordinal that createIntent stores. Once
 * the app is ready, and only on a fresh start, it does one of two things. It adds the general or
 * Exchange account fragment into the details container, or it launches the privacy or feedback
 * flow and closes itself. When Exchange setup reports success, it opens the phone navigation
 * screen.
 */
package com.lormevio.solrodor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.di.factories.FeedbackHelper
import com.lanrilor.notebook.R
import com.lormevio.solrodor.activity.template.BaseActivity
import com.lormevio.solrodor.fragment.GeneralSettingFragment
import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity
import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId
import javax.inject.Inject

class SettingsDetailsActivity : BaseActivity(), ExchangeAccountFragment.ExchangeSuccessListener {

    @Inject
    lateinit var feedbackHelper: FeedbackHelper


    companion object {
        const val settingItemIdExtra = "SettingItemId"

        fun createIntent(context: Context, settingItemId: SettingItemId): Intent {
            val intent = Intent(context, SettingsDetailsActivity::class.java)
            // Only the ordinal travels, and settingItemId turns it back into an item via
            // SettingItemId.values().
            intent.putExtra(settingItemIdExtra, settingItemId.ordinal)
            return intent
        }
    }

    override fun onAppReady(savedInstanceState: Bundle?) {
        super.onAppReady(savedInstanceState)
        setContentView(R.layout.activity_setting_details)

        // Skipped on recreation so fragments restored by the fragment manager are not added a
        // second time.
        if (savedInstanceState == null) {
            when (settingItemId) {
                SettingItemId.General -> {
                    supportFragmentManager.performTransaction {
                        it.add(R.id.setting_details, GeneralSettingFragment())
                    }
                }
                SettingItemId.SyncNotesAndTasks -> {
                    supportFragmentManager.performTransaction {
                        it.add(R.id.setting_details, ExchangeAccountFragment())
                    }
                }
                SettingItemId.Privacy -> privacyHelper.startPrivacy().also { finish() }
                // The activity finishes only when getFirstNotebook() is non-null. Otherwise it stays
                // open on the empty layout.
                SettingItemId.SendFeedback -> {
                  preferences.getFirstNotebook()?.let { notebook ->
                        feedbackHelper.sendFeedback(notebook.externalEmail)
                        finish()
                  }

                }
                else -> {}
            }
        }
    }

    /**
     * transaction.commit() runs even when block throws.
     */
    inline fun FragmentManager.performTransaction(block: (FragmentTransaction) -> Unit) {
        val transaction = beginTransaction()
        try {
            block(transaction)
        } finally {
            transaction.commit()
        }
    }

    val settingItemId: SettingItemId
        get() = SettingItemId.values()[intent.extras!!.getInt(settingItemIdExtra, -1)]

    override fun onExchangeSucceeded() {
        // This activity is not finished here, so it stays in the back stack beneath navigation.
        startActivity(Intent(this, PhoneNavigationActivity::class.java))
    }
}
