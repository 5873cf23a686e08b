package com.vmware.chameleon.function

/**
 * Result of a function call or the data of an event, tagged with its type. An error carries its
 * code and message.
 */
class FunctionOutput private constructor(val type: Type, val data: Any?, val errorCode: Int = 0) {

    enum class Type { STRING, JSON, NUMBER, BOOLEAN, RAW, POINTER, ERROR }

    companion object {
        @JvmStatic
        fun asString(value: String) = FunctionOutput(Type.STRING, value)

        @JvmStatic
        fun asJSON(json: String) = FunctionOutput(Type.JSON, json)

        @JvmStatic
        fun asNumber(value: Double) = FunctionOutput(Type.NUMBER, value)

        @JvmStatic
        fun asBoolean(value: Boolean) = FunctionOutput(Type.BOOLEAN, value)

        @JvmStatic
        fun asRaw(value: ByteArray) = FunctionOutput(Type.RAW, value)

        @JvmStatic
        fun asPointer(value: Any) = FunctionOutput(Type.POINTER, value)

        @JvmStatic
        fun asError(code: Int, message: String) = FunctionOutput(Type.ERROR, message, code)
    }
}
