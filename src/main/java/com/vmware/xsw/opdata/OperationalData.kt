package com.vmware.xsw.opdata

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.vmware.settings.Value
import com.vmware.xsw.settings.logger.LoggerFacade
import com.vmware.xsw.settings.logger.LoggerLevel
import platform.GcmSpecs

object OperationalData {
    /**
     * [PRODUCTION_URL] and [STAGING_URL] are the destination URLs for operational data,
     * chosen through [selectServer].
     */
    const val PRODUCTION_URL = "https://collector.example/api/collectors/operations/batch"

    const val STAGING_URL = "https://collector-staging.example/api/send?_c=operations"

    /**
     * [ReportingServer] contains enum cases for each known destination that you may provide to [selectServer].
     */
    enum class ReportingServer {

        Production, Staging
    }

    /**
     * Reset the operational data state.
     */
    fun resetState() {
        GcmSpecs.settings().custom("full_reset", "store.secure", null)
        GcmSpecs.settings().custom("internal_state_clear", "services.opdata", Value.createWithNull())
    }

    /**
     * Represents the diagnostic logs that can be activated at runtime.
     */
    enum class VerboseLog {
        /**
         * Throttled or dropped operational data events will be logged
         */
        DroppedEvents
    }

    /**
     * Activates extra diagnostic logging at runtime.
     */
    fun activateDiagnosticLog(log: VerboseLog) {
        GcmSpecs.runAsync {
            GcmSpecs.settings().apply {
                when(log) {
                    VerboseLog.DroppedEvents ->
                        setBoolean("services.opdata._.throttleLogging", true)
                }
            }
        }
    }


    /**
     * Disables any diagnostic logging activated using [activateDiagnosticLog].
     */
    fun deactivateDiagnosticLogs() {
        GcmSpecs.runAsync {
            GcmSpecs.settings().apply {
                // This clears the only flag that activateDiagnosticLog sets. A new VerboseLog case
                // must also be cleared here.
                setBoolean("services.opdata._.throttleLogging", false)
            }
        }
    }

    /**
     * Known activity types that can be reported as operational data.
     */
    enum class ActivityType {
        User,
        Service,
        Launch
    }

    fun generateEvent(type: ActivityType) {
        GcmSpecs.runAsync {
            GcmSpecs.settings().apply {
                when(type) {
                    // The value is empty; only the key identifies the activity type.
                    ActivityType.User -> setStringWithCallback("services.opdata.activity.user", "", GcmSpecs.callback())
                    ActivityType.Service -> setStringWithCallback("services.opdata.activity.service", "", GcmSpecs.callback())
                    ActivityType.Launch -> setStringWithCallback("services.opdata.activity.launch", "", GcmSpecs.callback())
                }
                // Exactly one branch writes, so a single receive matches it.
                GcmSpecs.resultChannel().receive()
            }
        }
    }

    /**
     * Information about a host product or service.
     */
    data class ProductData(
            @SerializedName("product.id") val identifier: String,
            @SerializedName("product.name") var name: String,
            @SerializedName("product.version") var version: String,
            @SerializedName("product.version.build") var versionBuild: String,
            @SerializedName("product.version.sdk") var sdkVersion: String
    )

    fun generateEvent(event: String, data: ProductData) {
        GcmSpecs.runAsync {
            Gson().run {
                // Fields are serialized under their @SerializedName keys, such as "product.id",
                // and the event name is added as an extra "event" property.
                toJsonTree(data).asJsonObject.run {
                    addProperty("event", event)
                    // run returns this JSON string, and also receives it as `it`.
                    toJson(this)
                }
            }.also {
                GcmSpecs.settings().apply {
                    setStringWithCallback("services.opdata.activity.app", it, GcmSpecs.callback())
                    GcmSpecs.resultChannel().receive()
                }
            }
        }
    }

    /**
     * Storage for operational data feature metric values, for all modules.
     */
    data class FeatureData(val moduleId: String, val featureId: String, val value: String)

    /**
     * Reports module and feature usage data.
     *
     * * `featureIdToValuePairs` Labeled value pairs representing `feature-id: value`
     */
    fun setFeatureData(moduleId: String, vararg featureIdToValuePairs: Pair<String, Any>) {
        GcmSpecs.runAsync {
            try {
                featureIdToValuePairs.run {
                    // The start marker is written before any feature, and the finally block always
                    // writes the end marker, so even an empty call produces a start/end pair.
                    GcmSpecs.settings().setStringWithCallback("services.opdata.feature._startSequence", "", GcmSpecs.callback())
                    GcmSpecs.resultChannel().receive()
                    Gson().run {
                        forEach {
                            "${moduleId}.${it.first}".run {
                                // Values go through toString(), so 3 becomes "3". Inside let, `it`
                                // is the JSON text and `this` is the key string.
                                toJson(toJsonTree(FeatureData(moduleId, it.first, it.second.toString())))
                                        .let {
                                            GcmSpecs.settings().setStringWithCallback("services.opdata.feature.$this", it, GcmSpecs.callback())
                                            // Each write waits on the result channel before the
                                            // next one is issued, which keeps the writes in order
                                            // within the sequence.
                                            GcmSpecs.resultChannel().receive()
                                        }
                            }
                        }
                    }
                }
            } finally {
                // The sequence is always closed, also when reporting a feature fails
                GcmSpecs.settings().setStringWithCallback("services.opdata.feature._endSequence", "", GcmSpecs.callback())
                GcmSpecs.resultChannel().receive()
            }
        }
    }

    /**
     * Use this routine to select the destination for operational data.
     *
     * * `server` Specifier for the associated destination.
     */
    fun selectServer(server: ReportingServer) {
        GcmSpecs.runAsync {
            when (server) {
                ReportingServer.Production -> {
                    LoggerFacade.logAt(LoggerLevel.info, "Reporting to production server")
                    // Both servers write the same key, so the last selection wins.
                    GcmSpecs.settings().setString("services.supercollider._.url", OperationalData.PRODUCTION_URL)
                }
                ReportingServer.Staging -> {
                    LoggerFacade.logAt(LoggerLevel.info, "Reporting to staging server")
                    GcmSpecs.settings().setString("services.supercollider._.url", OperationalData.STAGING_URL)
                }
            }
        }
    }
}
