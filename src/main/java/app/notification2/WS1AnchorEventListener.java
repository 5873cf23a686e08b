/*
 * Callback contract for delivering anchor-app events to an implementer. Five methods have no body
 * and must be implemented. The other six have default bodies that only write a debug log under the
 * tag "WS1AnchorEvent", so an implementer overrides just the optional events it handles.
 */
package app.notification2;

import android.content.Context;
import android.os.Bundle;

import app.model.CertificateInfo;
import app.model.EventCounts;
import app.util.Logger;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

public interface WS1AnchorEventListener {

    void onEventReceived(Bundle data, Context context);

    void onEnrollmentStatus(Context context, EventCounts eventCounts);

    void onDeviceStatusChanged(Context context, boolean isEnrolled);

    void onClearApp(Context context, ClearReasonCode requestCode);

    void onProfileReceived(Context context, String action, CertificateInfo certificateInfo);

    default void onEnrollmentComplete(Context context, String deviceToken) {
        Logger.debug("WS1AnchorEvent", "onEnrollmentComplete");
    }

    /**
     * This default and onAnchorAppCheckOutEvent log the same message, so the debug log alone
     * cannot tell which of the two was called.
     */
    default void onAnchorAppCheckOut(Context context) {
        Logger.debug("WS1AnchorEvent", "onAnchorAppCheckOut");
    }

    default void onProfileReady(Context context, String udid, String uuid, boolean status) {
        Logger.debug("WS1AnchorEvent", "handleProfileReady");
    }

    default void onAnchorAppCheckOutEvent(Context context) {
        Logger.debug("WS1AnchorEvent", "onAnchorAppCheckOut");
    }

    /**
     * The status arrives as a bare int with no Context, unlike the other callbacks.
     */
    default void onAutoEnrollmentStatus(int status) {
        Logger.debug("WS1AnchorEvent", "handleAutoEnrollmentStatus");
    }

    default void onOGChangeStatus(Context context) {
        Logger.debug("WS1AnchorEvent", "onOGChangeStatusReceived");
    }
}
