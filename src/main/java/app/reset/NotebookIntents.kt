package app.reset

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import androidx.annotation.Keep
import com.lanrilor.notebook.MainActivity

/**
 * Defines Intent identifiers and extras used by the app module.
 */
object NotebookIntents {

    /**
     * Names the action passed via Intent.action to request the creation of a task.
     */
    const val ACTION_CREATE_TASK = "com.vmware.notebook.CREATE_TASK"

    /**
     * Names an Activity to launch after processing.
     */
    const val EXTRA_NEXT_ACTIVITY = "next_activity"

    /**
     * Provides an intent extra that instructs [MainActivity] that it should proceed to unlock.
     */
    const val EXTRA_PROCEED_UNLOCK = "ExtraProceedUnlock"

    /**
     * Creates an intent to start Main Activity.
     */
    @JvmStatic
    fun createMainActivityIntent(context: Context) =
        Intent(context, MainActivity::class.java).apply {
            // With SINGLE_TOP, an existing MainActivity is reused and gets the intent through
            // onNewIntent. CLEAR_TOP finishes the activities above it.
            addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(FLAG_ACTIVITY_SINGLE_TOP)
        }

    /**
     * Do nothing
     */
    @Keep
    @JvmStatic
    fun doNothing() {
        // no-op
    }
}
