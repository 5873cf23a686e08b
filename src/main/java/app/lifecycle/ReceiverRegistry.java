/*
 * Ties a non-null BroadcastReceiver to a Lifecycle at registration; unregister takes no arguments.
 */
package app.lifecycle;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public interface ReceiverRegistry {

	void registerReceiver(@NonNull BroadcastReceiver receiver, @NonNull Lifecycle lifecycle);

	void unregister();
}
