/*
 * Koin application hook that, when invoked, registers KoinSetup.appModule as the only module.
 */
package app.koin

import org.koin.core.KoinApplication

object KoinStartup : (KoinApplication) -> Unit {
    override fun invoke(app: KoinApplication) {
        installModules(app)
    }

    private fun installModules(app: KoinApplication) {
        app.modules(
            KoinSetup.appModule
        )
    }
}
