package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

/**
 * Certificates are compared by their public keys, not by their full encoded bytes.
 */
public final class CertificateUtils
{
    /**
     * Gets the signature of an package and returns the certificate as a byte array
     * 
     * @param packageName The name of package
     * @param packageManager The PackageManager
     * @return The certificate as a byte array, or null if none could be read
     */
    public static byte[] getPackageSignature(String packageName, PackageManager packageManager)
    {
        byte[] signature = getSignatureBytes(packageName, packageManager);
        // Empty is turned into null, so parsePublicKey yields null and no match is possible.
        return (signature.length == 0) ? null : signature;
    }

    /**
     * Parses the public key from certificate data.
     *
     * @param x509PublicCertificate Array of data that contains the certificate.
     * @return the public key that is in the certificate.
     */
    public static PublicKey parsePublicKey(byte[] x509PublicCertificate)
    {
        PublicKey publicKey = null;

        try
        {
            if (x509PublicCertificate != null)
            {
                // Any parse failure ends in the catch below and gives null, never an exception.
                CertificateFactory factory = CertificateFactory.getInstance("X509");
                ByteArrayInputStream stream = new ByteArrayInputStream(x509PublicCertificate);
                Certificate certificate = factory.generateCertificate(stream);
                publicKey = certificate.getPublicKey();
            }
        }
        catch (Exception e)
        {
            new StringBuilder().append("AppPermissionUtility Certificate converting public key issue ").append(e.toString());
            publicKey = null;
        }

        return publicKey;
    }

    /**
     * This method checks whether the embedded certificate of a specific package is same with any certificate that passed into this method.
     * 
     * @param packageName The package name
     * @param context Application context
     * @param certificatesHashes Other certificates
     * @return True means the certificate of the application is the authorized one; otherwise return false;
     */
    public static boolean isSignedByAny(String packageName, Context context, String[] certificatesHashes)
    {
        // Despite the parameter name, each entry must be a Base64-encoded X.509 certificate, not a
        // hash.
        byte[] certData = getPackageSignature(packageName, context.getPackageManager());
        return matchesAnySignature(certData, certificatesHashes);
    }

    /**
     * This method checks whether the embedded certificate is same with any certificate that passed into this method.
     *
     * @param certData The certificate that need to be checked
     * @param certificatesHashes Array of authorized certificates
     * @return True means the certificate is one of the authorized one; otherwise return false;
     */
    public static boolean matchesAnySignature(byte[] certData, String[] certificatesHashes)
    {
        PublicKey publicKey = parsePublicKey(certData);
        if (publicKey != null)
        {
            // A null array throws here, but only once the package key has parsed.
            for (String key : certificatesHashes)
            {
                // Invalid Base64 makes decode throw IllegalArgumentException, which is not caught
                // here.
                byte[] data = Base64.decode(key, Base64.DEFAULT);
                PublicKey pubKey = parsePublicKey(data);
                // Entries that do not parse as certificates are skipped rather than failing the
                // check.
                if (pubKey != null)
                {
                    // Two different certificates that share a public key count as a match.
                    if (Arrays.equals(pubKey.getEncoded(), publicKey.getEncoded()))
                        return true;
                }
            }
        }
        else
            return false;

        return false;
    }

    /**
     * Gets the signature of an package and returns the certificate as a byte array
     * 
     * @param pName The name of package
     * @param manager The PackageManager
     * @return The certificate as a byte array, empty if none could be read
     */
    public static byte[] getSignatureBytes(String pName, PackageManager manager)
    {
        byte[] signature = new byte[0];
        PackageInfo packageInfo = null;

        // A null or empty name, or a null manager, returns the empty array.
        if (pName != null && pName.length() != 0 && manager != null)
        {
            try
            {
                packageInfo = manager.getPackageInfo(pName, PackageManager.GET_SIGNATURES);
                // Only the first signer is used. A missing package or no signatures leaves the
                // result empty.
                signature = packageInfo.signatures[0].toByteArray();
            }
            catch (Exception e)
            {
                new StringBuilder().append("AppPermissionUtility Certificate info extraction issue ").append(e.toString());
            }
        }

        return signature;
    }
}
