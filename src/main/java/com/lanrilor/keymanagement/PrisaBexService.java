/*
 * Handles token-storage intents on the IntentService worker thread, one intent at a time, choosing
 * a handler by the intent's action. Raw key bytes from an extra are passed to TokenAlarmManager to
 * store and schedule. A token rebuilt from a bundle extra is saved through the application's
 * TokenManager, and then the app's token channel is synced. The clear action wipes the stored
 * token. The application object must implement PrisaBexComponent, and for token storage also
 * ChannelRegistry, because both are reached by casting the application context.
 */
package com.lanrilor.keymanagement;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.auth.wrap.Token;
import app.auth.wrap.TokenManager;
import app.auth.wrap.TokenUtils;
import app.keys.TokenAlarmManager;
import app.keysetup.TokenChannel;
import app.p2p.ChannelRegistry;
import app.p2p.P2PChannel;
import app.util.Logger;
import app.util.ByteUtils;
import androidx.annotation.NonNull;
import prisabex.PrisaBexComponent;

/**
 * The {@link IntentService} which handles the token storage intents sent to the unified PIN service.
 */
public class PrisaBexService extends IntentService {
	public static final String TAG = "PrisaBexService";
	public static final String ACTION_CLEAR_TOKEN_STORAGE = "com.lanrilor.intent.action.AW_CLEAR_TOKEN_STORAGE";

	public PrisaBexService() {
		super("PrisaBexService");
	}

	/**
	 * Creates an {@link ComponentName} for the {@link PrisaBexService}.  This is needed for any
	 * component sending intents to the service.
	 *
	 * @param context any {@link Context}
	 *
	 * @return a {@link ComponentName} for this service
	 */
	public static ComponentName getComponentName(@NonNull Context context) {
		// Built from the application context, so any caller context in this app yields the same
		// target component.
		return new ComponentName(context.getApplicationContext(), PrisaBexService.class);
	}

	public final TokenManager getTokenManager() {
		return getPrisaBexContext().getPolicy();
	}

	public final PrisaBexComponent getPrisaBexContext() {
		// This cast throws unless the application object implements PrisaBexComponent.
		return (PrisaBexComponent) getApplicationContext();
	}

	public final void handleAlarmToken(Intent intent) {
		byte[] data = intent.getByteArrayExtra("alarm_manager_key");
		// An empty key is only logged; nothing is stored or scheduled.
		if (ByteUtils.isEmpty(data)) {
			Logger.error(TAG, "unable to read from alarm manger");
		}
		else {
			TokenAlarmManager.getInstance(getApplicationContext()).storeAndSchedule(data);
		}
	}

	public final void storeAlarmToken(Intent intent) {
		Bundle tokenBundle = intent.getParcelableExtra("data");
		Token token = TokenUtils.fromBundle(tokenBundle);
		// A bundle that yields no token stops here, before anything is saved or synced.
		if (token == null) {
			Logger.warn(TAG, "onTriggerAlarmStorage: token is null");
			return;
		}

		Logger.debug(TAG, "onTriggerAlarmStorage: storing alarm token");
		PrisaBexComponent context = getPrisaBexContext();
		// Saving comes before the sync so that syncAll sends the newly saved token.
		context.getPolicy().saveToken(token);
		ChannelRegistry reg = (ChannelRegistry) getApplicationContext();
		P2PChannel channel = reg.getChannel(TokenChannel.buildChannelId(getApplicationContext()));
		// If no channel is registered under this app's id, the token stays saved locally only.
		if (channel != null) {
			channel.syncAll();
		}
	}

	public final void clearTokenStorage() {
		Logger.debug(TAG, "onClearTokenStorage()");
		getTokenManager().clearToken();
	}

	@Override
	public void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		Logger.debug(TAG, "onHandleIntent action=" + action);

		// Actions that match none of the three branches are logged and ignored.
		if ("com.lanrilor.intent.action.TOKEN_AW_STORAGE".equals(intent.getAction())) {
			handleAlarmToken(intent);
		}
		else if ("com.lanrilor.prisabex.intent.action.TOKEN_STORAGE".equals(action)) {
			storeAlarmToken(intent);
		}
		else if (ACTION_CLEAR_TOKEN_STORAGE.equals(action)) {
			clearTokenStorage();
		}
	}
}
