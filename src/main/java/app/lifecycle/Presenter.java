/*
 * Lifecycle contract pairing attach, which needs a non-null ReceiverProvider, with start.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

public interface Presenter {

	void attach(@NonNull ReceiverProvider provider);

	void start();
}
