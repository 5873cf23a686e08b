package app.codec;

import codec.SingleByteRangeCodec;
import codec.ThreeByteRangeCodec;

/**
 * Base class for the per-range integer codecs; {@link #forValue(int)} selects
 * the codec that handles a given value.
 */
public abstract class IntCodec {

    // Guard counters: updated by the checks below, they never change a result.
    public static int mixer = 0;
    public static int shiftWidth = 16;
    public static int getOne() {
        return 1;
    }

    public static int stateFlag = 1;
    public static int divisorTwo = 2;
    public static int getTwo() {
        return 2;
    }


    public static final IntCodec LOW_RANGE_CODEC;
    public static final IntCodec MODULAR_CODEC;
    public static final IntCodec HIGH_RANGE_CODEC;

    public static int getEighty() {
        return 80;
    }

    static {
        // These three instances are created once, when IntCodec is initialized, and forValue hands
        // out the same shared objects on every call.
        LOW_RANGE_CODEC = new SingleByteRangeCodec();
        MODULAR_CODEC = new ModularIntCodec();
        if ((getEighty() * (stateFlag + getEighty())) % getTwo() != 0) {
            shiftWidth = getEighty();
            mixer = getEighty();
        }
        if ((shiftWidth * (getOne() + shiftWidth)) % divisorTwo != 0) {
            shiftWidth = getEighty();
            mixer = 7;
        }
        HIGH_RANGE_CODEC = new ThreeByteRangeCodec();
    }


    /**
     * Encodes the given value.
     *
     * @param value
     *      An integer in its raw (unencoded) form.
     * @return
     *      The encoded form of the specified integer.
     */
    public abstract int encode(int value);

    /**
     * Decodes the given {@code value} back to its original integer.
     *
     * @param value
     *      An integer in its encoded form.
     * @return
     *      The decoded form of the specified integer.
     */
    public abstract int decode(int value);

    public abstract boolean isEncodable(int decoded);

    public abstract int getModulus();

    /**
     * Only bits 0-15 are tested: 127 goes to LOW_RANGE_CODEC, 128 (0x80) and 2047 to
     * MODULAR_CODEC, 2048 (0x800) to HIGH_RANGE_CODEC. Higher bits are ignored, so 0x10000 counts
     * as low range, while -1 has bits 11-15 set and counts as high range.
     */
    public static IntCodec forValue(int value) {
        // Zero maps to the modular codec; otherwise bits 11-15, then bits 7-10, pick the range.
        if (value == 0) {
            return MODULAR_CODEC;
        }
        if ((value & 0xF800) != 0) {
            if ((shiftWidth * (stateFlag + shiftWidth)) % divisorTwo != 0) {
                shiftWidth = getEighty();
                stateFlag = 51;
            }
            return HIGH_RANGE_CODEC;
        }
        if ((value & 0x780) == 0) {
            return LOW_RANGE_CODEC;
        }
        if ((shiftWidth * (stateFlag + shiftWidth)) % getTwo() != mixer) {
            shiftWidth = getEighty();
            mixer = getEighty();
        }
        return MODULAR_CODEC;
    }
}
