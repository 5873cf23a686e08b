/*
 * Entry activity that starts the splash screen, waits for the app to be unlocked, asks for
 * notification permission on Android 13 and later, and then forwards the launch intent to the
 * screen matching its action. onCreate records the intent to forward, either restored from saved
 * state or taken from the launch intent when that intent targets this package. A later onNewIntent
 * carrying ExtraProceedUnlock registers an AppState listener. When the state becomes Unlocked,
 * proceedAfterUnlock runs either the permission flow or startNextActivity. onResume finishes the
 * activity whenever proceedUnlock is false.
 */
package com.lanrilor.notebook

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentResultListener
import com.lanrilor.integration.app.AppState
import com.lanrilor.integration.app.LockSafeActivity
import com.lormevio.solrodor.ui.deeplink.createNote.CreateNoteActivity
import com.lormevio.solrodor.ui.deeplink.createTask.CreateTaskActivity
import com.lormevio.solrodor.ui.notification.NotificationActionType
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity
import dagger.android.support.DaggerAppCompatActivity
import app.core.DeviceInfo
import app.util.Logger as AppLogger
import app.notification.NotificationChannelHelper
import app.notification.NotificationPermissionDialog
import app.notification.NotificationPermissionHelper
import javax.inject.Inject
import dagger.android.AndroidInjection

class MainActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var buildConfigUtil: DeviceInfo

    @VisibleForTesting
    var nextActivity: Intent? = null

    @Inject
    lateinit var appState: AppState

    @Inject
    lateinit var permissionHelper: NotificationPermissionHelper

    private val notificationRequestCode = 1005
    /**
     * Starts true so the first onResume does not finish the activity. onNewIntent and onRestart
     * reset it from the ExtraProceedUnlock extra, which defaults to false.
     */
    private var proceedUnlock = true
    private val appStateListener = object : AppState.Listener {
        override fun onStateChanged(state: AppState.State) {
            if (state == AppState.State.Unlocked) {
                AppLogger.info("waiting for unlocked")
                proceedAfterUnlock()
            }
        }
    }

    /**
     * Handles the rationale dialog's result. A missing action defaults to OK, so the system
     * request follows; valueOf throws on a name that is not a NotificationActionType.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private val notificationResultListener: FragmentResultListener = FragmentResultListener { _, result ->
        val action = result.getString(
            "NotificationActionResult",
            NotificationActionType.OK.name
        )
        if (NotificationActionType.valueOf(action) == NotificationActionType.OK) {
            permissionHelper.requestPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS,
                notificationRequestCode
            )
        }
    }

    /**
     * ACTION_SEND_MULTIPLE opens note creation and the CREATE_TASK action opens task creation.
     * Every other action, including null, opens the main navigation screen.
     */
    protected fun getActivityClassForAction(action: String?): Class<out LockSafeActivity> {
        return if (action == Intent.ACTION_SEND_MULTIPLE) {
            CreateNoteActivity::class.java
        } else if (action == "com.vmware.notebook.CREATE_TASK") {
            CreateTaskActivity::class.java
        } else {
            PhoneNavigationActivity::class.java
        }
    }

    protected fun getNextActivityIntent(): Intent {
        AppLogger.debug("[getNextActivityIntent] nextActivity : $nextActivity")
        // Falls back to the current intent when nothing was resolved, for example when the launch
        // came from another package.
        val nextIntent = nextActivity ?: this.intent
        val mainIntent = Intent(this, getActivityClassForAction(nextIntent.getAction()))
        mainIntent.putExtras(nextIntent)
        mainIntent.setData(nextIntent.data)
        mainIntent.action = nextIntent.action
        // A URI grant is copied only if the source intent carried it, because addMaskedFlags adds
        // flag AND source flags, which is 0 when the bit is absent.
        addMaskedFlags(mainIntent, Intent.FLAG_GRANT_READ_URI_PERMISSION, nextIntent.getFlags())
        addMaskedFlags(mainIntent, Intent.FLAG_GRANT_WRITE_URI_PERMISSION, nextIntent.getFlags())
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        // CLEAR_TASK together with NEW_TASK makes the target the root of a fresh task, discarding
        // this activity's stack.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return mainIntent
    }

    protected fun startNextActivity() {
        AppLogger.info("initialization notification channel and start next activity")
        val notificationChannelHelper = NotificationChannelHelper(this)
        // Notification channels are created each time, just before the next screen is launched.
        notificationChannelHelper.createChannels()
        startActivity(getNextActivityIntent())
        // Finishing removes this activity, so Back from the next screen does not return here.
        finish()
    }

    @VisibleForTesting
    fun proceedAfterUnlock() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions go straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        } else {
            startNextActivity()
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun showNotificationPermissionRationale() {
        AppLogger.info("show post notifications permission rationale")
        val dialogFragment: DialogFragment = NotificationPermissionDialog()
        // The listener is bound to this activity's lifecycle under the key that the dialog's
        // result must use.
        this.supportFragmentManager.setFragmentResultListener(
            "NotificationActionCallback",
            this,
            notificationResultListener
        )
        dialogFragment.show(this.supportFragmentManager, "EnableNotificationDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are ready before any lifecycle
        // work.
        AndroidInjection.inject(this)
        AppLogger.info("on create main")
        super.onCreate(savedInstanceState)

        // The splash screen starts only on a fresh launch. After recreation, the intent to forward
        // is restored from the bundle instead.
        if (savedInstanceState == null) {
            startActivity(Intent(this, NotebookSplashActivity::class.java))
        } else {
            nextActivity = savedInstanceState.getParcelable("next_activity")
        }

        if (nextActivity == null) {
            nextActivity = resolveNextActivityIntent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener, so an Unlocked change can no longer trigger proceedAfterUnlock
        // on a destroyed activity.
        appState.removeListener(appStateListener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.intent = intent
        proceedUnlock = intent?.getBooleanExtra("ExtraProceedUnlock", false)
            ?: false
        if (proceedUnlock) {
            appState.observe(appStateListener)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The next activity starts whether or not permission was granted; the grant is only
        // logged.
        if (requestCode == notificationRequestCode) {
            AppLogger.info(
                " user granted notification permission =  ${(grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)}"
            )
            startNextActivity()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onRestart() {
        super.onRestart()
        proceedUnlock = intent?.getBooleanExtra("ExtraProceedUnlock", false)
            ?: false
    }

    override fun onResume() {
        super.onResume()
        // Without the proceed flag, the activity closes as soon as it resumes.
        if (!proceedUnlock) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that a recreated activity forwards the same intent rather than resolving it
        // again.
        outState.putParcelable("next_activity", nextActivity)
        super.onSaveInstanceState(outState)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotificationPermission() {
        // If permission is already granted, move on. If a rationale is needed, show the dialog,
        // whose OK result requests permission. Otherwise ask the system directly, and its answer
        // arrives in onRequestPermissionsResult.
        if (checkSelfPermission(
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            AppLogger.info("post notifications permission is already granted")
            startNextActivity()
        } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
            showNotificationPermissionRationale()
        } else {
            permissionHelper.requestPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS,
                notificationRequestCode
            )
        }
    }

    protected fun resolveNextActivityIntent(): Intent? {
        val packageName = packageName
        val activityName = intent.component
        var next: Intent? = null
        // The launch intent is kept only if it names no component or a component in this package,
        // compared case-insensitively. It is then pinned to this package; any other case returns
        // null.
        if (activityName == null || packageName.equals(
                activityName.packageName,
                ignoreCase = true
            )
        ) {
            intent.setPackage(packageName)
            next = intent
        }
        return next
    }

    private fun addMaskedFlags(intent: Intent, flag: Int, currentFlags: Int) {
        intent.addFlags(flag and currentFlags)
    }
}
