/*
 * Implements MutableMap over a map held by a StateHandle, which is created from the producer (a
 * LinkedHashMap by default). Each read and write runs inside withState. Key and value views pass
 * the live views through fork and wrap them in StateSet or StateCollection. Reading entries throws
 * unless a subclass overrides entryView.
 */
package app.state2

import app.state3.StateHandle
import app.state3.StateHolderFactory

open class StateMap<K, V>(
    producer: () -> MutableMap<K, V> = {
        LinkedHashMap()
    }
) : StateHandle<MutableMap<K, V>>(StateHolderFactory.createStateHolder(producer)),
    MutableMap<K, V> {

    override fun clear() = withState { it.clear() }
    override fun containsKey(key: K): Boolean = withState { it.containsKey(key) }
    override fun containsValue(value: V): Boolean = withState { it.containsValue(value) }
    // This property is final, so subclasses change it through entryView. With the default,
    // anything that iterates entries throws, including a for ((k, v) in map) loop.
    final override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = entryView()
    // This compares the held map with other, so a StateMap equals a plain map that has the same
    // entries.
    override fun equals(other: Any?): Boolean = withState { it.equals(other) }
    override fun get(key: K): V? = withState { it.get(key) }
    override fun hashCode(): Int = withState { it.hashCode() }
    override fun isEmpty(): Boolean = withState { it.isEmpty() }
    final override val keys: MutableSet<K> get() = keyView()
    open fun entryView(): MutableSet<MutableMap.MutableEntry<K, V>> = throw UnsupportedOperationException("Can't leak mutable reference")
    override fun put(key: K, value: V): V? = withState { it.put(key, value) }
    override fun putAll(from: Map<out K, V>) = withState { it.putAll(from) }
    open fun keyView(): MutableSet<K> = withState {
        StateSet(fork(it.keys))
    }

    override fun remove(key: K): V? = withState { it.remove(key) }
    open fun currentSize(): Int = withState { it.size }
    // This property is final, so subclasses change the reported size through currentSize.
    final override val size: Int get() = currentSize()
    final override val values: MutableCollection<V> get() = valueView()
    open fun valueView(): MutableCollection<V> = withState {
        StateCollection(fork(it.values))
    }

}
