/*
 * Mutable result record that ApplicationInfoUtility fills field by field; installer source counts
 * valid by default.
 */
package app.util

import com.lanrilor.util.ApplicationType
import com.lanrilor.util.SignatureValidity

data class ApplicationInformation(var applicationType: ApplicationType, var signatureValidity: SignatureValidity, var appInstalled: Boolean, var installerSourceValid: Boolean = true)
