/*
 * Contract for supplying a BroadcastReceiver; implementations must not return null.
 */
package app.lifecycle;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;

public interface ReceiverProvider {
	@NonNull
	BroadcastReceiver getReceiver();
}
