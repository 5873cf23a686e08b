/*
 * Helpers that merge, read and convert LiveData. zip and zipPair emit a pair only while both
 * sources hold non-null values, and they clear the result when either source turns null. zip3
 * emits a triple holding each source's latest value on every update. combine posts the block's
 * result whenever both sources have values. The remaining helpers read the value without a null
 * check, deliver one-shot events, post values, and bridge a LiveData into a Flow by observing it
 * on the main thread.
 */
package app.ui.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core2.ConsumableEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext

fun <A, B> LiveData<A?>.zip(data: LiveData<B?>): LiveData<Pair<A, B>?> {

    // The latest values live in the closure variables a and b, which both source observers share.
    return MediatorLiveData<Pair<A, B>?>().also { result ->
        var a: A? = null
        var b: B? = null

        result.addSource(this) {
            // The result is cleared only when it holds a pair; for example, after (1, "x"), a null
            // from this source sets null, and a later 2 restores (2, "x").
            if (it == null && result.value != null) {
                // Value has become null, nullify our our pair.
                result.value = null
            }
            a = it
            if (a != null && b != null) {
                // The !! is needed because captured, reassigned vars cannot be smart-cast.
                result.value = Pair(a!!, b!!)
            }
        }

        result.addSource(data) {
            if (it == null && result.value != null) {
                // Value has become null, nullify our our pair.
                result.value = null
            }

            b = it
            if (a != null && b != null) {
                result.value = Pair(a!!, b!!)
            }
        }
    }
}

fun <A, B, C> zip3(
    data: LiveData<A?>,
    data1: LiveData<B?>,
    data2: LiveData<C?>,
): LiveData<Triple<A?, B?, C?>> {
    // Each source fills only its own slot and the others start as null, so a first emission from
    // data1 alone gives (null, b, null).
    return MediatorLiveData<Triple<A?, B?, C?>>().apply {
        addSource(data) { value = value.withFirst(it) }
        addSource(data1) { value = value.withSecond(it) }
        addSource(data2) { value = value.withThird(it) }
    }
}

private fun <A, B, C> Triple<A?, B?, C?>?.withFirst(it: A) = this?.copy(first = it) ?: Triple(
    it,
    null,
    null,
)

private fun <A, B, C> Triple<A?, B?, C?>?.withSecond(it: B) = this?.copy(second = it) ?: Triple(
    null,
    it,
    null,
)

private fun <A, B, C> Triple<A?, B?, C?>?.withThird(it: C) = this?.copy(third = it) ?: Triple(
    null,
    null,
    it,
)

inline fun <T1 : Any, T2 : Any, R : Any> combine(
    source1: LiveData<T1>,
    source2: LiveData<T2>,
    crossinline block: (T1, T2) -> R?,
): LiveData<R> {
    return MediatorLiveData<R>().apply {
        // The block runs only when the other source already has a value, a null result is dropped,
        // and postValue may merge rapid updates into the last one.
        addSource(source1) { v1 ->
            source2.value?.let { v2 ->
                block(v1, v2)?.let { postValue(it) }
            }
        }
        addSource(source2) { v2 ->
            source1.value?.let { v1 ->
                block(v1, v2)?.let { postValue(it) }
            }
        }
    }
}

/**
 * Returns the current value cast to T, with no null check.
 */
@Suppress("UNCHECKED_CAST")
val <T> LiveData<T>.kvalue: T
    get() = value as T

fun <T> LiveData<ConsumableEvent<T>>.observeEvents(
    lifecycleOwner: LifecycleOwner,
    observer: (T) -> Unit,
) = observe(lifecycleOwner) {
    // The observer runs only when getContentIfNotHandled returns non-null content.
    it.getContentIfNotHandled()?.let(observer)
}

fun <T> MutableLiveData<T>.setLiveValue(value: T) {
    // postValue may be called from any thread; the value is applied later on the main thread.
    postValue(value)
}

fun <T> LiveData<T>.asFlow(): Flow<T> = channelFlow {
    // trySend does not suspend the observer; it drops a value if the channel buffer is full.
    val observer = Observer<T> { trySend(it) }
    // observeForever and removeObserver must run on the main thread, which is why the code
    // switches to Dispatchers.Main.
    withContext(Dispatchers.Main) {
        observeForever(observer)
    }
    try {
        awaitClose()
    } finally {
        // awaitClose waits until collection stops, and NonCancellable lets the removal finish in
        // the cancelled coroutine so the observer does not stay registered.
        withContext(NonCancellable + Dispatchers.Main) {
            removeObserver(observer)
        }
    }
}

/**
 * Function form of zip with the same behaviour.
 */
fun <A, B> zipPair(data: LiveData<A?>, data1: LiveData<B?>): LiveData<Pair<A, B>?> =
    data.zip(data1)
