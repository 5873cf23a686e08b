/*
 * Supplies an Android Intent built from a given Context on request.
 */
package app.actions

import android.content.Context
import android.content.Intent

interface AuthIntentFactory {
    fun createIntent(context: Context): Intent
}
