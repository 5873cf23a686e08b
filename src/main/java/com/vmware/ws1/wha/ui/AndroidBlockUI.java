/*
 * Drives an Android blocking screen from the latest access status. applyStatus records the status,
 * then either starts the blocker activity when a restriction arrives with no view attached, or
 * renders straight into the attached view. A view that attaches later is rendered from the stored
 * status. Rendering turns the status's synchronization state and policy type into layout, title,
 * details and button text. Refresh requests from the view go to an optional callback.
 */
package com.vmware.ws1.wha.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;

import com.vmware.ws1.wha.R;
import com.vmware.ws1.wha.worker.ApplicationAccessStatus;
import com.vmware.ws1.wha.worker.DataSynchronization;
import com.vmware.ws1.wha.worker.WorkHourPolicyType;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidBlockUI implements
    BlockUI,
    BlockUIPresenter {
    /**
     * Used both for string resources and for launching the blocker activity.
     */
    @NotNull
    private final Context context;
    /**
     * Last status passed to applyStatus; it is null until the first call, and a null status
     * renders as unblocked.
     */
    @Nullable
    private ApplicationAccessStatus activeStatus;
    @Nullable
    private BlockUI.Callback callback;
    /**
     * Currently attached view; while it is null, rendering is skipped.
     */
    @Nullable private BlockUIView view;

    public AndroidBlockUI(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * No view means nothing happens, and a null or NOT_RESTRICTED status unblocks. RESTRICTED
     * blocks with data chosen from the synchronization state, and any other status value leaves
     * the view as it is.
     */
    private final void bindView() {
        BlockUIView blockUIView = this.view;
        if (blockUIView == null) {
            return;
        }
        ApplicationAccessStatus applicationAccessStatus = this.activeStatus;
        if (applicationAccessStatus == null) {
            blockUIView.unblock();
            return;
        }
        Object discriminator = applicationAccessStatus.getValue();
        if (Intrinsics.areEqual(discriminator, ApplicationAccessStatus.Status.NOT_RESTRICTED)) {
            blockUIView.unblock();
        } else if (Intrinsics.areEqual(discriminator, ApplicationAccessStatus.Status.RESTRICTED)) {
            blockUIView.block(new BlockViewData(getLayout(applicationAccessStatus), getTitle(applicationAccessStatus), getDetails(applicationAccessStatus), getButtonText(applicationAccessStatus)));
        }
    }

    /**
     * Only a FAILED synchronization offers retry; PENDING and COMPLETED both show refresh.
     */
    private final String getButtonText(ApplicationAccessStatus applicationAccessStatus) {
        switch (applicationAccessStatus.getDataSynchronization()) {
            case FAILED: {
                return this.context.getResources().getString(R.string.retry);
            }
        }
        return this.context.getResources().getString(R.string.refresh);
    }

    /**
     * Synchronization state is checked before policy type, so a pending or failed sync replaces
     * the clock-in or schedule message. For example, CLOCK_IN with FAILED shows the failure
     * details. COMPLETED with any other policy type yields an empty string.
     */
    private final String getDetails(ApplicationAccessStatus applicationAccessStatus) {
        if (applicationAccessStatus.getDataSynchronization() == DataSynchronization.PENDING) {
            return this.context.getResources().getString(R.string.synchronization_in_progress_details);
        } else if (applicationAccessStatus.getDataSynchronization() == DataSynchronization.FAILED) {
            return this.context.getResources().getString(R.string.synchronization_failed_details);
        } else if (applicationAccessStatus.getPolicyType() == WorkHourPolicyType.CLOCK_IN) {
            return this.context.getResources().getString(R.string.youMustClockIn);
        } else if (applicationAccessStatus.getPolicyType() == WorkHourPolicyType.SCHEDULE) {
            return this.context.getResources().getString(R.string.availableDuringScheduledHours);
        } else {
            return "";
        }
    }

    /**
     * PENDING maps to SYNCING and FAILED to OUT_SYNC; COMPLETED falls through to DEFAULT.
     */
    private final BlockViewData.Layout getLayout(ApplicationAccessStatus applicationAccessStatus) {
        switch (applicationAccessStatus.getDataSynchronization()) {
            case PENDING: {
                return BlockViewData.Layout.SYNCING;
            }
            case FAILED: {
                return BlockViewData.Layout.OUT_SYNC;
            }
        }
        return BlockViewData.Layout.DEFAULT;
    }

    /**
     * Mirrors getLayout: PENDING and FAILED get sync-specific titles, and everything else gets the
     * general block title.
     */
    private final String getTitle(ApplicationAccessStatus applicationAccessStatus) {
        switch (applicationAccessStatus.getDataSynchronization()) {
            case PENDING: {
                return this.context.getResources().getString(R.string.synchronization_in_progress_title);
            }
            case FAILED: {
                return this.context.getResources().getString(R.string.synchronization_failed_title);
            }
        }
        return this.context.getResources().getString(R.string.block_screen_title);
    }

    /**
     * Only starts the activity; rendering happens once a view is passed to attach.
     */
    private final void launchView() {
        BlockerActivity.Companion.launch$notebook(this.context);
    }

    @Override
    public void applyStatus(@NotNull ApplicationAccessStatus applicationAccessStatus) {
        Intrinsics.checkNotNullParameter(applicationAccessStatus, "status");
        // Stored before launching, so a view attached after the activity starts renders this
        // status.
        this.activeStatus = applicationAccessStatus;
        // A restriction with no view needs the activity started. Any other status only updates an
        // existing view, since bindView does nothing without one.
        if (applicationAccessStatus.getValue() == ApplicationAccessStatus.Status.RESTRICTED) {
            if (this.view == null) {
                launchView();
            } else {
                bindView();
            }
        } else bindView();
    }

    @Override
    public void attach(@NotNull BlockUIView blockUIView) {
        Intrinsics.checkNotNullParameter(blockUIView, "blockUIView");
        // Replaces any previously attached view and at once renders the stored status into it.
        this.view = blockUIView;
        bindView();
    }

    @Override
    public void detach(@NotNull BlockUIView blockUIView) {
        Intrinsics.checkNotNullParameter(blockUIView, "blockUIView");
        // Clears the view only if it is the one attached, so a late detach from an older view does
        // not drop a newer one.
        if (Intrinsics.areEqual(blockUIView, this.view)) {
            this.view = null;
        }
    }

    @Override
    @Nullable
    public Callback getCallback() {
        return this.callback;
    }

    @Override
    public void refreshSettings() {
        // Forwarded only when a callback is set; otherwise the request is dropped.
        Callback getCallback = getCallback();
        if (getCallback != null) {
            getCallback.refreshSettings();
        }
    }

    @Override
    public void refreshStatus() {
        Callback getCallback = getCallback();
        if (getCallback != null) {
            getCallback.refreshStatus();
        }
    }

    @Override
    public void setCallback(@Nullable BlockUI.Callback blockUI__callback) {
        // Null is accepted and turns refreshSettings and refreshStatus into no-ops.
        this.callback = blockUI__callback;
    }
}
