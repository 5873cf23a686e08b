package app.state;

import com.lanrilor.sdk.LanriLorSDKException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Callback reporting the progress and outcome of a flow.
 */
public interface StatusCallback
{
	/**
	 * Reports whether the current state succeeded.
	 *
	 * @param currentStateSuccess {@code true} if the current state succeeded
	 */
	void onStateChanged(boolean currentStateSuccess);


	/**
	 * Reports an error.
	 *
	 * @param awSDKException the failure reason
	 */
	void onError(LanriLorSDKException awSDKException);


	/**
	 * Reports a progress update.
	 *
	 * @param progress the current progress value
	 */
	void onProgress(int progress);

	/**
	 * Source-retention marker: it is discarded at compile time and cannot be read by reflection at
	 * runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface SourceMarker{}
}
