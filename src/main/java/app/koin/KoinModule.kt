/*
 * Registers the app's dependency graph with Koin by binding each injectable type to a definition
 * object, either as a single or as a factory. A single is built once, on first request, and then
 * shared. A factory is built again on every request. The shared AppModules.instance receives the
 * module being built, and invoke hands it to declareBeans, which makes every registration in one
 * pass. Nothing is constructed while registering: a definition runs only when a consumer resolves
 * its type, so a definition may look up any other type listed here wherever that line sits.
 */
package app.koin

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import app.callbacks.BiometricUtility
import app.velnefen.FailureReporter
import app.velnefen.PinMatcher
import app.velnefen.PinningFailureListener
import app.velnefen.PinningPolicy
import app.velnefen.SslPinningFailureRepository
import app.concurrent.TaskQueueManager
import app.crypto.AndroidKeystoreManager
import app.criteria.WS1SDKCriteriaParser
import app.database.ScepEnrollmentStore
import app.database2.SqlCipherDatabase
import app.login.task.DerivedCredentialCertFetcher
import app.login.task.FetchCertificateTask
import app.pinning.SSLPinningTrustService
import app.rensalia.RensaLiaHelper2
import app.rensalia.RensaLiaStateChecker
import app.sdk.auth.WatermarkUtils
import app.sdk.auth.LegacySessionManager
import app.sdk.auth.ListenerHub
import app.util.CertChainVerifier
import app.util.ClassChecker
import app.util.ApplicationLifecycleUtil
import app.util.SettingsHelper
import certificate.auth.CertificateServiceLocator
import quavalix.QuavaLixRepository
import com.lanrilor.obdato.ObdatoServiceClient
import com.lanrilor.bizlib.rensalia.RensaLiaCheckMessage
import com.lanrilor.solleno.NetworkReachability
import com.lanrilor.solleno.PinningState
import com.lanrilor.solleno.PublicKeyPinVerifier
import com.lanrilor.solleno.SSLPinningContext
import com.lanrilor.solleno.service.ADPinnedPublicKeyMessage
import com.lanrilor.solleno.service.DSPinnedPublicKeyMessage
import com.lanrilor.solleno.service.TSPinnedPublicKeyMessage
import com.lanrilor.solleno.service.TrustServiceDSMessage
import com.lanrilor.ixraria.FetchConfigurationMessage
import com.lanrilor.ixraria.ReportDeviceInfoMessage
import com.lanrilor.core.compliance.ComplianceReportMessage
import com.lanrilor.core.security.CompromiseChecker
import com.lanrilor.core.security.CompromiseDetector
import com.lanrilor.core.security.cdd.CddNetworkMessage
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import com.lanrilor.keymanagement.prisabex.escrow.FetchEscrowedKeyMessage
import com.lanrilor.keymanagement.prisabex.escrow.PostEscrowKeyMessage
import com.lanrilor.net.AnalyticsCredentialTokenMessage
import com.lanrilor.net.AppStatusMessage
import com.lanrilor.net.MDMStatusV1Message
import com.lanrilor.net.MDMStatusV2Message
import com.lanrilor.net.securechannel.SecureMessage
import com.lanrilor.revocationcheck.RevocationCheckManager
import com.lanrilor.sdk.AppMetaDataAccessor
import com.lanrilor.sdk.SynchronizedState
import com.lanrilor.sdk.api.MTDConfigFetchMessage
import com.lanrilor.sdk.certificate.CertificateManager
import com.lanrilor.sdk.certificate.DefaultSCEPCertificateFetcher
import com.lanrilor.sdk.configuration.ComplianceSettingsMessage
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.sdkprofile.ProfileDao
import com.lanrilor.sdkprofile.ProfileFetcher
import com.lanrilor.sdkprofile.ProfileSource
import com.lanrilor.sdkprofile.internals.GetProfileMessage
import com.lanrilor.sdkprofile.internals.ProfileDaoAdapter
import com.lanrilor.storage.DefaultSDKKeyStore
import com.lanrilor.storage.SDKCertificateStore
import com.lanrilor.storage.SDKKeyStoreUtils
import com.lanrilor.storage.databases.UnSecureDB
import com.lanrilor.vidm.VidmSettingsMessage
import com.vmware.ws1.lorvemex.Client
import com.vmware.ws1.lorvemex.HubService
import com.vmware.ws1.lorvemex.LorveMexAdministrator
import com.vmware.ws1.wha.ActivityLifecycleDelegate
import com.vmware.ws1.wha.WorkHourAccess
import com.vmware.ws1.wha.authorize.IServerConfigurationProvider
import com.vmware.ws1.wha.authorize.VIDMRequestBuildHelper
import com.vmware.ws1.wha.authorize.VMAccessUrlBuilder
import com.vmware.ws1.wha.storage.ConfigStorage
import com.vmware.ws1.wha.ui.UIProvider
import com.vmware.ws1.wha.worker.WorkHoursAccessProvider
import com.vmware.ws1.wha.workingstatus.StatusCache
import com.vmware.ws1.wha.workingstatus.WorkingStatusService
import compliance.ComplianceHelper
import compliance.CompliancePolicyProvider
import compliance.ComplianceScheduler
import compliance.CompliancePreferences
import crypto2.CryptoHelper
import diagnostics.CorrelationContext
import diagnostics.CorrelationHeaders
import feature.FeatureModuleManager
import feature.FeatureModuleUtils
import feature.StateChangeObserver
import hub.client.HubServiceClient2
import lorvemex.config.ConfigProvider
import lorvemex.api.TokenStorage
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import sdk.config.SdkFlags
import sdk.config.SettingsFetchHelper
import sdk.prefs.SessionCredentials
import login.chain.UnenrollWipeHandler
import validation.ConfigValidator

/**
 * The outer class holds no state and only encloses AppModules, which extends Lambda with arity 1
 * to match the single Module parameter of its invoke.
 */
class KoinModule {
    /** Koin module declaration registering the application's singletons and factories. */
    class AppModules : Lambda<Unit>(1), Function1<Module, Unit> {

        /**
         * Each call keys a definition by its type argument plus an optional qualifier, so a
         * consumer must ask for exactly that type to reach it. Singles are cached per Koin
         * container and back every consumer with one object. Factories give each caller a separate
         * object, so state set on one factory product is not seen through another.
         */
        fun declareBeans(module: Module) : Unit {
            // Application and Context are two separate entries, so a class that injects Context
            // resolves the second line, not the Application single, even though an Application is
            // a Context.
            module.single<Application>(definition = ApplicationProvider)
            module.single<Context>(definition = ApplicationContextProvider)
            module.single<SDKDataModel>(definition = SdkDataModelFactory)
            module.single<SDKContextListeners>(definition = SDKContextListenersSingle)
            // The "udid" qualifier keeps this String binding apart from any unqualified String, so
            // a caller must pass named("udid") to reach it. Because it is a factory typed String?,
            // the value is produced again on each request and may be null.
            module.factory<String?>(named("udid"), DeviceUidProvider)
            module.factory<AnalyticsCredentialTokenMessage>(definition = AnalyticsTokenFactory)
            // The service client is a single shared by every consumer, while its nested Helper
            // type is a factory, so each request for a Helper yields a new Helper object.
            module.single<ObdatoServiceClient>(definition = ObdatoServiceClientFactory)
            module.factory<ObdatoServiceClient.Helper>(definition = ObdatoHelperFactory)
            // SDKContext? is a nullable factory: each lookup reruns the definition, so a null or
            // non-null result from one call says nothing about the next call.
            module.factory<SDKContext?>(definition = SdkContextProvider)
            module.factory<ComplianceSettingsMessage>(definition = ComplianceSettingsMessageFactory)
            module.factory<ComplianceSettingsMessage.Helper>(definition = ComplianceSettingsBuilderFactory)
            // ComplianceHelper is a single, while the compromise checkers, report message, wipe
            // handler and preferences around it are factories, so any state inside the helper is
            // shared by all compliance callers.
            module.single<ComplianceHelper>(definition = EventStoreSingle)
            module.factory<CompromiseChecker>(definition = SecurityManagerFactory)
            module.factory<CompromiseDetector>(definition = CompromiseDetectorFactory)
            module.factory<ComplianceReportMessage>(definition = ComplianceReportMessageFactory)
            // The encrypted database is a single, so one SqlCipherDatabase object serves every
            // consumer for as long as the container lives.
            module.single<SqlCipherDatabase>(definition = SqlCipherDatabaseFactory)
            module.factory<CertChainVerifier>(definition = CertChainVerifierFactory)
            module.factory<OpenSSLCryptUtil>(definition = OpenSslCryptUtilFactory)
            module.single<RevocationCheckManager>(definition = RevocationCheckerProvider)
            module.factory<UnenrollWipeHandler>(definition = ClearReasonFactory)
            module.factory<CompliancePreferences>(definition = ReportingConfigFactory)
            // Key store utilities, the certificate manager and the default key store are singles,
            // but SDKCertificateStore and AndroidKeystoreManager between them are factories and
            // are rebuilt on each request.
            module.single<SDKKeyStoreUtils>(definition = StorageProvider)
            module.factory<SDKCertificateStore>(definition = StorageFactory)
            module.single<CertificateManager>(definition = CertificateManagerFactory)
            module.single<DefaultSDKKeyStore>(definition = StorageSingleDefinition)
            module.factory<AndroidKeystoreManager>(definition = KeystoreManagerFactory)
            module.factory<ScepEnrollmentStore>(definition = ScepEnrollmentStoreFactory)
            module.single<DefaultSCEPCertificateFetcher>(definition = CertificateConfigFactory)
            module.factory<CertificateServiceLocator>(definition = HelperFactory)
            module.factory<DerivedCredentialCertFetcher>(definition = SdkContextStringFactory)
            module.factory<FetchCertificateTask>(definition = ConfigWithFlagFactory)
            // The binding type is nullable, so consumers receive a TaskQueueManager? and have to
            // handle a null value.
            module.single<TaskQueueManager?>(definition = StaticProviderDefinition)
            module.single<SessionCredentials>(definition = SdkDataModelProvider)
            module.factory<BiometricUtility>(definition = ComponentFactory)
            module.factory<SettingsFetchHelper>(definition = ContextBoundServiceFactory)
            module.factory<ApplicationLifecycleUtil>(definition = NullObjectProvider)
            module.factory<UnSecureDB>(definition = UnSecureDbFactory)
            module.factory<CompliancePolicyProvider>(definition = ComplianceProviderFactory)
            module.factory<ComplianceScheduler>(definition = ContextBoundProviderFactory)
            module.factory<NetworkReachability>(definition = NetworkReachabilityFactory)
            module.single<QuavaLixRepository>(definition = EmptyServiceSingleton)
            // The pinning context, pinning state, policy, trust service and failure listener are
            // singles, so every consumer sees the same instances of these types; FailureReporter,
            // listed among them, is a factory and comes back as a new object each time.
            module.single<SSLPinningContext>(definition = SslPinningContextProvider)
            module.single<PinningState>(definition = SolleNoProvider)
            module.factory<FailureReporter>(definition = PinningContextFactory)
            module.single<PinningPolicy>(definition = PinningPolicyFactory)
            module.single<SSLPinningTrustService>(definition = PinnedClientFactory)
            module.single<PinningFailureListener>(definition = NetworkReachabilityFactory2)
            module.factory<FetchConfigurationMessage>(definition = FetchConfigFactory)
            module.factory<ReportDeviceInfoMessage>(definition = ReportDeviceInfoFactory)
            module.single<ClassChecker>(definition = ClassCheckerSingle)
            module.factory<MDMStatusV2Message>(definition = MdmStatusMessageFactory)
            module.single<SslPinningFailureRepository>(definition = ServiceFactory)
            // The pinned public key and trust service messages are factories, so each request gets
            // a fresh message object instead of one reused across calls.
            module.factory<ADPinnedPublicKeyMessage>(definition = AdPinnedKeyMessageFactory)
            module.factory<DSPinnedPublicKeyMessage>(definition = DsPinnedKeyMessageFactory)
            module.factory<TSPinnedPublicKeyMessage>(definition = PinnedPublicKeyMessageFactory)
            module.factory<TrustServiceDSMessage>(definition = TrustServiceMessageFactory)
            module.factory<WatermarkUtils>(definition = DeviceServiceFactory)
            module.factory<VidmSettingsMessage>(definition = VidmSettingsMessageFactory)
            module.factory<VidmSettingsMessage.Helper>(definition = VidmSettingsBuilderFactory)
            module.factory<SdkFlags>(definition = SdkFlagsFactory)
            // FeatureModuleManager is a single, while the observer, criteria parser, validator and
            // utilities that follow are factories.
            module.single<FeatureModuleManager>(definition = FeatureModuleManagerFactory)
            module.factory<StateChangeObserver>(definition = StateChangeObserverFactory)
            module.factory<WS1SDKCriteriaParser>(definition = CriteriaParserFactory)
            module.factory<ConfigValidator>(definition = ConfigValidatorFactory)
            module.factory<FeatureModuleUtils>(definition = DefaultFactory)
            // ConfigProvider, StatusCache and WorkingStatusService are singles. The lifecycle
            // delegate, hours provider, config storage and UI provider are factories.
            // WorkHourAccess at the end of the group is a single again.
            module.single<ConfigProvider>(definition = UemConfigProviderDefinition)
            module.single<StatusCache>(definition = StatusCacheProvider)
            module.single<WorkingStatusService>(definition = WorkingStatusServiceProvider)
            module.factory<ActivityLifecycleDelegate>(definition = ActivityLifecycleFactory)
            module.factory<WorkHoursAccessProvider>(definition = WorkHoursProviderFactory)
            module.factory<ConfigStorage>(definition = ConfigStorageFactory)
            module.factory<UIProvider>(definition = UIProviderFactory)
            module.single<WorkHourAccess>(definition = WorkHourAccessSingle)
            // Token storage and the hub clients are singles, so every consumer of
            // HubServiceClient2, Client and LorveMexAdministrator shares one instance each.
            module.single<TokenStorage>(definition = TokenStorageSingle)
            // The binding uses the nested HubService.AuthenticationService type, so a consumer has
            // to request that nested type, not HubService itself.
            module.single<HubService.AuthenticationService>(definition = VidmAuthServiceFactory)
            module.single<HubServiceClient2>(definition = HttpClientMessageBuilderProvider)
            module.single<Client>(definition = HubClientFactory)
            module.single<LorveMexAdministrator>(definition = LorveMexFactory)
            module.factory<AppMetaDataAccessor>(definition = SdkFactory)
            module.single<RensaLiaHelper2>(definition = SessionManagerProvider)
            module.factory<RensaLiaStateChecker>(definition = EnrollmentFactory)
            module.factory<RensaLiaCheckMessage>(definition = RensaLiaCheckMessageFactory)
            module.factory<MDMStatusV1Message>(definition = MdmStatusV1MessageFactory)
            module.factory<AppStatusMessage>(definition = AppStatusMessageFactory)
            // This is the androidx.biometric BiometricManager, written fully qualified; the
            // android.hardware.biometrics class of the same simple name has no binding in this
            // module.
            module.factory<androidx.biometric.BiometricManager>(definition = BiometricManagerFactory)
            // KeyguardManager is a factory, so each lookup runs its definition again rather than
            // reusing a stored manager.
            module.factory<KeyguardManager>(definition = KeyguardManagerFactory)
            module.factory<PostEscrowKeyMessage>(definition = PostEscrowKeyMessageFactory)
            module.factory<FetchEscrowedKeyMessage>(definition = FetchEscrowedKeyMessageFactory)
            // ListenerHub and SynchronizedState are singles, so every consumer holds the same
            // object of each type.
            module.single<ListenerHub>(definition = DefaultSingleton)
            module.factory<LegacySessionManager>(definition = AppContextFactory)
            module.single<SynchronizedState>(definition = SdkHelperProvider)
            // The "bg_dispatcher" qualifier sets this dispatcher apart, so a lookup of
            // CoroutineDispatcher without named("bg_dispatcher") will not reach it. As a single,
            // the same dispatcher goes to every caller that uses the qualifier.
            module.single<CoroutineDispatcher>(named("bg_dispatcher"), definition = IoDispatcherProvider)
            // All five profile types from here on are factories, so each request builds a new
            // message, DAO, adapter, fetcher or source.
            module.factory<GetProfileMessage>(definition = GetProfileFactory)
            module.factory<ProfileDao>(definition = SecureDbFactory)
            module.factory<ProfileDaoAdapter>(definition = UnSecureDbStoreFactory)
            module.factory<ProfileFetcher>(definition = UEMProfileDataSourceFactory)
            module.factory<ProfileSource>(definition = SdkProfileFactory)
            // PinMatcher is a single, while PublicKeyPinVerifier below it is a factory and is
            // built per request.
            module.single<PinMatcher>(definition = PinMatcherSingle)
            module.factory<PublicKeyPinVerifier>(definition = SolleNoHelperFactory)
            // Correlation headers, correlation context and the crypto helper are factories, so
            // each caller gets its own object.
            module.factory<CorrelationHeaders>(definition = CorrelationHeadersFactory)
            module.factory<CorrelationContext>(definition = CorrelationContextFactory)
            module.factory<CryptoHelper>(definition = CryptoHelperFactory)
            // The server configuration provider, the request builder and the URL builder are
            // singles, so every caller shares one object of each.
            module.single<IServerConfigurationProvider>(definition = ServerConfigProviderFactory)
            module.single<VIDMRequestBuildHelper>(definition = VidmRequestBuilderFactory)
            module.single<VMAccessUrlBuilder>(definition = VmAccessUrlBuilderFactory)
            module.factory<MTDConfigFetchMessage>(definition = MtdConfigFetchMessageFactory)
            module.factory<SecureMessage>(definition = SecureMessageFactory)
            // SettingsHelper is a single; CddNetworkMessage, the last registration, is a factory.
            module.single<SettingsHelper>(definition = CredentialStoreFactory)
            module.factory<CddNetworkMessage>(definition = CddNetworkMessageFactory)
        }

        /**
         * invoke satisfies Function1<Module, Unit>, so AppModules can be passed wherever a
         * (Module) -> Unit lambda is expected.
         */
        override fun invoke(module: Module) {
            // All registration work happens in declareBeans, so invoking AppModules on a Module
            // has the same effect as calling declareBeans on it directly.
            declareBeans(module)
        }

        companion object {
            /**
             * The object is created once, when the companion is first loaded, so every use of
             * AppModules.instance refers to the same object; invoking it on another Module repeats
             * every registration in that module.
             */
            val instance = AppModules()
        }
    }
}
