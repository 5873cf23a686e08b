/*
 * Adapts the callback-interface API of Settings to Kotlin lambdas: each extension function
 * forwards its arguments to the matching WithCallback method and wraps the lambda in a new
 * anonymous callback object. When the operation completes, that object hands the reported key, any
 * result and the ASMError straight to the lambda. The key is asserted non-null with !!, so a
 * completion that reports a null key throws NullPointerException inside the callback and the
 * lambda is not called. The setters and remove report only the key and the error.
 */
package com.vmware.settings

/**
 * The lambda gets the key reported by the completion, not the keypath argument, together with the
 * Int count.
 */
fun Settings.count(keypath: String, callback: (String, Int, ASMError?) -> Unit) {
    countWithCallback(keypath, object: CountCallback {
        override fun onCountComplete(key: String?, count: Int, error: ASMError?) {
            callback(key!!, count, error)
        }
    })
}

/**
 * Both the value sent and the resultValue received may be null; each is passed on as is.
 */
fun Settings.custom(command: String, keypath: String, value: Value?, callback: (String, Value?, ASMError?) -> Unit) {
    customWithCallback(command, keypath, value, object: CustomCallback {
        override fun onCustomComplete(key: String?, resultValue: Value?, error: ASMError?) {
            callback(key!!, resultValue, error)
        }
    })
}

/**
 * The Boolean in the callback is the existence answer, not a stored setting value.
 */
fun Settings.exists(keypath: String, callback: (String, Boolean, ASMError?) -> Unit) {
    existsWithCallback(keypath, object: ExistsCallback {
        override fun onExistsComplete(key: String?, exists: Boolean, error: ASMError?) {
            callback(key!!, exists, error)
        }
    })
}

/**
 * The defaultValue is handed to getBooleanWithCallback as is; the lambda receives whatever value
 * the completion reports.
 */
fun Settings.getBoolean(keypath: String, defaultValue: Boolean, callback: (String, Boolean, ASMError?) -> Unit) {
    getBooleanWithCallback(keypath, defaultValue, object : GetBoolCallback {
        override fun onGetComplete(key: String?, value: Boolean, error: ASMError?) {
            callback(key!!, value, error)
        }
    })
}

/**
 * Unlike the other getters, getData takes no default value, and the callback declares its
 * ByteArray as non-null.
 */
fun Settings.getData(keypath: String, callback: (String, ByteArray, ASMError?) -> Unit) {
    getDataWithCallback(keypath, object : GetDataCallback {
        override fun onGetComplete(key: String?, dataValue: ByteArray, error: ASMError?) {
            callback(key!!, dataValue, error)
        }
    })
}

fun Settings.getDouble(keypath: String, defaultValue: Double, callback: (String, Double, ASMError?) -> Unit) {
    getDoubleWithCallback(keypath, defaultValue, object : GetDoubleCallback {
        override fun onGetComplete(key: String?, value: Double, error: ASMError?) {
            callback(key!!, value, error)
        }
    })
}

fun Settings.getFloat(keypath: String, defaultValue: Float, callback: (String, Float, ASMError?) -> Unit) {
    getFloatWithCallback(keypath, defaultValue, object : GetFloatCallback {
        override fun onGetComplete(key: String?, value: Float, error: ASMError?) {
            callback(key!!, value, error)
        }
    })
}

/**
 * Same pattern as the other typed getters: the default is forwarded unchanged and the reported Int
 * is passed through.
 */
fun Settings.getInt(keypath: String, defaultValue: Int, callback: (String, Int, ASMError?) -> Unit) {
    getIntWithCallback(keypath, defaultValue, object : GetIntCallback {
        override fun onGetComplete(key: String?, value: Int, error: ASMError?) {
            callback(key!!, value, error)
        }
    })
}

/**
 * The callback declares stringValue as non-null, so the lambda's String parameter needs no null
 * check.
 */
fun Settings.getString(keypath: String, defaultValue: String, callback: (String, String, ASMError?) -> Unit) {
    getStringWithCallback(keypath, defaultValue, object : GetStringCallback {
        override fun onGetComplete(key: String?, stringValue: String, error: ASMError?) {
            callback(key!!, stringValue, error)
        }
    })
}

/**
 * The lambda receives removeKeypath, the path reported by the completion, which is not necessarily
 * the keypath argument.
 */
fun Settings.remove(keypath: String, callback: (String, ASMError?) -> Unit) {
    removeWithCallback(keypath, object: RemoveCallback {
        override fun onRemoveComplete(removeKeypath: String?, error: ASMError?) {
            callback(removeKeypath!!, error)
        }
    })
}

/**
 * All the set functions share the SetCallback interface and differ only in the WithCallback method
 * they call and the type of value.
 */
fun Settings.setBoolean(keypath: String, value: Boolean, callback: (String, ASMError?) -> Unit) {
    setBooleanWithCallback(keypath, value, object: SetCallback {
        override fun onSetComplete(setKeypath: String?, error: ASMError?) {
            callback(setKeypath!!, error)
        }
    })
}

fun Settings.setData(keypath: String, value: ByteArray, callback: (String, ASMError?) -> Unit) {
    setDataWithCallback(keypath, value, object: SetCallback {
        override fun onSetComplete(setKeypath: String?, error: ASMError?) {
            callback(setKeypath!!, error)
        }
    })
}

fun Settings.setDouble(keypath: String, value: Double, callback: (String, ASMError?) -> Unit) {
    setDoubleWithCallback(keypath, value, object: SetCallback {
        override fun onSetComplete(setKeypath: String?, error: ASMError?) {
            callback(setKeypath!!, error)
        }
    })
}

fun Settings.setFloat(keypath: String, value: Float, callback: (String, ASMError?) -> Unit) {
    setFloatWithCallback(keypath, value, object: SetCallback {
        override fun onSetComplete(setKeypath: String?, error: ASMError?) {
            callback(setKeypath!!, error)
        }
    })
}

fun Settings.setInt(keypath: String, value: Int, callback: (String, ASMError?) -> Unit) {
    setIntWithCallback(keypath, value, object: SetCallback {
        override fun onSetComplete(setKeypath: String?, error: ASMError?) {
            callback(setKeypath!!, error)
        }
    })
}

/**
 * As in the other setters, a new SetCallback object is created for each call, so concurrent calls
 * never share state.
 */
fun Settings.setString(keypath: String, value: String, callback: (String, ASMError?) -> Unit) {
    setStringWithCallback(keypath, value, object: SetCallback {
        override fun onSetComplete(setKeypath: String?, error: ASMError?) {
            callback(setKeypath!!, error)
        }
    })
}
