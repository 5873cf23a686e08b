package com.lanrilor.log

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.preference.PreferenceManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import app.log.rolling.DefaultLogPipeline
import app.log.rolling.DefaultLogRetriever
import app.log.rolling.RollingFileAggregator
import app.logging.FolderSettings
import app.logging.HeaderDetails
import app.logging.LevelLogFilter
import app.logging.LogFileSettings
import app.logging.LogProviderRegistry
import app.logging.LogRequest
import app.logging.LogSession
import app.logging.LogSink
import app.logging.PersistentLogRequest
import app.logging.TextLogTemplate
import app.model.LogFolderPreferences
import app.util.Logger as LanriLorLogger
import com.lanrilor.sdk.SDKConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import talnonia.VerifyCallback
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine

/**
 * Class to manage log configurations and collection requests through the SDK lifecycle.
 */
object SDKLogManager {

    // Logger input/output objects
    lateinit var defaultLogPipeline : DefaultLogPipeline
    lateinit var defaultLogRetriever : DefaultLogRetriever

    // Work Manager Constants
    const val timedLogWorkName = "TimedLogCollector"

    // Default Logging Constants
    const val logRequestIdKey = "logRequestId"
    const val logPeriodKey = "logPeriod"
    const val logLevelKey = "logLevel"
    const val logTag = "Logger_SDKLogRetriever"
    const val logDirName = "sdk_logs"
    /**
     * 8 * 1024 = 8192 bytes per file, applied only to timed collections.
     */
    const val logFileSizeBytes = 8 * 1024 // 8KB

    // Logger States
    var initialized = false
    @JvmField
    var aggregator: LogSession? = null

    /** Set up the specific SDK logging pipeline that will be used to write log files */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun configurePipeline(context: Context, persistentRequest: PersistentLogRequest? = null) {
        var formatter : FolderSettings? = null

        // Check if the log configuration request is a timed retrieval (action 2)
        if (persistentRequest != null && persistentRequest.action == 2){
            // Set up the log filtering level
            defaultLogPipeline.setFilter(LevelLogFilter(persistentRequest.level))

            // Set up the log request and formating for timed collection
            formatter = LogFileSettings(context.filesDir.path + File.separator + logDirName, bufferSize = logFileSizeBytes)
        } else {
            // Set up the refined logging filtering levels based on the current logging profile
            defaultLogPipeline.setFilter(LevelLogFilter(LogProviderRegistry.instance.provider.getLoggingProfile(context, null).logLevel))

            // Set up the log request and formating for historical or live collection
            formatter = LogFileSettings(context.filesDir.path + File.separator + logDirName)
        }

        // Apply the log file format
        defaultLogPipeline.source.updateSchema(formatter)

        scheduleCompletionIfTimed(context, persistentRequest)
    }

    /** Start cancellable scheduled timed log job for logs retrieval */
    fun scheduleCompletionIfTimed(context: Context,
                                              persistentRequest: PersistentLogRequest? = null) {
        // Only timed collections (action 2) are scheduled
        if (persistentRequest != null && persistentRequest.action == 2){
            scheduleLogCompletion(context, persistentRequest)
        }
    }

    /** Check if there are any valid pending requests to avoid scheduling over existing logger work */
    fun canEnqueueRequest(context: Context, logRequest: PersistentLogRequest): Boolean {
        var shouldEnqueue = true

        // Get the Work Managed jobs of the series represented by `timedLogWorkName`
        val workManager = WorkManager.getInstance(context.applicationContext)
        // runBlocking blocks the calling thread until WorkManager answers. Only the first WorkInfo
        // is examined.
        val workInfo = runBlocking {  workManager.getWorkInfosForUniqueWork(timedLogWorkName).await()}

        // Check if there is any ongoing work request that has been submitted, if so check the desired request
        if (workInfo.isNotEmpty() && !workInfo[0].state.isFinished) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val unfinishedRequestPeriod = sharedPreferences.getInt(logPeriodKey, 0)
            val unfinishedRequestLevel = sharedPreferences.getInt(logLevelKey, 0)

            // Check if the request to enqueue is equal to the unfinished request
            // If so don't schedule collection, because ongoing work request exists.
            if (unfinishedRequestPeriod == logRequest.duration
                    && unfinishedRequestLevel == logRequest.level) {
                shouldEnqueue = false
            }
        }

        return shouldEnqueue
    }

    /** Cancel current log period job */
    fun cancelLogCompletionJob(context: Context) {
        LanriLorLogger.debug(logTag, "cancelling Job for log completion")
        WorkManager.getInstance(context).cancelUniqueWork(timedLogWorkName)
    }

    /** Submit the saved pending request */
    @Suppress("SameParameterValue")
    fun submitPendingRequest(context: Context, cancelCurrentLogCollectJob: Boolean = false) {
        if (!isInitialized) return

        val persistentRequest = PersistentLogRequest(context).apply {
            action = 2
        }
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The persisted request id becomes createdTime; each value reads as 0 when absent.
        persistentRequest.createdTime = sharedPreferences.getLong(logRequestIdKey, 0)
        persistentRequest.duration = sharedPreferences.getInt(logPeriodKey, 0)
        persistentRequest.level = sharedPreferences.getInt(logLevelKey, 0)

        // Remove persisted values
        sharedPreferences.edit().remove(logPeriodKey).remove(logLevelKey).remove(logRequestIdKey).apply()

        defaultLogRetriever.start(persistentRequest)
        // The pending completion job is cancelled after the retriever starts, so it does not fire
        // again for this request.
        if (cancelCurrentLogCollectJob)
            cancelLogCompletionJob(context)
    }

    /** Cancellable scheduled timed log job for logs retrieval */
    fun scheduleLogCompletion(context: Context, logRequest: PersistentLogRequest) {
        LanriLorLogger.debug(logTag, "Setting Job for log completion")

        // Get a WorkManager instance from the app's context and use that to start the job
        val workManager = WorkManager.getInstance(context.applicationContext)

        // Can either schedule the work request, or there is already an ongoing log collection
        // for the same request.
        if (canEnqueueRequest(context, logRequest)) {
            // Persist the request
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sharedPreferences.edit()
            editor.putLong(logRequestIdKey, logRequest.createdTime)
            editor.putInt(logPeriodKey, logRequest.duration)
            editor.putInt(logLevelKey, logRequest.level)
            editor.apply()

            // Work request that runs CancelLogCollection once the requested duration has passed,
            // as unique work named `timedLogWorkName`
            val cancelLogsRequest = OneTimeWorkRequestBuilder<CancelLogCollection>()
                    .setInitialDelay(logRequest.duration.toLong(), TimeUnit.SECONDS)
                    .build()

            // REPLACE cancels any pending work under this name before enqueuing, so only the
            // newest timed request completes.
            workManager.enqueueUniqueWork(timedLogWorkName, ExistingWorkPolicy.REPLACE, cancelLogsRequest)
        }
    }

    /** Starts obtaining the log files based on the provided log request and suspends until the
     * provider's listener delivers the resulting file list. */
    @JvmOverloads
    suspend fun collectLogFiles(context: Context,
                                           logRequest: PersistentLogRequest,
                                           isRemoteRequest: Boolean = false) : List<String>? {
        // Returns null, not an empty list, when the pipeline is not set up.
        if (!isInitialized)
            return null

        // Request log collection from library and return the list of collected files
        return suspendCoroutine { continuation ->
            dispatchRequest(context, logRequest, LogServiceProvider.LogDefaultsBridge.getLogRequestListenerDefault(LogProviderRegistry.instance.provider, context, continuation, 0, null), isRemoteRequest)
        }
    }

    /**
     * Synchronized on the SDKLogManager object, so this serializes with initialize and
     * initializeLogger.
     */
    @Synchronized
    fun startTimedCollection(context: Context, durationSeconds: Int, logLevel: Int, uploadToConsole: Boolean) {
        if (!isInitialized) {
            return
        }

        lateinit var persistentRequest: PersistentLogRequest

        persistentRequest = PersistentLogRequest(context)
        // Short durations only configure collection (action 1), longer ones start a timed collection (action 2)
        if (durationSeconds <= 60) {
            persistentRequest.action = 1
        } else {
            persistentRequest.apply {
                action = 2
                duration = durationSeconds
                level = logLevel
                startTime = 0L
            }
        }

        persistentRequest.apply {
            this.setCompleted(false)
            this.uploadToConsole = uploadToConsole
        }
        // A null continuation is passed because nothing suspends waiting on this listener.
        dispatchRequest(context, persistentRequest, LogServiceProvider.LogDefaultsBridge.getLogRequestListenerDefault(LogProviderRegistry.instance.provider, context, null, 2, null))
    }

    @JvmOverloads
    fun dispatchRequest(context: Context, persistentRequest: PersistentLogRequest? = null, callback: VerifyCallback? = null, isRemoteRequest: Boolean = false) {
        if (!isInitialized) return

        // Special case for timed collections, we don't overwrite the request if it is for the same
        // level and duration.
        if (persistentRequest != null && persistentRequest.action == 2 && !isRemoteRequest) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val scheduledDuration = sharedPreferences.getInt(logPeriodKey, 0)
            val scheduledLevel = sharedPreferences.getInt(logLevelKey, 0)
            // Absent keys read as 0, so with nothing persisted only a request with duration 0 and
            // level 0 is skipped. Remote requests bypass this check.
            if (scheduledDuration == persistentRequest.duration &&
                    scheduledLevel == persistentRequest.level)
                return
        }

        // A startTime of 0 marks a new request. createdTime is stamped here before
        // configurePipeline, because scheduleLogCompletion persists it under logRequestIdKey.
        if (persistentRequest != null && persistentRequest.startTime == 0L) {
            persistentRequest.startTime = System.currentTimeMillis()
            persistentRequest.createdTime = System.currentTimeMillis()
        }

        // The pipeline is configured, and any timed job scheduled, before the request is saved and
        // the retriever is started.
        configurePipeline(context, persistentRequest)
        persistentRequest?.save()

        // A plain LogRequest is used when no persistent request is given.
        defaultLogRetriever.startWithListener(persistentRequest ?: LogRequest(),
                callback ?: LogServiceProvider.LogDefaultsBridge.getLogRequestListenerDefault(LogProviderRegistry.instance.provider, context, null, 2, null))
    }

    fun createLogAggregator(context: Context): RollingFileAggregator {
        // Get logging profile from provider. If not available just use a default profile
        val loggingProfile = if (LogProviderRegistry.instance.hasProvider()) {
            LogProviderRegistry.instance.provider.getLoggingProfile(context, null)
        } else {
            LogFolderPreferences()
        }

        return RollingFileAggregator(
                LogFileSettings(
                        context.filesDir.path + File.separator + logDirName,
                        maxSize = loggingProfile.logFolderSetting.logFileSizeInBytes
                )
        )
    }

    /** Get the current submitted Timed request waiting to be completed */
    fun getPendingTimedRequest(context: Context): WorkInfo? {
        // Get the Work Managed jobs of the series represented by `timedLogWorkName`
        val workManager = WorkManager.getInstance(context.applicationContext)
        // Blocks the calling thread; returns the first entry whatever its state, or null when no
        // work exists under the name.
        val workInfo = runBlocking {  workManager.getWorkInfosForUniqueWork(timedLogWorkName).await()}

        // Return the first submitted work request, if any
        if (workInfo.isNotEmpty()) {
            return workInfo[0]
        }

        return null
    }

    @Synchronized
    fun initialize(context: Context) {
        LanriLorLogger.debug(logTag, "initializeLogger() called")
        initializeLogger(context, LevelLogFilter(Log.INFO), TextLogTemplate(), createLogAggregator(context))
    }

    /** Initializes logger for a given context */
    @Synchronized
    fun initializeLogger(context: Context, filter: LevelLogFilter, template: LogSink<String>, aggregator: LogSession) {

        LanriLorLogger.debug(logTag, "initializeLogger() called: $initialized")

        // Check if it has been initialized previously
        if (!initialized) {

            // Different behavior for anchor apps to prevent logger initialization at startup.
            (if (SDKConstants.PACKAGE_NAMES.contains(context.packageName))
                CoroutineScope(Dispatchers.IO).launch {

                    val size = aggregator.getFiles(com.lanrilor.log.LogRequest.RangeRequest(0, System.currentTimeMillis()))?.size
                            ?: 0

                    val maxSize = aggregator.getFiles(com.lanrilor.log.LogRequest.MaxSizeRequest())?.size ?: 0

                    LanriLorLogger.debug(logTag, "Aggregator has $size and $maxSize files")

                    // Clean Stale logs
                    if (size != 0 && maxSize != 0) {
                        LanriLorLogger.debug(logTag, "Started clearing sdk logs")

                        aggregator.discardAll()
                        aggregator.close()
                    }
                } else {
                LanriLorLogger.debug(logTag, "not an anchor app.")
                aggregator.setHeaderDetails(buildAppInfo(context))

                defaultLogPipeline = DefaultLogPipeline(filter, template, aggregator)
                defaultLogPipeline.apply {
                    start()
                    installUncaughtHandler()
                    LanriLorLogger.addAppender(rollingAggregator)
                }

                defaultLogRetriever = DefaultLogRetriever(defaultLogPipeline)
                resumePendingRequest(context)
            }).also {
                // Runs for both branches, so the body executes at most once per process; for
                // anchor apps it is set before the launched cleanup coroutine has finished.
                initialized = true
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun buildAppInfo(context: Context) : HeaderDetails {
        val packageManager : PackageManager = context.packageManager
        val applicationInfo : ApplicationInfo = packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
        // A label that is not a plain String, such as styled text, is reported as an empty name.
        val appName : String = packageManager.getApplicationLabel(applicationInfo) as? String ?: ""
        val versionInfo : PackageInfo = packageManager.getPackageInfo(context.applicationInfo.packageName, 0)
        val appVersion : String = versionInfo.versionName
        // For example "<model> OS Version: 34", where the number is the API level.
        val deviceInfo : String = Build.MODEL + " OS Version: " + Build.VERSION.SDK_INT
        // "23.09" is the SDK version reported in the log header
        return HeaderDetails(appName, appVersion, "23.09", deviceInfo)
    }

    private fun resumePendingRequest(context: Context) {
        val persistentRequest = PersistentLogRequest(context)

        if (persistentRequest.uploadToConsole) {
            // An expired request is resubmitted only while its scheduled job exists and is
            // unfinished; the job is then cancelled.
            if (persistentRequest.isExpired()) {
                // Submit the saved request if its scheduled job exists and has not finished yet.
                getPendingTimedRequest(context)?.run {
                    if (!state.isFinished)
                        submitPendingRequest(context, true)
                } ?: return
            } else {
                // Collect logs for the unexpired request in the background
                CoroutineScope(Dispatchers.IO).launch {
                    // Passing true as isRemoteRequest skips the duplicate check in
                    // dispatchRequest, which would otherwise return early because this request's
                    // duration and level are still persisted.
                    collectLogFiles(context, persistentRequest, true)
                }
            }
        }
    }

    fun applyLoggingProfile(loggingProfile: LogFolderPreferences) {
        // Nothing to configure while the logging pipeline has not been set up
        if (!isInitialized) return

        // Set the log level
        Log.d(logTag, "Logger_Settings direSizeInBytes " + loggingProfile.logFolderSetting.logFileSizeInBytes)
        val logLevel = loggingProfile.logLevel
        (defaultLogPipeline.filter as? LevelLogFilter)?.minLevel = logLevel

        val logFileSettings = loggingProfile.logFolderSetting

        // Configure the Log Directory
        val formatter = getAggregator()!!.formatter as? LogFileSettings
                ?: return
        // Only the size limit changes; the folder path is kept.
        formatter.maxSize = logFileSettings.logFileSizeInBytes

        Log.d(logTag, "Log Dir Config " + formatter.path + " " + formatter.bufferSize)
    }

    fun setLogLevel(level: Int) {
        if (!isInitialized) return
        (defaultLogPipeline.filter as? LevelLogFilter)?.minLevel = level
    }

    fun getAggregator() : LogSession? {
        return defaultLogPipeline.source
    }

    /**
     * True only once the pipeline has been assigned, which the anchor-app branch of
     * initializeLogger never does, so every public entry point that checks this stays a no-op
     * there even though `initialized` is true.
     */
    val isInitialized: Boolean
        get() = ::defaultLogPipeline.isInitialized

}
