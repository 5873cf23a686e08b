package app.support;

/**
 * Holds raw bytes, e.g. the value of a plist data element, so that they can be told apart from
 * other values.
 */
public class ByteArrayHolder {

    public final byte[] data;

    public ByteArrayHolder(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
