package app.velnefen;

import androidx.annotation.NonNull;

import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.util.Arrays;

/**
 * A static utility class that compares two public key instances.
 */
public class PublicKeyComparator {
    public PublicKeyComparator() {
        // do not instantiate
        throw new IllegalStateException("Utility class");
    }

    /**
     * Compares two public key values for equality.
     *
     * @param key1 source key to compare
     * @param key2 destination key to compare
     * @return {@code true} if both keys are considered the same; {@code false} otherwise
     */
    public static boolean publicKeysEqual(@NonNull final PublicKey key1, @NonNull final PublicKey key2) {
        if (!key1.getAlgorithm().equals(key2.getAlgorithm())) {
            // not the same algorithm type
            return false;
        }
        if (key1 instanceof RSAPublicKey && key2 instanceof RSAPublicKey) {
            return rsaKeysEqual((RSAPublicKey) key1, (RSAPublicKey) key2);
        } else if (key1 instanceof ECPublicKey && key2 instanceof ECPublicKey) {
            return ecKeysEqual((ECPublicKey) key1, (ECPublicKey) key2);
        } else {
            // use straight comparison on the raw bytes for unknown key types
            return Arrays.equals(key1.getEncoded(), key2.getEncoded());
        }
    }

    public static boolean ecKeysEqual(final ECPublicKey key1, final ECPublicKey key2) {
        final ECPoint w1 = key1.getW();
        final ECPoint w2 = key2.getW();
        if (!w1.equals(w2)) {
            return false;
        }
        final ECParameterSpec p1 = key1.getParams();
        final ECParameterSpec p2 = key2.getParams();
        if (!p1.getOrder().equals(p2.getOrder())) {
            return false;
        } else if (!p1.getGenerator().equals(p2.getGenerator())) {
            return false;
        } else if (p1.getCofactor() != p2.getCofactor()) {
            return false;
        } else {
            return p1.getCurve().equals(p2.getCurve());
        }
    }

    public static boolean rsaKeysEqual(final RSAPublicKey key1, final RSAPublicKey key2) {
        if (!key1.getPublicExponent().equals(key2.getPublicExponent())) {
            return false;
        }
        return key1.getModulus().equals(key2.getModulus());
    }
}
