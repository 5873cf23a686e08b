package app.math;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

/**
 * EPSILON is 2^-52, so SQRT_EPSILON is 2^-26 and SQRT_SQRT_EPSILON is 2^-13. Every derived value
 * is exact, including the inverses 2^26 = 67108864 and 2^13 = 8192.
 */
public final class NumericConstants {

    /**
     * Holds no state; all constants are static and can be read without it.
     */
    @NotNull public static final NumericConstants INSTANCE = new NumericConstants();

    /**
     * Identical to Math.log(2.0).
     */
    @JvmField
    public final static double LN2 = Math.log(2.0);
    /**
     * Identical to Math.ulp(1.0).
     */
    @JvmField
    public final static double EPSILON = Math.ulp(1.0);

    /**
     * Computed to be the correctly rounded version of Math.sqrt(Math.ulp(1.0)) and
     * expected to be 1.4901161193847656E-8.
     */
    @JvmField
    public final static double SQRT_EPSILON = Math.sqrt(EPSILON);

    /**
     * Computed to be the correctly rounded version of Math.sqrt(Math.sqrt(Math.ulp(1.0))) and
     * expected to be 1.220703125E-4.
     */
    @JvmField
    public final static double SQRT_SQRT_EPSILON = Math.sqrt( SQRT_EPSILON );

    /**
     * 1.0 / Math.sqrt(Math.ulp(1.0))
     */
    @JvmField
    public final static double INV_SQRT_EPSILON = 1.0 / SQRT_EPSILON;

    /**
     * 1.0 / Math.sqrt(Math.sqrt(Math.ulp(1.0)))
     */
    @JvmField
    public final static double INV_SQRT_SQRT_EPSILON = 1.0 / SQRT_SQRT_EPSILON;

}
