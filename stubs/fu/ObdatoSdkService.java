// Stand-in for fu.ObdatoSdkService of the (obfuscated) Obdato SDK library, which no registry serves.
// Written from its one implementer, com.lanrilor.obdato.AWObdatoService: the service the Obdato SDK
// binds to so the host app initializes it and encrypts/decrypts its data with the host's keys.
package fu;

public interface ObdatoSdkService {

    /** True once the host SDK is able to serve requests. */
    boolean isReady();

    /** Initializes the Obdato client of the host; throws when the host SDK is not ready. */
    void initialize() throws Exception;

    /** Encrypts the given text with the host's key; null for null or blank input. */
    byte[] encrypt(String s);

    /** Decrypts bytes produced by {@link #encrypt(String)}; null for null or empty input. */
    String decrypt(byte[] bs);
}
