/*
 * Container annotation whose single value is an array of AdapterBinding entries.
 */
package app.meta;

public @interface ExportedNames {
	AdapterBinding[] value();
}
