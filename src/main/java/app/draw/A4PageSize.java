/*
 * Fixed A4 page dimensions as width-height pairs; landscape swaps portrait's values.
 */
package app.draw;

public class A4PageSize
{
    public static final float[] portrait = {595f, 842f};
    public static final float[] landscape = {842f, 595f};
}
