/*
 * Provides lazy view model delegates for activities and fragments, and helpers that create
 * LiveData for view models. The delegates wrap ViewModelLazy, so the factory block runs and the
 * view model is found or created only on first read, from the owner's own store. The LiveData
 * helpers differ only in whether a value is set at creation.
 */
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
 * Uses the activity's own store and default creation extras, so the view model lives as long as
 * that activity's store.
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
    // Falls back to empty creation extras when the owner does not implement
    // HasDefaultViewModelProviderFactory.
    return ViewModelLazy(
        viewModelClass = T::class,
        storeProducer = { owner.viewModelStore },
        factoryProducer = { factoryFactory() },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    )
}


/**
 * A null initial sets no value, so observers get nothing until the first assignment. For a
 * nullable T, passing null therefore cannot be told apart from passing nothing.
 */
fun <T> ViewModel.createMutableLiveData(initial: T? = null): MutableLiveData<T> {
    return MutableLiveData<T>().apply { if (initial != null) value = initial }
}

fun <T> ViewModel.createLiveData(initial: T? = null): LiveData<T> {
    return createMutableLiveData(initial)
}

/**
 * Starts without a value, so observers see nothing until the first event is set.
 */
fun <T> ViewModel.createResultLiveData(): MutableLiveData<ConsumableEvent<T>> {
    return createMutableLiveData()
}

/**
 * The view model of this fragment, made by the factory the block returns when first read.
 */
inline fun <reified T : ViewModel> Fragment.factory(
    noinline factoryFactory: () -> ViewModelProvider.Factory
): Lazy<T> = fragmentViewModels(factoryFactory)

/**
 * Unlike createMutableLiveData, the constructor sets the value even when it is null, so observers
 * receive it at once.
 */
fun <T> ViewModel.createMutableLiveDataWithValue(value: T): MutableLiveData<T> = MutableLiveData(value)

fun <T> ViewModel.createLiveDataWithValue(value: T): MutableLiveData<T> = MutableLiveData(value)

// Holds no value until the first assignment.
fun <T> ViewModel.createNullableLiveData(): MutableLiveData<T> = MutableLiveData<T>()

fun <T> ViewModel.createEmptyLiveData(): MutableLiveData<T> = MutableLiveData<T>()

fun <T> ViewModel.liveData(): MutableLiveData<T> = MutableLiveData<T>()

fun <T> ViewModel.mutableLiveData(value: T): MutableLiveData<T> = MutableLiveData(value)
