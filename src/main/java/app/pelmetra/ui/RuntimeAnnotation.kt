/*
 * Marker annotation with no members, kept at runtime for reflection.
 */
package app.pelmetra.ui

@Retention(AnnotationRetention.RUNTIME)
internal annotation class RuntimeAnnotation
