package app.network;

/**
 * Decides whether a byte array is accepted.
 */
public interface ByteFilter {
    /**
     * Checks if the bytes are accepted.
     * @param bytes the bytes to be verified
     * @return true if the bytes are accepted
     */
    boolean accept(byte[] bytes);
}
