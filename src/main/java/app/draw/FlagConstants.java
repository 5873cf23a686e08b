/*
 * Holds one shared integer flag value, ENABLED, equal to one.
 */
package app.draw;

public class FlagConstants
{
    public static final int ENABLED = 1;
}
