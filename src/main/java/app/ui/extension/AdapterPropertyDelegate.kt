/*
 * Property delegate for RecyclerView adapters that holds a value and refreshes the whole adapter
 * whenever it is assigned.
 */
package app.ui.extension

import androidx.recyclerview.widget.RecyclerView.Adapter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AdapterPropertyDelegate<T>(private var value: T) : ReadWriteProperty<Adapter<*>, T> {

    override fun getValue(thisRef: Adapter<*>, property: KProperty<*>) = value

    /**
     * The value is stored before notifying so that rebinding reads the new value; assigning an
     * equal value still triggers a full refresh.
     */
    override fun setValue(thisRef: Adapter<*>, property: KProperty<*>, value: T) {
        this.value = value
        thisRef.notifyDataSetChanged()
    }
}
