/*
 * Binds compliance task results into RecyclerView rows, one row per result, ordered by status
 * text. The adapter holds no list of its own. getItemCount and onBindViewHolder each call
 * getSortedResults, which copies and sorts ComplianceResults.instance.getAllResults() on every
 * call, so row positions agree only while the stored results stay unchanged. Changes appear once
 * notifyDataSetChanged runs. Each row shows the task name and status, and shows the UI text,
 * failure action and payload sections only when they apply.
 */
package com.lanrilor.core.compliance;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import compliance.ComplianceResults;

import databinding.ComplianceResultItemBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import kotlin.text.StringsKt;

/**
 * Shows ComplianceResults.instance.getAllResults() rather than a list held here. Callers must call
 * notifyDataSetChanged after results change.
 */
@SourceDebugExtension({"SMAP\nAWComplianceResultAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AWComplianceResultAdapter.kt\ncom/lanrilor/core/compliance/ComplianceResultAdapter\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,74:1\n1045#2:75\n*S KotlinDebug\n*F\n+ 1 AWComplianceResultAdapter.kt\ncom/lanrilor/core/compliance/ComplianceResultAdapter\n*L\n26#1:75\n*E\n"})
public final class ComplianceResultAdapter extends RecyclerView.Adapter<ComplianceResultAdapter.ComplianceViewHolder> {
    // Holds the most recently bound holder; unset until the first onBindViewHolder call.
    public ComplianceViewHolder complianceVHolder;

    public void onBindViewHolder(@NonNull ComplianceViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        this.setComplianceVHolder(viewHolder);
        ComplianceTaskResult taskResult = this.getSortedResults().get(position);
        // A null entry leaves the row's views as they were.
        if (taskResult != null) {
            ComplianceResultItemBinding binding = ComplianceResultItemBinding.bind(viewHolder.itemView);

            binding.taskNameText.setText(taskResult.getComplianceTaskName());
            binding.statusText.setText(taskResult.getStatus().getStatus());


            String uiString = taskResult.getUiString();
            // Null, empty or whitespace-only text hides the section; visibility is set in both
            // branches because a recycled row keeps the previous row's state.
            if (uiString == null || StringsKt.isBlank(uiString)) {
                binding.uiStringLayout.setVisibility(View.GONE);
            } else {
                binding.uiStringLayout.setVisibility(View.VISIBLE);
                binding.uiStringText.setText( taskResult.getUiString() );
            }

            ComplianceAction failureAction = taskResult.getFailureAction();
            // An enum name is never blank, so only a null action hides this section; the text
            // shown is the constant name, such as WIPE_APP_DATA, not its JSON name.
            if (failureAction == null || StringsKt.isBlank(failureAction.name())) {
                binding.failureActionLayout.setVisibility(View.GONE);
            } else {
                binding.failureActionLayout.setVisibility(View.VISIBLE);
                binding.failureActionText.setText(failureAction.name());
            }

            // The raw payload is shown, through its toString, only for UNKNOWN status; a null
            // payload clears the text.
            if (taskResult.getStatus() == ComplianceStatus.UNKNOWN) {
                binding.payloadLayout.setVisibility(View.VISIBLE);
                Object payload = taskResult.getPayload();
                binding.payloadText.setText(payload != null ? payload.toString() : null);
            } else {
                binding.payloadLayout .setVisibility(View.GONE);
            }
        }
    }

    public int getItemCount() {
        return this.getSortedResults().size();
    }

    // All compliance results, ordered by their status text
    public final List<ComplianceTaskResult> getSortedResults() {
        // Builds a new sorted list on each call; the sort is stable, so results with the same
        // status keep their stored order.
        return CollectionsKt.toList(CollectionsKt.sortedWith(ComplianceResults.instance.getAllResults(), new ComplianceStatusComparator()));
    }

    @NonNull
    public final ComplianceViewHolder getComplianceVHolder() {
        ComplianceViewHolder holder;
        holder = this.complianceVHolder;
        if (this.complianceVHolder != null) {
            return holder;
        } else {
            // Reading the holder before any row was bound throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("complianceVHolder");
            return null;
        }
    }

    public final void setComplianceVHolder(@NonNull ComplianceViewHolder holder) {
        this.complianceVHolder = holder;
    }

    @NonNull
    public ComplianceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the item layout's layout parameters apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.awsdk_compliance_result_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(v, "from(viewGroup.context).\u2026t_item, viewGroup, false)");


        return new ComplianceViewHolder(v);
    }

public static final class ComplianceViewHolder
  extends RecyclerView.ViewHolder {
public ComplianceViewHolder(@NonNull View view) {
super(view);
Intrinsics.checkNotNullParameter(view, "view");
}
}
}
