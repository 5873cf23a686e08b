package credential.signature;

import android.content.Context;

import com.bradaria.credentialext.spi.RSAPrivateKey;

import androidx.annotation.NonNull;

import app.util.Logger;

import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.util.concurrent.TimeUnit;

/**
 * Signature engine that hands signing to an external security provider and does verification
 * locally. initSign opens a SignatureSession, update streams each byte to that session and to any
 * pending verifier, and sign waits for the provider's result and then discards the session.
 * initVerify builds a SHA256withRSA verifier that serves one verify call before being cleared, so
 * each sign or verify needs a fresh init.
 */
public class DerivedCredentialSignature extends SignatureSpi {

    public static final String TAG = "DerivedCredentialsSignature";

    /**
     * Held weakly so this engine does not keep the context alive; it is read only when signing
     * starts.
     */
    public final WeakReference<Context> contextRef;
    public final String keyAlias;
    public Signature verifier;
    public SignatureSession signer;

    public DerivedCredentialSignature(@NonNull Context context, @NonNull String keyAlias) {
        this.contextRef = new WeakReference<>(context);
        this.keyAlias = keyAlias;
    }

    @Override
    public void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {

        // The key's getKeyAlias value is handed to the session as its third argument, which the
        // session forwards to the provider's sign call.
        if (!(privateKey instanceof RSAPrivateKey)) {
            throw new InvalidKeyException("private key must implement " + RSAPrivateKey.class);
        }

        // Closing any earlier session first keeps a repeated initSign from leaving its pipe and
        // provider connection open.
        if (signer != null) {
            signer.closePipe();
        }
        signer = new SignatureSession(contextRef.get(), keyAlias,
                ((RSAPrivateKey) privateKey).getKeyAlias());
        signer.connect();
    }

    @Override
    public void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {

        try {
            verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey);
        } catch (NoSuchAlgorithmException ex) {
            throw new InvalidKeyException("could not create signature for verify", ex);
        }
    }

    @Override
    public void engineUpdate(byte b) throws SignatureException {
        // Without a session the bytes are not signed; the call only logs and still feeds the
        // verifier.
        if (signer != null) {
            signer.writeByte(b);
        } else {
            Logger.d(TAG, "Derived Credentials Signature service unavailable.");
        }

        if (verifier != null) {
            verifier.update(b);
        }
    }

    @Override
    public void engineUpdate(byte[] b, int off, int len) throws SignatureException {
        if (signer != null) {
            signer.writeBytes(b, off, len);
        } else {
            Logger.d(TAG, "Derived Credentials Signature service unavailable.");
        }

        if (verifier != null) {
            verifier.update(b, off, len);
        }
    }

    @Override
    public byte[] engineSign() throws SignatureException {

        try {
            // Blocks up to five minutes, and the finally closes and drops the session whether a
            // result or an exception comes back.
            return signer.awaitSignature(5, TimeUnit.MINUTES);
        } finally {
            signer.closePipe();
            signer = null;
        }
    }

    @Override
    public boolean engineVerify(byte[] bytes) throws SignatureException {

        if (verifier == null) {
            throw new SignatureException("init verify not called");
        }

        try {
            return verifier.verify(bytes);
        } finally {
            verifier = null;
        }
    }

    @Override
    public void engineSetParameter(String param, Object value)
            throws InvalidParameterException {
        // No parameters are supported: setting one always throws and reading one returns null.
        throw new InvalidParameterException();
    }

    @Override
    public Object engineGetParameter(String param)
            throws InvalidParameterException {
        return null;
    }
}
