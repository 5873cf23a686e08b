package app.koin

import android.app.Application
import app.util.Logger as AppLogger
import org.koin.core.KoinApplication
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

/**
 * Single entry point for DI.
 */
object KoinSetup {
    @JvmStatic
    lateinit var application: Application
    const val UDID_KEY = "udid"

    /**
     * Use to register defined components
     */
    val appModule = module(moduleDeclaration = KoinModule.AppModules.instance)


    /**
     * Forwards Koin's messages to the app log under the DI tag
     */
    val koinLogger = object : Logger() {
        override fun display(level: Level, msg: String) {
            when (level) {
                Level.ERROR -> AppLogger.error("DI", msg)
                Level.WARNING -> AppLogger.warning("DI", msg)
                Level.DEBUG -> AppLogger.debug("DI", msg)
                else -> AppLogger.info("DI", msg)
            }

        }
    }

    /**
     * Obtain an instance of defined type
     * @return The instance of T
     */
    @JvmStatic
    fun <T> get(clazz: Class<T>): T {
        return KoinJavaComponent.get(clazz)
    }

    /**
     * Restart Koin with the stored Application
     */
    @JvmStatic
    fun restart() {
        // Clearing koinApplication after stopKoin lets init call startKoin again; otherwise init
        // would skip the restart and only reload appModule.
        stopKoin()
        koinApplication = null
        // Requires init to have run before, because application is lateinit and throws if never
        // set.
        init(application)
    }

    var koinApplication: KoinApplication? = null
    fun init(application: Application) {
        this.application = application
        // Koin is started only while no instance is held; later init calls only reload appModule.
        if (koinApplication == null) {
            koinApplication = startKoin(KoinStartup)

        }
        loadKoinModules(appModule)
    }

    const val LOG_TAG = "DI"
    const val BG_DISPATCHER_QUALIFIER = "bg_dispatcher"
}
