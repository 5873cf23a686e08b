/*
 * Builds a work-hour access profile and reports whether the worker is clocked in.
 * fetchWorkHourAccessProfile reads the "fwpolicy" custom setting as JSON and flattens its
 * TimeWindowSchedule entries into a WorkHourAccessProfile through Moshi. If a TIME_AWARENESS SDK
 * profile exists, that profile supplies the configuration, and the policies and time windows still
 * come from the flattened setting. fetchWorkerCurrentStatus gets a WorkingStatusService,
 * preferring the one already held by LorveMexAdministrator and otherwise registering the
 * Koin-provided instance, then maps its status onto WorkerStatus.
 */
package com.vmware.ws1.wha

import app.koin.AppMarker
import app.koin.KoinSetup
import app.util.Logger as AppLogger
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdkprofile.Profile
import com.lanrilor.sdkprofile.ProfileSource
import com.google.gson.internal.LinkedTreeMap
import com.squareup.moshi.Moshi
import com.vmware.ws1.lorvemex.LorveMexAdministrator
import com.vmware.ws1.wha.json.WorkHourAccessProfileJson
import com.vmware.ws1.wha.json.adapters.TimeScheduleDayAdapter
import com.vmware.ws1.wha.json.adapters.TimeZoneAdapter
import com.vmware.ws1.wha.json.adapters.WorkHourAccessActionAdapter
import com.vmware.ws1.wha.json.adapters.WorkHourPolicyTypeAdapter
import com.vmware.ws1.wha.model.Configuration
import com.vmware.ws1.wha.model.TimeScheduleMetadata
import com.vmware.ws1.wha.model.WorkHourAccessAction
import com.vmware.ws1.wha.model.WorkHourAccessActionSet
import com.vmware.ws1.wha.model.WorkHourAccessProfile
import com.vmware.ws1.wha.worker.DataSynchronization
import com.vmware.ws1.wha.worker.WorkHourPolicyType
import com.vmware.ws1.wha.worker.WorkHoursAccessProvider
import com.vmware.ws1.wha.worker.WorkerStatus
import com.vmware.ws1.wha.workingstatus.Status
import com.vmware.ws1.wha.workingstatus.WorkingStatusService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import org.json.JSONObject
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

private const val TAG = "WorkerProviderImpl"
/**
 * Name under which getWorkStatusService looks up the shared service in LorveMexAdministrator.
 */
private const val WORKING_STATUS_SERVICE_NAME = "working_status_service"

@AppMarker
open class WorkerProviderImpl(
    private val profileRepository: ProfileSource,
    private val backgroundDispatcher: CoroutineDispatcher
) :
    WorkHoursAccessProvider {

    /**
     * One Gson instance serves two jobs: serializing the fwpolicy setting and parsing
     * time-awareness payloads.
     */
    private val gson = Gson()

    /**
     * Canonical keys written into the re-encoded JSON that Moshi parses. toString returns s, so
     * map keys match these names exactly.
     */
    enum class CustomKeys(var s: String) {
        timeWindows("timeWindows"),
        policies("policies"),
        configuration("configuration");

        override fun toString() = s

        companion object {
            /**
             * Maps several aliases onto one key, for example "scheduled_timewindows" maps to
             * timeWindows. Any other string gives null.
             */
            fun from(s: String) = when (s) {
                "com.wmx.uem.config.policies", "policies" -> policies
                "com.wmx.uem.config", "configuration" -> configuration
                "scheduled_timewindows", "com.wmx.uem.uem_custom_schedules", "timeWindows" -> timeWindows
                else -> null
            }
        }
    }

    /**
     * Both reads run on backgroundDispatcher. Any exception, such as a missing TimeWindowSchedule
     * array or an empty payload array, is logged and the method returns null.
     */
    override suspend fun fetchWorkHourAccessProfile(): WorkHourAccessProfile? {
        var workerPolicy: WorkHourAccessProfile? = null
        var timeAwarenessPayload: TimeAwarenessProfile? = null
        try {
            withContext(backgroundDispatcher) {
                val policy = getFrontLineWorkerPolicy()
                timeAwarenessPayload = getProfile()
                workerPolicy = flattenJSON(policy)
            }

            AppLogger.debug(TAG, "Policy: ${workerPolicy?.configuration}")
            AppLogger.debug(TAG, "Profile: $timeAwarenessPayload")


            // For a profile whose criteria is WORKING_STATUS, the result has a CLOCK_IN
            // configuration plus the policy's policies and timeWindows. These two may be null when
            // the fwpolicy setting is empty.
            return if (timeAwarenessPayload != null) {
                WorkHourAccessProfile(
                    getConfiguration(timeAwarenessPayload!!),
                    workerPolicy?.policies,
                    workerPolicy?.timeWindows
                )
            } else {
                workerPolicy
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, "Error parsing json FLW configuration ${e.message}", e)

        }

        return null
    }

    override suspend fun fetchWorkerCurrentStatus(force: Boolean): WorkerStatus {
        AppLogger.debug(TAG, "fetchWorkerCurrentStatus() called with [$force]")
        val workingStatus = withContext(backgroundDispatcher) { getWorkStatusService().getWorkingStatus(force) }
        AppLogger.debug(TAG, "WorkingStatus: $workingStatus")
        // While the service is still processing, synchronization is reported as PENDING, even when
        // a WORKING or NOT_WORKING status is already known.
        val synchronization = if (workingStatus.processing) DataSynchronization.PENDING else DataSynchronization.COMPLETED

        // Any status other than WORKING or NOT_WORKING becomes UNKNOWN. The expiration is passed
        // through unchanged.
        return when (workingStatus.status) {
            Status.WORKING -> WorkerStatus(
                value = WorkerStatus.Status.WORKING,
                dataSynchronization = synchronization,
                expiration = workingStatus.expiration
            )
            Status.NOT_WORKING -> WorkerStatus(
                value = WorkerStatus.Status.NOT_WORKING,
                dataSynchronization = synchronization,
                expiration = workingStatus.expiration
            )
            else -> WorkerStatus(
                value = WorkerStatus.Status.UNKNOWN,
                dataSynchronization = synchronization,
                expiration = workingStatus.expiration

            )
        }
    }

    /**
     * Expects an object of the form {"TimeWindowSchedule":[{"key":...,"value":...}]}. The exact
     * string "{}" is what Gson produces for the empty default map in getFrontLineWorkerPolicy, and
     * it yields null.
     */
    internal fun flattenJSON(str: String): WorkHourAccessProfile? {
        if (str == "{}") {
            return null
        }

        val jsonObject = JSONObject(str)
        // getJSONArray throws if the array is absent. The caller catches this.
        val timeWindowSchedule = jsonObject.getJSONArray("TimeWindowSchedule")
        val length = timeWindowSchedule.length()

        var myMap: MutableMap<String, Any> = HashMap()

        for (i in 0 until length) {
            val jsonObject = timeWindowSchedule.getJSONObject(i)
            val customKeys = CustomKeys.from(jsonObject.getString("key"))
            val value = jsonObject.get("value")

            // entries with unknown keys are skipped
            if (customKeys != null) {
                // If two entries resolve to the same key, for example "policies" and
                // "com.wmx.uem.config.policies", the later entry overwrites the earlier one.
                myMap[customKeys.toString()] = value
            }
        }
        // The re-encoded object holds only the recognised keys: timeWindows, policies and
        // configuration.
        val jsonObjectReencoded = JSONObject(myMap)

        // Moshi tries adapters in the order they are added. The custom adapters therefore handle
        // their types before KotlinJsonAdapterFactory does.
        val moshi = Moshi.Builder()
            .add(TimeZoneAdapter())
            .add(WorkHourPolicyTypeAdapter())
            .add(WorkHourAccessActionAdapter())
            .add(TimeScheduleDayAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()

        val workHourAccessProfileJsonAdapter = moshi.adapter(WorkHourAccessProfileJson::class.java)

        return workHourAccessProfileJsonAdapter.fromJson(jsonObjectReencoded.toString()) as WorkHourAccessProfile?
    }

    /**
     * The enabled flag comes from the payload and the action set is always BLOCK. Criteria
     * WORKING_STATUS selects CLOCK_IN, and every other criteria selects SCHEDULE.
     */
    private fun getConfiguration(timeAwarenessPayload: TimeAwarenessProfile): Configuration {
        return Configuration(
            timeAwarenessPayload.payload.enabled,
            WorkHourAccessActionSet(WorkHourAccessAction.BLOCK),
            when (timeAwarenessPayload.payload.criteria) {
                TimeAwarenessPayload.Criteria.WORKING_STATUS -> WorkHourPolicyType.CLOCK_IN
                else -> WorkHourPolicyType.SCHEDULE
            },
            TimeScheduleMetadata("", "")
        )
    }

    /**
     * When "fwpolicy" is unset, the empty LinkedTreeMap default serializes to "{}".
     */
    internal fun getFrontLineWorkerPolicy() =
        KoinSetup.get(SDKContext::class.java).sdkConfiguration.getCustomSetting(
            "fwpolicy",
            LinkedTreeMap<String, Any>()
        ).let {
            gson.toJson(it)
        }

    /**
     * Only the first TIME_AWARENESS profile is used. Its payload is parsed as an array and the
     * first element is taken, so an empty array throws NoSuchElementException.
     */
    internal fun getProfile(): TimeAwarenessProfile? {
        AppLogger.debug(TAG, "getProfile() called")
        return TimeAwarenessProfileKt.asTimeAwarenessProfile(
            profileRepository.getProfiles(
                Profile.Type.MODULAR_SDK_PROFILES,
                Profile.Component.TIME_AWARENESS
            ).firstOrNull()
        ) { payload ->
            gson.fromJson(payload, Array<TimeAwarenessPayload>::class.java).first()
        }
    }

    /**
     * Synchronized so that concurrent callers cannot both find the hub empty and register twice.
     */
    @Synchronized
    internal fun getWorkStatusService(): WorkingStatusService {
        val lorveMexAdministrator = KoinSetup.get(LorveMexAdministrator::class.java)
        //get service
        var workingStatusServiceFromHub: WorkingStatusService? = null
        val service = lorveMexAdministrator.getService(WORKING_STATUS_SERVICE_NAME)
        if (service is WorkingStatusService) {
            workingStatusServiceFromHub = service
        }

        // The Koin instance is fetched even when the hub already holds a service. In that case it
        // is simply not used.
        val workingStatusService = KoinSetup.get(WorkingStatusService::class.java)

        // Registration happens only when the hub lacked a WorkingStatusService, so later calls
        // return the registered instance.
        if (workingStatusServiceFromHub == null) {
            lorveMexAdministrator.registerService(workingStatusService)
            workingStatusServiceFromHub = workingStatusService
        }
        return workingStatusServiceFromHub
    }

    /**
     * Reads the flag from the current WorkHourAccess configuration on every call, with nothing
     * cached here.
     */
    override suspend fun isPartialBlockAllowed(): Boolean {
        return KoinSetup.get(WorkHourAccess::class.java).workHourAccessConfiguration.isPartialBlockAllowed
    }
}
