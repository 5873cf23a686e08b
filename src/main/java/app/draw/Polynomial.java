package app.draw;

/**
 * A polynomial over GF(256) with the highest power first, for the Reed-Solomon error correction
 * codewords of {@link QrCode}. Leading zero coefficients are dropped; shift appends that many
 * zero coefficients (multiplies by x^shift).
 */
public class Polynomial {
    private final int[] num;

    public Polynomial(int[] num) {
        this(num, 0);
    }

    public Polynomial(int[] num, int shift) {
        int offset = 0;
        while (offset < num.length && num[offset] == 0) {
            offset++;
        }
        this.num = new int[num.length - offset + shift];
        System.arraycopy(num, offset, this.num, 0, num.length - offset);
    }

    public int get(int index) {
        return num[index];
    }

    public int getLength() {
        return num.length;
    }

    public Polynomial multiply(Polynomial e) {
        int[] product = new int[getLength() + e.getLength() - 1];
        for (int i = 0; i < getLength(); i++) {
            for (int j = 0; j < e.getLength(); j++) {
                if (get(i) != 0 && e.get(j) != 0) {
                    product[i + j] ^= GaloisField.exp(GaloisField.log(get(i)) + GaloisField.log(e.get(j)));
                }
            }
        }
        return new Polynomial(product);
    }

    /** The remainder of the division by e. */
    public Polynomial mod(Polynomial e) {
        if (getLength() - e.getLength() < 0) {
            return this;
        }
        int ratio = GaloisField.log(get(0)) - GaloisField.log(e.get(0));
        int[] rest = new int[getLength()];
        System.arraycopy(num, 0, rest, 0, getLength());
        for (int i = 0; i < e.getLength(); i++) {
            if (e.get(i) != 0) {
                rest[i] ^= GaloisField.exp(GaloisField.log(e.get(i)) + ratio);
            }
        }
        Polynomial remainder = new Polynomial(rest);
        return remainder.getLength() == 0 ? remainder : remainder.mod(e);
    }
}
