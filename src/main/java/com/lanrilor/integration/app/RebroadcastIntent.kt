/*
 * Translates broadcast intents between platform action strings and app-specific notebook action
 * strings. The constructor copies an incoming intent and swaps a known platform action for its
 * notebook counterpart. toAndroidIntent returns a copy with the reverse swap. Both directions read
 * one companion map and its inverse, so an action that is not in the map passes through unchanged.
 */
package com.lanrilor.integration.app

import android.accounts.AccountManager
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting

class RebroadcastIntent(@NonNull intent: Intent) : Intent(intent) {
    init {
        // Here action is the copied intent's action, and a null or unmapped action gives null.
        val notebookAction = androidToNotebookActions[action]

        // TextUtils.isEmpty treats null as empty, so only mapped actions are rewritten.
        if (!TextUtils.isEmpty(notebookAction)) {
            notebookAction.also { action = it }
        }
    }

    @NonNull
    fun toAndroidIntent(): Intent {
        val notebookAction = notebookToAndroidActions[action]

        // The copy lets this intent keep its notebook action, e.g. notebook.intent.action.TIME_SET
        // becomes Intent.ACTION_TIME_CHANGED only on the returned intent.
        return Intent(this).apply {
            if (!TextUtils.isEmpty(notebookAction)) {
                notebookAction.also { action = it }
            }
        }
    }

    companion object {
        val bootCompletedAction = "notebook.intent.action.BOOT_COMPLETED"
        val packageReplacedAction = "notebook.intent.action.MY_PACKAGE_REPLACED"
        val storageOkAction = "notebook.intent.action.DEVICE_STORAGE_OK"
        val timeSetAction = "notebook.intent.action.TIME_SET"
        val localeChangedAction = "notebook.intent.action.LOCALE_CHANGED"
        val timezoneChangedAction = "notebook.intent.action.TIMEZONE_CHANGED"
        val dateChangedAction = "notebook.intent.action.DATE_CHANGED"
        val loginAccountChangedAction = "notebook.intent.action.LOGIN_ACCOUNT_CHANGED"

        @Suppress("DEPRECATION")
        private val androidToNotebookActions = mapOf(
            Intent.ACTION_BOOT_COMPLETED to bootCompletedAction,
            Intent.ACTION_MY_PACKAGE_REPLACED to packageReplacedAction,
            Intent.ACTION_DEVICE_STORAGE_OK to storageOkAction,
            Intent.ACTION_TIME_CHANGED to timeSetAction,
            Intent.ACTION_LOCALE_CHANGED to localeChangedAction,
            Intent.ACTION_TIMEZONE_CHANGED to timezoneChangedAction,
            Intent.ACTION_DATE_CHANGED to dateChangedAction,
            AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION to loginAccountChangedAction
        )

        /**
         * All eight values are distinct, so the inverse map keeps one entry per notebook action.
         */
        private val notebookToAndroidActions = androidToNotebookActions.entries.associate { (k, v) -> v to k }

        @VisibleForTesting
        @JvmStatic
        fun noOp() {
            // intentionally empty
        }
    }
}
