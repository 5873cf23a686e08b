package sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.util.ReportAdapterUtil;
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.sdk.context.SecurePreferenceEditor;
import com.lanrilor.sdk.context.SecurePreferences;
import com.lanrilor.storage.PreferenceErrorListener;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

/**
 * Preference editor implementation which is responsible for wrapping the string value
 * stored in app prefs using the credential key.
 */
public class CredentialSecurePreferencesEditor extends SecurePreferenceEditor {
  public OpenSSLCryptUtil cryptoUtil;
  public Context appContext;
  public CredentialKeyStore keyStore;

  /**
   * Creates an editor that wraps values with the credential key.
   *
   * @param securePreferences Instance of SecurePreferences
   */
  public CredentialSecurePreferencesEditor(SecurePreferences securePreferences, OpenSSLCryptUtil cryptoUtil, Context appContext,
                                           CredentialKeyStore keyStore) {
    super(securePreferences);
    this.appContext = appContext;
    this.cryptoUtil = cryptoUtil;
    this.keyStore = keyStore;
  }

  /**
   * Null or empty values are stored as given. Other values are wrapped with the credential key and
   * Base64-encoded. If wrapping returns null, the failure is reported and the value is not
   * stored.
   */
  @Override
  public synchronized SharedPreferences.Editor putString(String key, @Nullable String value) {
    if (!TextUtils.isEmpty(value)) {
      // The key is fetched on every non-empty put. The value bytes use the platform default
      // charset.
      byte[] wrappedKeyWithPadding = cryptoUtil.aesWrapKeyWithPadding(keyStore.getKey(appContext), value.getBytes(Charset.defaultCharset()));
      if (wrappedKeyWithPadding == null) {
        ReportAdapterUtil.reportErrors(appContext, PreferenceErrorListener.PreferenceErrorCode.PREFERENCE_WRAP_FAILURE,
                "CredentialSecurePreferences insert failed");
        return this;
      }
      String wrappedValue = Base64.encodeToString(wrappedKeyWithPadding, Base64.DEFAULT);
      return super.putString(key, wrappedValue);
    } else {
      return super.putString(key, value);
    }
  }
}
