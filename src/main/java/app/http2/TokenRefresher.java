/*
 * Handles refresh tokens delivered to a refresh-token listener. b decodes the token's JWT claims
 * into a ComplianceConfig and drops it if it is expired, unneeded or beaten by another call;
 * otherwise it submits two tasks on refresher.k carrying the deployment id and the parsed data. a
 * and c forward to the owner's k() and j().
 */
package app.http2;

import android.util.Base64;

import com.crittercism.internal.dq_2;
import com.crittercism.internal.v0_2;
import com.crittercism.internal.v0_2$j;
import com.crittercism.internal.v0_2$k;
import com.crittercism.tenantgate.CrittercismTenantGate;

import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public final class TokenRefresher {

    public static final class RefreshListener implements CrittercismTenantGate.IRefreshTokenListener {
        public v0_2 owner;
        public RefreshListener(v0_2 owner) {
            this.owner = owner;
        }

        public final void a() {
            this.owner.k();
        }

        public final void b(String token) {
			v0_2 refresher = this.owner;
			dq_2.m("setting a new refresh token");
            // The getAndSet result only selects the message; the token is processed either way.
            if (!refresher.z.getAndSet(false)) {
                dq_2.m("received refresh token, but no token request was in progress");
            }
			ComplianceConfig tokenData;
			try {
                // The claims are the base64url-encoded middle part of the JWT
                String encoded = token.split("\\.")[1];
                byte[] decoded = Base64.decode(encoded, 8);
              JSONObject json = new JSONObject(new String(decoded));
				dq_2.o("parsed claims:");
				dq_2.o(json.toString(4));
                // Any failing step, such as a token without a dot, bad base64, a missing claim or
                // a malformed UUID, lands in the catch, which calls refresher.k() and stops.
                UUID iuuid = UUID.fromString(json.getString("intelligence_deployment"));
                UUID tuuid = UUID.fromString(json.getString("tenant"));
                UUID cuuid = UUID.fromString(json.getString("console_instance_id"));
                String ogid = json.getString("org_location_group_id");
                long exp = json.getLong("exp");
                // exp is in seconds, so exp 100 becomes 100000 ms after the epoch.
                Date expiry = new Date(exp * 1000);
                tokenData = new ComplianceConfig(token, iuuid, tuuid, cuuid, ogid, expiry);
            } catch (Exception e) {
				dq_2.n("bad token", e);
				refresher.k();
                return;
            }
			UUID uuid = tokenData.deploymentId;
			dq_2.o(new StringBuilder().append("deployment uuid: ").append(uuid.toString()).toString());
			Date expiresAt = tokenData.expiresAt;
			long currentTime = System.currentTimeMillis();
            long diff = expiresAt.getTime() - currentTime;
			// diff is in milliseconds; 90500 prints as 90.5 seconds.
			dq_2.o(new StringBuilder().append("expires at: ").append(DateFormats.defaultFormat.format(expiresAt)).append(", in: ").append(((double) diff) / 1000.0d).append(" seconds").toString());
			if (expiresAt.getTime() < currentTime) {
				dq_2.m("refresh token already expired, not used");
				return;
			} else if (!refresher.r.isTokenExpiring()){
				dq_2.m("access token still valid, dropping new refresh token");
				return;
			} else {
				ComplianceConfig t = refresher.A.get();
				// A stored value not yet expired blocks the new one; the compare-and-set then
				// stores it only if A still holds t, so a concurrent call that replaced t first
				// wins.
				if (t != null && t.expiresAt.getTime() >= currentTime) {
					dq_2.m("a different refresh token parsing is in progress, dropping new token");
					return;
				} else if (!refresher.A.compareAndSet(t, tokenData)) {
					dq_2.m("a different refresh token parsing is in progress, dropping new token");
					return;
				} else {
					refresher.k.submit(new v0_2$j(refresher, uuid));
					refresher.k.submit(new v0_2$k(refresher, tokenData));
					return;
                }
			}
        }


        public final void c() {
            owner.j();
        }
    }

}
