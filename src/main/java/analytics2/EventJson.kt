package analytics2

import analytics.AppFlow
import analytics.UserFlow
import sdk.collector.CollectorPayload
import com.lanrilor.act.telemetry.analytics.AnalyticsContext
import json.JsonWriter

/**
 * Output is a comma-joined sequence of objects, not one JSON value: the event, one object per
 * attribute, then each child event, recursing into nested flows.
 */
internal fun AnalyticsContext.eventToJson(tablePrefix: String, parentEvent: AnalyticsContext? = null
    ): String = JsonWriter()
        .append("{")
        .writeProperty("@table", "${tablePrefix}_event")
        .appendEvent(this, parentEvent)
        .truncateOne()
        .append("}")
        .appendProperties(this, tablePrefix)
        .appendParentEvents(this, tablePrefix)
        .toString()

/**
 * Adds the events for the given [AnalyticsContext].
 */
fun JsonWriter.appendEvent(event: AnalyticsContext, parentEvent: AnalyticsContext? = null) = this
    .writeProperty("@id", event.sessionId)
    .writeProperty("userId", event.userId)
    .appendFlowId(event)
    .writeProperty("type", event.type.toString())
    .writeProperty("name", event.name)
    .writeProperty("domain", event.domain.toString())
    .writeProperty("logLevel", event.logLevel.toString())
    .also { jsonWriter ->
        // A child flow keeps its own flowId; any other child event takes its parent flow's.
        if (event !is AppFlow && event !is UserFlow) parentEvent?.let { p -> jsonWriter.appendFlowId(p) }
    }

/**
 * Appends the events of an [AppFlow] or [UserFlow], each with the flow as its parent.
 */
fun JsonWriter.appendParentEvents(event: AnalyticsContext, tablePrefix: String) = also { list ->
    when(event) {
        is AppFlow -> event.events.forEach {  child -> list.append(",").append(child.eventToJson(tablePrefix, event)) }
        is UserFlow -> event.events.forEach {  child -> list.append(",").append(child.eventToJson(tablePrefix,  event)) }
    }
}

/**
 * Appends the [UserFlow] or [AppFlow] ID to the JSON, if applicable.
 */
fun JsonWriter.appendFlowId(event: AnalyticsContext) = apply {
    when(event) {
        is AppFlow -> writeProperty("flowId", event.flowId)
        is UserFlow -> writeProperty("flowId", event.flowId)
    }
}

/**
 * Adds event properties to the JSON document.
 */
internal fun JsonWriter.appendProperties(event: AnalyticsContext, tablePrefix: String) = apply {
    // This comma separates the property objects from the event; with no attributes, truncateOne
    // removes it again.
    append(",")
    // eventId is the sessionId written as the event's @id, linking each property to its event.
    event.attributes.forEach { (k, v) -> appendEventProperty(tablePrefix, event.sessionId, k, v)}
    truncateOne()
}

/**
 * Appends a single event property object to the JSON document.
 */
internal fun JsonWriter.appendEventProperty(tablePrefix: String, id: String, name: String, value: Any?) = this.append("{")
    .writeProperty("@table", "${tablePrefix}_event_property")
    .writeProperty("eventId", id)
    .writeProperty("name", name)
    .writeProperty("value", value ?: "null")
    .truncateOne()
    .append("},")

/**
 * Serializes a list of [CollectorPayload]s to a JSON array.
 */
internal fun List<CollectorPayload>.listToJsonArray() = "[" + joinToString { i -> "${i.payload}" } + "]"

/**
 * Payload values are joined raw, so each must already be JSON: {"a":1} and {"b":2} give [{"a":1},
 * {"b":2}]; an empty list gives [].
 */
fun listToJson(list: List<CollectorPayload>) = list.listToJsonArray()
