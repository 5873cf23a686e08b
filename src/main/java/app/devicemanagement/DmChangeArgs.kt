package app.devicemanagement

//state for device management changes fragment
const val DELTA_KEY = "DM_CHANGE_DELTA"
/**
 * Holds a DmChangeType constant name, which is parsed back with valueOf.
 */
const val TYPE_KEY = "DM_CHANGE_TYPE"
