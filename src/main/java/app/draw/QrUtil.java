/*
 * Static helpers for the QR builder: format-info encoding, Reed-Solomon generator polynomials
 * built on GaloisField, mask predicates, and the penalty score used to choose a mask.
 */
package app.draw;

public class QrUtil
{

    public static final int FORMAT_GENERATOR = 0x537;
    public static final int FORMAT_MASK = 0x5412;

    /**
     * Divides data shifted left by 10 by FORMAT_GENERATOR using XOR arithmetic, aligning the
     * generator to the remainder's top bit on each pass until the remainder is shorter than the
     * generator. It then ORs that remainder under the shifted data and XORs the result with
     * FORMAT_MASK.
     */
    public static int encodeFormatInfo(int data)
    {
        int d = data << 10;
        while (QrUtil.bitLength(d) - QrUtil.bitLength(QrUtil.FORMAT_GENERATOR) >= 0)
        {
            d ^= (QrUtil.FORMAT_GENERATOR << (QrUtil.bitLength(d) - QrUtil.bitLength(QrUtil.FORMAT_GENERATOR)));
        }
        return ((data << 10) | d) ^ QrUtil.FORMAT_MASK;
    }

    /**
     * Multiplies {1} by {1, exp(i)} for i from 0 to errorCount-1; an errorCount of 0 returns {1}
     * unchanged.
     */
    public static Polynomial generatorPolynomial(int errorCount)
    {
        Polynomial packetG = new Polynomial(new int[]{1});
        for (int i = 0; i < errorCount; i++)
        {
            packetG = packetG.multiply(new Polynomial(new int[]
                    {
                            1, GaloisField.exp(i)
                    }));
        }

        return packetG;
    }

    /**
     * Lower is better. Sums four terms: same-coloured neighbourhoods, uniform 2-by-2 blocks,
     * finder-like runs, and a dark share away from one half.
     */
    public static int penaltyScore(QrCode code)
    {
        int penalty = 0;
        int size = code.getSize();

        // Neighbouring modules having same color

        for (int r = 0; r < size; r++)
        {
            for (int c = 0; c < size; c++)
            {
                boolean dark = code.isDark(r, c);
                int n = 0;
                for (int rr = -1; rr <= 1; rr++)
                {
                    if (r + rr < 0 || size <= r + rr)
                    {
                        continue;
                    }
                    for (int cc = -1; cc <= 1; cc++)
                    {
                        if (c + cc < 0 || size <= c + cc || (rr == 0 && cc == 0))
                        {
                            continue;
                        }
                        if (dark == code.isDark(r + rr, c + cc))
                        {
                            n++;
                        }
                    }
                }
                // A module with n same-coloured neighbours among its up to 8 neighbours adds 3+n-5
                // when n exceeds 5, so n of 8 adds 6; edge modules have fewer neighbours.
                if (n > 5)
                {
                    penalty += (3 + n - 5);
                }
            }
        }

        // Block of modules in same color
        for (int r = 0; r < size - 1; r++)
        {
            for (int c = 0; c < size - 1; c++)
            {
                int count = 0;
                if (code.isDark(r, c)) count++;
                if (code.isDark(r + 1, c)) count++;
                if (code.isDark(r, c + 1)) count++;
                if (code.isDark(r + 1, c + 1)) count++;
                // Every all-dark or all-light 2-by-2 window adds 3, and overlapping windows each
                // count.
                if (count == 0 || count == 4)
                {
                    penalty += 3;
                }
            }
        }

        // dark:light = 1:1:3:1:1 ratio
        for (int r = 0; r < size; r++)
        {
            for (int c = 0; c < size - 6; c++)
            {
                // Seven modules in a row reading dark, light, dark, dark, dark, light, dark add
                // 40; the next loop checks columns the same way.
                if (code.isDark(r, c)
                        && !code.isDark(r, c + 1)
                        && code.isDark(r, c + 2)
                        && code.isDark(r, c + 3)
                        && code.isDark(r, c + 4)
                        && !code.isDark(r, c + 5)
                        && code.isDark(r, c + 6))
                {
                    penalty += 40;
                }
            }
        }

        for (int c = 0; c < size; c++)
        {
            for (int r = 0; r < size - 6; r++)
            {
                if (code.isDark(r, c)
                        && !code.isDark(r + 1, c)
                        && code.isDark(r + 2, c)
                        && code.isDark(r + 3, c)
                        && code.isDark(r + 4, c)
                        && !code.isDark(r + 5, c)
                        && code.isDark(r + 6, c))
                {
                    penalty += 40;
                }
            }
        }

        // Dark / Light ratio
        int darkCount = 0;
        // The loops visit every cell once, so the order of the indices does not change the count.
        for (int c = 0; c < size; c++)
        {
            for (int r = 0; r < size; r++)
            {
                if (code.isDark(c, r))
                {
                    darkCount++;
                }
            }
        }

        // Integer division throughout: 600 dark modules out of 1089 give 60000/33/33 = 55 percent,
        // and |55-50|/5 = 1, which adds 10.
        int rDiff = (Math.abs(100 * darkCount / size / size - 50) / 5);
        penalty += rDiff * 10;

        return penalty;
    }

    /**
     * Returns whether the module at row r, column c is inverted under masks 0 to 7; for example,
     * mask 0 flips (1,1). Other mask values throw.
     */
    public static boolean isMaskFlipped(int maskPattern, int r, int c)
    {
        switch (maskPattern)
        {
            case 0:
                return (r + c) % 2 == 0;
            case 1:
                return r % 2 == 0;
            case 2:
                return c % 3 == 0;
            case 3:
                return (r + c) % 3 == 0;
            case 4:
                return (r / 2 + c / 3) % 2 == 0;
            case 5:
                return (r * c) % 2 + (r * c) % 3 == 0;
            case 6:
                return ((r * c) % 2 + (r * c) % 3) % 2 == 0;
            case 7:
                return ((r * c) % 3 + (r + c) % 2) % 2 == 0;
            default:
                throw new IllegalArgumentException("mask: " + maskPattern);
        }
    }

    /**
     * Counts shifts until zero; the unsigned shift gives 32 for negatives, 0 for 0, and 3 for 5.
     */
    public static int bitLength(int number)
    {
        int bits = 0;
        while (number != 0)
        {
            bits++;
            number >>>= 1;
        }
        return bits;
    }
}
