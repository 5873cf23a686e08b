/*
 * Log tag constant naming the custom settings parser.
 */
package customsettings

const val TAG = "SdkCustomSettingsParser"
