/*
 * Marks classes only; kept in source and not visible at runtime.
 */
package app.binding

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
internal annotation class ClassOnly
