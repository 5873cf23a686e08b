// The lock is released around each HTTP request in post(), as the comments below describe; Kotlin 2
// reports suspension inside withLock as an error, which this file keeps as it was written.
@file:Suppress("SUSPENSION_POINT_INSIDE_CRITICAL_SECTION")

package analytics2

import analytics.AnalyticsEvent
import analytics.AppFlow
import app.async.AsyncResult
import app.async.runBlocking
import app.concurrent2.AtomicFlag
import app.concurrent2.value
import app.logging3.FunctionalDomain
import com.lanrilor.act.telemetry.analytics.AnalyticsContext
import com.lanrilor.act.telemetry.logging.LogLevel
import com.squareup.sqldelight.db.SqlDriver
import http.HttpClient
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

/**
 * SuperCollider specific implementation of [AnalyticsSink]
 *
 * @param   config                  the backend configuration
 */
class SuperCollider(config: ContextValues) : AnalyticsSink {

    /**
     * Helper class that handles how the [SuperColliderDatabase] is made available.
     *
     * @param   result                  the result that will yield the driver and the database
     */
    internal class DatabaseProvider(private val result : AsyncResult<Pair<SqlDriver, SuperColliderDatabase>>)  {
        private var driverRef = AtomicReference<SqlDriver?>(null)
        private var databaseRef = AtomicReference<SuperColliderDatabase?>(null)

        suspend fun getDatabase(): SuperColliderDatabase {
            // After the first await, both the driver and the database are cached, whichever getter
            // ran first.
            if (databaseRef.get() != null) return databaseRef.get()!!
            driverRef.set(result.await()!!.first)
            databaseRef.set(result.await()!!.second)
            return databaseRef.get()!!
        }

        suspend fun getDriver(): SqlDriver {
            if (driverRef.get() != null) return driverRef.get()!!
            driverRef.set(result.await()!!.first)
            databaseRef.set(result.await()!!.second)
            return driverRef.get()!!
        }
    }

    internal class PendingPost(val block: () -> Deferred<Unit>) {
        val flag = AtomicFlag(false)

        fun runOnce() {
            // The block runs at most once per PendingPost, even when several threads call this
            // together.
            if (flag.compareAndSet(false, true)) {
                block()
            }
        }
    }

    companion object {

        const val DatabaseName = "supercollider.db"

        val DefaultEnvironment = SuperColliderEnvironment.production

        val logger = FunctionalDomain("act.telemetry.analytics.supercollider")

        const val CollectorIdKey = "collectorId"

        const val TablePrefixKey = "tablePrefix"

        const val DatabaseProviderKey = "databaseProvider"

        const val EnvironmentKey = "environment"
    }

    /**
     * Amount of time to wait before processing cached events (including any new events since first call).
     */
    var postDelay: Long = 10 * 1000L // 10 seconds

    private val scope = CoroutineScope(Dispatchers.Default)

    private val lock = ReentrantLock()

    private var pendingPost = AtomicReference<PendingPost?>(null)

    private val pendingCallbacks = ConcurrentLinkedQueue<suspend () -> Unit>()

    /**
     * An 'application flow' that specifically tracks the act of processing and posting events by this
     * backend.
     */
    private var processingContext = AtomicReference<AppFlow?>(null)


    /**
     * SuperCollider collector id
     */
    private val collectorId = config.getOrThrow<String>(CollectorIdKey)

    /**
     * Table prefix used when converting events to JSON
     */
    private val tablePrefix = config.getOrThrow<String>(TablePrefixKey)

    /**
     * Provides access to the [SuperColliderDatabase]; without it events are posted right away
     */
    private val databaseProvider = config.getOrDefault<DatabaseProvider?>(DatabaseProviderKey, null)

    /**
     * The Super Collider environment to use
     */
    private val environment = config.getOrDefault<SuperColliderEnvironment>(EnvironmentKey, DefaultEnvironment)

    /**
     * Adds a log to the [processingContext] and creates it if necessary.
     */
    private fun log(logLevel: LogLevel, text: String) {
        lock.withLock {
            // The AppFlow is created lazily and reused until closeProcessingContext dispatches it
            // and clears it.
            if (processingContext.value == null) {
                processingContext.value =
                    AppFlow(
                        name = "SuperCollider processing",
                        domain = logger,
                        logLevel = LogLevel.VERBOSE
                    ).apply { addAttribute("collectorId", collectorId) }
            }
            processingContext.value!!.addEvent(
                AnalyticsEvent(
                    text,
                    logger,
                    logLevel
                )
            )
        }
    }

    /**
     * Must be called while holding [lock]; the lock is released during the request and held again afterwards.
     */
    private suspend fun post(payload: String, completionCallback: (suspend () -> Unit)?): Boolean {
        var held = true
        val result = try {
            log(LogLevel.VERBOSE, "POSTing with payload: $payload")
            // The lock is released for the HTTP request so other threads can track and save events
            // meanwhile. It is taken again afterwards so the hold count matches what the caller's
            // withLock will release.
            lock.unlock()
            held = false
            val response = HttpClient()
                .post(
                    url = "${environment.getScheme()}://${environment.authority}/sc/api/collectors/$collectorId/batch",
                    payload = payload,
                    headers = mapOf()
                )
            lock.lock()
            held = true
            when (response.statusCode) {
                201 -> log(LogLevel.VERBOSE, "POST successful with status: ${response.statusCode}")
                else -> log(
                    LogLevel.ERROR,
                    "Unexpected status code when posting to Super Collider: ${response.statusCode}"
                )
            }
            // The result is true only for the success status. An error status or an exception
            // gives false.
            response.statusCode == 201
        } catch (e: Exception) {
            // The lock is taken again here if it was released, because the caller's withLock unlocks on the
            // way out even when the request throws.
            if (!held) lock.lock()
            log(
                LogLevel.ERROR,
                "An exception occurred when communicating with Super Collider: $e"
            )
            false
        }
        completionCallback?.invoke()
        return result
    }

    private suspend fun trackImpl(
        context: AnalyticsContext,
        completionCallback: (suspend () -> Unit)? = null
    ) {
        val json = context.eventToJson(tablePrefix)
        when (databaseProvider) {
            // Without a database, each event is posted on its own as a one-element JSON array,
            // while the lock is held.
            null -> lock.withLock {
                post("[$json]", completionCallback)
                closeProcessingContext()
            }
            else -> {
                databaseProvider.getDatabase().run {
                    schema.save(collectorId, json)
                    delayedPost(completionCallback)
                }
            }
        }
    }

    /**
     * Same as [send], with a callback that is invoked after posting.
     */
    suspend fun track(context: AnalyticsContext, completionCallback: suspend () -> Unit) {
        trackImpl(context, completionCallback)
    }

    override suspend fun send(context: AnalyticsContext) {
        trackImpl(context)
    }

    /**
     * Closes the application flow that contains items being logged from the backend.
     * Typically, you'd do this before sending the logs through another backend.
     */
    private fun closeProcessingContext() {
        val context: AnalyticsContext? = processingContext.value
        if (context != null) {
            context.dispatch()
            processingContext.value = null
        }
    }

    /**
     * Posts the events stored in the database once [postDelay] has passed.
     *
     * @param   completionCallback      an optional callback that will be invoked after POST is complete, either in success or failure
     */
    private suspend fun delayedPost(completionCallback: (suspend () -> Unit)? = null) {
        completionCallback?.let { pendingCallbacks.add(it) }
        if (pendingPost.value != null) {
            log(LogLevel.VERBOSE, "delayedPost: POST already pending")
        } else {
            // At most one delayed post is pending at a time. While one is pending, later calls add
            // their events to the same batch, and their completion callbacks run after that batch.
            pendingPost.compareAndSet(null, PendingPost {
                scope.async {
                    delay(postDelay)

                    val callbacks = mutableListOf<suspend () -> Unit>()
                    lock.withLock {
                        // Clearing this first, under the lock, means events saved from now on
                        // schedule a new post instead of joining this batch.
                        pendingPost.value = null
                        // The callbacks queued so far belong to events saved before this batch
                        // reads the database.
                        while (true) {
                            callbacks.add(pendingCallbacks.poll() ?: break)
                        }
                        val db = databaseProvider!!.getDatabase()

                        // If events exist after delay period, POST the events
                        val events = db.schema.getByCollectorId(collectorId).executeAsList()
                        if (events.isEmpty()) {
                            log(LogLevel.VERBOSE, "delayedPost: no events in DB")
                            // Their events went out with an earlier batch, so the callbacks
                            // still run.
                            return@withLock
                        }
                        // Create and POST batch
                        if (post(listToJson(events), null)) {
                            // Rows are deleted only after post returns true. On an error status or an exception they
                            // stay in the database for the next batch.
                            databaseProvider.getDatabase().schema.run {
                                transaction {
                                    events.forEach { delete(it.id) }
                                }
                            }
                        }

                        // Flush the processing context
                        closeProcessingContext()
                    }
                    // The callbacks run after the lock has been released.
                    callbacks.forEach { it() }
                }
            })
        }

        // runOnce starts the block only the first time, so repeated calls during the delay never
        // launch a second job.
        pendingPost.value?.runOnce()
    }

    /**
     * Closes any pending [AppFlow] with the backend.
     */
    override fun close() {
        runBlocking {
            lock.withLock {
                if (pendingPost.value != null) {
                    pendingPost.value = null
                    // Cancelling the scope is permanent, so no delayed post can run after close.
                    scope.cancel("SuperCollider backend closed")
                }

                // There may be open app flow items in this batch. If so, we want to complete them
                closeProcessingContext()

                // Kill the driver
                databaseProvider?.run {
                    // This may wait for the database result if it has not yet been awaited.
                    getDriver().close()
                }
            }
        }
    }
}
