/*
 * Answers whether a feature is on by asking the remote extensions in registration order, then the
 * local storage. On each extension update, every known id is re-evaluated and recorded in
 * lastStates. Observers hear of each change once finishInitialization has run.
 */
package com.lanrilor.feature

import com.lanrilor.feature.extension.MilestoneProvider
import com.vmware.ws1.fm.extension.RemoteExtension
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The feature states: a value from a remote extension wins over the local storage. Observers are
 * told of every feature whose state changes once initialization has finished.
 */
class FeatureRegistry(val storage: FeatureStorage, val milestoneProvider: MilestoneProvider) {

    private val extensions = CopyOnWriteArrayList<RemoteExtension>()
    private val observers = CopyOnWriteArrayList<(String, StateValue) -> Unit>()
    private val lastStates = HashMap<String, Boolean>()

    @Volatile
    var initialized = false
        private set

    fun registerRemoteExtension(extension: RemoteExtension) {
        extensions += extension
        extension.attach { onRemoteUpdate() }
    }

    fun finishInitialization() {
        initialized = true
    }

    fun isEnabled(id: String): Boolean {
        for (extension in extensions) {
            // Only a Boolean or a String decides; any other value, null included, defers to the
            // next extension. A String counts as true only if it equals "true", ignoring case.
            when (val value = extension.valueOf(id)) {
                is Boolean -> return value
                is String -> return value.toBoolean()
            }
        }
        return storage.isEnabled(id)
    }

    fun observe(observer: (String, StateValue) -> Unit) {
        observers += observer
    }

    private fun onRemoteUpdate() {
        synchronized(lastStates) {
            val ids = HashSet(lastStates.keys)
            extensions.forEach { ids += it.cache.ids() }
            for (id in ids) {
                val now = isEnabled(id)
                // An id seen for the first time is compared with its storage value. For example,
                // storage false and remote "true" notifies ENABLED. Changes made before
                // initialization are recorded but never reported.
                val before = lastStates.put(id, now) ?: storage.isEnabled(id)
                if (initialized && before != now) {
                    val state = if (now) StateValue.ENABLED else StateValue.DISABLED
                    observers.forEach { it(id, state) }
                }
            }
        }
    }
}
