package app.handlers;

import android.content.Context;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.auth.wrap.Token;
import app.discovery.DetailsHandler;
import app.util.Logger;

import login.chain.ChainDataProvider;

import prisabex.PrisaBexComponent;

/**
 * class to show UI required for sandbox login.
 */
public class PasscodeUiHandler extends DetailsHandler {

	public static final String TAG = "PasscodeUiHandler";
	public Context context;

	/**
	 * Instantiates a new Passcode ui handler.
	 *
	 * @param callbackFromApp the callback from app
	 * @param config the app config
	 */
	public PasscodeUiHandler(DetailsCollector callbackFromApp, ChainDataProvider config) {
		super(callbackFromApp);
		// The application context is cast to PrisaBexComponent in handle, so the application
		// must implement it.
		context = config.getContext().getApplicationContext();
	}

	@Override
	public void handle(SDKDataModel sdkDataModel) {
		dataModel = sdkDataModel;
		reportProgress(sdkDataModel);
		Token currentToken = ((PrisaBexComponent) context).getPolicy().getToken();
		Logger.debug(TAG, "SITHLogin: Initializing passcode handler.");
		// UI is requested only for an unconfigured model with a nonzero passcode type and no
		// current token. Type 1 asks for request 3; any other type asks for request 1. The chain
		// then resumes through the collector.
		if (!sdkDataModel.isFirstTimeInitialized() && sdkDataModel.getAuthenticationType() != 0 && currentToken == null) {
			Logger.debug(TAG, "SITHLogin: start authentication activity.");

			if (sdkDataModel.getAuthenticationType() == 1) {
				Logger.debug(TAG, "Login: start passcode activity.");
				callback.getDetails(3, this);
			} else {
				callback.getDetails(1, this);
			}
		} else {
			// In debug mode, an unconfigured type-2 model that already has a token is marked
			// authenticated without any UI.
			if(!sdkDataModel.isFirstTimeInitialized() && sdkDataModel.isUserLoggedIn() && sdkDataModel.getAuthenticationType() == 2) {
				Logger.debug(TAG, "SITHLogin: User is authenticated.");
				sdkDataModel.setStatus(true, true);
			}

			handleNextHandler(sdkDataModel);
		}
	}
}
