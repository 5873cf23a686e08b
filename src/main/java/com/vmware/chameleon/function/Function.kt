package com.vmware.chameleon.function

/**
 * A function scripts can call: takes the call's arguments and returns its output.
 */
interface Function {
    fun invoke(args: Array<FunctionArg>?): FunctionOutput?
}
