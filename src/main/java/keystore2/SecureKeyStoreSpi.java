/*
 * Implements a KeyStoreSpi whose entries are rows of a content-provider table, one row per alias,
 * all addressed through tableUri. Additions and replacements go through engineSetKeyEntry or
 * engineSetCertificateEntry. These choose insert or update from the alias's current entry_type and
 * refuse to turn an entry of one kind into another. Key material is wrapped with the shared
 * WrappingKeyManager key before it is written, and unwrapped again in engineGetKey. Certificates
 * are kept as DER blobs: the leaf in leaf_certificate and any CA certificates concatenated in
 * ca_certificates. init must be called with a Context before any instance is constructed, because
 * the constructor reads the static appContext.
 */
package keystore2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import app.crypto4.KeyGuardCache;
import app.util.ByteUtils;
import app.util.CertChainVerifier;
import app.oauth.IoUtils;
import app.util.Logger;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class SecureKeyStoreSpi extends KeyStoreSpi {
    // Compared against Certificate.getType(): case-insensitively in engineGetCertificateAlias and
    // exactly in storePrivateKeyEntry.
    public static final String CERT_TYPE_X509 = "X.509";
    // Values stored in the entry_type column
    public static final int ENTRY_TYPE_NONE = -1;
    // Queries and checks below compare against the literals 0, 1, 2 and -1 rather than these
    // constants, so changing a value here also means changing those literals.
    public static final int ENTRY_TYPE_PRIVATE_KEY = 0;
    public static final int ENTRY_TYPE_SECRET_KEY = 1;
    public static final int ENTRY_TYPE_TRUSTED_CERT = 2;
    // Only keys whose getFormat() equals one of these exact strings can be stored: PKCS#8 for
    // private keys and RAW for secret keys.
    public static final String FORMAT_PKCS8 = "PKCS#8";
    public static final String FORMAT_RAW = "RAW";
    public static final String TAG = "AWKeyStore";
    // Set by init and read by every constructor call, so it must be non-null before the provider
    // is instantiated; wrapKey and unwrapKey also pass it on to fetch the wrapping key.
    public static Context appContext = null;
    public final OpenSSLCryptUtil cryptoUtil;
    // Process-wide singleton supplying the key that wraps and unwraps every stored key blob.
    public final WrappingKeyManager keyManager;
    public final ContentResolver resolver;
    // Every query, insert, update and delete in this class targets this one URI.
    public final Uri tableUri;

    // Keeps the application context rather than the passed one, since the value is held in a
    // static field for the life of the process.
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public SecureKeyStoreSpi() {
        String format = "content://%s";
        // Formats the authority as the package name followed by ".securepreferences", then appends
        // TABLE_NAME as the single path segment.
        this.tableUri = Uri.parse(String.format(format, new Object[]{appContext.getPackageName() + ".securepreferences"})).buildUpon().appendPath(KeyStoreSchema.TABLE_NAME).build();
        this.resolver = appContext.getContentResolver();
        // Both helpers are fetched once per instance; wrapKey and unwrapKey still check cryptoUtil
        // for null before using it.
        this.cryptoUtil = OpenSSLCryptUtil.getInstance();
        this.keyManager = WrappingKeyManager.getInstance();
    }

    // Returns the entry_type of the first row matching alias, or -1 when no row matches or the
    // provider returns a null cursor; the two store methods treat -1 as "insert a new row".
    public final int getEntryType(@NonNull String alias) {
        int entryType = -1;
        Cursor cursor = null;
        try {
            cursor = this.resolver.query(this.tableUri, new String[]{KeyStoreSchema.COLUMN_ENTRY_TYPE}, "alias = ?", new String[]{alias}, null);
            if (cursor != null && cursor.moveToFirst()) {
                entryType = cursor.getInt(cursor.getColumnIndex(KeyStoreSchema.COLUMN_ENTRY_TYPE));
            }
            return entryType;
        } finally {
            // Runs after the return value is computed, so the cursor is closed on both the found
            // and not-found paths.
            IoUtils.closeQuietly(cursor);
        }
    }

    // Blobs that isWrappedKey rejects raise UnrecoverableKeyException before any unwrap is
    // attempted. Otherwise the AES unwrap uses the manager's wrapping key, and its output passes
    // through KeyGuardCache.storeKey before engineGetKey decodes it.
    public final byte[] unwrapKey(byte[] key) throws UnrecoverableKeyException {
        OpenSSLCryptUtil openSSLCryptUtil = this.cryptoUtil;
        if (openSSLCryptUtil == null) {
            throw new UnrecoverableKeyException("OpenSSLCryptUtil instance is null.");
        } else if (openSSLCryptUtil.isWrappedKey(key)) {
            return KeyGuardCache.storeKey(this.cryptoUtil.aesUnWrapKeyWithPadding(this.keyManager.getWrappingKey(appContext), key), 100);
        } else {
            throw new UnrecoverableKeyException("unwrapping of KeyStore entry failed.");
        }
    }

    // AES-wraps the encoded key with padding, using the manager's wrapping key; a null wrap result
    // becomes KeyStoreException, so the store methods never write a null key blob.
    public final byte[] wrapKey(byte[] key) throws KeyStoreException {
        OpenSSLCryptUtil openSSLCryptUtil = this.cryptoUtil;
        if (openSSLCryptUtil != null) {
            byte[] wrappedKeyData = openSSLCryptUtil.aesWrapKeyWithPadding(this.keyManager.getWrappingKey(appContext), key);
            if (wrappedKeyData != null) {
                return wrappedKeyData;
            }
            throw new KeyStoreException("wrapping of KeyStore entry failed.");
        }
        throw new KeyStoreException("OpenSSLCryptUtil instance is null.");
    }

    // True only when the alias exists and its entry_type is 2; an empty or null alias, a null
    // cursor or no matching row all give false.
    public final boolean hasTrustedCertEntry(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = this.resolver.query(this.tableUri, new String[]{KeyStoreSchema.COLUMN_ENTRY_TYPE}, "alias = ?", new String[]{alias}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            return cursor.getInt(cursor.getColumnIndex(KeyStoreSchema.COLUMN_ENTRY_TYPE)) == 2;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    // True when the first matching row's entry_type is 0 (private key) or 1 (secret key);
    // engineSetCertificateEntry relies on this to refuse overwriting a key entry with a
    // certificate.
    public final boolean hasKeyEntry(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = this.resolver.query(this.tableUri, new String[]{KeyStoreSchema.COLUMN_ENTRY_TYPE}, "alias = ?", new String[]{alias}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            int columnIndex = cursor.getColumnIndex(KeyStoreSchema.COLUMN_ENTRY_TYPE);
            return cursor.getInt(columnIndex) == 0 || cursor.getInt(columnIndex) == 1;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    // Collects every alias value into a HashSet, so duplicates collapse and the enumeration order
    // is unspecified; a null or empty cursor gives an empty enumeration.
    @Override
    public Enumeration<String> engineAliases() {
        Set<String> aliases = new HashSet<>();
        Cursor cursor = this.resolver.query(this.tableUri, new String[]{KeyStoreSchema.COLUMN_ALIAS}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                aliases.add(cursor.getString(cursor.getColumnIndex(KeyStoreSchema.COLUMN_ALIAS)));
            }
        }
        IoUtils.closeQuietly(cursor);
        return Collections.enumeration(aliases);
    }

    // Queries all columns of matching rows but only checks the row count, so an alias of any entry
    // type counts as present.
    @Override
    public boolean engineContainsAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = this.resolver.query(this.tableUri, null, "alias = ?", new String[]{alias}, null);
            if (cursor == null || cursor.getCount() <= 0) {
                return false;
            }
            return true;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    // An empty alias is ignored. A delete that removes zero rows (unknown alias), or more than
    // one, is only logged and is not reported as KeyStoreException.
    @Override
    public void engineDeleteEntry(String alias) throws KeyStoreException {
        if (!TextUtils.isEmpty(alias) && this.resolver.delete(this.tableUri, "alias = ?", new String[]{alias}) != 1) {
            Logger.debug(TAG, "Failed to delete entry: " + alias);
        }
    }

    // For a private key entry this reads the leaf certificate. For a trusted certificate entry it
    // reads ca_certificates, which engineSetCertificateEntry fills with that one certificate.
    // Other entry types, unknown aliases and a null cursor leave certBuffer null, and that null is
    // what reaches CertChainVerifier.parseCertificate.
    @Override
    @Nullable
    public Certificate engineGetCertificate(String alias) {
        if (TextUtils.isEmpty(alias)) {
            Logger.error(TAG, "Alias cannot be empty.");
            return null;
        }
        Cursor cursor = null;
        byte[] certBuffer = null;
        try {
            cursor = this.resolver.query(this.tableUri, new String[]{KeyStoreSchema.COLUMN_ENTRY_TYPE, KeyStoreSchema.COLUMN_LEAF_CERTIFICATE, KeyStoreSchema.COLUMN_CA_CERTIFICATES}, "alias = ?", new String[]{alias}, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                if (cursor.getInt(cursor.getColumnIndex(KeyStoreSchema.COLUMN_ENTRY_TYPE)) == 0) {
                    certBuffer = cursor.getBlob(cursor.getColumnIndex(KeyStoreSchema.COLUMN_LEAF_CERTIFICATE));
                } else if (cursor.getInt(cursor.getColumnIndex(KeyStoreSchema.COLUMN_ENTRY_TYPE)) == 2) {
                    certBuffer = cursor.getBlob(cursor.getColumnIndex(KeyStoreSchema.COLUMN_CA_CERTIFICATES));
                } else {
                    Logger.error(TAG, "Entry is neither PrivateKey nor TrustedCertificate.");
                }
            }
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return CertChainVerifier.parseCertificate(certBuffer);
    }

    // Matches by exact DER byte equality. It first scans the leaf certificates of private key
    // rows, then the ca_certificates of trusted certificate rows, and returns the first alias
    // found. A certificate stored under both kinds therefore resolves to the private key alias,
    // and null, non-X.509 or unencodable certificates give null.
    @Override
    public String engineGetCertificateAlias(Certificate certificate) {
        if (certificate == null || !certificate.getType().equalsIgnoreCase(CERT_TYPE_X509)) {
            Logger.debug(TAG, "Invalid certificate.");
            return null;
        }
        byte[] encodedCert;
        try {
            encodedCert = certificate.getEncoded();
        } catch (CertificateEncodingException e) {
            Logger.errorWithThrowable(TAG, "Unable to encode the given certificate.", e);
            encodedCert = null;
        }
        if (encodedCert == null) {
            return null;
        }
        Cursor leafCursor = null;
        Cursor caCursor = null;
        try {
            leafCursor = this.resolver.query(this.tableUri, new String[]{KeyStoreSchema.COLUMN_ALIAS, KeyStoreSchema.COLUMN_LEAF_CERTIFICATE}, "entry_type = ?", new String[]{"0"}, null);
            if (leafCursor != null && leafCursor.getCount() > 0) {
                while (leafCursor.moveToNext()) {
                    byte[] leafCertificateBuffer = leafCursor.getBlob(leafCursor.getColumnIndex(KeyStoreSchema.COLUMN_LEAF_CERTIFICATE));
                    if (leafCertificateBuffer != null && Arrays.equals(encodedCert, leafCertificateBuffer)) {
                        return leafCursor.getString(leafCursor.getColumnIndex(KeyStoreSchema.COLUMN_ALIAS));
                    }
                }
            }
            // Runs only when no leaf matched; it reads trusted certificate rows only, so the
            // concatenated CA blobs of private key entries are not compared here.
            caCursor = this.resolver.query(this.tableUri, new String[]{KeyStoreSchema.COLUMN_ALIAS, KeyStoreSchema.COLUMN_CA_CERTIFICATES}, "entry_type = ?", new String[]{"2"}, null);
            if (caCursor != null && caCursor.getCount() > 0) {
                while (caCursor.moveToNext()) {
                    byte[] caCertificateBuffer = caCursor.getBlob(caCursor.getColumnIndex(KeyStoreSchema.COLUMN_CA_CERTIFICATES));
                    if (caCertificateBuffer != null && Arrays.equals(encodedCert, caCertificateBuffer)) {
                        return caCursor.getString(caCursor.getColumnIndex(KeyStoreSchema.COLUMN_ALIAS));
                    }
                }
            }
            return null;
        } finally {
            // Both cursors are closed whichever loop returned; caCursor is still null if a leaf
            // matched first.
            IoUtils.closeQuietly(leafCursor);
            IoUtils.closeQuietly(caCursor);
        }
    }

    // For a private key entry, this builds the leaf followed by the concatenated CA blob, in the
    // order storePrivateKeyEntry wrote them. For example, a 900-byte leaf with CA certificates of
    // 1000 and 1100 bytes gives a 3000-byte buffer for CertChainVerifier.parseCertificates. A
    // trusted certificate entry yields its one stored certificate, and a null parse result returns
    // null.
    @Override
    @Nullable
    public Certificate[] engineGetCertificateChain(String alias) {
        if (TextUtils.isEmpty(alias)) {
            Logger.error(TAG, "Alias cannot be empty.");
            return null;
        }
        Cursor cursor = null;
        byte[] chain = null;
        try {
            cursor = this.resolver.query(this.tableUri, new String[]{KeyStoreSchema.COLUMN_ENTRY_TYPE, KeyStoreSchema.COLUMN_LEAF_CERTIFICATE, KeyStoreSchema.COLUMN_CA_CERTIFICATES}, "alias = ?", new String[]{alias}, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                if (cursor.getInt(cursor.getColumnIndex(KeyStoreSchema.COLUMN_ENTRY_TYPE)) == 0) {
                    byte[] leafCertificateData = cursor.getBlob(cursor.getColumnIndex(KeyStoreSchema.COLUMN_LEAF_CERTIFICATE));
                    byte[] caCertificates = cursor.getBlob(cursor.getColumnIndex(KeyStoreSchema.COLUMN_CA_CERTIFICATES));
                    // A one-certificate chain was stored with ca_certificates NULL, so the leaf
                    // alone forms the chain.
                    if (caCertificates != null) {
                        byte[] temp = new byte[(leafCertificateData.length + caCertificates.length)];
                        System.arraycopy(leafCertificateData, 0, temp, 0, leafCertificateData.length);
                        System.arraycopy(caCertificates, 0, temp, leafCertificateData.length, caCertificates.length);
                        leafCertificateData = temp;
                    }
                    chain = leafCertificateData;
                } else if (cursor.getInt(cursor.getColumnIndex(KeyStoreSchema.COLUMN_ENTRY_TYPE)) == 2) {
                    chain = cursor.getBlob(cursor.getColumnIndex(KeyStoreSchema.COLUMN_CA_CERTIFICATES));
                } else {
                    Logger.error(TAG, "Entry is neither PrivateKey nor TrustedCertificate.");
                }
            }
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        Collection<X509Certificate> x509CertChain = CertChainVerifier.parseCertificates(chain);
        Certificate[] certificateChain = null;
        if (x509CertChain != null) {
            // A zero-length typed array makes toArray allocate a Certificate[] of the collection's
            // size.
            certificateChain = (Certificate[]) x509CertChain.toArray(new Certificate[0]);
        }
        return certificateChain;
    }

    // The table has no creation-time column, so this always throws.
    @Override
    public Date engineGetCreationDate(String alias) {
        throw new UnsupportedOperationException("Operation not supported currently.");
    }

    // The password is ignored; entries are protected only by the wrapping key. Private key rows
    // are unwrapped to PKCS#8 bytes and rebuilt with KeyFactory for the stored algorithm name.
    // Secret key rows become a SecretKeySpec over the unwrapped raw bytes. An empty alias, an
    // unknown alias or a trusted certificate entry returns null.
    @Override
    @Nullable
    public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
        if (TextUtils.isEmpty(alias)) {
            Logger.error(TAG, "Alias cannot be empty.");
            return null;
        }
        Cursor cursor = null;
        Key key = null;
        try {
            cursor = this.resolver.query(this.tableUri, new String[]{KeyStoreSchema.COLUMN_ENTRY_TYPE, KeyStoreSchema.COLUMN_PRIVATE_OR_SECRET_KEY, KeyStoreSchema.COLUMN_KEY_ALGORITHM}, "alias = ?", new String[]{alias}, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                if (cursor.getInt(cursor.getColumnIndex(KeyStoreSchema.COLUMN_ENTRY_TYPE)) == 0) {
                    PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(unwrapKey(cursor.getBlob(cursor.getColumnIndex(KeyStoreSchema.COLUMN_PRIVATE_OR_SECRET_KEY))));
                    // KeyFactory.getInstance throws NoSuchAlgorithmException when no provider
                    // supports the stored algorithm name, and that propagates to the caller
                    // unchanged.
                    key = KeyFactory.getInstance(cursor.getString(cursor.getColumnIndex(KeyStoreSchema.COLUMN_KEY_ALGORITHM))).generatePrivate(keySpec);
                } else if (cursor.getInt(cursor.getColumnIndex(KeyStoreSchema.COLUMN_ENTRY_TYPE)) == 1) {
                    key = new SecretKeySpec(unwrapKey(cursor.getBlob(cursor.getColumnIndex(KeyStoreSchema.COLUMN_PRIVATE_OR_SECRET_KEY))), cursor.getString(cursor.getColumnIndex(KeyStoreSchema.COLUMN_KEY_ALGORITHM)));
                } else {
                    Logger.error(TAG, "Entry is neither PrivateKey nor SecretKey.");
                }
            }
            return key;
        } catch (InvalidKeySpecException e) {
            throw new UnrecoverableKeyException("InvalidKeySpecException while decoding key material");
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return hasTrustedCertEntry(alias);
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return hasKeyEntry(alias);
    }

    // Loading only validates its arguments, because the table is read live on every call; only a
    // null stream and a null password are accepted, and anything else raises
    // IllegalArgumentException.
    @Override
    public void engineLoad(InputStream inputStream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
        if (inputStream != null) {
            throw new IllegalArgumentException("InputStream not supported.");
        } else if (password != null) {
            throw new IllegalArgumentException("password not supported.");
        }
    }

    // Ignores the parameter and delegates with nulls, so this overload never hits the stream or
    // password checks.
    @Override
    public void engineLoad(KeyStore.LoadStoreParameter param) throws IOException, NoSuchAlgorithmException, CertificateException {
        engineLoad(null, null);
    }

    // Refuses to replace a key entry. When the alias already holds a trusted certificate,
    // ca_certificates is updated in place; otherwise a new row with entry_type 2 is inserted. The
    // update must change exactly one row, and a null insert URI counts as failure.
    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        if (TextUtils.isEmpty(alias) || cert == null) {
            throw new IllegalArgumentException("Invalid input");
        }
        byte[] encodedCert;
        try {
            encodedCert = cert.getEncoded();
        } catch (CertificateEncodingException ex) {
            throw new KeyStoreException("Certificate encoding is improper", ex);
        }
        if (encodedCert == null) {
            throw new KeyStoreException("Certificate encoding is improper.");
        } else if (hasKeyEntry(alias)) {
            throw new KeyStoreException("Entry exists and is not a trusted certificate.");
        } else {
            ContentValues values = new ContentValues();
            values.put("ca_certificates", encodedCert);
            if (hasTrustedCertEntry(alias)) {
                if (this.resolver.update(this.tableUri, values, "alias = ?", new String[]{alias}) != 1) {
                    throw new KeyStoreException("Updating trusted certificate entry failed.");
                }
                return;
            }
            // Alias and entry type are added only on the insert path, so an update never changes
            // them.
            values.put(KeyStoreSchema.COLUMN_ALIAS, alias);
            values.put(KeyStoreSchema.COLUMN_ENTRY_TYPE, Integer.valueOf(2));
            if (this.resolver.insert(this.tableUri, values) == null) {
                throw new KeyStoreException("Adding trusted certificate entry failed.");
            }
        }
    }

    // A non-empty password is logged and ignored, since stored keys are protected by the wrapping
    // key. The method then dispatches on the key class, with PrivateKey checked before SecretKey.
    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        if (TextUtils.isEmpty(alias) || key == null) {
            throw new IllegalArgumentException("Invalid input");
        }
        if (!ByteUtils.isNullOrEmpty(password)) {
            Logger.debug(TAG, "Entries are internally protected by awsdk. Cannot protect with custom password.");
        }
        if (key instanceof PrivateKey) {
            storePrivateKeyEntry(alias, (PrivateKey) key, chain);
        } else if (key instanceof SecretKey) {
            storeSecretKeyEntry(alias, (SecretKey) key);
        } else {
            throw new KeyStoreException("Only PrivateKey and SecretKey are supported.");
        }
    }

    // Always throws: stored key blobs are produced only by wrapKey from a key object's own
    // encoding.
    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("Operation not supported for custom password protected keys");
    }

    // Counts the table's rows; a null cursor counts as 0.
    @Override
    public int engineSize() {
        Cursor cursor = null;
        try {
            cursor = this.resolver.query(this.tableUri, new String[]{KeyStoreSchema.COLUMN_ALIAS}, null, null, null);
            if (cursor != null) {
                return cursor.getCount();
            }
            return 0;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    // Always throws; the provider-backed table is the only storage and has no serialised form.
    @Override
    public void engineStore(OutputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
        throw new UnsupportedOperationException("Cannot serialize AWKeyStore to OutputStream.");
    }

    // Requires PKCS#8 encoding and a non-empty chain of X509Certificate objects whose type is
    // exactly X.509. It writes the wrapped key, algorithm name, leaf DER and concatenated CA DER.
    // Then it inserts for a new alias, updates an existing private key entry, or throws for any
    // other entry type.
    public final void storePrivateKeyEntry(String alias, PrivateKey privateKey, Certificate[] certChain) throws KeyStoreException {
        String str = FORMAT_PKCS8;
        String format = privateKey.getFormat();
        if (format == null || !str.equals(format)) {
            throw new KeyStoreException("Unsupported private key export format. Only PKCS#8 format supported.");
        }
        byte[] encodedKeyData = privateKey.getEncoded();
        if (encodedKeyData == null) {
            throw new KeyStoreException("Failed to export Private key in PKCS#8 format.");
        } else if (certChain == null || certChain.length == 0) {
            throw new KeyStoreException("No certificate supplied with PrivateKey.");
        }
        X509Certificate[] x509CertChain = new X509Certificate[certChain.length];
        for (int index = 0; index < certChain.length; index++) {
            // Both the type string and the runtime class are checked, so the cast below cannot
            // fail.
            if (!CERT_TYPE_X509.equals(certChain[index].getType()) || !(certChain[index] instanceof X509Certificate)) {
                throw new KeyStoreException("Only X.509 format certificates are supported.");
            }
            x509CertChain[index] = (X509Certificate) certChain[index];
        }
        byte[] leafCertData;
        try {
            leafCertData = x509CertChain[0].getEncoded();
        } catch (CertificateEncodingException ex) {
            throw new KeyStoreException("Failed to get encoded data for leaf certificate.", ex);
        }
        // Stays null for a one-certificate chain, so ca_certificates is written as NULL and
        // engineGetCertificateChain returns just the leaf.
        byte[] caCertsBuffer = null;
        if (certChain.length > 1) {
            // CA certificates are stored concatenated, leaf excluded
            byte[][] encodedCerts = new byte[(x509CertChain.length - 1)][];
            int caCertsTotalLength = 0;
            // The first pass collects encodings and the total size: CA certificates of 1000 and
            // 1100 bytes make caCertsTotalLength 2100.
            for (int index = 0; index < encodedCerts.length; index++) {
                try {
                    encodedCerts[index] = x509CertChain[index + 1].getEncoded();
                    caCertsTotalLength += encodedCerts[index].length;
                } catch (CertificateEncodingException ex) {
                    throw new KeyStoreException("Failed to encode certificate #" + index, ex);
                }
            }
            caCertsBuffer = new byte[caCertsTotalLength];
            int startPos = 0;
            // The second pass copies each encoding at its running offset (0, then 1000 in the
            // example above) and drops the per-certificate array reference.
            for (int index = 0; index < encodedCerts.length; index++) {
                int entryLength = encodedCerts[index].length;
                System.arraycopy(encodedCerts[index], 0, caCertsBuffer, startPos, entryLength);
                startPos += entryLength;
                encodedCerts[index] = null;
            }
        }
        ContentValues values = new ContentValues();
        // Wrapping happens before the entry-type lookup, so a wrap failure throws before any row
        // is touched.
        values.put(KeyStoreSchema.COLUMN_PRIVATE_OR_SECRET_KEY, wrapKey(encodedKeyData));
        values.put(KeyStoreSchema.COLUMN_KEY_ALGORITHM, privateKey.getAlgorithm());
        values.put(KeyStoreSchema.COLUMN_LEAF_CERTIFICATE, leafCertData);
        values.put(KeyStoreSchema.COLUMN_CA_CERTIFICATES, caCertsBuffer);
        // -1 inserts with alias and type 0, 0 rewrites the existing row, and 1 or 2 throws, so a
        // secret key or trusted certificate alias is never overwritten by a private key.
        int entryType = getEntryType(alias);
        if (entryType == -1) {
            values.put(KeyStoreSchema.COLUMN_ALIAS, alias);
            values.put(KeyStoreSchema.COLUMN_ENTRY_TYPE, Integer.valueOf(0));
            if (this.resolver.insert(this.tableUri, values) == null) {
                throw new KeyStoreException("Adding private key entry failed.");
            }
        } else if (entryType == 0) {
            // Exactly one row must change; any other count is a failure.
            if (this.resolver.update(this.tableUri, values, "alias = ?", new String[]{alias}) != 1) {
                throw new KeyStoreException("Updating private key entry failed.");
            }
        } else {
            throw new KeyStoreException("Entry exists and is not a private key entry.");
        }
    }

    // Mirrors storePrivateKeyEntry for RAW-encoded secret keys. No certificate columns are
    // written, an existing row must have entry_type 1 to be updated, and a null encoding throws.
    public final void storeSecretKeyEntry(String alias, SecretKey secretKey) throws KeyStoreException {
        String str = FORMAT_RAW;
        String format = secretKey.getFormat();
        if (format == null || !str.equals(format)) {
            throw new KeyStoreException("Unsupported secret key export format. Only RAW format supported.");
        }
        byte[] encodedKeyData = secretKey.getEncoded();
        if (encodedKeyData != null) {
            ContentValues values = new ContentValues();
            values.put(KeyStoreSchema.COLUMN_PRIVATE_OR_SECRET_KEY, wrapKey(encodedKeyData));
            values.put(KeyStoreSchema.COLUMN_KEY_ALGORITHM, secretKey.getAlgorithm());
            int entryType = getEntryType(alias);
            if (entryType == -1) {
                values.put(KeyStoreSchema.COLUMN_ALIAS, alias);
                values.put(KeyStoreSchema.COLUMN_ENTRY_TYPE, Integer.valueOf(1));
                if (this.resolver.insert(this.tableUri, values) == null) {
                    throw new KeyStoreException("Adding secret key entry failed.");
                }
            } else if (entryType == 1) {
                if (this.resolver.update(this.tableUri, values, "alias = ?", new String[]{alias}) != 1) {
                    throw new KeyStoreException("Updating secret key entry failed.");
                }
            } else {
                throw new KeyStoreException("Entry exists and is not a secret key entry.");
            }
        } else {
            throw new KeyStoreException("Failed to encode secret key material in RAW format.");
        }
    }
}
