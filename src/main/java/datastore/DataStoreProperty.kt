/*
 * Backs the dataStore delegate, creating its DataStore on the first read and returning that same
 * instance to later reads, whatever Context they pass. Creation uses double-checked locking on
 * lock, and cachedStore is volatile so the unlocked fast path sees a fully built store.
 */
package datastore

import android.content.Context
import androidx.annotation.GuardedBy
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

internal class DataStoreProperty<T>(
    private val fileName: String,
    private val serializer: Serializer<T>,
    private val corruptionHandler: ReplaceFileCorruptionHandler<T>?,
    private val produceMigrations: (Context) -> List<DataMigration<T>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<T>> {

    @GuardedBy("lock")
    @Volatile
    private var cachedStore: DataStore<T>? = null
    private val lock = Any()

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): DataStore<T> {
        return cachedStore ?: synchronized(lock) {
            // Rechecked under the lock so two threads that both saw null build only one store for
            // the file.
            cachedStore ?: run {
                val appContext = thisRef.applicationContext
                val migrations = produceMigrations(appContext)

                DataStoreFactory.create(
                    serializer = serializer,
                    corruptionHandler = corruptionHandler,
                    migrations = migrations,
                    scope = scope
                ) {
                    // The path, like the migrations, comes from the first caller's application
                    // context.
                    appContext.getDataStoreFile(fileName)
                }.also { cachedStore = it }
            }
        }
    }
}
