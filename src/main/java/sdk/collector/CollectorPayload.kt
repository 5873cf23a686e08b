/*
 * Holds one stored collector row. toString prints its id, collectorId and payload as a multi-line
 * bracketed block.
 */
package sdk.collector

data class CollectorPayload(
    val id: Long,
    val collectorId: String,
    val payload: String,
) {
    override fun toString(): String {
        return """
  |SuperCollider [
  |  id: $id
  |  collectorId: $collectorId
  |  payload: $payload
  |]
  """.trimMargin()
    }
}
