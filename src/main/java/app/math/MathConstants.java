/*
 * Re-exposes Math.PI and Math.E as constants on a MathBase subclass.
 */
package app.math;

public final class MathConstants extends MathBase {

    public static final double PI = Math.PI;
    public static final double E = Math.E;

}
