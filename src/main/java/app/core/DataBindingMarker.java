/*
 * Empty class; it exists only to carry the data binding build-info annotation.
 */
package app.core;

@androidx.databinding.BindingBuildInfo
public class DataBindingMarker {
}
