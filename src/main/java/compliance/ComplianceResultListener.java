/*
 * Callback that receives a list of compliance task results and is annotated to run on the main
 * thread.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

import com.lanrilor.core.compliance.ComplianceTaskResult;

import androidx.annotation.MainThread;

import java.util.List;

public interface ComplianceResultListener {
    @MainThread
    void onResults(@NotNull List<ComplianceTaskResult> results);
}
