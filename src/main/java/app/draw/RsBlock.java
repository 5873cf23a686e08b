package app.draw;

/**
 * One Reed-Solomon block of a version 4 (33 x 33) symbol: total codewords and data codewords.
 */
public class RsBlock {
    /** Blocks by error correction level, as {count, total, data}: L, M, Q, H. */
    private static final int[][] TABLE = {
            {1, 100, 80},
            {2, 50, 32},
            {2, 50, 24},
            {4, 25, 9},
    };

    /** The level numbers of the format information bits. */
    public static final int LEVEL_L = 1;
    public static final int LEVEL_M = 0;
    public static final int LEVEL_Q = 3;
    public static final int LEVEL_H = 2;

    private final int totalCount;
    private final int dataCount;

    public RsBlock(int totalCount, int dataCount) {
        this.totalCount = totalCount;
        this.dataCount = dataCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static RsBlock[] getBlocks(int errorCorrectionLevel) {
        int[] row;
        switch (errorCorrectionLevel) {
            case LEVEL_L:
                row = TABLE[0];
                break;
            case LEVEL_M:
                row = TABLE[1];
                break;
            case LEVEL_Q:
                row = TABLE[2];
                break;
            case LEVEL_H:
                row = TABLE[3];
                break;
            default:
                throw new IllegalArgumentException("error correction level " + errorCorrectionLevel);
        }
        RsBlock[] blocks = new RsBlock[row[0]];
        for (int i = 0; i < blocks.length; i++) {
            blocks[i] = new RsBlock(row[1], row[2]);
        }
        return blocks;
    }
}
