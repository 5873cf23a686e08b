package com.vmware.chameleon

import android.content.Context
import com.vmware.chameleon.function.FunctionFactory

/**
 * Process-wide table of the functions scripts may call, by name, with the context each factory
 * receives.
 */
class FunctionRegistry private constructor() {
    var context: Context? = null

    private val functions = HashMap<String, FunctionFactory>()

    private val asyncFunctions = HashMap<String, FunctionFactory>()

    /** Registers a synchronous function; a later registration under the same name replaces it. */
    fun register(name: String, factory: FunctionFactory) {
        functions[name] = factory
    }

    /** Registers an asynchronous function; a later registration under the same name replaces it. */
    fun registerAsync(name: String, factory: FunctionFactory) {
        asyncFunctions[name] = factory
    }

    companion object {
        private val instance = FunctionRegistry()

        @JvmStatic
        fun getInstance(): FunctionRegistry = instance
    }
}
