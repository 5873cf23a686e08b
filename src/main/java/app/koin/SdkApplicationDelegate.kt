/*
 * Bootstraps the SDK when the host application starts, and answers the configuration, callback and
 * service queries the SDK makes through AppDelegate. onCreate drives start-up. It records the
 * application, installs a KeyChainSDKContext factory and, only when the app should initialize and
 * the user is unlocked, starts Koin before logging, feature modules, compliance, monitoring,
 * listeners and the app's own hooks. Most hooks are called on the Application cast to AppDelegate,
 * so an application that overrides them changes what runs. Chameleon calls go to one
 * ContextDelegate, channel calls to a lazily built ChannelManager, and PrisaBex queries to a
 * lazily built ServiceRegistry. Each of these reads the lateinit application, so attachApplication
 * or onCreate must run before any of them is used.
 */
package app.koin

import analytics.AnalyticsManager
import android.app.Application
import android.app.Notification
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.UserManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.processor.AppConfig
import beacon.BaseBeacon
import beacon.SdkBeaconCallback
import beacon.TokenBeacon
import app.beacon.BeaconSession
import branding.BrandingManager
import branding.BrandingView
import quavalix.QuavaLixRepository
import clipboard.ClipboardHolder
import com.lanrilor.app.ArxanIntentService
import com.lanrilor.crypto.provider.AWSecurityProvider
import com.lanrilor.keymanagement.prisabex.escrow.EscrowKeyManager
import com.lanrilor.log.SDKLogManager
import com.lanrilor.login.OperationalDataInitializer
import com.lanrilor.sdk.NotificationHelper
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import com.lanrilor.signaturevalidation.PackageSignatureCheckUtility
import com.lanrilor.storage.PreferenceErrorListener
import com.lanrilor.util.NetworkChangeReceiver
import com.vmware.chameleon.ChameleonContext
import com.vmware.chameleon.Configuration
import com.vmware.chameleon.ContextDelegate
import com.vmware.chameleon.function.FunctionFactory
import app.command.CommandFactory
import app.command.CommandSendContext
import app.command.CommandSendThread
import app.command.DefaultCommandFactory
import app.command.SdkCommandSendThread
import sdk.config.DefaultConfigExtension
import sdk.config.SdkFlags
import sdk.config.SdkHost
import sdk.config.SettingsCallback
import app.network.ConnectionUrl
import clipboard.CopyPasteManager
import clipboard.DefaultCopyPasteManager
import app.crypto.CryptoStore
import app.gallevia.GalleVia
import app.notification2.WS1AnchorEventListener
import feature.FeatureModuleManager
import feature.FeatureModuleUtils
import framework.R
import keychain.KeyChainSDKContext
import app.keys.KeyUtils
import app.logging.KoinLogInfoProvider
import app.logging.LevelLogFilter
import app.logging.LogProviderRegistry
import app.logging.TextLogTemplate
import app.solleza.RootAttemptMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.p2p.P2PChannel
import app.p2p.ChannelManager
import app.keysetup.ServiceRegistry
import sdk.prefs.SdkContextHolder
import app.handlers.SdkBaseHandler
import state.SdkStateHelper
import app.concurrent.DefaultTaskQueue
import app.auth.wrap.TokenCrypto
import app.auth.wrap.TokenManager
import prisabex.PinAttemptState
import prisabex.PrisaBexComponent
import prisabex.PrisaBexConstants
import prisabex.PrisaBexManager
import app.util.AWSDKCompliance
import app.util.ApplicationLifecycleUtil
import app.util.Logger
import app.util.NetworkAccessState
import app.util.NotificationUtil
import java.security.Security
import java.security.cert.X509Certificate
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class SdkApplicationDelegate : AppDelegate, KoinComponent, ChameleonContext {

    /**
     * Lateinit: reading it before attachApplication or onCreate assigns it throws
     * UninitializedPropertyAccessException, and getAppContext, getAwAppContext and every lazy
     * member below depend on it.
     */
    lateinit var application: Application

    /**
     * Assigned only on onCreate's full start-up path, so it stays uninitialized when
     * shouldInitialize is false or the user is locked.
     */
    lateinit var stateHelper: SdkStateHelper

    /**
     * One instance receives every ChameleonContext call in this class, so functions, path mappings
     * and context start or stop made through one method are held by the same object the others
     * use.
     */
    private val contextDelegate = ContextDelegate()

    val rootAttemptMonitor: RootAttemptMonitor by lazy { RootAttemptMonitor() }

    /**
     * Built on first use from getAwAppContext. Every channel method shares this one manager, so a
     * channel registered here is the one getChannel later returns.
     */
    val p2pChannelManager: ChannelManager by lazy { ChannelManager(getAwAppContext()) }

    /**
     * Every PrisaBex-related getter in this class reads from this single ServiceRegistry, so they
     * all see the same component state.
     */
    val prisaBexContextDelegate: PrisaBexComponent by lazy { ServiceRegistry(getAwAppContext()) }

    /**
     * Resolved through Koin on first access, so it needs initKoin to have run; onCreate only
     * touches it after initKoin.
     */
    val sdkDataModel: SDKDataModel by lazy { get<SDKDataModel>() }

    /**
     * Takes the application's isBrandingSupported rather than this class's, so an application
     * override replaces the false returned below.
     */
    private val brandingView: BrandingView by lazy {
        BrandingManager(
            SdkContextHolder.getContext().getSdkConfiguration(),
            sdkDataModel,
            getAwAppContext(),
            (application as AppDelegate).isBrandingSupported()
        )
    }

    /**
     * For "clipboard", callDelegate returns the ClipboardHolder manager rather than the raw system
     * service; the non-null cast throws if that holder yields null.
     */
    private val copyPaste: CopyPasteManager by lazy {
        val sdkContext: SDKContext = SdkContextHolder.getContext()
        DefaultCopyPasteManager(
            getAwAppContext(),
            sdkContext.getSecurePreferences(),
            sdkContext.getSdkConfiguration(),
            callDelegate("clipboard", getAwAppContext().getSystemService("clipboard")) as ClipboardManager
        )
    }

    override fun getBranding(): BrandingView = brandingView

    override fun getNotificationIconRes(): Int = R.drawable.generic_notification

    override fun getPrisaBexManager(): PrisaBexManager = prisaBexContextDelegate.prisaBexManager

    override fun logMessage(message: String) {
        // The same channel id is passed to createChannel below; the two must match for the
        // notification to land in that channel.
        val builder = NotificationCompat.Builder(getAwAppContext(), "sdk_framework_admin")
            .setContentTitle(getAwAppContext().getString(R.string.awsdk_push_notification_msg_title))
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(getAwAppContext().getString(R.string.awsdk_push_notification_msg_content_app_unlocked))
            .setPriority(NotificationCompat.PRIORITY_MAX)
        val notification: Notification = NotificationUtil.applyAccentColor(builder, getAwAppContext()).build()
        // Notification channels exist only from API 26, so below that no channel is created and
        // NotificationCompat ignores the builder's channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper(getAwAppContext()).createChannel(
                "sdk_framework_admin",
                getAwAppContext().getString(R.string.awsdk_admin_notification_channel_name),
                getAwAppContext().getString(R.string.awsdk_admin_notification_channel_des),
                3
            )
        }
        // The modulo keeps the time-based id inside Int range, e.g. 4,294,967,300 % 2,147,483,647
        // gives id 6. Ids differ per call, so notifications stack rather than replace each other.
        NotificationManagerCompat.from(getAwAppContext())
            .notify((System.currentTimeMillis() % Int.MAX_VALUE).toInt(), notification)
    }

    override fun initializeFeatureModule() {
        // When the flag is off, this returns before FeatureModuleManager is resolved, so no
        // feature module is initialized.
        if (!get<FeatureModuleUtils>().isFeatureFlagEnabled()) {
            Logger.w("AWSDKApplicationDelegate", "Feature Module is not enabled, skip initializing feature module")
            return
        }
        get<FeatureModuleManager>().initializeFeatureModule()
    }

    override fun getConfigType(): String = "21"

    override fun refreshInterval(): Long = 14400000

    override fun getLaunchIntent(): Intent = prisaBexContextDelegate.launchIntent

    override fun getPolicy(): TokenManager = prisaBexContextDelegate.policy

    override fun getPayload(): String = ""

    /**
     * A new DefaultConfigExtension is returned on every call; callers share no state through it.
     */
    override fun getSettingsCallback(): SettingsCallback = DefaultConfigExtension()

    override fun registerChannel(channelIdentifier: String, channel: P2PChannel?) {
        p2pChannelManager.registerChannel(channelIdentifier, channel)
    }

    override fun getDeviceInfo(): TokenCrypto = prisaBexContextDelegate.deviceInfo

    override fun isTestMode(): Boolean = false

    override fun getUserAgent(): String = getAwAppContext().packageName

    override fun initOperationalData() {
        // Operational data is initialised for any package that is not an LanriLor app, or when the
        // "operationalData" flag is on.
        val flags: SdkFlags? = (get<Application>() as SdkHost).getFlags()
        val packageName = get<Application>().packageName
        val packageManager = get<Application>().packageManager
        // Reads as "not a LanriLor app" OR ("flags exist" AND "operationalData is on"). A LanriLor
        // app with null flags therefore skips initialization.
        if (!PackageSignatureCheckUtility.isLanriLorApp(packageName, packageManager)
            || flags != null && flags.getBoolean("operationalData")
        ) {
            OperationalDataInitializer.initOpData(get<Application>(), sdkDataModel)
        }
    }

    override fun initLogging() {
        // The provider is set before initializeLogger so it is in place when the logger starts.
        LogProviderRegistry.instance.setProvider(KoinLogInfoProvider.instance)
        val aggregator = SDKLogManager.createLogAggregator(getAwAppContext())
        SDKLogManager.initializeLogger(application, LevelLogFilter(4), TextLogTemplate(), aggregator)
    }

    override fun isGatewayEnabled(): Boolean = false

    /**
     * False for test packages or while the session-data process is running; onCreate then skips
     * all start-up and may only lower logging.
     */
    override fun shouldInitialize(): Boolean =
        !GalleVia.isTestPackage() && !ContextExtKt.isSessionDataProcessRunning(getAwAppContext())

    override fun getPrivacyPolicyUrl(): String? = null

    override fun getChannel(channelIdentifer: String): P2PChannel? =
        p2pChannelManager.getChannel(channelIdentifer)

    override fun ignoreChannel(value: String?) {
        p2pChannelManager.ignoreChannel(value)
    }

    override fun isBrandingSupported(): Boolean = false

    override fun getManager(): AppConfig = AppConfig.getInstance(getAwAppContext())

    /**
     * Only the code's name is logged; the errorMessage varargs are dropped.
     */
    override fun notifyWarning(code: PreferenceErrorListener.PreferenceErrorCode, vararg errorMessage: String) {
        Logger.errorNoTag("onSDKException: Report from secure preference. code = " + code.name)
    }

    override fun isSdkEnabled(): Boolean = true

    override fun onPostCreate() {}

    override fun initialize() {}

    /**
     * The application is known from attachBaseContext on; onCreate sets it again.
     */
    override fun attachApplication(app: Application) {
        application = app
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onTerminated() {}

    override fun onLogout() {}

    /**
     * The compliance interval checked through SDKContext.hasFeature; 0 schedules nothing.
     */
    override fun getLoginType(): Int = 0

    override fun getPendingActions(callback: SDKContextListeners.Callback?): List<SdkBaseHandler> = emptyList()

    /**
     * Each call builds a new TokenBeacon from the application context and the given map.
     */
    override fun createBeacon(map: Map<String, String>?): BaseBeacon = TokenBeacon(getAwAppContext(), map)

    override fun chameleonContextCreate(app: Context) {
        contextDelegate.chameleonContextCreate(app)
    }

    override fun getCheckInterval(): Int = 1800000

    /**
     * As with notifyWarning, only the code name is logged and the messages are ignored.
     */
    override fun notifyError(code: PreferenceErrorListener.PreferenceErrorCode, vararg errorMessage: String) {
        Logger.errorNoTag("onPreferenceError: Report from secure preference. code = " + code.name)
    }

    override fun getStaleThreshold(): Long = 28800000

    /**
     * The compromised-protection check runs on DefaultTaskQueue, while the network-access loop
     * below runs on the calling thread and does not wait for it.
     */
    override fun onKeysChanged(changedGroups: Set<String>?) {
        // Compromised-device protection is checked off the calling thread
        DefaultTaskQueue.submit {
            // The safe-call chain gives null when the configuration or the "CompromisedPoliciesV2"
            // group is missing, and then no service is enqueued.
            val bundle = SdkContextHolder.getContext().getSdkConfiguration()?.getGroup("CompromisedPoliciesV2")
            val compromisedProtection = bundle?.getString("CompromisedProtection")
            // String.toBoolean is true only for "true" in any letter case, so "TRUE" enqueues
            // ArxanIntentService while "1" or "yes" does not.
            if (compromisedProtection != null && compromisedProtection.toBoolean()) {
                val intent = Intent().setClass(getAwAppContext(), ArxanIntentService::class.java)
                // The job id is the class-name hash, so every enqueue for this service uses the
                // same stable id, as JobIntentService expects.
                JobIntentService.enqueueWork(
                    getAwAppContext(),
                    ArxanIntentService::class.java,
                    ArxanIntentService::class.java.name.hashCode(),
                    intent
                )
            }
        }
        changedGroups?.forEach {
            // A prefix match, so every changed group starting with "NetworkAccessV2" triggers its
            // own updateNetworkAccess call; two such groups mean two updates.
            if (it.startsWith("NetworkAccessV2")) {
                NetworkAccessState.updateNetworkAccess(getAwAppContext())
            }
        }
    }

    override fun emitEvent(eventId: String, eventData: Number): Future<Boolean> =
        contextDelegate.emitEvent(eventId, eventData)

    override fun emitEvent(eventId: String, eventData: String, z: Boolean): Future<Boolean> =
        contextDelegate.emitEvent(eventId, eventData, z)

    override fun emitEvent(eventId: String, z: Boolean): Future<Boolean> =
        contextDelegate.emitEvent(eventId, z)

    override fun emitEvent(eventId: String, eventData: ByteArray): Future<Boolean> =
        contextDelegate.emitEvent(eventId, eventData)

    override fun evaluateScript(script: String): Future<Boolean> = contextDelegate.evaluateScript(script)

    override fun getAppContext(): Context = application

    fun getAwAppContext(): Context = application

    /**
     * For "clipboard", the holder is initialized once from the given service and its manager
     * returned instead. Any other name returns the service unchanged.
     */
    override fun callDelegate(name: String, service: Any?): Any? {
        if (name == "clipboard") {
            // Later calls keep the first manager even if a different service is passed.
            if (ClipboardHolder.getManager() == null) {
                ClipboardHolder.initialize(
                    getAwAppContext(),
                    service as ClipboardManager?,
                    SdkContextHolder.getContext().getSdkConfiguration()
                )
            }
            return ClipboardHolder.getManager()
        }
        return service
    }

    override fun isSecureModeEnabled(): Boolean = false

    override fun getBeaconCallback(): BeaconSession = SdkBeaconCallback()

    /**
     * Falls back to an empty array when the data model has no key, so callers never get null.
     */
    override fun getAppHmac(): ByteArray = sdkDataModel.getKey() ?: ByteArray(0)

    override fun getDeviceServiceUri(): ConnectionUrl? {
        // A missing "host" reads as "" and gives null below; any non-blank value is parsed by
        // ConnectionUrl.fromConnectionString.
        val host = SdkContextHolder.getContext().getSecurePreferences().getString("host", "")
        return if (!host.isNullOrBlank()) ConnectionUrl.fromConnectionString(host, false) else null
    }

    /**
     * For packages that are not LanriLor apps, "operationalData" is forced to true on the returned
     * flags. Callers always see it enabled there.
     */
    override fun getFlags(): SdkFlags {
        // putValue below is applied to the very object Koin returns before it is handed back.
        val flags = get<SdkFlags>()
        if (!PackageSignatureCheckUtility.isLanriLorApp(application.packageName, application.packageManager)) {
            flags.putValue("operationalData", true)
        }
        return flags
    }

    override fun getPassword(): ByteArray = KeyUtils.getAwUniqueUidV3Byte(getAwAppContext())

    override fun getRepository(): QuavaLixRepository = get<QuavaLixRepository>()

    override fun isAvailable(): Boolean = p2pChannelManager.isAvailable()

    override fun hasEvent(eventId: String): Future<Boolean> = contextDelegate.hasEvent(eventId)

    override fun log(alias: String, status: Int, timestamp: Long) {}

    override fun getDelegate(): SdkApplicationDelegate = this

    /**
     * A new send thread on each call. The application must also implement CommandSendContext, or
     * the cast throws ClassCastException.
     */
    override fun getSendThread(): CommandSendThread =
        SdkCommandSendThread(getAwAppContext(), application as CommandSendContext)

    override fun getNightMode(): Int = 1

    override fun loadModule(libName: String): Boolean = contextDelegate.loadModule(libName)

    /**
     * This delegate has no handler, so calling this version always throws; the application class
     * must override it.
     */
    override fun getEventHandler(): WS1AnchorEventListener {
        throw RuntimeException("getEventHandler method has to be implemented in the application class")
    }

    override fun initKoin(application: Application) {
        KoinSetup.init(application)
    }

    /**
     * Inserts at position 1, the highest preference. Security.insertProviderAt returns the
     * position used, or -1 if a provider of that name is already installed.
     */
    fun installSecurityProvider(): Int = Security.insertProviderAt(AWSecurityProvider(getAwAppContext()), 1)

    override fun onCreate(application: Application) {
        // Set first because every later step, including the lazy members, reads the application.
        this.application = application
        // The factory must be installed before getContext on the next line, so that call returns a
        // KeyChainSDKContext.
        SdkContextHolder.setContextFactory { KeyChainSDKContext() }
        SdkContextHolder.getContext().initializeContext(application.applicationContext)
        GalleVia.initFlags(getAwAppContext())
        // Hooks go through the application, which must implement AppDelegate, so its overrides run
        // in place of this class's defaults.
        val appDelegate = application as AppDelegate
        if (appDelegate.shouldInitialize()) {
            // Returns before initKoin, so no Koin-backed member (sdkDataModel, stateHelper and
            // others) is set up while the user is locked.
            if (isUserLocked()) {
                Logger.setLogLevel(4)
                Logger.w("AWSDKApplicationDelegate", "Device state is locked Direct Boot not supported.")
                return
            }
            // Must precede every get<> below and the lazy sdkDataModel, since all of them resolve
            // through Koin.
            appDelegate.initKoin(application)
            appDelegate.initLogging()
            appDelegate.initializeFeatureModule()
            Logger.i("AWSDKApplicationDelegate", "Application started")
            get<ApplicationLifecycleUtil>().register(application)
            AWSDKCompliance.configureInactivityCompliance()
            AWSDKCompliance.registerListener()
            // Analytics start only once enrollment is complete; otherwise AnalyticsManager is not
            // resolved here.
            if (sdkDataModel.isEnrollmentComplete()) {
                get<AnalyticsManager>().start()
            }
            rootAttemptMonitor.start()
            stateHelper = SdkStateHelper(
                getAwAppContext(),
                SdkContextHolder.getContext().getState(),
                sdkDataModel
            )
            SdkContextHolder.getContext().getSdkConfiguration().addListener(this)
            getAwAppContext().registerReceiver(
                NetworkChangeReceiver(),
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
            // Its return value is ignored, so an existing provider of that name leaves start-up to
            // continue normally.
            installSecurityProvider()
            AppCompatDelegate.setDefaultNightMode(appDelegate.getNightMode())
            appDelegate.initOperationalData()
            // initOperationalData, initialize and onPostCreate run last, after all SDK services
            // above are up.
            appDelegate.initialize()
            appDelegate.onPostCreate()
        } else if (!GalleVia.isDebuggable()) {
            Logger.setLogLevel(4)
        }
    }

    /**
     * Like getEventHandler, this always throws unless the application class overrides it.
     */
    override fun onSSLPinningRequestFailure(host: String, certificate: X509Certificate?) {
        throw RuntimeException("onSSLPinningRequestFailure(host, serverCACert) method has to be implemented in the application class")
    }

    override fun onSSLPinningValidationFailure(host: String, certificate: X509Certificate?) {
        throw RuntimeException("onSSLPinningValidationFailure(host, serverCACert) method has to be implemented in the application class")
    }

    override fun getPrisaBexConstants(): PrisaBexConstants =
        prisaBexContextDelegate.prisaBexConstants

    fun isUserLocked(): Boolean {
        // Treated as locked when UserManager is unavailable as well as when the user is not
        // unlocked, so either case stops onCreate early.
        val userManager = getAwAppContext().getSystemService("user") as? UserManager
        return !(userManager != null && userManager.isUserUnlocked)
    }

    override fun getEscrowCallback(): EscrowKeyManager = prisaBexContextDelegate.escrowCallback

    override fun getStartIntent(): Intent? = null

    override fun registerAsyncFunction(name: String, factory: FunctionFactory) {
        contextDelegate.registerAsyncFunction(name, factory)
    }

    override fun registerFunction(name: String, factory: FunctionFactory) {
        contextDelegate.registerFunction(name, factory)
    }

    /**
     * Always throws here; the application class must supply the main intent.
     */
    override fun getMainIntent(): Intent {
        throw RuntimeException("getMainActivityIntent() method has to be implemented in the application class")
    }

    override fun setResourcePathMapping(prefix: String, path: String): Future<Boolean> =
        contextDelegate.setResourcePathMapping(prefix, path)

    override fun setStoragePathMapping(prefix: String, path: String): Future<Boolean> =
        contextDelegate.setStoragePathMapping(prefix, path)

    override fun startChameleonContext(config: Configuration): Future<Boolean> =
        contextDelegate.startChameleonContext(config)

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun stopChameleonContext() {
        contextDelegate.stopChameleonContext()
    }

    override fun unregisterChannel(channelIdentifier: String) {
        p2pChannelManager.unregisterChannel(channelIdentifier)
    }

    override fun getCopyPasteManager(): CopyPasteManager = copyPaste

    /**
     * Each call builds a new DefaultCommandFactory, so callers share no factory state.
     */
    override fun getCommandFactory(): CommandFactory = DefaultCommandFactory()

    override fun getConfigVersion(): String? = "1"

    override fun getCertificateStore(): CryptoStore? = null

    override fun getStatusHolder(): PinAttemptState = prisaBexContextDelegate.statusHolder
}
