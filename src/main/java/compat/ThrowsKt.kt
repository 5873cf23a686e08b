/*
 * Re-exports kotlin.Throws under the compat package name, marked deprecated.
 */
package compat

@Deprecated("Since Kotlin 1.4 a common Throws annotation is included in the standard library")
typealias Throws = kotlin.Throws
