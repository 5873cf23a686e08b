/*
 * Contract for showing and hiding SDK dialogs by Type, where each Type carries the fragment tag
 * its dialog is found under. SDKDialogDefaults forwards to showDialog, throwing if a non-null
 * marker is given.
 */
package com.lanrilor.login.ui.dialog;

import org.jetbrains.annotations.NotNull;

public interface SDKDialog {
    void showDialog(@NotNull Type dialogType, @NotNull String title, @NotNull String message, boolean isCancellable);

    boolean hideDialog(@NotNull Type dialogType);

    boolean hideDialogIfAny();

    enum Type {

        ERROR("error_dialog"),
        INFO("error_info_dialog");

        @NotNull
        public final String tag;

        Type(String tag) {
            this.tag = tag;
        }

        @NotNull
        public final String getTag() {
            return tag;
        }
    }

    final class SDKDialogDefaults {

        public static void showDialogWithDefaults(SDKDialog sdkDialog, Type dialogType, String title, String message, boolean defaultArg0, int mask0, Object defaultConstructorMarker) {
            if (defaultConstructorMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
            }
            // Mask bit 8 replaces the passed boolean with true. Other mask bits are ignored.
            if ((mask0 & 8) != 0) {
                defaultArg0 = true;
            }

            sdkDialog.showDialog(dialogType, title, message, defaultArg0);
        }

    }
}
