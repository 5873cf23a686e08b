/*
 * Encodes a UTF-8 string into a fixed 33-by-33 QR module matrix and draws its dark modules as
 * filled squares on a Canvas2. The constructor picks a mask by building the matrix once per mask
 * in test mode and scoring each build with QrUtil.penaltyScore, then builds it once more for real.
 * Each build draws the finder, alignment, timing and format patterns first, so placeData fills
 * only cells still null. encodeData and interleaveBlocks produce the byte stream that placeData
 * lays out.
 */
package app.draw;

import java.io.UnsupportedEncodingException;

public class QrCode implements Drawable2
{
    public static final int PAD_BYTE_1 = 0xEC;
    public static final int PAD_BYTE_2 = 0x11;
    public int size = 33;
    /**
     * null means not yet set: the build steps rely on this to avoid overwriting earlier patterns,
     * and isDark reads null as light.
     */
    public Boolean[][] modules;
    public byte[] data;
    public int errorCorrectionLevel = 0;
    public float moduleSize = 2f;

    public float offsetX;
    public float offsetY;

    public QrCode(String text, int errorCorrectionLevel) throws UnsupportedEncodingException
    {
        this.data = text.getBytes("UTF-8");
        this.errorCorrectionLevel = errorCorrectionLevel;
        int mask = this.selectBestMask();
        this.buildMatrix(false, mask);

    }

    @Override
    public void draw(Canvas2 canvas) throws Exception
    {
        for (int y = 0; y < this.modules.length; y++)
        {
            for (int x = 0; x < this.modules.length; x++)
            {
                if (this.isDark(y, x))
                {
                    canvas.fillRect(this.offsetX + (x * this.moduleSize), this.offsetY + (y * this.moduleSize), this.moduleSize, this.moduleSize);
                }
            }
        }
    }

    /**
     * For each block, takes its slice of data bytes and computes error bytes as the remainder of
     * division by the generator polynomial. It then interleaves them: byte i of every block in
     * turn, data bytes first, then error bytes. Blocks of 3 and 4 data bytes give the order a0 b0
     * a1 b1 a2 b2 b3.
     */
    public final byte[] interleaveBlocks(BitBuffer bits, RsBlock[] rsBlocks)
    {
        int maxDcCount = 0;
        int maxEcCount = 0;
        int[][] dcBlocks = new int[rsBlocks.length][];
        int[][] ecBlocks = new int[rsBlocks.length][];

        for (int r = 0, offset = 0; r < rsBlocks.length; r++)
        {
            int dcCount = rsBlocks[r].getDataCount();
            int ecCount = rsBlocks[r].getTotalCount() - dcCount;
            maxDcCount = Math.max(maxDcCount, dcCount);
            maxEcCount = Math.max(maxEcCount, ecCount);
            dcBlocks[r] = new int[dcCount];
            for (int i = 0; i < dcBlocks[r].length; i++)
            {
                dcBlocks[r][i] = (bits.getBuffer()[i + offset] & 0xFF);
            }
            offset += dcCount;
            Polynomial rsPoly = QrUtil.generatorPolynomial(ecCount);
            Polynomial rawPoly = new Polynomial(dcBlocks[r], rsPoly.getLength() - 1);

            Polynomial modPoly = rawPoly.mod(rsPoly);
            ecBlocks[r] = new int[rsPoly.getLength() - 1];
            for (int i = 0; i < ecBlocks[r].length; i++)
            {
                // The remainder may be shorter than the error count, so it is right-aligned and
                // zero-padded: a remainder of length 3 for 4 error bytes gives modIndex -1 at i 0
                // and the result {0, r0, r1, r2}.
                int modIndex = i + modPoly.getLength() - ecBlocks[r].length;
                ecBlocks[r][i] = (modIndex >= 0) ? modPoly.get(modIndex) : 0;
            }
        }

        int totalCodeCount = 0;
        for (int i = 0; i < rsBlocks.length; i++)
        {
            totalCodeCount += rsBlocks[i].getTotalCount();
        }


        byte[] data = new byte[totalCodeCount];
        int index = 0;

        for (int i = 0; i < maxDcCount; i++)
        {
            for (int r = 0; r < rsBlocks.length; r++)
            {
                if (i < dcBlocks[r].length)
                {
                    data[index++] = (byte) dcBlocks[r][i];
                }
            }
        }

        for (int i = 0; i < maxEcCount; i++)
        {
            for (int r = 0; r < rsBlocks.length; r++)
            {
                if (i < ecBlocks[r].length)
                {
                    data[index++] = (byte) ecBlocks[r][i];
                }
            }
        }

        return data;
    }

    /**
     * Builds the bit stream as a 4-bit mode, an 8-bit length and 8 bits per data byte, then fills
     * it up to the capacity summed from the blocks' data counts.
     */
    public final byte[] encodeData(int maxDataBits)
    {
        RsBlock[] rsBlocks = RsBlock.getBlocks(maxDataBits);
        BitBuffer bits = new BitBuffer();

        // Mode: byte
        bits.put(0x4, 4);
        // Length
        bits.put(data.length, 8);

        // Data
        for (int i = 0; i < data.length; i++)
        {
            bits.put(data[i], 8);
        }

        // calc num max data.
        int totalDcCount = 0;
        for (int i = 0; i < rsBlocks.length; i++)
        {
            totalDcCount += rsBlocks[i].getDataCount();
        }

        int totalDataBits = totalDcCount * 8;
        if (bits.getLengthInBits() > totalDataBits)
        {
            throw new IllegalArgumentException(
                "String length overflow. ("
                + bits.getLengthInBits()
                + ">"
                + totalDataBits
                + ")"
            );
        }

        // End code
        if (bits.getLengthInBits() + 4 <= totalDataBits)
        {
            bits.put(0, 4);
        }

        // Padding
        while (bits.getLengthInBits() % 8 != 0)
        {
            bits.putBit(false);
        }

        // Padding
        while (true)
        {
            // With 80 capacity bits and 52 used, the end code brings the count to 56, which is
            // already byte-aligned, and the pad bytes 0xEC, 0x11, 0xEC then reach 80.
            if (bits.getLengthInBits() >= totalDataBits)
            {
                break;
            }
            bits.put(PAD_BYTE_1, 8);
            if (bits.getLengthInBits() >= totalDataBits)
            {
                break;
            }
            bits.put(PAD_BYTE_2, 8);
        }

        return this.interleaveBlocks(bits, rsBlocks);
    }

    /**
     * Mask 0 always sets the first best score; later masks replace it only on a strictly lower
     * penalty, so ties keep the lower mask number. Test builds leave the format bits light, so
     * scoring ignores them.
     */
    public int selectBestMask()
    {
        int bestMask = 0;
        int bestScore = 0;
        for (int mask = 0; mask < 8; mask++)
        {
            buildMatrix(true, mask);
            int score = QrUtil.penaltyScore(this);
            if (mask == 0 || bestScore > score)
            {
                bestScore = score;
                bestMask = mask;
            }
        }
        return bestMask;
    }

    public boolean isDark(int row, int col)
    {
        boolean isModuleSet = this.modules[row][col] != null;
        return (isModuleSet ? this.modules[row][col] : false);
    }

    /**
     * Order matters: the function patterns must be set before placeData, which fills only null
     * cells, and the alignment and timing steps skip cells already set by the finders.
     */
    public void buildMatrix(boolean test, int maskPattern)
    {
        this.modules = new Boolean[size][size];
        this.drawFinderPattern(0, 0);
        this.drawFinderPattern(size - 7, 0);
        this.drawFinderPattern(0, size - 7);
        this.drawAlignmentPatterns();
        this.drawTimingPatterns();
        this.drawFormatInfo(test, maskPattern);

        byte[] data = this.encodeData(this.errorCorrectionLevel);
        this.placeData(data, maskPattern);
    }

    /**
     * Walks column pairs from the right edge, right cell then left, moving up and down in turn;
     * when the row reaches -1 or size, it steps back and the direction flips. Bits go in most
     * significant first, and once the data runs out the remaining cells start light before
     * masking.
     */
    public final void placeData(byte[] data, int maskPattern)
    {
        int inc = -1;
        int row = size - 1;
        int bitIndex = 7;
        int byteIndex = 0;
        for (int col = size - 1; col > 0; col -= 2)
        {
            // Column 6 holds the vertical timing pattern, so the pair shifts left to columns 5 and
            // 4 and the walk continues from there.
            if (col == 6)
            {
                col--;
            }
            while (true)
            {
                for (int c = 0; c < 2; c++)
                {
                    if (modules[row][col - c] == null)
                    {
                        boolean dark = false;
                        if (byteIndex < data.length)
                        {
                            dark = (((data[byteIndex] >>> bitIndex) & 1) == 1);
                        }
                        boolean mask = QrUtil.isMaskFlipped(maskPattern, row, col - c);

                        if (mask)
                        {
                            dark = !dark;
                        }
                        modules[row][col - c] = dark;

                        bitIndex--;

                        if (bitIndex == -1)
                        {
                            byteIndex++;
                            bitIndex = 7;
                        }
                    }
                }
                row += inc;
                if (row < 0 || size <= row)
                {
                    row -= inc;
                    inc = -inc;
                    break;
                }
            }
        }
    }

    public void assignOffset(float x, float y)
    {
        this.offsetX = x;
        this.offsetY = y;
    }

    /**
     * Pattern centres are each pairing of 6 and 26; the centres at (6,6), (6,26) and (26,6)
     * already lie on finder patterns, so only (26,26) gets a 5-by-5 pattern with a dark border and
     * a dark centre.
     */
    public final void drawAlignmentPatterns()
    {
        int[] coords = {6, 26};
        for (int i = 0; i < coords.length; i++)
        {
            for (int j = 0; j < coords.length; j++)
            {
                int yc = coords[i];
                int rc = coords[j];
                if (modules[yc][rc] == null)
                {
                    for (int y = -2; y <= 2; y++)
                    {
                        for (int x = -2; x <= 2; x++)
                        {
                            modules[yc + y][rc + x] =
                                    y == -2
                                            || y == 2
                                            || x == -2
                                            || x == 2
                                            || (y == 0 && x == 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a 7-by-7 finder with a dark outer ring and a dark 3-by-3 centre at (r, c), plus a
     * light one-module border, clipped at the matrix edges.
     */
    public final void drawFinderPattern(int r, int c)
    {
        for (int y = -1; y <= 7; y++)
        {
            for (int x = -1; x <= 7; x++)
            {
                if (r + y <= -1 || size <= r + y || c + x <= -1 || size <= c + x)
                {
                    continue;
                }

                modules[r + y][c + x] =
                        (0 <= y && y <= 6 && (x == 0 || x == 6))
                                || (0 <= x && x <= 6 && (y == 0 || y == 6))
                                || (2 <= y && y <= 4 && 2 <= x && x <= 4);
            }
        }
    }

    /**
     * Sets dark on even indices along row 6 and column 6, from index 8 to size-9, leaving cells
     * already set by other patterns.
     */
    public final void drawTimingPatterns()
    {
        for (int r = 8; r < size - 8; r++)
        {
            if (modules[r][6] == null)
            {
                modules[r][6] = (r % 2 == 0);
            }
        }
        for (int c = 8; c < size - 8; c++)
        {
            if (modules[6][c] == null)
            {
                modules[6][c] = (c % 2 == 0);
            }
        }
    }

    /**
     * Packs the error correction level above the 3-bit mask, encodes it to 15 bits, and writes
     * each bit twice. In column 8, bits 0-5 go to rows 0-5, bits 6-7 to rows 7-8 and bits 8-14 to
     * the bottom seven rows. In row 8, bits 0-7 fill the last eight columns, bit 8 goes to column
     * 7 and bits 9-14 to columns 5 down to 0. In test mode every format cell is light.
     */
    public final void drawFormatInfo(boolean test, int maskPattern)
    {
        int data = this.errorCorrectionLevel << 3 | maskPattern;
        int bits = QrUtil.encodeFormatInfo(data);
        for (int i = 0; i < 15; i++)
        {
            boolean mod = !test && ((bits >> i) & 1) == 1;

            if (i < 6)
            {
                modules[i][8] = mod;
            }
            else if (i < 8)
            {
                modules[i + 1][8] = mod;
            }
            else
            {
                modules[size - 15 + i][8] = mod;
            }
        }
        for (int i = 0; i < 15; i++)
        {
            boolean mod = !test && ((bits >> i) & 1) == 1;
            if (i < 8)
            {
                modules[8][size - i - 1] = mod;
            }
            else if (i < 9)
            {
                modules[8][15 - i - 1 + 1] = mod;
            }
            else
            {
                modules[8][15 - i - 1] = mod;
            }
        }
        // This single module in column 8 near the bottom-left finder is dark except in test
        // builds.
        modules[size - 8][8] = (!test);
    }

    public Boolean[][] getModules() {
        return modules;
    }

    public int getSize() {
        return size;
    }

    public void setModuleSize(final double s)
    {
        this.moduleSize = (float) s;

    }

    public void setModuleSize(float moduleSize)
    {
        this.moduleSize = moduleSize;
    }

    public void setOffset(final double the_x_offset, final double the_y_offset)
    {
        this.setOffset((float) the_x_offset, (float) the_y_offset);
    }

    public void setOffset(float x, float y)
    {
        this.assignOffset(x, y);
    }
}
