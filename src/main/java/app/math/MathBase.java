package app.math;

/**
 * Base of the classes that hold mathematical constants.
 */
public abstract class MathBase {
}
