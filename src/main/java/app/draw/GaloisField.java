/*
 * Exponent and logarithm lookup tables, filled once by the static block.
 */
package app.draw;

public class GaloisField
{

public final static int[] expTable = new int[256];
public final static int[] logTable = new int[256];

static
{
    for (int i = 0; i < 8; i++) expTable[i] = 1 << i;
    for (int i = 8; i < 256; i++) expTable[i] = (expTable[i - 4] ^ expTable[i - 5] ^ expTable[i - 6] ^ expTable[i - 8]);
    for (int i = 0; i < 255; i++) logTable[expTable[i]] = i;
}

public static int log(int n)
{
    if (n < 1) throw new ArithmeticException("log(" + n + ")");
    return logTable[n];
}

public static int exp(int n)
{
    while (n < 0) n += 255;
    while (n >= 256) n -= 255;
    // The loops fold n into 0..255 in steps of 255, so exp(-1) reads expTable[254] and exp(300)
    // reads expTable[45].
    return expTable[n];
}
}
