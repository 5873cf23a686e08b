package com.vmware.chameleon.function

/**
 * One argument of a function call: a String, ByteArray or InputStream.
 */
class FunctionArg(val data: Any?)
