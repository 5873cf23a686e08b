/*
 * Dagger members injector that fills the injected fields of PhoneNavigationActivity from fourteen
 * providers. injectMembers calls get on the providers in a fixed order and hands each value to a
 * static setter. Two values go through LockSafeActivityInjector, six through
 * BaseActivityMembersInjector and six through this class's own setters. The settings store alone
 * is wrapped with DoubleCheck.lazy instead of being fetched, so it is first obtained when the
 * activity calls get on the Lazy and is reused after that. create is the factory that generated
 * components call, returning the injector as a MembersInjector.
 */
package navigation;

import app.data.SolrodorDataManager;
import app.di.SuperColliderAnalytics;
import app.di.factories.FeedbackEventListener;
import app.factory2.PrivacyHelper;
import app.injection.activity.BaseActivityMembersInjector;
import app.injectors.LockSafeActivityInjector;
import app.licensing.LicenceGate;
import app.actions.SuspendAction;
import app.navigation.NavigationCoordinator;
import app.notebook.folder.FolderController;
import app.core2.ViewModelFactory;
import app.settings.SettingsStore;
import app.sync2.ItemSyncDispatcher;

import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;

import dagger.Lazy;
import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PhoneNavigationActivityMembersInjector implements MembersInjector<PhoneNavigationActivity> {

    /**
     * Supplies the dispatching injector passed to LockSafeActivityInjector.injectAndroidInjector.
     */
    public final Provider<DispatchingAndroidInjector<Object>> androidInjector;

    /**
     * Supplies the PrivacyHelper for injectPrivacyHelper.
     */
    public final Provider<PrivacyHelper> sessionProvider;

    /**
     * Supplies the FeedbackEventListener that injectSensorListener stores.
     */
    public final Provider<FeedbackEventListener> settingsProvider;

    /**
     * Supplies the ItemSyncDispatcher for injectSyncManager.
     */
    public final Provider<ItemSyncDispatcher> syncProvider;

    /**
     * Supplies the FolderController for injectFolderManager.
     */
    public final Provider<FolderController> storageProvider;

    /**
     * Supplies the SolrodorDataManager for injectDataManager.
     */
    public final Provider<SolrodorDataManager> attachmentsProvider;

    /**
     * Supplies the LicenceGate for injectLicenceService.
     */
    public final Provider<LicenceGate> preferenceProvider;

    public final Provider<FileSystemRepository> fileRepository;

    /**
     * This and the following providers feed this class's own static setters rather than the
     * base-activity ones.
     */
    public final Provider<NavigationChannels> navigationModelProvider;

    public final Provider<SuspendAction> logsInteractorProvider;

    public final Provider<NavigationCoordinator> navigationInteractor;

    /**
     * Kept as a Provider rather than read at once, so that injectMembers can wrap it in a Lazy.
     */
    public final Provider<SettingsStore> userPreferenceRepository;

    public final Provider<ViewModelFactory<NavigationViewModel>> viewModelFactory;

    public final Provider<SuperColliderAnalytics> superColliderAnalytics;

    /**
     * Only stores the providers. Nothing is fetched until injectMembers runs, and each call to
     * injectMembers calls get again.
     */
    public PhoneNavigationActivityMembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjector,
            Provider<PrivacyHelper> sessionProvider, Provider<FeedbackEventListener> settingsProvider,
            Provider<ItemSyncDispatcher> syncProvider, Provider<FolderController> storageProvider,
            Provider<SolrodorDataManager> attachmentsProvider, Provider<LicenceGate> preferenceProvider,
            Provider<FileSystemRepository> fileRepository, Provider<NavigationChannels> navigationModelProvider,
            Provider<SuspendAction> logsInteractorProvider, Provider<NavigationCoordinator> navigationInteractor,
            Provider<SettingsStore> userPreferenceRepository, Provider<ViewModelFactory<NavigationViewModel>> viewModelFactory,
            Provider<SuperColliderAnalytics> superColliderAnalytics) {

        this.androidInjector = androidInjector;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.syncProvider = syncProvider;
        this.storageProvider = storageProvider;
        this.attachmentsProvider = attachmentsProvider;
        this.preferenceProvider = preferenceProvider;
        this.fileRepository = fileRepository;
        this.navigationModelProvider = navigationModelProvider;
        this.logsInteractorProvider = logsInteractorProvider;
        this.navigationInteractor = navigationInteractor;
        this.userPreferenceRepository = userPreferenceRepository;
        this.viewModelFactory = viewModelFactory;
        this.superColliderAnalytics = superColliderAnalytics;
    }

    @Override
    public void injectMembers(PhoneNavigationActivity instance) {
        // Fields reached through LockSafeActivityInjector are filled first, then those through
        // BaseActivityMembersInjector, then the activity's own fields.
        LockSafeActivityInjector.injectAndroidInjector(instance, androidInjector.get());

        LockSafeActivityInjector.injectPrivacyHelper(instance, sessionProvider.get());

        BaseActivityMembersInjector.injectSensorListener(instance, settingsProvider.get());

        BaseActivityMembersInjector.injectSyncManager(instance, syncProvider.get());

        BaseActivityMembersInjector.injectFolderManager(instance, storageProvider.get());

        BaseActivityMembersInjector.injectDataManager(instance, attachmentsProvider.get());

        BaseActivityMembersInjector.injectLicenceService(instance, preferenceProvider.get());

        BaseActivityMembersInjector.injectFileSystemRepository(instance, fileRepository.get());

        // From here on, the values go to fields declared on PhoneNavigationActivity itself.
        injectNavigationModel(instance, navigationModelProvider.get());

        injectLogsInteractor(instance, logsInteractorProvider.get());

        injectNavigationInteractor(instance, navigationInteractor.get());

        // No SettingsStore is requested here. DoubleCheck.lazy defers the provider call until the
        // activity first asks, and later requests get the same instance.
        injectUserPreferenceRepository(instance, DoubleCheck.lazy(userPreferenceRepository));

        injectViewModelFactory(instance, viewModelFactory.get());

        injectSuperColliderAnalytics(instance, superColliderAnalytics.get());
    }

    /**
     * Passes its arguments straight to the constructor in the same order.
     */
    public static MembersInjector<PhoneNavigationActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjector,
            Provider<PrivacyHelper> sessionProvider, Provider<FeedbackEventListener> settingsProvider,
            Provider<ItemSyncDispatcher> syncProvider, Provider<FolderController> storageProvider,
            Provider<SolrodorDataManager> attachmentsProvider, Provider<LicenceGate> preferenceProvider,
            Provider<FileSystemRepository> fileRepository, Provider<NavigationChannels> navigationModelProvider,
            Provider<SuspendAction> logsInteractorProvider, Provider<NavigationCoordinator> navigationInteractor,
            Provider<SettingsStore> userPreferenceRepository, Provider<ViewModelFactory<NavigationViewModel>> viewModelFactory,
            Provider<SuperColliderAnalytics> superColliderAnalytics) {

        return new PhoneNavigationActivityMembersInjector(
                androidInjector, sessionProvider, settingsProvider, syncProvider, storageProvider,
                attachmentsProvider, preferenceProvider, fileRepository, navigationModelProvider,
                logsInteractorProvider, navigationInteractor, userPreferenceRepository, viewModelFactory,
                superColliderAnalytics);
    }

    /**
     * Each static setter assigns the field directly. PhoneNavigationActivity lives in another
     * package, so the named field must stay public. The annotation records which field the setter
     * writes.
     */
    @InjectedFieldSignature(
            "com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity.logsInteractor")
    public static void injectLogsInteractor(PhoneNavigationActivity instance, SuspendAction logsInteractor) {
        instance.logsInteractor = logsInteractor;
    }

    @InjectedFieldSignature(
            "com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity.navigationInteractor")
    public static void injectNavigationInteractor(PhoneNavigationActivity instance, NavigationCoordinator navigationInteractor) {
        instance.navigationInteractor = navigationInteractor;
    }

    @InjectedFieldSignature(
            "com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity.navigationModel")
    public static void injectNavigationModel(PhoneNavigationActivity instance, NavigationChannels navigationModel) {
        instance.navigationModel = navigationModel;
    }

    @InjectedFieldSignature(
            "com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity.superColliderAnalytics")
    public static void injectSuperColliderAnalytics(PhoneNavigationActivity instance,
                                                    SuperColliderAnalytics superColliderAnalytics) {
        instance.superColliderAnalytics = superColliderAnalytics;
    }

    /**
     * Takes a Lazy rather than a SettingsStore, so the activity's field must be typed
     * Lazy<SettingsStore>.
     */
    @InjectedFieldSignature(
            "com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity.userPreferenceRepository")
    public static void injectUserPreferenceRepository(PhoneNavigationActivity instance,
                                                      Lazy<SettingsStore> userPreferenceRepository) {
        instance.userPreferenceRepository = userPreferenceRepository;
    }

    @InjectedFieldSignature(
            "com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity.viewModelFactory")
    public static void injectViewModelFactory(PhoneNavigationActivity instance,
                                              ViewModelFactory<NavigationViewModel> viewModelFactory) {
        // The factory is stored as given, without creating a view model here.
        instance.viewModelFactory = viewModelFactory;
    }
}
