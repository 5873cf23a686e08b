package app.ui.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.core2.ConsumableEvent

/**
 * Emits the latest values of both sources as a pair whenever either changes, once both hold a
 * value.
 */
@Suppress("UNCHECKED_CAST")
fun <A, B> combineLatest(source1: LiveData<A>, source2: LiveData<B>): LiveData<Pair<A, B>> =
    MediatorLiveData<Pair<A, B>>().apply {
        val update = {
            if (source1.isInitialized && source2.isInitialized) {
                value = Pair(source1.value as A, source2.value as B)
            }
        }
        addSource(source1) { update() }
        addSource(source2) { update() }
    }

/**
 * Emits the latest values of the three sources whenever any changes, once all hold a value.
 */
@Suppress("UNCHECKED_CAST")
fun <A, B, C> combineLatest(
    source1: LiveData<A>,
    source2: LiveData<B>,
    source3: LiveData<C>
): LiveData<Triple<A, B, C>> =
    MediatorLiveData<Triple<A, B, C>>().apply {
        val update = {
            if (source1.isInitialized && source2.isInitialized && source3.isInitialized) {
                value = Triple(source1.value as A, source2.value as B, source3.value as C)
            }
        }
        addSource(source1) { update() }
        addSource(source2) { update() }
        addSource(source3) { update() }
    }

/**
 * The value held now; reading it before any value was set throws.
 */
val <T> LiveData<T>.currentValue: T
    get() = requireNotNull(value)

fun <T> LiveData<T>.valueOrNull(): T? = value

/**
 * Same as [LiveData.observeEvents], with the LiveData passed first.
 */
fun <T> observeEvents(
    liveData: LiveData<ConsumableEvent<T>>,
    lifecycleOwner: LifecycleOwner,
    observer: (T) -> Unit
) = liveData.observeEvents(lifecycleOwner, observer)
