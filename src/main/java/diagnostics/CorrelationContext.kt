package diagnostics

import app.correlation.DeviceUUID
import app.util.Logger as AppLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Generate correlation ID and logging details
 * if skipSessionPrefix is false - it will return a String based on the device's uuid, date....
 * if skipSessionPrefix is true - it will return a String with a random UUID
 * @param [metaData] metadata attached to this context
 * @param [skipSessionPrefix] flag to let the class know if random UUID wants to be returned
 */
class CorrelationContext (val metaData: MetaData = MetaData(), private val skipSessionPrefix: Boolean = false){

    /**
     *  Correlation id generated when the context is created
     */
    val correlationId: String = generateId()

    /**
     * This function generates the correlationId from user device uuid and current time.
     * Falls back to a random UUID when no device uuid is available.
     */
    private fun generateId(): String {
     // When skipSessionPrefix is true, this is always null, so the id is always a random UUID.
     val fallbackId: String? =  if (!skipSessionPrefix) DeviceUUID().getUuid() else null
     if (fallbackId == null || fallbackId.isEmpty()) {
         return UUID.randomUUID().toString()
     } else {
         // The pattern gives 13 digits, so padStart adds three leading zeros. The first group is
         // those zeros plus the first day digit; the second is the other 12 digits.
         val currentDate = (SimpleDateFormat("ddMMHHmmssSSS").format(Date(System.currentTimeMillis())))
         val currentDateString = currentDate.padStart(16, '0')
         // The device uuid must have at least 18 chars, or substring throws.
         val fallbackCorrelationId = "${fallbackId.substring(0, 18)}-${currentDateString.substring(0, 4)}-${currentDateString.substring(4, 16)}"
         AppLogger.debug("CorrelationLog", "correlation id $fallbackCorrelationId")
         return fallbackCorrelationId
   }
  }
}
