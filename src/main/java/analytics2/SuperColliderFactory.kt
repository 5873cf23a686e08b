package analytics2

import android.content.Context
import app.async.AsyncResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

/**
 * Creates an [AnalyticsSink] backed by a [SuperCollider]. The database is opened
 * in the background.
 *
 * @param collectorId - id of the collector
 * @param tablePrefix - prefix used for the database tables
 */
fun initSuperCollider(
    context: Context,
    collectorId: String,
    tablePrefix: String,
    environment: SuperColliderEnvironment = SuperCollider.DefaultEnvironment
): AnalyticsSink {
    // The sink is returned before the database opens; this result is filled later from the
    // background coroutine.
    val dp = AsyncResult<Pair<SqlDriver, SuperColliderDatabase>>()

    CoroutineScope(Dispatchers.Default).launch {
        val config = AndroidSqliteDriver(SuperColliderDatabase.schema(), context, "supercollider.db")
        val sc = SuperColliderDatabase.create(config)
        dp.setResult(config to sc)
    }

    // Each dependency is passed by string key inside ContextValues, not as a typed parameter.
    return SuperCollider(
        ContextValues(
            "collectorId" to collectorId,
            "tablePrefix" to  tablePrefix,
            "environment" to environment,
            "databaseProvider" to SuperCollider.DatabaseProvider(dp)
        )
    )
}
