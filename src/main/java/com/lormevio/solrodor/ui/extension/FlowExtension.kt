package com.lormevio.solrodor.ui.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

// Runs the block once when collection starts and again for every emitted value.
suspend inline fun <reified T> Flow<T>.collectEventSource(crossinline block: suspend () -> Unit) =
	onStart { block.invoke() }.collect { block.invoke() }
