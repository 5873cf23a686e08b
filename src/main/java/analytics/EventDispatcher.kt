package analytics

import analytics2.AnalyticsSink
import app.async.runBlocking
import app.state2.StateSet
import co.touchlab.stately.collections.IsoMutableList
import com.lanrilor.act.telemetry.analytics.AnalyticsContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll

internal class EventDispatcher {
    private val backends = IsoMutableList<AnalyticsSink>()

    private val scope = CoroutineScope(Dispatchers.Default)

    private val jobs = StateSet<Deferred<Unit>>()

    fun addBackend(backend: AnalyticsSink) {
        backends.add(backend)
    }

    /**
     * Starts one job per registered backend; with no backends the context goes nowhere.
     */
    fun dispatch(context: AnalyticsContext) {
        backends.forEach { backend ->
            val job = scope.async {
                backend.send(context)
            }

            // Finished jobs remove themselves, so flush() waits only on work still in the set.
            // The job is added first, as a job that has already finished removes itself at once.
            jobs.add(job)
            job.invokeOnCompletion {
                jobs.remove(job)
            }
        }
    }

    // Blocks until every pending dispatch has finished. It waits on a copy of the set, as each
    // finished job removes itself from the set while the wait goes on.
    fun flush() {
        runBlocking {
            jobs.withState { it.toList() }.joinAll()
        }
    }
}
