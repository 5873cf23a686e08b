/*
 * Checks the running app's versionName against a required version and comparison operator taken
 * from a rule. fromRule skips rules aimed at another package and builds the policy. execute reads
 * the installed package info and compares versions through ComplianceVersion. It then maps the
 * outcome to a compliant result, or to a non-compliant one carrying the policy's failure action.
 */
package com.lanrilor.core.compliance.task

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.lanrilor.core.compliance.ComplianceAction
import com.lanrilor.core.compliance.ComplianceStatus
import com.lanrilor.core.compliance.ComplianceTaskResult
import com.lanrilor.core.compliance.R
import com.lanrilor.core.compliance.policymodel.Operators
import com.lanrilor.core.compliance.policymodel.Rule
import com.squareup.moshi.JsonClass
import compliance.ComplianceLog
import compliance.ComplianceProcessor as ComplianceManager
import compliance.ComplianceTask
import compliance.ComplianceVersion

/**
 * A null policy yields a COMPLIANT result from execute, provided the package lookup succeeds.
 */
class AppVersionComplianceTask(private val policy: AppVersionPolicy?) :
    ComplianceTask() {
    override fun getTaskName(): String = "ApplicationVersion"

    @JsonClass(generateAdapter = true)
    data class AppVersionPolicy(
        private val version: String,
        private val versionOperator: Operators,
        private val failureAction: ComplianceAction? = null
    ) {
        val versionText: String
            get() {
                return version
            }
        val operator: Operators
            get() {
                return versionOperator
            }
        val failureActionType: ComplianceAction?
            get() {
                return failureAction
            }
    }

    override fun execute(): ComplianceTaskResult {

        val packageInfo: PackageInfo?
        val pm: PackageManager = context.packageManager
        try {
            // The lookup runs before the policy null check, so a lookup failure reports
            // NON_COMPLIANT even when no policy applies.
            packageInfo = pm.getPackageInfo(context.packageName, 0)

            val appVersionPolicy = policy
            if (appVersionPolicy == null) {
                ComplianceLog.instance.logInfo(taskName, "No matched AppVersion policy", null)
                return ComplianceTaskResult(ComplianceStatus.COMPLIANT, null, taskName, null)
            }
            val version = packageInfo.versionName
            val appVersionStr = appVersionPolicy.versionText
            val operators = appVersionPolicy.operator
            // The installed version goes first and the required version second, compared with the
            // operator taken from the rule.
            val result: Boolean = ComplianceVersion.isVersionCompliant(
                ComplianceVersion(version),
                ComplianceVersion(appVersionStr),
                operators,
                true
            )
            // The same message goes into both the success and the failure result, built from the
            // installed version, the operator's value and the required version, in that order.
            val msg =
                String.format(
                    context.getString(
                        R.string.compliance_app_version_msg,
                        version,
                        operators.value,
                        appVersionStr
                    )
                )
            return if (result) {
                provideSuccessResult(msg)
            } else {
                // failureActionType is null for policies built by fromRule, since that constructor
                // call leaves failureAction at its default.
                ComplianceTaskResult(ComplianceStatus.NON_COMPLIANT, msg, taskName, appVersionPolicy.failureActionType)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ComplianceLog.instance.logDebug(taskName, "resolving packagemanager", e)
            // A package that cannot be resolved is treated as a failure with the BLOCK action and
            // the exception message as detail.
            return ComplianceTaskResult(
                ComplianceStatus.NON_COMPLIANT,
                "Rule cannot be evaluated",
                taskName,
                ComplianceAction.BLOCK,
                "Error: ${e.message}"
            )
        }
    }

    companion object {
        /**
         * Uses the same targeting as the inactivity task: a foreign ApplicationID gives a task
         * with no policy, the last ApplicationVersion entry wins, and no entry gives null. The
         * operator comes from the rule itself, not from its values.
         */
        fun fromRule(rule: Rule): AppVersionComplianceTask? {
            // Ensure that this app is the one that the policy applies to.
            if (rule.rule_values?.any {
                    it.name == "ApplicationID" && it.value != ComplianceManager.appContext!!.packageName
                } == true) {
                return AppVersionComplianceTask(null)
            }

            val appVerStr = rule.rule_values?.lastOrNull {
                it.name == "ApplicationVersion"
            }?.value

            return appVerStr?.let {
                val appVersionPolicy =
                    AppVersionPolicy(it, rule.operator_type)
                AppVersionComplianceTask(appVersionPolicy)
            }
        }
    }
}
