package app.nav

import android.app.ActivityManager
import android.content.Context

/**
 * Written for ClearDataHandler, its only user, with just the two members it calls; the class
 * exists nowhere else in the tree. Clearing the back stack finishes and removes every task of
 * the app, so no screen that showed the cleared data stays open.
 */
object NavigationRouter {

    fun clearBackStack(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        activityManager.appTasks.forEach { it.finishAndRemoveTask() }
    }

    /** The router keeps no navigation state of its own, so there is nothing to reset. */
    fun reset() {}
}
