/*
 * Holds a nullable value, plus a listener that receives value changes.
 */
package app.model.resource

interface ValueHolder<T> {
    fun setValue(value: T?)
    fun getValue(): T?
    fun setValueChangeListener(valueChangeListener: (T) -> Unit)
    fun getValueChangeListener(): (T) -> Unit
}
