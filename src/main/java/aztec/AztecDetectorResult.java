/*
 * Carries the outcome of locating an Aztec symbol: the sampled bit grid and corner points, held by
 * the base detector result, plus the compact flag, data block count and layer count.
 */
package aztec;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.ResultPoint;

/**
 * Encapsulates the result of detecting an Aztec Code in an image.
 */
public final class AztecDetectorResult extends DetectorResult {
    public final boolean compact;
    public final int dataBlocks;
    public final int layers;

    /**
     * The three extra values are stored unchanged; the bits and points go to the base class.
     */
    public AztecDetectorResult(BitMatrix bits, ResultPoint[] points, boolean compact, int dataBlocks, int layers) {
        super(bits, points);
        this.compact = compact;
        this.dataBlocks = dataBlocks;
        this.layers = layers;
    }

    public int getDataBlocks() {
        return dataBlocks;
    }

    public int getLayers() {
        return layers;
    }

    public boolean isCompact() {
        return compact;
    }
}
