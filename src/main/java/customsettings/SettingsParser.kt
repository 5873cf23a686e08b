package customsettings

import com.lormevio.solrodor.model.Policy
import timber.log.Timber
import java.util.Locale

/**
 * Parser for custom settings provided as part of the app configuration.
 * These settings can come in different formats, and therefore they need to be parsed according to their format.
 * Every format is turned into `key=value` lines, from which the known policies are read.
 */
abstract class SettingsParser(val setting: String) {
    abstract val fallbackParser: SettingsParser
    abstract fun isValid(): Boolean
    abstract fun toLines(): List<String>

    /**
     * Recomputed on every read. An invalid setting is handed to the fallback parser, which applies
     * this same rule.
     */
    val policies: Set<Policy>
        get() = if (isValid()) {
            parsePolicies(this.toLines())
        } else {
            fallbackParser.policies
        }

    private fun parsePolicies(lines: List<String>): Set<Policy> {
        Timber.tag("SdkCustomSettingsParser")
                .d("Parsing custom policies from lines")
        // Lines without '=' are dropped, keys match in any case, and unknown keys are ignored.
        // Only the first '=' separates key and value, so "exchangeurl=a=b" yields "a=b". A
        // non-integer displayprivacydialog value throws NumberFormatException.
        return lines.asSequence()
            .filter { it.contains("=") }
            .map { it.split("=", limit = 2) }
            .mapNotNull { (key, value) ->
                when (key.lowercase(Locale.US)) {
                    "accountusedualauth" -> Policy.AccountUseDualAuth(value.asBoolean())
                    "accountusecba" -> Policy.AccountUseCBA(value.asBoolean())
                    "accountuseoauth" -> Policy.UseOAuth(value.asBoolean())
                    "enablekerberos" -> Policy.Kerberos(value.asBoolean())
                    "allowattachments" -> Policy.Attachments(value.asBoolean())
                    "allowgallery" -> Policy.Gallery(value.asBoolean())
                    "allowcrashreports" -> Policy.CrashReports(value.asBoolean())
                    "allowvoicerecordings" -> Policy.Microphone(value.asBoolean())
                    "exchangeurl" -> Policy.DefaultExchangeUrl(value)
                    "username" -> Policy.DefaultUsername(value)
                    "useremail" -> Policy.DefaultExchangeEmail(value)
                    "displayprivacydialog" -> Policy.PrivacyDialog(value.toInt())
                    "privacypolicylink" -> Policy.PrivacyPolicyLink(value)
                    "easdeviceidentifier" -> Policy.GetEasDeviceIdentifier(value)
                    else -> null
                }
            }
            .toSet()
    }

    /**
     * Only "false", in any case, yields false; null, empty or any other text yields true.
     */
    private fun String?.asBoolean(): Boolean {
        return when (this?.lowercase(Locale.US)) {
            "false" -> false
            else -> true
        }
    }

    companion object {

        @JvmStatic
        fun toPolicyString(policies: Set<Policy>): String {
            // Writes boolean and string policies as newline-separated key=value lines that
            // LinesSettingsParser can read back. PrivacyDialog and PrivacyPolicyLink are not
            // written, so they are lost in a round trip.
            return policies.map {
                when (it) {

                    is Policy.AccountUseCBA -> "accountusecba=${it.isEnabled}"
                    is Policy.Kerberos -> "enablekerberos=${it.isEnabled}"
                    is Policy.AccountUseDualAuth -> "accountusedualauth=${it.isEnabled}"
                    is Policy.DefaultExchangeUrl -> "exchangeurl=${it.value}"
                    is Policy.DefaultExchangeEmail -> "useremail=${it.value}"
                    is Policy.DefaultUsername -> "username=${it.value}"
                    is Policy.UseOAuth -> "accountuseoauth=${it.isEnabled}"
                    is Policy.Attachments -> "allowattachments=${it.isEnabled}"
                    is Policy.Gallery -> "allowgallery=${it.isEnabled}"
                    is Policy.CrashReports -> "allowcrashreports=${it.isEnabled}"
                    is Policy.Microphone -> "allowvoicerecordings=${it.isEnabled}"
                    is Policy.GetEasDeviceIdentifier -> "easdeviceidentifier=${it.value}"
                    else -> null
                }
            }.filterNotNull().joinToString("\n")
        }
    }
}
