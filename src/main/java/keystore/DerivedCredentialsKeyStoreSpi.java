/*
 * Exposes a PKCS12 key store, fetched as a blob from the credentials content provider, through the
 * standard KeyStoreSpi contract. engineLoad picks a password, either the one passed in or, when
 * that is null or empty, the first row of a password query to the provider. It stores the password
 * in the password field and then calls loadKeyStore, which queries the key store blob and loads it
 * into the delegate keyStore. Every read method forwards to that delegate, so engineLoad has to
 * run before any of them, while entry writes and deletes throw KeyStoreException.
 */
package keystore;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.bradaria.credentialext.KeyStoreType;

import androidx.annotation.NonNull;
import credentials.R;
import app.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/**
 * Derived Credentials KeyStore Service Provider Interface, delegates the standard Java {@link
 * java.security.KeyStore KeyStore} API to a PKCS12 key store that is loaded through the credentials content provider.
 * Only changes to the key store are not supported.
 */
public abstract class DerivedCredentialsKeyStoreSpi extends KeyStoreSpi {

    /**
     * Log tag used for the start and success messages in loadKeyStore.
     */
    public static final String TAG = "DCKeyStoreSpi";

    /**
     * PKCS12 keystore type
     */
    public static final String KEYSTORE_TYPE = "PKCS12";

    /**
     * KeyStore generic query path
     */
    public static final String QUERY_PATH = "keystore_query";

    /**
     * KeyStore Password query path if one is not provided
     */
    public static final String PASSWORD_PATH = "key_store_pwd";

    /**
     * Reference to the Android context
     */
    public final WeakReference<Context> contextRef;

    /**
     * Password of the currently loaded key store; engineLoad sets it just before loadKeyStore
     * runs, and loadKeyStore reads it to open the PKCS12 data.
     */
    public char[] password;

    /**
     * PKCS12 key store type
     */
    public final KeyStoreType keyStoreType;

    /**
     * delegate key store to load and keep references to PKCS12 artifacts received from the content provider.
     */
    public KeyStore keyStore;

    /**
     * @param context Android context.
     */
    public DerivedCredentialsKeyStoreSpi(@NonNull final Context context, @NonNull final KeyStoreType keyStoreType) {
        // Held weakly so this provider does not keep the Context alive; once the context has been
        // collected, getContentResolver reports an IOException.
        contextRef = new WeakReference<>(context);
        this.keyStoreType = keyStoreType;
    }

    /**
     * @throws IOException If the application context is no longer available.
     */
    public final ContentResolver getContentResolver() throws IOException {
        final Context context = contextRef.get();

        // A collected context surfaces as an IOException, so load callers see it through their
        // declared exception type.
        if (context == null) {
            throw new IOException("app context must be set with setAppContext()");
        }

        return context.getContentResolver();
    }

    /**
     * Generates key store password URI used to query the password to open the key store
     *
     * @param keyStoreAlias key store alias
     * @return password URI
     */
    public final Uri.Builder passwordUri(@NonNull final String keyStoreAlias) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(contextRef.get().getString(R.string.credential_provider_authorities))
                .appendEncodedPath(PASSWORD_PATH);
    }

    /**
     * Key store URI builder
     *
     * @param keyStoreAlias     key store alias
     * @param keyStorePassword  key store password
     * @return {@link Uri.Builder} instance with the defined components
     */
    public final Uri.Builder queryUri(final String keyStoreAlias, final String keyStorePassword) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(contextRef.get().getString(R.string.credential_provider_authorities))
                .path(QUERY_PATH)
                .appendPath(keyStoreAlias)
                .appendPath(keyStorePassword);
    }

    /**
     * Queries the provider with the key store type and password, takes the first column of the
     * first row as the encoded PKCS12 blob, and loads it into a fresh delegate that is also
     * assigned to the keyStore field. It fails with an IOException when the cursor is null, has no
     * rows, or holds data that cannot be parsed.
     */
    public final KeyStore loadKeyStore(@NonNull final KeyStoreType keyStoreType, @NonNull final char[] keyStorePassword) throws IOException {
        Logger.info(TAG, "Loading DerivedCredentials KeyStore type: " + keyStoreType);
        byte[] encodedKeyStore = null;

        // Load the key store contents from the content provider
        final ContentResolver contentResolver = getContentResolver();

        // query the key store contents
        final Cursor ksCursor = contentResolver.query(queryUri(keyStoreType.toString(), new String(keyStorePassword))
                .build(), null, null, null, null);

        // The provider signals a rejected password by returning no cursor, so this case is
        // reported as an incorrect password, wrapped in an IOException to fit the declared
        // signature.
        if (ksCursor == null) {
            throw new IOException(new UnrecoverableKeyException("Incorrect password."));
        }

        // Only the first row is read; an empty cursor leaves encodedKeyStore null, and the check
        // below then fails.
        if (ksCursor.moveToFirst()) {
            encodedKeyStore = ksCursor.getBlob(0);
        }

        // The cursor is closed before the null check, so it is released whether or not data was
        // found.
        ksCursor.close();

        if (encodedKeyStore == null) {
            throw new IOException("Error loading DerivedCredentials KeyStore: no key store data returned.");
        }

        try {
            // A new PKCS12 instance is made on each call, so a reload replaces the earlier entries
            // rather than merging with them.
            keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            // Opens the blob with the password field, which engineLoad sets to the same value just
            // before calling here.
            keyStore.load(new ByteArrayInputStream(encodedKeyStore), password);
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            // Every load failure, including a parse error, collapses into one IOException whose
            // message carries the cause's text.
            throw new IOException("Error loading DerivedCredentials KeyStore " + e);
        }

        Logger.info(TAG, "Successfully loaded DerivedCredentials KeyStore type: " + keyStoreType);

        return keyStore;
    }

    /**
     * Pure forwarding to the delegate, as in the methods below; a KeyStoreException from the
     * delegate is rethrown unchecked because the SPI method cannot declare it.
     */
    @Override
    public Enumeration<String> engineAliases() {
        try {
            return keyStore.aliases();
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    @Override
    public boolean engineContainsAlias(String s) {
        try {
            return keyStore.containsAlias(s);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    @Override
    public Certificate engineGetCertificate(String s) {
        try {
            return keyStore.getCertificate(s);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    @Override
    public String engineGetCertificateAlias(Certificate certificate) {
        try {
            return keyStore.getCertificateAlias(certificate);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    @Override
    public Certificate[] engineGetCertificateChain(String s) {
        try {
            return keyStore.getCertificateChain(s);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    @Override
    public Date engineGetCreationDate(String s) {
        try {
            return keyStore.getCreationDate(s);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    /**
     * The key password goes straight to the delegate, which reports a wrong one as
     * UnrecoverableKeyException.
     */
    @Override
    public Key engineGetKey(String s, char[] chars) throws NoSuchAlgorithmException, UnrecoverableKeyException {
        try {
            return keyStore.getKey(s, chars);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    @Override
    public boolean engineIsCertificateEntry(String s) {
        try {
            return keyStore.isCertificateEntry(s);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    @Override
    public boolean engineIsKeyEntry(String s) {
        try {
            return keyStore.isKeyEntry(s);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    /**
     * Only a null parameter is accepted; it becomes a load with no stream and no password, which
     * takes the provider password lookup path.
     */
    @Override
    public void engineLoad(KeyStore.LoadStoreParameter loadStoreParameter) throws IOException, NoSuchAlgorithmException, CertificateException {
        if (loadStoreParameter != null) {
            throw new UnsupportedOperationException();
        }

        engineLoad(null, null);
    }

    /**
     * Key entry writes are refused, leaving the loaded contents unchanged.
     */
    @Override
    public void engineSetKeyEntry(String s, Key key, char[] chars, Certificate[] certificates) throws KeyStoreException {
        throw new KeyStoreException("Operation not supported");
    }

    @Override
    public int engineSize() {
        try {
            return keyStore.size();
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    /**
     * Serialises the delegate to the stream under the given password, so the delegate must already
     * have been loaded.
     */
    @Override
    public void engineStore(OutputStream outputStream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
        try {
            keyStore.store(outputStream, password);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Pkcs12 delegate keystore uninitialized.");
        }
    }

    @Override
    public void engineSetKeyEntry(String s, byte[] bytes, Certificate[] certificates) throws KeyStoreException {
        throw new KeyStoreException("Operation not supported");
    }

    /**
     * The input stream is never read; the key store bytes always come from the provider.
     */
    @Override
    public void engineLoad(InputStream is, char[] pwd) throws IOException, NoSuchAlgorithmException, CertificateException {
        // if an empty password is provided
        if (pwd == null || pwd.length == 0) {
            // With no usable password, the provider is asked for one; for example,
            // KeyStore.load(null, null) arrives here.
            final ContentResolver resolver = getContentResolver();
            // Query the password from the provider
            final Cursor pwdCursor = resolver.query(passwordUri(keyStoreType.toString()).build(), null, null, null, null);

            if (pwdCursor != null) {
                // An empty cursor leaves pwd unchanged, so the check below then fails.
                if (pwdCursor.moveToFirst()) {
                    // Set password
                    pwd = pwdCursor.getString(0).toCharArray();
                }
                pwdCursor.close();
            }
        }

        // Covers both a provider that returned no row and one whose stored password is empty.
        if (pwd == null || pwd.length == 0) {
            // throw IOException if password is still empty
            throw new IOException("KeyStore password is empty.");
        }

        // Must be assigned before loadKeyStore runs, because loadKeyStore opens the PKCS12 data
        // with this field.
        password = pwd;
        // Load the key store
        keyStore = loadKeyStore(keyStoreType, password);
    }

    /**
     * Deletes and certificate writes are refused in the same way as key writes.
     */
    @Override
    public void engineDeleteEntry(String s) throws KeyStoreException {
        throw new KeyStoreException("Operation not supported");
    }

    @Override
    public void engineSetCertificateEntry(String s, Certificate certificate) throws KeyStoreException {
        throw new KeyStoreException("Operation not supported");
    }

}
