/*
 * Keeps the current token and decides when to ask refresher for a new one. No token means null,
 * and a token past expiresAt means a refresh and null. A token past refreshAt means a refresh
 * while the old token is still returned.
 */
package app.http2;

import com.crittercism.internal.dq_2;
import com.crittercism.internal.v0_2;

public final class TokenHolder {
	public ConfigExtension token;
	public v0_2 refresher;

	public TokenHolder(v0_2 refresher) {
		this.refresher = refresher;
	}

	public final ConfigExtension getValidToken() {
		if (token == null)return null;
		if (isTokenExpired()) {
			refresh();
			return null;
		}
		if (isTokenExpiring()) {
			dq_2.o("requesting new token for safety");
			refresh();
		}
		return token;
	}

	public final void refresh() {
		if (refresher != null)refresher.a();
	}

	public final boolean isTokenExpiring() {
		return token == null ? true : System.currentTimeMillis() > token.refreshAt.getTime();
	}

	public final boolean isTokenExpired() {
		return token == null ? true : System.currentTimeMillis() > token.expiresAt.getTime();
	}
}
