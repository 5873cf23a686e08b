/*
 * Shows a full-screen block or wipe notice chosen by the action of the intent that started the
 * activity. While started, it is registered with the compliance processor and redraws on every
 * result batch and on each resume. A wipe screen, once shown, keeps later block requests from
 * replacing it until the continue button clears it. The companion builds three shared intents and
 * picks the one that matches the current failure actions.
 */
package com.lanrilor.core.compliance

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lanrilor.core.compliance.ComplianceAction.BLOCK
import com.lanrilor.core.compliance.ComplianceAction.WIPE
import com.lanrilor.core.compliance.ComplianceAction.WIPE_APP_DATA
import compliance.ComplianceProcessor as ComplianceManager
import compliance.ComplianceResultListener
import compliance.ComplianceResults
import databinding.ActivityComplianceViolationBinding

/**
 * This is a library implementation of the ComplianceViolationActivity. It picks up on `ui_block` and `wipe` compliance
 * actions and displays the appropriate information to the user.
 *
 *
 * ComplianceViolationActivity listens to all compliance task results and updates its UI based on the action of the
 * intent it was started with.
 *
 *
 * Additionally, wipes are persisted onto the screen, once there is a wipe command, subsequent UI block commands will
 * be ignored.
 */
class ComplianceViolationActivity : AppCompatActivity(), ComplianceResultListener {
    /**
     * Set when the wipe screen is drawn and cleared only by the continue button, so later block
     * redraws are skipped in between.
     */
    private var wipeShown: Boolean = false

    private lateinit var binding: ActivityComplianceViolationBinding

    //Handling All compliance results
    override fun onResults(taskResultList: List<ComplianceTaskResult>) {
        // The result list is ignored; the screen is redrawn from the start intent, and the block
        // summary is read fresh from ComplianceResults.
        intent?.let { handleIntent(it) }
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        // A null or unknown action matches neither branch and leaves the UI as it is.
        if (action.equals(ACTION_WIPE, ignoreCase = true)) {
            val extras = intent.extras
            wipeShown = true
            binding.statusImage.setImageResource(R.drawable.wipe)
            supportActionBar?.title = getString(R.string.app_access_revoked)
            binding.wipeActionView.visibility = View.VISIBLE
            // These texts come from extras stored when the intent was built; a missing extra
            // leaves the view empty.
            binding.policyActionText.text = extras?.getString(POLICY_ACTION_EXTRA)
            binding.resultDetailsText.text = extras?.getString(RESULT_DETAILS_EXTRA)
        } else if (!wipeShown && action.equals(ACTION_UI_BLOCK, ignoreCase = true)) {
            supportActionBar?.title = getString(R.string.compliance_app_acess_denied)
            binding.policyActionText.setText(R.string.compliance_policy_violated)
            binding.policyActionText.setTypeface(null, Typeface.BOLD)

            val uiReport = ComplianceResults.instance.uiSummary(BLOCK)
            // A blank summary means no block results remain, so the activity finishes; the lines
            // below still run on the finishing instance.
            if (uiReport.isBlank()) {
                finish()
            }
            binding.resultDetailsText.text = uiReport
            binding.wipeActionView.visibility = View.GONE
        }
    }

    fun onContinueButtonClicked(view: View) {
        wipeShown = false
        finish()
    }

    /**
     * The back button is ignored on this screen.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComplianceViolationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.awsdk_compliance_result_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.complianceResultmenuItem) {
            // Opens the detailed compliance result list.
            startActivity(Intent(this, AWComplianceResultActivity::class.java))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        intent?.let {
            handleIntent(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered from onStart to onStop only, so result batches are not delivered while the
        // activity is stopped.
        ComplianceManager.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        ComplianceManager.removeListener(this)
    }

    companion object {
        const val ACTION_WIPE: String = "com.lanrilor.compliance.ACTION_WIPE"
        const val ACTION_UI_BLOCK: String = "com.lanrilor.compliance.ACTION_UI_BLOCK"
        const val POLICY_ACTION_EXTRA: String = "policy_action"
        const val RESULT_DETAILS_EXTRA: String = "result_details"
        private val UI_BLOCK_INTENT = Intent(ACTION_UI_BLOCK).apply {
            // CLEAR_TOP plus NEW_TASK lets a non-activity context start the screen, and the
            // package setting limits resolution to this app.
            flags = FLAG_ACTIVITY_CLEAR_TOP
            addFlags(FLAG_ACTIVITY_NEW_TASK)
            // Built once, when the companion is first used; appContext must already be set, or the
            // !! throws.
            `package` = ComplianceManager.appContext!!.packageName
        }
        private val WIPE_INTENT = Intent(ACTION_WIPE).apply {
            flags = FLAG_ACTIVITY_CLEAR_TOP
            addFlags(FLAG_ACTIVITY_NEW_TASK)
            putExtra(POLICY_ACTION_EXTRA, ComplianceManager.appContext!!.getString(R.string.policy_action_wipe))
            // The wipe summary is captured once at companion init, so later result changes do not
            // reach this extra.
            putExtra(RESULT_DETAILS_EXTRA, ComplianceResults.instance.uiSummary(WIPE))
            `package` = ComplianceManager.appContext!!.packageName
        }

        private val APP_WIPE_INTENT = Intent (ACTION_WIPE).apply {
            flags = FLAG_ACTIVITY_CLEAR_TOP
            addFlags(FLAG_ACTIVITY_NEW_TASK)
            putExtra(POLICY_ACTION_EXTRA, ComplianceManager.appContext!!.getString(R.string.compliance_app_wipe))
            putExtra(RESULT_DETAILS_EXTRA, ComplianceResults.instance.uiSummary(WIPE_APP_DATA))
            `package` = ComplianceManager.appContext!!.packageName
        }

        @JvmStatic
        fun showInactivityNotice(context: Context): Boolean {
            // Inactive means the last app inactivity check found the app non-compliant.
            val inactivityResult = ComplianceResults.instance.findResult("AppInactivityComplianceTask")
            // A missing result gives a null status, which is not NON_COMPLIANT, so the method
            // returns false.
            if (inactivityResult?.status != ComplianceStatus.NON_COMPLIANT) {
                return false
            }
            // This is the shared APP_WIPE_INTENT, so a details extra added here stays on it for
            // all later callers.
            val intent = appWipeIntent
            val details = intent.getStringExtra(RESULT_DETAILS_EXTRA)
            if (details.isNullOrEmpty()) {
                val uiSummary = context.getString(R.string.inactivity_compliance_desc)
                // The description is formatted with an empty string as its one argument.
                intent.putExtra(RESULT_DETAILS_EXTRA, String.format(uiSummary, ""))
            }
            context.startActivity(intent)
            return true
        }

        /**
         * Each getter returns the same Intent object, so a change made by one caller is seen by
         * all later ones.
         */
        @JvmStatic
        val uiBlockIntent: Intent
            get() = UI_BLOCK_INTENT

        @JvmStatic
        val wipeIntent: Intent
            get() = WIPE_INTENT

        @JvmStatic
        val appWipeIntent: Intent
            get() = APP_WIPE_INTENT

        @JvmStatic
        fun getActiveViolationIntent(): Intent? {
            var activeViolationIntent: Intent? = null
            // Checks run in a fixed order: with both WIPE and BLOCK results present the wipe
            // intent wins; null means no failure action applies.
            if (ComplianceResults.instance.getResultsWithFailureAction(WIPE).isNotEmpty()) {
                activeViolationIntent = wipeIntent
            } else if (ComplianceResults.instance.getResultsWithFailureAction(BLOCK).isNotEmpty()) {
                activeViolationIntent = uiBlockIntent
            } else if (ComplianceResults.instance.getResultsWithFailureAction(WIPE_APP_DATA).isNotEmpty()) {
                activeViolationIntent = appWipeIntent
            }
            return activeViolationIntent
        }
    }
}
