/*
 * Holds a package-level BlockUI and returns it either as it is or, when it also implements
 * BlockUIPresenter, as a presenter.
 */
package com.vmware.ws1.wha;

import androidx.annotation.Nullable;

import com.vmware.ws1.wha.ui.BlockUI;
import com.vmware.ws1.wha.ui.BlockUIPresenter;

import kotlin.jvm.internal.SourceDebugExtension;

/* compiled from: AndroidWorkHoursAccessController.kt */
@SourceDebugExtension("SMAP\nAndroidWorkHoursAccessController.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AndroidWorkHoursAccessController.kt\ncom/vmware/ws1/wha/AndroidWorkHoursAccessControllerKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,56:1\n1#2:57\n*E\n")
public final class AndroidWorkHoursAccessControllerKt {

    /**
     * Package-private, so only code in this package can assign it; it stays null until it is set.
     */
    @Nullable
    static BlockUI blocker;

    @Nullable
    public static final BlockUI getDefaultBlockUI() {
        return blocker;
    }

    @Nullable
    public static final BlockUIPresenter getDefaultPresenter() {
        // Returns null both when no blocker is set and when the blocker does not implement
        // BlockUIPresenter.
        Object obj = blocker;
        if (obj instanceof BlockUIPresenter) {
            return (BlockUIPresenter) obj;
        }
        return null;
    }
}
