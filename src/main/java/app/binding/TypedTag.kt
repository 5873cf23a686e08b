/*
 * Empty generic class; its type parameter is its only content.
 */
package app.binding

class TypedTag<T>
