package app.core;

/**
 * Has no members; it exists only to carry this annotation.
 */
@androidx.databinding.e_2
public class DataBindingMarker {
}
