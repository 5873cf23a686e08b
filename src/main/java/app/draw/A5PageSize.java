/*
 * Fixed A5 page dimensions as width-height pairs; landscape swaps portrait's values.
 */
package app.draw;

public class A5PageSize
{
    public static final float[] portrait = {420f, 595f};
    public static final float[] landscape = {595f, 420f};
}
