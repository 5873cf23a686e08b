/*
 * enqueue rewrites the whole stored set with one more entry. flush reads the set and clears the
 * key in one locked step, then delivers outside the lock, so an intent enqueued during delivery
 * waits for the next flush.
 */
package app.injectors

import android.content.Context
import android.content.Intent
import app.di3.EncryptedSharedPreferences2

/**
 * IntentQueue kept in the encrypted preferences, so that queued intents outlive the process. Each
 * entry is "<n>|<kind>|<intent uri>"; n keeps the order of arrival.
 */
class SecureSettingsStore(private val storage: EncryptedSharedPreferences2) : IntentQueue {

    @Synchronized
    override fun enqueue(message: QueuedMessage) {
        val entries = storage.getStringSet(KEY_QUEUE, null)?.toMutableSet() ?: mutableSetOf()
        // The prefix is the size of the set: with 2 entries stored, the new one gets 2. Because
        // flush clears the set, numbering starts again at 0.
        entries.add("${entries.size}|${message.kind}|${message.intent.toUri(Intent.URI_INTENT_SCHEME)}")
        storage.edit().putStringSet(KEY_QUEUE, entries).apply()
    }

    override fun flush(context: Context) {
        val entries = synchronized(this) {
            val stored = storage.getStringSet(KEY_QUEUE, null) ?: emptySet()
            storage.edit().putStringSet(KEY_QUEUE, null).apply()
            stored
        }
        // Entries with fewer than 3 fields are dropped. The sort is numeric, so 10 comes after 9.
        // A prefix that is not a number sorts last.
        entries.map { it.split('|', limit = 3) }
            .filter { it.size == 3 }
            .sortedBy { it[0].toIntOrNull() ?: Int.MAX_VALUE }
            .forEach { (_, kind, uri) ->
                val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                // Any kind other than broadcast is delivered as a service intent.
                val message = if (kind == ExceptionUtils.KIND) ExceptionUtils(intent) else IntentMessage(intent)
                message.deliver(context)
            }
    }

    companion object {
        private const val KEY_QUEUE = "intent_queue"
    }
}
