// Stand-in for the WS1 feature-management library's RemoteExtension (com.vmware.ws1.fm), which no
// registry serves: keeps the cache in step with a remote source and tells its owner of each update.
package com.vmware.ws1.fm.extension

import com.vmware.ws1.fm.cache.InMemoryCacheRepository
import com.vmware.ws1.fm.serialization.FeaturesConfigHolder
import com.vmware.ws1.fm.sources.RemoteSource

class RemoteExtension(val source: RemoteSource, val cache: InMemoryCacheRepository) {

    fun attach(onUpdate: () -> Unit) {
        source.addListener(object : RemoteSource.Listener {
            override fun dataHasBeenUpdated(configHolder: FeaturesConfigHolder) {
                cache.replaceAll(configHolder.features)
                onUpdate()
            }
        })
    }

    fun valueOf(id: String): Any? = cache.get(id)
}
