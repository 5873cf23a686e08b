package app.navigation

import android.content.Context
import android.content.Intent
import app.actions.AuthIntentFactory
import com.lormevio.solrodor.ui.screen.oauth.LoginActivity
import javax.inject.Inject

/**
 * Login intent factory which builds the intent for [LoginActivity].
 */
class LoginIntentFactory @Inject constructor() : AuthIntentFactory {
    /**
     * The intent carries no extras or flags; callers add any they need.
     */
    override fun createIntent(context: Context): Intent {
        return Intent(context, LoginActivity::class.java)
    }
}
