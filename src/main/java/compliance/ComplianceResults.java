/*
 * Keeps compliance outcomes in two static sets. One holds per-task results, updated one at a time,
 * and the other holds policy results, replaced as a batch. The synchronized methods lock the
 * single instance. Readers work on getAllResults, a merged copy of both sets, either to find a
 * result by task name or to filter non-compliant results by failure action. uiSummary and
 * taskNameSummary turn those filtered lists into numbered text. Entries are deduplicated by the
 * equals and hashCode of ComplianceTaskResult.
 */
package compliance;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import com.lanrilor.core.compliance.ComplianceAction;
import com.lanrilor.core.compliance.ComplianceStatus;
import com.lanrilor.core.compliance.ComplianceTaskResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nComplianceResults.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ComplianceResults.kt\ncom/lanrilor/core/compliance/ComplianceResults\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 4 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,110:1\n1#2:111\n13579#3,2:112\n13579#3,2:117\n1864#4,3:114\n1864#4,3:119\n*S KotlinDebug\n*F\n+ 1 ComplianceResults.kt\ncom/lanrilor/core/compliance/ComplianceResults\n*L\n61#1:112,2\n75#1:117,2\n65#1:114,3\n79#1:119,3\n*E\n"})
public final class ComplianceResults {

    @NotNull
    public static final String TAG = "ComplianceResults";

    @NotNull
    public static final HashSet<ComplianceTaskResult> taskResults = new HashSet<>();

    @NotNull
    public static final ComplianceResults instance = new ComplianceResults();

    @NotNull
    public static final HashSet<ComplianceTaskResult> policyResults = new HashSet<>();

    // Removing before adding makes the new object replace an existing equal entry, because
    // HashSet.add on its own keeps the old element when an equal one is present.
    public final synchronized void updateTaskResult(@NotNull ComplianceTaskResult taskResult) {
        HashSet<ComplianceTaskResult> hashSet = taskResults;
        hashSet.remove(taskResult);
        hashSet.add(taskResult);
        ComplianceLog.logDebug$default(ComplianceLog.instance, TAG, "Task: " + taskResult.getComplianceTaskName() + " is compliant: " + (taskResult.getStatus() == ComplianceStatus.COMPLIANT), null, 4, null);
    }

    // Replaces the whole policy set, so results missing from the new list are dropped and an empty
    // list leaves the set empty.
    public final synchronized void updatePolicyResults(@NotNull List<ComplianceTaskResult> compliancePolicyResultList) {
        HashSet<ComplianceTaskResult> hashSet = policyResults;
        hashSet.clear();
        hashSet.addAll(compliancePolicyResultList);
        ComplianceLog.logDebug$default(ComplianceLog.instance, TAG, "Policy results updated", null, 4, null);
    }

    // Scans the merged copy, so task and policy results with the same name are both candidates.
    // HashSet iteration order decides which one is returned, and null means nothing matched.
    @Nullable
    public final synchronized ComplianceTaskResult findResult(@NotNull String taskName) {
        for (ComplianceTaskResult complianceTaskResult : getAllResults()) {
            if (Intrinsics.areEqual(taskName, complianceTaskResult.getComplianceTaskName())) {
                return complianceTaskResult;
            }
        }
        return null;
    }

    public final synchronized void clearTaskResults() {
        taskResults.clear();
    }

    public final synchronized void clearPolicyResults() {
        ComplianceLog.logDebug$default(ComplianceLog.instance, TAG, "clear results", null, 4, null);
        policyResults.clear();
    }

    // Collects the non-compliant results for each given action in argument order, then numbers
    // them from 1. A result with a null UI string is skipped but still uses up a number: with
    // three results where the second has no text, the output is "1. a\n3. c\n". A result that
    // matches a repeated action appears once per repetition, and no actions gives an empty string.
    @NotNull
    public final String uiSummary(@NotNull ComplianceAction... complianceAction) {
        ArrayList arrayList = new ArrayList();
        for (ComplianceAction complianceAction2 : complianceAction) {
            arrayList.addAll(instance.getResultsWithFailureAction(complianceAction2));
        }
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        for (Object obj : arrayList) {
            int i2 = i + 1;
            // The counter can only go negative after int overflow, and throwIndexOverflow then
            // throws instead of printing negative numbers.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String uiString = ((ComplianceTaskResult) obj).getUiString();
            if (uiString != null) {
                stringBuffer.append(i2 + ". " + uiString + '\n');
            }
            i = i2;
        }
        String stringBuffer2 = stringBuffer.toString();
        return stringBuffer2;
    }

    // Collects and numbers results the same way as uiSummary, but prints every task name, so the
    // numbers run without gaps.
    @NotNull
    public final String taskNameSummary(@NotNull ComplianceAction... complianceAction) {
        ArrayList arrayList = new ArrayList();
        for (ComplianceAction complianceAction2 : complianceAction) {
            arrayList.addAll(instance.getResultsWithFailureAction(complianceAction2));
        }
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        for (Object obj : arrayList) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            stringBuffer.append(i2 + ". " + ((ComplianceTaskResult) obj).getComplianceTaskName() + '\n');
            i = i2;
        }
        String stringBuffer2 = stringBuffer.toString();
        return stringBuffer2;
    }

    // Returns a new list on each call, holding only NON_COMPLIANT results whose failure action
    // equals the argument, in the iteration order of the merged copy.
    @NotNull
    public final synchronized List<ComplianceTaskResult> getResultsWithFailureAction(@NotNull ComplianceAction complianceAction) {
        ArrayList<ComplianceTaskResult> arrayList;
        arrayList = new ArrayList<>();
        for (ComplianceTaskResult complianceTaskResult : getAllResults()) {
            if (complianceTaskResult.getStatus() == ComplianceStatus.NON_COMPLIANT && complianceAction == complianceTaskResult.getFailureAction()) {
                arrayList.add(complianceTaskResult);
            }
        }
        return arrayList;
    }

    // Returns a fresh HashSet seeded with the task results and then merged with the policy
    // results. A policy result equal to a task result does not replace it, and changes to the copy
    // leave the stored sets alone.
    @NotNull
    public final synchronized Set<ComplianceTaskResult> getAllResults() {
        HashSet hashSet;
        HashSet<ComplianceTaskResult> hashSet2 = taskResults;
        hashSet = new HashSet(hashSet2);
        hashSet.addAll(policyResults);
        return hashSet;
    }
}
