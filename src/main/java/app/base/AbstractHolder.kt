/*
 * Sealed generic base type, so its direct subclasses form a closed set the compiler knows for
 * exhaustive when checks.
 */
package app.base

sealed class AbstractHolder<T>
