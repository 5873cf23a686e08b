package com.vmware.chameleon.function

/**
 * Interface for classes that can create function objects.  Supports creating an instance
 * that comes with its own platform's specific context.
 */
interface FunctionFactory {
    /**
     * Create an instance of the function with the specialized platform context passed
     */
    fun create(context: Any): Function
}
