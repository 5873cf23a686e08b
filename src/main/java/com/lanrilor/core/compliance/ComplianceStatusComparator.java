/*
 * Compares two ComplianceTaskResult objects by their status display text in natural string order,
 * which puts Compliant, Compliant With Exceptions, Non-Compliant and Unknown in that sequence.
 */
package com.lanrilor.core.compliance;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.jvm.internal.SourceDebugExtension;

/**
 * Orders compliance task results by their status text.
 */
@SourceDebugExtension({"SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 AWComplianceResultAdapter.kt\ncom/lanrilor/core/compliance/ComplianceResultAdapter\n*L\n1#1,328:1\n26#2:329\n*E\n"})
public final class ComplianceStatusComparator<T> implements Comparator {
    public final int compare(Object a, Object b) {
        // Both arguments are cast, so anything other than a ComplianceTaskResult throws
        // ClassCastException.
        String statusA = ((ComplianceTaskResult)a).getStatus().getStatus();
        String statusB = ((ComplianceTaskResult)b).getStatus().getStatus();
        return ComparisonsKt.compareValues(statusA, statusB);
    }
}
