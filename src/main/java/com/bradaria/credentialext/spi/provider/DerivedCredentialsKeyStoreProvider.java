/*
 * Registers a JCA provider named BradaRiaKeyStore with three KeyStore types, one per KeyStoreType
 * other than UNKNOWN, each backed by DerivedCredentialsKeyStoreSpi. The nested key store classes
 * and the URI helpers all read the static contextRef, so setContextRef must be called before
 * getInstance or any query; while contextRef is null they throw. The two query methods each read a
 * single value from a content provider whose authority comes from the
 * credential_provider_authorities string resource.
 */
package com.bradaria.credentialext.spi.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bradaria.credentialext.KeyStoreType;

import keystore.DerivedCredentialsKeyStoreSpi;
import app.util.Logger;
import resources.R;

import java.lang.ref.WeakReference;
import java.security.Provider;

public class DerivedCredentialsKeyStoreProvider extends Provider {

   public static final String KEYSTORE_TYPE = "KeyStore";

   public static final String PROVIDER_LOG_TAG = "DCKeyStoreProvider";

   public static final String KEYSTORE_NAME = "BradaRiaKeyStore";

   public static final String PROVIDER_DESCRIPTION = "BradaRia KeyStore";

   public static final String AUTHENTICATION_KEYSTORE_NAME = "BradaRiaDerivedCredentialAuthentication";

   /**
    * Each service key is "KeyStore." plus the serviceName of the matching KeyStoreType, for
    * example KeyStore.BradaRiaDerivedCredentialSignature for SIGNATURE.
    */
   public static final String SIGNATURE_SERVICE_KEY = "KeyStore.BradaRiaDerivedCredentialSignature";

   public static final String ENCRYPTION_SERVICE_KEY = "KeyStore.BradaRiaDerivedCredentialEncryption";

   public static final String AUTHENTICATION_SERVICE_KEY = "KeyStore.BradaRiaDerivedCredentialAuthentication";

   public static final String SIGNATURE_NAME = "BradaRiaDerivedCredentialSignature";

   public static final String ENCRYPTION_NAME = "BradaRiaDerivedCredentialEncryption";

   public static final String CONFIGURED_KEY = "keystore_configured";

   public static final String PASSWORD_KEY = "key_store_pwd";

   /**
    * Weak, so the provider never keeps the Context alive; once the Context is collected, get()
    * returns null.
    */
   public static WeakReference<Context> contextRef;

   public DerivedCredentialsKeyStoreProvider() {
      super(KEYSTORE_NAME, 1.0, PROVIDER_DESCRIPTION);
      put(SIGNATURE_SERVICE_KEY, DerivedCredentialsKeyStoreProvider.SignatureKeyStore.class.getName());
      put(ENCRYPTION_SERVICE_KEY, DerivedCredentialsKeyStoreProvider.EncryptionKeyStore.class.getName());
      put(AUTHENTICATION_SERVICE_KEY, DerivedCredentialsKeyStoreProvider.AuthenticationKeyStore.class.getName());
   }

   public static Uri.Builder configuredStatusUri() {
      return new Uri.Builder()
            .scheme("content")
            .authority(contextRef.get().getString(R.string.credential_provider_authorities))
            .appendEncodedPath(CONFIGURED_KEY);
   }

   public static Uri.Builder passwordUri() {
      return new Uri.Builder()
            .scheme("content")
            .authority(contextRef.get().getString(R.string.credential_provider_authorities))
            .appendEncodedPath(PASSWORD_KEY);
   }

   /**
    * Reads column 0 of the first row at passwordUri; with a null or empty cursor it logs and
    * returns the initial value instead. The cursor is closed on both paths.
    */
   public String getKeyStorePassword() {
      String password = "";
      ContentResolver resolver = contextRef.get().getContentResolver();
      Cursor cursor = resolver.query(passwordUri().build(), null, null, null, null);
      if (cursor != null && cursor.getCount() > 0) {
         cursor.moveToFirst();
         password = cursor.getString(0);
         cursor.close();
      } else {
         if (cursor != null) {
            cursor.close();
         }
         Logger.d(PROVIDER_LOG_TAG, "Failed to get keystore password.");
      }
      return password;
   }

   public boolean isProviderConfigured() {
      int status = 0;
      ContentResolver resolver = contextRef.get().getContentResolver();
      Cursor cursor = resolver.query(configuredStatusUri().build(), null, null, null, null);
      // Only a first-row integer above zero counts as configured, so 0, a negative value, no rows
      // or a null cursor all give false.
      if (cursor != null && cursor.getCount() > 0) {
         cursor.moveToFirst();
         status = cursor.getInt(0);
         cursor.close();
      } else {
         if (cursor != null) {
            cursor.close();
         }
         Logger.d(PROVIDER_LOG_TAG, "Failed to get PIVD provider configuration status.");
      }
      return status > 0;
   }

   /**
    * Returns the raw WeakReference; callers must call get() themselves and handle a cleared
    * reference.
    */
   public static WeakReference getContextRef() {
      return contextRef;
   }

   public static void setContextRef(@NonNull Context context) {
       contextRef = new WeakReference<>(context);
   }

   public static class SignatureKeyStore extends DerivedCredentialsKeyStoreSpi {
      public SignatureKeyStore() {
          // The JCA framework runs this constructor when the key store is requested, so the key
          // store gets whatever Context contextRef holds at that moment.
          super(DerivedCredentialsKeyStoreProvider.contextRef.get(), KeyStoreType.SIGNATURE);
      }
   }

   public static class AuthenticationKeyStore extends DerivedCredentialsKeyStoreSpi {
      public AuthenticationKeyStore() {
          super(DerivedCredentialsKeyStoreProvider.contextRef.get(), KeyStoreType.AUTHENTICATION);
      }
   }

   public static class EncryptionKeyStore extends DerivedCredentialsKeyStoreSpi {
      public EncryptionKeyStore() {
          super(DerivedCredentialsKeyStoreProvider.contextRef.get(), KeyStoreType.ENCRYPTION);
      }
   }
}
