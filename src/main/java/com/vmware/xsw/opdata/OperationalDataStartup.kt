/*
 * Brings up the operational data runtime: obtains a chameleon context (started by [startChameleon]
 * or taken from the given context), attaches and configures settings providers, sets
 * [OperationalDataRuntime.initialized], then picks staging or production servers. [initialize] and
 * [initializeWithChameleon] run these steps in that order inside one runtime launch, and both
 * store the context in the shared [chameleonContext] field. [selectDownloadServer] can also be
 * called on its own later to change the rules download URL.
 */
package com.vmware.xsw.opdata

import android.content.Context
import android.content.pm.ApplicationInfo
import com.vmware.chameleon.ChameleonContext
import com.vmware.chameleon.Configuration
import com.vmware.chameleon.ContextDelegate
import com.vmware.xsw.settings.logger.LoggerFacade
import com.vmware.xsw.settings.logger.LoggerLevel
import com.vmware.settings.providers.AttributeProvider
import com.vmware.settings.providers.EncryptedPreferencesProvider
import com.vmware.settings.providers.HttpProvider
import com.vmware.settings.providers.MemoryProvider
import kotlinx.coroutines.CoroutineScope
import runtime.OperationalDataRuntime

/**
 * Convenience functions to initialize the Operational Data client SDK
 *
 * It does the following:
 * 1. Starts a chameleon context, or uses the given one
 * 2. Registers settings providers
 * 3. Selects the default servers depending on whether the app is debuggable
 */
object OperationalDataStartup {
    /**
     * Rules download URL that [selectDownloadServer] sets for debuggable builds; the production
     * one below is used otherwise.
     */
    private const val STAGING_RULES_URL =
        "https://staging.rules.example/api/v1/sdk/compliance/rules"
    private const val PRODUCTION_RULES_URL =
        "https://production.rules.example/api/v1/sdk/compliance/rules"

    enum class DownloadServer {
        Production, Staging
    }

    private const val FEATURE_NAME = "com.vmware.feature.operationaldata"

    /** Signals that [initialize] has not been called.
     */
    class NotInitializedException : RuntimeException("'initialize' has not been called")

    /**
     * Starts chameleon context with given [Configuration]
     *
     * @param context Android context
     * @param configuration chameleon configuration
     */
    fun startChameleon(context: Context, configuration: Configuration) {
        /**
         * The settings module is added to the configuration before the context starts with it.
         */
        configuration.addModule("libmod_settings.so")
        ContextDelegate().apply {
            chameleonContextCreate(context)
            // get() is called on the start result so the resource path mappings below are set only
            // after it returns.
            startChameleonContext(configuration).get()
            // Both resource prefixes map to the same modules directory under the app's files dir.
            val modulesPath = context.filesDir.absolutePath + "/modules"
            setResourcePathMapping("modules/asm", modulesPath)
            setResourcePathMapping("opdata", modulesPath)
        }.also { chameleon ->
            chameleonContext = chameleon
        }
    }

    /** the [ChameleonContext] instance, set during chameleon startup or
     * initialization, maintained as a singleton.
     */
    private lateinit var chameleonContext: ChameleonContext

    /**
     * Registers settings providers
     *
     * @param context Android context
     */
    fun registerProviders(context: Context) {
        // Each provider id is attached before the configure call that names it; attributes lists
        // two ids, the attribute provider and then the registered override provider.
        OperationalDataRuntime.settings.run {
            attach("attributesId", AttributeProvider(context))
            attachFromRegister("overrideAttributesId", "com.vmware.settings.providers.override")
            configure(
                "attributes",
                arrayListOf(
                    "attributesId",
                    "overrideAttributesId"
                )
            )

            // Secure preferences provider
            attach(
                "encryptedPrefsId",
                EncryptedPreferencesProvider(context)
            )
            configure("store.secure", arrayListOf("encryptedPrefsId"))

            // Supercollider
            attach("httpId", HttpProvider())
            configure("services.http", arrayListOf("httpId"))
            attachFromRegister("scpId", "com.vmware.settings.providers.supercollider")
            configure("services.supercollider", arrayListOf("scpId"))
            attach("scpSettingsId", MemoryProvider())
            configure("services.supercollider._", arrayListOf("scpSettingsId"))
            // Points the registered provider's in-memory settings at the services.http key
            // configured above.
            setString("services.supercollider._.httpproviderkeypath", "services.http")

            // Opdata
            attachFromRegister("opdataId", "com.vmware.settings.providers.operationaldata")
            configure("services.opdata", arrayListOf("opdataId"))
            // Downloaded rules go to the app's files directory.
            setString(
                "services.opdata._.javascript.downloadDirectory",
                context.filesDir.absolutePath
            )
        }
    }

    fun initialize(
        context: android.content.Context,
        callback: (() -> Unit)? = null
    ) = OperationalDataRuntime.launch(false) {
        // The given context must itself be a [ChameleonContext], because this path does not start
        // one; otherwise the cast throws ClassCastException.
        chameleonContext = (context as ChameleonContext)
        // The optional callback runs after the context is stored and before providers are
        // registered.
        callback?.let { it() }
        registerProviders(context)
        // Set only after every provider is registered.
        OperationalDataRuntime.initialized = true
        // Servers are chosen last, from the app's debuggable flag: debuggable selects staging for
        // both reporting and download, otherwise production.
        setDefaultServers(context.isDebuggable())
    }

    private fun setDefaultServers(debug: Boolean) {
        if (debug) {
            LoggerFacade.logAt(
                LoggerLevel.info,
                "Set default servers for debug build"
            )
            OperationalData.selectServer(OperationalData.ReportingServer.Staging)
            selectDownloadServer(DownloadServer.Staging)
        } else {
            LoggerFacade.logAt(
                LoggerLevel.info,
                "Set default servers for release build"
            )
            OperationalData.selectServer(OperationalData.ReportingServer.Production)
            selectDownloadServer(DownloadServer.Production)
        }
    }

    fun Context.isDebuggable(): Boolean {
        val pm = applicationInfo
        // Masks the debuggable bit out of the application flags; any nonzero result means a
        // debuggable build.
        return 0 != pm.flags and ApplicationInfo.FLAG_DEBUGGABLE
    }

    fun selectDownloadServer(server: DownloadServer) {
        OperationalDataRuntime.launch {
            // Both branches write the same downloadUrl key, so the last selection wins.
            when (server) {
                DownloadServer.Production -> {
                    LoggerFacade.logAt(
                        LoggerLevel.info,
                        "Download server is production"
                    )
                    OperationalDataRuntime.settings.setString(
                        "services.opdata._.javascript.downloadUrl",
                        PRODUCTION_RULES_URL
                    )
                }

                DownloadServer.Staging -> {
                    LoggerFacade.logAt(
                        LoggerLevel.info,
                        "Download server is staging"
                    )
                    OperationalDataRuntime.settings.setString(
                        "services.opdata._.javascript.downloadUrl",
                        STAGING_RULES_URL
                    )
                }
            }
        }
    }

    /**
     * Runs [block] through the runtime's launch, the same way this object runs its own steps.
     */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit) = OperationalDataRuntime.launch(block = block)

    /** Sends the operational data launch activity event and waits
     * for its result on the runtime channel.
     */
    fun generateLaunchEvent() = OperationalDataRuntime.launch {
        OperationalDataRuntime.settings.setStringWithCallback(
            "services.opdata.activity.launch",
            "",
            OperationalDataRuntime.callback
        )
        // Suspends this launch until a value arrives on the runtime channel; the received value is
        // discarded.
        OperationalDataRuntime.channel.receive()
    }

    internal fun initializeWithChameleon(
        context: Context,
        config: Configuration = Configuration(
            "<PASSWORD>".toCharArray(),
            "default.js",
            trustStoreLoc = "truststore.p12",
            trustStorePass = "<TRUSTSTORE_PASSWORD>".toCharArray()
        ),
    ) = OperationalDataRuntime.launch(false) {
        // Unlike [initialize], this path starts its own chameleon context from [config], so
        // [context] need not be a [ChameleonContext], and no callback runs.
        startChameleon(context, config)
        registerProviders(context)
        OperationalDataRuntime.initialized = true
        setDefaultServers(context.isDebuggable())
    }
}
