/*
 * Starts a copy-paste channel fetch on a background task queue, then passes the data model
 * straight down the handler chain without waiting. The fetch's outcome is only logged, so the
 * chain never depends on it.
 */
package app.handlers;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.content.Context;

import app.concurrent.DefaultTaskQueue;
import app.p2p.CopyPasteChannel;
import app.util.Logger;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

public class CopyPasteHandler extends SdkBaseHandler {

	public static final String TAG = "Copy Paste Handler";

	public Context context;
	public SDKDataModel dataModel;

	public CopyPasteHandler(Context context) {
		this.context = context;
	}

	/**
	 * Runs on a DefaultTaskQueue task and requests type 1 with the stored context and the channel
	 * id built from that context. Both callbacks only log.
	 */
	private void initCopyPasteChannel() {
		try {
			SDKContextListeners contextHelper = new SDKContextListeners();
			contextHelper.fetchDetailsFromChannel(1, context, new SDKContextListeners.Callback() {
				@Override
				public void onFailed(LanriLorSDKException e) {
					Logger.debug(TAG, "SITHInit copy paste channel failed");
				}

				@Override
				public void onSuccess(int errorCode, Object object) {
					Logger.debug(TAG, "SITHInit copy paste channel succeeded");
				}
			}, CopyPasteChannel.buildChannelId(context));
		} catch (LanriLorSDKException e) {

		}
	}

	@Override
	public void handle(SDKDataModel sdkDataModel) {
		reportProgress(sdkDataModel);
		dataModel = sdkDataModel;

		//init the copy paste channel
		DefaultTaskQueue.submit(() -> initCopyPasteChannel());

		Logger.debug(TAG, "SITHInit copy paste channel");

		// Runs right after the task is submitted, so the next handler may run before or during the
		// channel fetch.
		handleNextHandler(sdkDataModel);
	}
}
