/*
 * Fixed A3 page dimensions as width-height pairs; landscape swaps portrait's values.
 */
package app.draw;

public class A3PageSize
{
    public static final float[] portrait = {842f, 1191f};
    public static final float[] landscape = {1191f, 842f};
}
