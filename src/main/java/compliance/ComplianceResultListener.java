package compliance;

import annotations.NotNull;

import com.lanrilor.core.compliance.ComplianceTaskResult;

import h.k0_2;

import java.util.List;

/**
 * Implementations receive the full result list, which is declared non-null.
 */
public interface ComplianceResultListener {
    @k0_2
    void onResults(@NotNull List<ComplianceTaskResult> results);
}
