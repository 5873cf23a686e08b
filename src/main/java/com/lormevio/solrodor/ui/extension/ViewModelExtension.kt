package com.lormevio.solrodor.ui.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.core2.ConsumableEvent

/**
 * Scoped to this activity's own store, so the instance survives configuration changes; the factory
 * is built only when the lazy is first read.
 */
inline fun <reified T : ViewModel> AppCompatActivity.activityViewModels(
    noinline factoryFactory: () -> ViewModelProvider.Factory
): Lazy<T> = ViewModelLazy(
    viewModelClass = T::class,
    storeProducer = { viewModelStore },
    factoryProducer = { factoryFactory() },
    extrasProducer = { defaultViewModelCreationExtras }
)

inline fun <reified T : ViewModel> Fragment.fragmentViewModels(
    noinline factoryFactory: () -> ViewModelProvider.Factory
): Lazy<T> {
    // The fragment itself owns the view model store; resolved lazily on first access.
    val owner by lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
    return createViewModelLazy(
        viewModelClass = T::class,
        storeProducer = { owner.viewModelStore },
        factoryProducer = { factoryFactory() },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    )
}


fun <T> ViewModel.createMutableLiveData(initial: T? = null): MutableLiveData<T> {
    // A null initial leaves the value unset, so observers get nothing until the first assignment;
    // null itself cannot be seeded this way.
    return MutableLiveData<T>().apply { if (initial != null) value = initial }
}

fun <T> ViewModel.createLiveData(initial: T? = null): LiveData<T> {
    // Callers see a read-only type, but the instance is still mutable underneath.
    return createMutableLiveData(initial)
}

fun <T> ViewModel.createResultLiveData(): MutableLiveData<ConsumableEvent<T>> {
    return createMutableLiveData()
}
