package app.crypto;

import android.content.Context;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyA;
import decoder.CharKeyB;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import logging.AppLogger;

public abstract class CryptoStore {
    public static final String TAG;
    public static final String KEY_NAME;
    public static final int ITERS = 20000;

    public static Context ctx;

    // State for the opaque checks below; they only shuffle these values.
    public static int seedA;
    public static int seedB;
    public static int modulus;
    public static int remainderB;

    public SecureKeyStore store;
    public byte[] key;
    public String hmac;

    @Deprecated
    public static byte[] buildPayload(String prefix, byte[] data, String suffix) {
        byte[] out = new byte[0];
        try {
            char op5 = (char) (CharKeyA.key() ^ 0x3b452839);
            char op6 = (char) (XorConstantsC.key() ^ 0xbd6167fd);
            byte[] prefixBytes = prefix.getBytes(StringDecryptor.decodePair("", op5, op6));

            char op7 = (char) (XorConstantsC.key() ^ 0xbd616723);
            char op8 = (char) (XorConstantsC.key() ^ 0xbd61672f);
            byte[] suffixBytes = suffix.getBytes(StringDecryptor.decodeTriple("",
                    op7, op8,
                    (char) (CharKeyA.key() ^ 0x3b452826)));

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if ((defaultSeed() + unit()) * defaultSeed() % modulus != zeroValue()) {
                seedA = 65;
                remainderB = defaultSeed();
            }
            int a = seedA;
            int b = seedB;
            int sum = a + b;
            if (a * (b + a) % twoValue() != 0) {
                seedA = defaultSeed();
                remainderB = defaultSeed();
            }
            if (sum * seedA % twoValue() != remainderB) {
                int current = seedA;
                if (current * (seedB + current) % modulus != 0) {
                    seedA = 63;
                    remainderB = 28;
                }
                seedA = defaultSeed();
                remainderB = 11;
            }
            writeLengthPrefixed(stream, prefixBytes, 11);

            int current = seedA;
            if ((seedB + current) * current % modulus != remainderB) {
                seedA = 45;
                remainderB = 25;
            }
            writeLengthPrefixed(stream, data, 11);
            writeLengthPrefixed(stream, suffixBytes, 10);

            out = stream.toByteArray();
        } catch (UnsupportedEncodingException e) {
            AppLogger.errorNoTagWithThrowable(
                    StringDecryptor.decodeTriple("",
                            (char) (CharKeyB.key() ^ 0xfa185666),
                            (char) (XorConstantsC.key() ^ 0xbd61670e),
                            (char) (CharKeyA.key() ^ 0x3b452821)),
                    e);
        }
        return out;
    }

    public static int zeroValue() {
        return 0;
    }

    public static OpenSSLCryptUtil getCryptUtil() {
        OpenSSLCryptUtil result = OpenSSLCryptUtil.getInstance();
        int current = seedA;
        if ((seedB + current) * current % modulus != zeroValue()) {
            int fresh = defaultSeed();
            seedA = fresh;
            remainderB = 80;
            int b = seedB;
            int product = (fresh + b) * fresh;
            int mod = modulus;
            if ((b + fresh) * fresh % twoValue() != remainderB) {
                seedA = defaultSeed();
                remainderB = defaultSeed();
            }
            if (product % mod != zeroValue()) {
                int latest = seedA;
                if ((seedB + latest) * latest % twoValue() != remainderB) {
                    seedA = 19;
                    remainderB = defaultSeed();
                }
                seedA = defaultSeed();
                remainderB = 38;
            }
        }
        return result;
    }

    public static int twoValue() {
        return 2;
    }

    public static String loadToken(Context context) {
        String result;
        int current = seedA;
        int product = current * (seedB + current);
        int mod = modulus;
        int fresh = defaultSeed();
        if (fresh * (seedB + fresh) % modulus != 0) {
            seedA = 73;
            seedB = defaultSeed();
        }
        if (product % mod != 0) {
            seedA = defaultSeed();
            seedB = 65;
            int next = defaultSeed();
            if (next * (seedB + next) % modulus != 0) {
                seedA = defaultSeed();
                seedB = defaultSeed();
            }
        }
        result = getTokenSource(context).getMasterKey();
        int after = seedA;
        if (after * (unit() + after) % modulus != 0) {
            seedA = 30;
            remainderB = defaultSeed();
        }
        int last = seedA;
        if ((seedB + last) * last % modulus != remainderB) {
            seedA = 63;
            remainderB = 61;
        }
        return result;
    }

    public static String readLabel() {
        char first = (char) (CharKeyB.key() ^ 0xfa18569f);
        int keyBase = XorConstantsC.key();
        int product = (defaultSeed() + seedB) * defaultSeed();
        int current = seedA;
        if (current * (seedB + current) % modulus != 0) {
            seedA = 17;
            remainderB = 26;
        }
        if (product % twoValue() != zeroValue()) {
            int a = seedA;
            int b = seedB;
            int mod = modulus;
            if (a * (a + b) % mod != 0) {
                seedA = 6;
                remainderB = 83;
            }
            int latest = seedA;
            if (latest * (b + latest) % mod != 0) {
                seedA = defaultSeed();
                remainderB = defaultSeed();
            }
            seedA = defaultSeed();
            remainderB = defaultSeed();
        }
        char second = (char) (keyBase ^ 0xbd6167a5);
        return StringDecryptor.decodeTriple("", first, second,
                (char) (XorConstantsC.key() ^ 0xbd6167fe));
    }

    public static SecureKeyStore getTokenSource(Context context) {
        int fresh = defaultSeed();
        if (fresh * (seedB + fresh) % twoValue() != 0) {
            seedA = defaultSeed();
            remainderB = defaultSeed();
        }
        SecureKeyStore source;
        seedA = 88;
        source = KeyStoreProvider.getInstance(context);
        if ((seedA + seedB) * seedA % modulus != remainderB) {
            seedA = defaultSeed();
            remainderB = defaultSeed();
        }
        return source;
    }

    public static boolean checkPair(CryptoStore source, String str, String pass) {
        boolean ok;
        int fresh = defaultSeed();
        if (fresh * (seedB + fresh) % modulus != 0) {
            seedA = 17;
            remainderB = defaultSeed();
        }
        int current = seedA;
        if (current * (seedB + current) % modulus != 0) {
            seedA = 38;
            remainderB = defaultSeed();
        }
        if ((defaultSeed() + seedB) * defaultSeed() % modulus != remainderB) {
            seedA = defaultSeed();
            remainderB = defaultSeed();
        }
        ok = source.encryptWithKey(str, pass);
        int latest = seedA;
        if (latest * (seedB + latest) % modulus != 0) {
            seedA = 29;
            remainderB = 35;
        }
        return ok;
    }

    public static void finishSession(CryptoStore source) {
        int a = seedA;
        int b = seedB;
        int product = (a + b) * a;
        int mod = modulus;
        if (a * (a + b) % mod != 0) {
            seedA = 15;
            remainderB = 69;
        }
        int current = seedA;
        if (current * (b + current) % mod != 0) {
            seedA = defaultSeed();
            remainderB = defaultSeed();
        }
        if (product % mod != zeroValue()) {
            seedA = defaultSeed();
            remainderB = defaultSeed();
        }
        current = seedA;
        int sum = seedB + current;
        int fresh = defaultSeed();
        if (fresh * (seedB + fresh) % modulus != 0) {
            seedA = defaultSeed();
            remainderB = 21;
        }
        if (sum * current % modulus != zeroValue()) {
            seedA = defaultSeed();
            remainderB = 82;
        }
        source.acquireLock();
    }

    public static void applyFlag(CryptoStore source, boolean flag) {
        int current = seedA;
        int first = (seedB + current) * current % twoValue();
        int expected = remainderB;
        int latest = seedA;
        int second = latest * (seedB + latest) % twoValue();
        if (second != 0) {
            seedA = defaultSeed();
            remainderB = defaultSeed();
        }
        if (first != expected) {
            int a = seedA;
            int b = seedB;
            if (a * (b + a) % modulus != 0) {
                seedA = 29;
                remainderB = 59;
            }
            seedA = 51;
            remainderB = 98;
        }
        int after = seedA;
        if ((seedB + after) * after % modulus != remainderB) {
            seedA = defaultSeed();
            remainderB = defaultSeed();
            if ((seedA + unit()) * seedA % modulus != remainderB) {
                seedA = 29;
                remainderB = 84;
            }
        }
        source.setFlag(flag);
    }

    public static void resetSession(CryptoStore source) {
        int current = seedA;
        if (current * (seedB + current) % modulus != 0) {
            seedA = defaultSeed();
            remainderB = defaultSeed();
            int fresh = defaultSeed();
            int a = seedA;
            int b = seedB;
            int product = (a + b) * a;
            int mod = modulus;
            if (product % mod != remainderB) {
                if (a * (b + a) % twoValue() != 0) {
                    seedA = 21;
                    remainderB = defaultSeed();
                }
                seedA = 86;
                remainderB = 78;
            }
            int latestB = seedB;
            if ((fresh + latestB) * defaultSeed() % twoValue() != zeroValue()) {
                if ((seedA + unit()) * seedA % modulus != remainderB) {
                    seedA = 86;
                    remainderB = 36;
                }
                seedA = 74;
                remainderB = defaultSeed();
            }
        }
        source.wipeKeys();
    }
}
