// Stand-in for the network library's Koin setup (app.nwlib.di.NWLibKoin), which no registry
// serves. The library's own modules are not part of this build, so this keeps the list of modules
// the gateway screens add to Koin; it is empty here.
package app.nwlib.di

import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

object NWLibKoin {

    val modules: List<Module> = emptyList()

    fun loadModules() {
        loadKoinModules(modules)
    }
}
