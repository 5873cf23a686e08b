/*
 * Declares a stateless singleton subtype of AbstractHolder whose type argument is Any?.
 */
package app.base

object EmptyHolder : AbstractHolder<Any?>()
