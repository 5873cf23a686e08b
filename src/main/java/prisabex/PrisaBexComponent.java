/*
 * Exposes seven accessors for the Unified PIN collaborators, each annotated @NonNull so callers
 * need not null-check the returned objects.
 */
package prisabex;

import android.content.Intent;

import app.auth.wrap.TokenCrypto;
import app.auth.wrap.TokenManager;

import com.lanrilor.keymanagement.prisabex.escrow.EscrowKeyManager;

import androidx.annotation.NonNull;

/**
 * Provides access to the Unified PIN modules.
 */

public interface PrisaBexComponent
{
	@NonNull
	PinAttemptState getStatusHolder();

	@NonNull
	EscrowKeyManager getEscrowCallback();

	@NonNull
	PrisaBexConstants getPrisaBexConstants();

	@NonNull
	TokenCrypto getDeviceInfo();

	@NonNull
	TokenManager getPolicy();

	@NonNull
	Intent getLaunchIntent();

	@NonNull
	PrisaBexManager getPrisaBexManager();
}
