/*
 * Runs compliance policies and single tasks on background coroutines and hands their results to
 * callbacks on the main dispatcher. runPoliciesParallel starts one deferred job per policy that
 * should be evaluated, and each of those starts one deferred job per rule. handleRuleResult then
 * awaits the rule results, ORs their status values into a bit mask and appends one
 * CompliancePolicyResult per policy to a shared list. Once every policy job has been awaited, that
 * list goes to the callback. runTaskParallel runs one ComplianceTask off the main thread and turns
 * a thrown exception into an UNKNOWN result.
 */
package compliance

import com.lanrilor.core.compliance.CompliancePolicyResult
import com.lanrilor.core.compliance.ComplianceStatus
import com.lanrilor.core.compliance.ComplianceTaskResult
import com.lanrilor.core.compliance.policymodel.Combination
import com.lanrilor.core.compliance.policymodel.CompliancePolicies
import com.lanrilor.core.compliance.policymodel.Policy
import com.lanrilor.core.compliance.policymodel.Rule
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Executes compliance policies and their associated tasks in parallel.
 */
internal class ComplianceExecutor {
    companion object {
        private const val TAG = "ComplianceExecutor"

        /**
         * Executes a list of compliance policies in parallel and invokes the success callback
         * on the main dispatcher with the collected results.
         */
        fun runPoliciesParallel(
            compliancePolicies: CompliancePolicies,
            successCallback: (List<CompliancePolicyResult>) -> Unit
        ) {
            // Encapsulating each policy execution inside a parent job.
            // This will then wait for all the child jobs to complete
            // Collect the results of all rule execution for each policy.
            ComplianceLog.instance.logInfo(TAG, "Executing compliance policies")
            CoroutineScope(
                Dispatchers.Default + SupervisorJob()
            ).launch {
                // Several policy jobs on Dispatchers.Default append to this list at once through
                // handleRuleResult, so it must be synchronized. Entries appear in completion
                // order, not in policy order, and skipped policies are added first.
                val resultList = Collections.synchronizedList(ArrayList<CompliancePolicyResult>())

                val parentJobMap = HashMap<Policy, Deferred<Unit>>()

                compliancePolicies.policies.forEach { policy ->
                    val evaluatePolicy = policy.shouldEvaluatePolicy()
                    // The first element of the pair decides whether the policy runs; the second
                    // becomes the message of its UNKNOWN result.
                    if (!evaluatePolicy.first) {
                        resultList.add(CompliancePolicyResult(ComplianceStatus.UNKNOWN, policy, evaluatePolicy.second))
                    } else {
                        val job: Deferred<Unit> =
                            CoroutineScope(Dispatchers.Default).async {
                                val ruleJobMap = HashMap<Rule, Deferred<ComplianceTaskResult>>()
                                policy.rule_set.rules.forEach { rule ->
                                    ruleJobMap[rule] = CoroutineScope(
                                        Dispatchers.Default
                                    ).async {
                                        // A rule whose getComplianceTask returns null still
                                        // counts, as an UNKNOWN result, so it affects the policy's
                                        // status mask.
                                        rule.getComplianceTask()?.call() ?: ComplianceTaskResult(
                                            ComplianceStatus.UNKNOWN,
                                            null,
                                            policy.name,
                                            null
                                        )
                                    }
                                }
                                // The policy job finishes only after handleRuleResult has added
                                // its entry, so awaiting the job guarantees the entry is in
                                // resultList.
                                handleRuleResult(ruleJobMap, resultList, policy)
                            }
                        parentJobMap[policy] = job
                    }
                }
                // If a policy job failed, await rethrows here, and the callback below is never
                // reached.
                parentJobMap.values.forEach { job ->
                    job.await()
                }
                // The callback always runs on the main dispatcher; with no policies it receives an
                // empty list.
                withContext(Dispatchers.Main) {
                    // Write the resultList as a string
                    ComplianceLog.instance.logDebug(TAG, "Compliance policy result: $resultList")
                    successCallback(resultList)
                }
            }
        }

        /**
         * Executes a single compliance task and returns the result via callback.
         */
        fun runTaskParallel(
            task: ComplianceTask,
            successCallback: (ComplianceTaskResult) -> Unit
        ) {
            CoroutineScope(
                Dispatchers.Main + SupervisorJob()
            ).launch {
                try {
                    var taskResult: ComplianceTaskResult? = null
                    // The task runs on Dispatchers.Default while this coroutine itself runs on
                    // Main, so successCallback is invoked on Main.
                    withContext(
                        CoroutineScope(Dispatchers.Default).coroutineContext
                    ) {
                        // An exception from the task becomes an UNKNOWN result that carries the
                        // error text, so the callback still receives a value.
                        taskResult = try {
                            task.call()
                        } catch (e: Exception) {
                            ComplianceLog.instance.logError(
                                TAG,
                                "Task: ${task.taskName} was not able to execute: ${e.message}"
                            )
                            ComplianceTaskResult(
                                ComplianceStatus.UNKNOWN,
                                null,
                                task.taskName,
                                null,
                                "Task: ${task.taskName} was not able to execute: ${e.message}")
                        }
                    }
                    // The try/catch above assigns taskResult on both paths, which is why the
                    // non-null assertion holds. The outer catch also traps exceptions thrown by
                    // successCallback and only logs them.
                    successCallback(taskResult!!)
                } catch (e: Exception) {
                    ComplianceLog.instance.logDebug(TAG, "Error running task: ${task.taskName}", e)
                }
            }
        }

        /**
         * Awaits every rule job of one policy, folds the statuses with the policy's combination
         * into one CompliancePolicyResult and appends it to resultList.
         */
        suspend fun handleRuleResult(
            ruleJobMap: Map<Rule, Deferred<ComplianceTaskResult>>,
            resultList: MutableList<CompliancePolicyResult>,
            policy: Policy
        ) {
            // Bit mask of every status seen: each result's status value is ORed in, so repeated
            // statuses do not change it and only which statuses occurred matters.
            var statuses = 0
            // Iterate over the list of jobs and fetch the result
            var result = ""
            // The rules are visited in HashMap order, so the lines of the message may not follow
            // the rule set's order.
            for ((rule, task) in ruleJobMap) {
                val complianceResult: ComplianceTaskResult = try {
                    task.await()
                } catch (e: Exception) {
                    ComplianceLog.instance.logError(
                        TAG,
                        "Rule: ${rule.rule_type} was not able to execute: ${e.message}"
                    )
                    // A rule job that threw counts as UNKNOWN and adds its error text to the
                    // message.
                    ComplianceTaskResult(ComplianceStatus.UNKNOWN, null, rule.rule_type, null, "Rule: ${rule.rule_type} was not able to execute: ${e.message}")
                }
                statuses = statuses or (complianceResult.status.value)
                // An UNKNOWN result with a String payload contributes its payload; otherwise a
                // non-null uiString contributes; otherwise nothing. Pieces are joined with
                // newlines, and the first non-blank piece has no leading newline.
                result += if (complianceResult.status == ComplianceStatus.UNKNOWN && complianceResult.payload is String) {
                    if (result.isBlank()) {
                        complianceResult.payload.toString()
                    } else {
                        "\n${complianceResult.payload}"
                    }
                } else if (complianceResult.uiString != null) {
                    if (result.isBlank()) {
                        complianceResult.uiString.toString()
                    } else {
                        "\n${complianceResult.uiString}"
                    }
                } else {
                    ""
                }
            }
            // From the list of compliance task results, we to use rule set type (combination model) enum to
            // easily give a policy compliance status. For example, if Rule Combination Enum is "ALL"-
            // all rules in a policy needs to pass compliance for that policy to pass compliance (logical AND)
            val ruleCombination: Combination = policy.rule_set.rule_set_type
            // UNKNOWN overrides the combination only when the policy has exactly one rule. With
            // several rules, an UNKNOWN bit falls through to the combination logic below.
            if (statuses and ComplianceStatus.UNKNOWN.value != 0 && ruleJobMap.size == 1) {
                resultList.add(
                    CompliancePolicyResult(
                        ComplianceStatus.UNKNOWN,
                        policy,
                        "${policy.name} status couldn't be evaluated.\n${result}"
                    )
                )
            } else {
                when (ruleCombination) {
                    Combination.ANY -> {
                        // For ANY, the policy is NON_COMPLIANT only if some rule reported
                        // NON_COMPLIANT. UNKNOWN results among compliant ones still give
                        // COMPLIANT, and with no rules the mask is 0, which also gives COMPLIANT.
                        if (statuses and ComplianceStatus.NON_COMPLIANT.value != 0) {
                            resultList.add(
                                CompliancePolicyResult(
                                    ComplianceStatus.NON_COMPLIANT,
                                    policy,
                                    result
                                )
                            )
                        } else {
                            resultList.add(
                                CompliancePolicyResult(
                                    ComplianceStatus.COMPLIANT,
                                    policy,
                                    result
                                )
                            )
                        }
                    }
                    Combination.ALL -> {
                        // For ALL, the mask must equal COMPLIANT's value exactly. For example, one
                        // COMPLIANT rule and one UNKNOWN rule set both bits, so the mask differs
                        // and the policy is NON_COMPLIANT.
                        if (statuses == ComplianceStatus.COMPLIANT.value) {
                            resultList.add(
                                CompliancePolicyResult(
                                    ComplianceStatus.COMPLIANT,
                                    policy,
                                    result
                                )
                            )
                        } else {
                            resultList.add(
                                CompliancePolicyResult(
                                    ComplianceStatus.NON_COMPLIANT,
                                    policy,
                                    result
                                )
                            )
                        }
                    }
                    // The collected rule messages are dropped here and replaced by the fixed text.
                    Combination.UNKNOWN -> {
                        resultList.add(
                            CompliancePolicyResult(
                                ComplianceStatus.UNKNOWN,
                                policy,
                                "Combination operator unknown"
                            )
                        )
                    }
                }
            }
        }
    }
}
