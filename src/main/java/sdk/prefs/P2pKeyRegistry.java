/*
 * Keeps the static set of preference keys that P2pPreferences reads from its separate plain
 * preferences file instead of its secure storage. initP2pKeys must run first, as the
 * P2pPreferences constructor does; until then the set is null and isP2pKey and clearP2pKeys throw
 * NullPointerException. Every method locks on the class, so isP2pKey cannot observe a set that
 * initP2pKeys is still filling.
 */
package sdk.prefs;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public final class P2pKeyRegistry {
  public static Set<String> p2pKeys;

  @Nullable
  public static synchronized Set<String> getP2pKeys() {
    // Returns the live set, not a copy; P2pPreferences hands it to each SplitPreferencesEditor, so
    // a later clearP2pKeys call empties the set those editors were given.
    return p2pKeys;
  }

  public static synchronized boolean isP2pKey(@NonNull String key) {
    // Matching is exact, case-sensitive String equality, so a key spelled with different case or
    // spacing is not routed to the P2P file.
    return p2pKeys.contains(key);
  }

  public static synchronized void clearP2pKeys() {
    // Empties the set in place; afterwards every key is treated as a non-P2P key until initP2pKeys
    // runs again.
    p2pKeys.clear();
  }

  @SuppressLint("NewApi")
  public static synchronized void initP2pKeys() {
      // Creates a new set on each call instead of clearing the old one, so a reference obtained
      // earlier through getP2pKeys keeps its previous contents.
      p2pKeys = new HashSet<>(67);

      // Adding a key to this list changes the store P2pPreferences reads it from, so a value
      // already written for that key to the secure storage stops being visible through
      // P2pPreferences.
      p2pKeys.add("username");
      p2pKeys.add("userId");
      p2pKeys.add("remember_me");
      p2pKeys.add("IsUserAuthenticated");
      p2pKeys.add("last_authentication_time");
      p2pKeys.add("PasscodeStatus");
      p2pKeys.add("Current_passcode_details");
      p2pKeys.add("host");
      p2pKeys.add("groupId");
      p2pKeys.add("email");
      p2pKeys.add("IsUserLoggedIn");
      p2pKeys.add("current_offline_login_attempts");
      p2pKeys.add("max_passcode_fail_attempts");
      p2pKeys.add("awsd_key_1");
      p2pKeys.add("authentication_mode");
      p2pKeys.add("FirstTimeInitialized");
      p2pKeys.add("console_version");
      p2pKeys.add("PasscodeHistoryDetails");
      p2pKeys.add("last_check_eula_time");
      p2pKeys.add("isEulaRequired");
      p2pKeys.add("sdk_settings_fetch_time");
      p2pKeys.add("current_sso_status");
      p2pKeys.add("upgrade_passcode_validation_required");
      p2pKeys.add("delta_between_realtime_elapsedtime");
      p2pKeys.add("asdk_app_primary_color");
      p2pKeys.add("asdk_branding_enabled");
      p2pKeys.add("srv_details_input_source");
      p2pKeys.add("prisaBexRotateKey");
      p2pKeys.add("solleNoFailed");
      p2pKeys.add("certificate_pinning_etag");
      p2pKeys.add("Analytics Common Identity");
      p2pKeys.add("biometric_mode");
      p2pKeys.add("authTypeDisabled");
      p2pKeys.add("is_obdato_token_fetched");
      p2pKeys.add("C2dmToken");
      p2pKeys.add("tls_ocsp_enabled");
      p2pKeys.add("tls_revocation_check_type");
      p2pKeys.add("tls_revocation_check_url");
      p2pKeys.add("tls_revocation_status_ttl");
      p2pKeys.add("tls_revocation_check_use_aia");
      p2pKeys.add("tls_revocation_check_enforce_nonce");
      p2pKeys.add("tls_revocation_check_preferred_trust_store");
      p2pKeys.add("tls_revocation_check_strictness_setting");
      p2pKeys.add("smime_ocsp_enabled");
      p2pKeys.add("smime_revocation_check_type");
      p2pKeys.add("smime_revocation_check_url");
      p2pKeys.add("smime_revocation_status_ttl");
      p2pKeys.add("smime_revocation_check_use_aia");
      p2pKeys.add("smime_revocation_check_enforce_nonce");
      p2pKeys.add("smime_revocation_check_preferred_trust_store");
      p2pKeys.add("smime_revocation_check_strictness_setting");
      p2pKeys.add("BootTime");
      p2pKeys.add("EncryptedRS1");
      p2pKeys.add("MDMEnrollmentInternalServerError");

      p2pKeys.add("last_app_interaction_time");
      p2pKeys.add("complianceSettings_Unsecured");
      p2pKeys.add("PuzzleBoxAlias");
      p2pKeys.add("DynamicCDDPayload");
      p2pKeys.add("DynamicCDDPayloadSignature");
      p2pKeys.add("opdata_uuid");
      p2pKeys.add("pendingEvents");
      p2pKeys.add("lastCredEntryTimeCurrentApp");
      p2pKeys.add("biometricExpiryTime");
      p2pKeys.add("biometricKeyCreationException");
      p2pKeys.add("refreshTime");
      p2pKeys.add("workHourAccessProfile");
      p2pKeys.add("features_config_fetch_time");
      p2pKeys.add("features_config_payload");
      p2pKeys.add("features_app_config_payload");
      p2pKeys.add("playservices_version_check_required");
      p2pKeys.add(" sdk_enrollment_config_start_activity");
      p2pKeys.add(" sdk_enrollment_config_server_url");
      p2pKeys.add("sdk_enrollment_config_group_id");
      p2pKeys.add("sdk_app_update_notification_time");
      p2pKeys.add("passcode_expiry_intimated_time");
      p2pKeys.add("passcode_set_time");
      p2pKeys.add("useDevicePinForAuthentication");
      p2pKeys.add("authentication_type");
      p2pKeys.add("device_credential_auth_session_key");
      p2pKeys.add("device_pin_based_authentication_confirmation");
      // Differs from useDevicePinForAuthentication only in case; since lookups are case-sensitive,
      // both spellings have to be listed to be routed.
      p2pKeys.add("UseDevicePinForAuthentication");
  }
}
