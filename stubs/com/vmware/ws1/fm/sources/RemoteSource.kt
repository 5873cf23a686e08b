// Stand-in for the WS1 feature-management library's RemoteSource (com.vmware.ws1.fm), which no
// registry serves: a source of feature configuration that tells its listeners of each new one.
package com.vmware.ws1.fm.sources

import com.vmware.ws1.fm.serialization.FeaturesConfigHolder

interface RemoteSource {
    fun addListener(observer: Listener?)

    fun removeListener(listener: Listener)

    interface Listener {
        fun dataHasBeenUpdated(configHolder: FeaturesConfigHolder)
    }
}
