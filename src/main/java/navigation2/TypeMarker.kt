/*
 * A source-only marker for classes, dropped at compile time and absent at runtime.
 */
package navigation2

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeMarker
