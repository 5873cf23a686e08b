// Stand-in for the WS1 feature-management library's InMemoryCacheRepository (com.vmware.ws1.fm),
// which no registry serves: the last feature configuration received, kept in memory.
package com.vmware.ws1.fm.cache

import java.util.concurrent.ConcurrentHashMap

object InMemoryCacheRepository {
    private val values = ConcurrentHashMap<String, Any>()

    fun replaceAll(features: Map<String, Any>) {
        values.clear()
        values.putAll(features)
    }

    fun get(id: String): Any? = values[id]

    fun ids(): Set<String> = HashSet(values.keys)
}
