/*
 * Connects Android entry points (services, content providers, activities, fragments, dialogs and
 * sheets) to objects held by an application-level component. Factories for these entry types
 * reject a null instance with NullPointerException and return a new subcomponent bound to that
 * component. Calling the subcomponent's inject then sets the instance's fields through
 * member-injector helpers, with each value fetched from the application component's static
 * accessors at that moment. Several factories also create a fresh screen module per call. The
 * phone navigation subcomponent builds its own presenter, router and view-model factory, and a
 * separate builder produces the exchange component once a credential has been supplied.
 */
package component;

import activities.NavigationActivity_MembersInjector;
import attachments.AttachmentStore;
import base.BaseActivity_MembersInjector;
import base.BaseService_MembersInjector;
import base.ServiceHelper;
import com.lanrilor.integration.app.AppState;
import com.lanrilor.notebook.MainActivity;
import com.lanrilor.notebook.NotebookSplashActivity;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.data.storage.provider.SecureFileProvider;
import com.lormevio.solrodor.fragment.GeneralSettingFragment;
import com.lormevio.solrodor.model.IExchangeCredential;
import com.lormevio.solrodor.service.AudioService;
import com.lormevio.solrodor.service.ReminderNotificationBroadcastReceiver;
import com.lormevio.solrodor.service.ews.EWSNotesService;
import com.lormevio.solrodor.service.ews.EWSTasksService;
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService;
import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog;
import com.lormevio.solrodor.ui.dialog.filterprojectselection.FilterProjectSelectionFragment;
import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment;
import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;
import com.lormevio.solrodor.ui.screen.auth.AuthFragment;
import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment;
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;
import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;
import com.lormevio.solrodor.ui.screen.oauth.LoginActivity;
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;
import com.lormevio.solrodor.ui.screen.splash.SplashFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import data.DataRepository;
import app.dialog.ActionDialog;
import dialogs.BaseDialog_MembersInjector;
import dialogs.InfoDialog;
import dialogs.InputDialog;
import dialogs.ScreenDialog;
import dialogs.SheetDialog;
import events.NavigationEvent;
import fragments.InjectedDialogFragment;
import app.core2.InjectedFragment;
import injection.ActionDialogModule;
import injection.AppModuleFactory;
import app.di4.AttachmentProviderModule;
import app.di4.AudioServiceModule;
import app.di4.AuthFragmentModule;
import app.di4.EwsFlaggedItemsServiceModule;
import app.di4.EwsNotesServiceModule;
import app.di4.EwsTasksServiceModule;
import app.di4.ExchangeAccountFragmentModule;
import app.di4.ExchangeModule;
import app.di4.FilterDateSelectionDialogModule;
import app.di4.FilterProjectSelectionFragmentModule;
import app.di4.GeneralSettingFragmentModule;
import injection.InfoDialogModule;
import injection.InjectedDialogFragmentModule;
import injection.InjectedFragmentModule;
import injection.InputDialogModule;
import app.di4.LoginActivityModule;
import app.di4.MainActivityModule;
import app.di4.NotebookSplashActivityModule;
import app.di4.OAuthStateFragmentModule;
import injection.OptionsSheetModule;
import injection.PhoneNavigationActivityModule;
import injection.PreferencesFragmentModule;
import app.di4.ProjectSelectionFragmentModule;
import app.di4.ReminderReceiverModule;
import injection.ScreenDialogModule;
import app.di4.SecureFileProviderModule;
import injection.SheetDialogModule;
import app.di4.SplashFragmentModule;
import injection.TaskCreationDialogFragmentModule;
import app.di4.TemplateListFragmentModule;
import app.di4.TemplateViewFragmentModule;
import injection.WidgetFragmentModule;
import navhelpers.NavigationRouter;
import phonenav.NavigationStore;
import navigation.NavigationViewModel;
import phonenav.NavigationViewModel_Factory;
import phonenav.PhoneNavigationActivity_MembersInjector;
import policy.PolicyManager;
import preferences.PreferencesFragment;
import presenters.NavigationPresenter;
import presenters.NavigationPresenterSettings;
import providers.AttachmentProvider_MembersInjector;
import screenmodules.AuthScreenModule;
import screenmodules.ExchangeAccountScreenModule;
import screenmodules.FilterDateSelectionScreenModule;
import screenmodules.FilterProjectSelectionScreenModule;
import screenmodules.OAuthStateScreenModule;
import screenmodules.OptionsSheetScreenModule;
import screenmodules.PhoneNavigationScreenModule;
import screenmodules.PhoneNavigationScreenModule_ProvideEventsFactory;
import screenmodules.ProjectSelectionScreenModule;
import screenmodules.ScreenDialogScreenModule;
import screenmodules.SheetDialogScreenModule;
import screenmodules.SplashScreenModule;
import screenmodules.TaskCreationScreenModule;
import screenmodules.TemplateListScreenModule;
import screenmodules.TemplateViewScreenModule;
import servicebase.SecureService_MembersInjector;
import settings.SettingsRepository;
import sheets.OptionsSheet;
import streams.EventStream;
import support.InjectingDialogFragment_MembersInjector;
import theme.ThemeController;
import ui.UiSettings;
import viewmodel.ViewModelProviderFactory;
import widgets.WidgetFragment;

import javax.inject.Provider;

// Generated component wiring: per-entry-point subcomponent factories and their member injection.
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Subcomponent for the audio service. It fills the service's helper, app-state and security
   * fields from the application component and holds no state of its own besides that component
   * reference.
   */
  public static final class AudioServiceSubcomponentImpl implements AudioServiceModule.AudioServiceSubcomponent {
    public final AudioServiceSubcomponentImpl audioServiceSubcomponentImpl = this;
    /**
     * Sole source of dependencies here: every value injected below is read through static
     * accessors that take this reference.
     */
    public final DaggerAppComponent.AppComponentImpl appComponentImpl;

    /**
     * ServiceHelper and AppState come from providers whose get is called right here, so the
     * service keeps whatever those providers return at injection time. The security helper comes
     * from a direct accessor instead of a provider. The same service object is returned once its
     * fields are set.
     */
    public final AudioService injectAudioService(AudioService service) {
      BaseService_MembersInjector.injectServiceHelper(service, (ServiceHelper) DaggerAppComponent.AppComponentImpl.serviceHelperProvider(appComponentImpl).get());
      BaseService_MembersInjector.injectAppState(service, (AppState) DaggerAppComponent.AppComponentImpl.appStateProvider(appComponentImpl).get());
      SecureService_MembersInjector.injectSecurityHelper(service, DaggerAppComponent.AppComponentImpl.securityHelper(appComponentImpl));
      return service;
    }

    /**
     * Only the application component reference is kept; the service to fill is passed again later
     * to inject.
     */
    public AudioServiceSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl, AudioService service) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AudioService service) {
      // The returned object is not needed, because the fields are set on the passed service in
      // place.
      injectAudioService(service);
    }
  }

  /**
   * Subcomponent for the attachment content provider, supplying its data, file-system, security
   * and attachment-store dependencies.
   */
  public static final class AttachmentProviderSubcomponentImpl implements AttachmentProviderModule.AttachmentProviderSubcomponent {
    public final AttachmentProviderSubcomponentImpl attachmentProviderSubcomponentImpl = this;
    public final DaggerAppComponent.AppComponentImpl appComponentImpl;

    /**
     * Four fields are set in sequence: data repository, file-system repository, security helper
     * and attachment store. Three come from provider get calls and the security helper from the
     * same direct accessor the audio service uses. If an accessor or get throws, the fields after
     * it stay unset and the exception leaves this method.
     */
    public final AttachmentProvider injectAttachmentProvider(AttachmentProvider provider) {
      AttachmentProvider_MembersInjector.injectDataRepository(provider, (DataRepository) DaggerAppComponent.AppComponentImpl.dataRepositoryProvider(appComponentImpl).get());
      AttachmentProvider_MembersInjector.injectFileSystemRepository(provider, (FileSystemRepository) DaggerAppComponent.AppComponentImpl.fileSystemRepositoryProvider(appComponentImpl).get());
      AttachmentProvider_MembersInjector.injectSecurityHelper(provider, DaggerAppComponent.AppComponentImpl.securityHelper(appComponentImpl));
      AttachmentProvider_MembersInjector.injectAttachmentStore(provider, (AttachmentStore) DaggerAppComponent.AppComponentImpl.attachmentStoreProvider(appComponentImpl).get());
      return provider;
    }

    public AttachmentProviderSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl, AttachmentProvider provider) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AttachmentProvider provider) {
      injectAttachmentProvider(provider);
    }
  }

  /**
   * Subcomponent for the generic injected dialog fragment. Unlike the action dialog subcomponent
   * below, it sets only the dispatching Android injector.
   */
  public static final class InjectedDialogFragmentSubcomponentImpl implements InjectedDialogFragmentModule.InjectedDialogFragmentSubcomponent {
    public final InjectedDialogFragmentSubcomponentImpl injectedDialogFragmentSubcomponentImpl = this;
    public final DaggerAppComponent.AppComponentImpl appComponentImpl;

    public InjectedDialogFragmentSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl, InjectedDialogFragment dialogFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(InjectedDialogFragment dialogFragment) {
      injectInjectedDialogFragment(dialogFragment);
    }

    /**
     * Hands the fragment the application component's dispatching Android injector and nothing
     * else; no other field of this fragment is set in this subcomponent.
     */
    public final InjectedDialogFragment injectInjectedDialogFragment(InjectedDialogFragment dialogFragment) {
      InjectingDialogFragment_MembersInjector.injectAndroidInjector(dialogFragment, DaggerAppComponent.AppComponentImpl.dispatchingAndroidInjector(appComponentImpl));
      return dialogFragment;
    }
  }

  /**
   * Subcomponent for the action dialog, which layers base-dialog fields on top of the dispatching
   * injector.
   */
  public static final class ActionDialogSubcomponentImpl implements ActionDialogModule.ActionDialogSubcomponent {
    public final ActionDialogSubcomponentImpl actionDialogSubcomponentImpl = this;
    public final DaggerAppComponent.AppComponentImpl appComponentImpl;

    /**
     * The dispatching Android injector is set first through the dialog-fragment injector, then the
     * base-dialog fields follow. UI settings and the data repository come from provider get calls,
     * and the UI helper comes from a direct accessor. The setters run in the order shown, so a
     * failure in one leaves the later fields unset.
     */
    public final ActionDialog injectActionDialog(ActionDialog dialog) {
      InjectingDialogFragment_MembersInjector.injectAndroidInjector(dialog, DaggerAppComponent.AppComponentImpl.dispatchingAndroidInjector(appComponentImpl));
      BaseDialog_MembersInjector.injectUiSettings(dialog, (UiSettings) DaggerAppComponent.AppComponentImpl.uiSettingsProvider(appComponentImpl).get());
      BaseDialog_MembersInjector.injectDataRepository(dialog, (DataRepository) DaggerAppComponent.AppComponentImpl.dataRepositoryProvider(appComponentImpl).get());
      BaseDialog_MembersInjector.injectUiHelper(dialog, DaggerAppComponent.AppComponentImpl.uiHelper(appComponentImpl));
      return dialog;
    }

    public ActionDialogSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl, ActionDialog dialog) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(ActionDialog dialog) {
      injectActionDialog(dialog);
    }
  }

  /**
   * Subcomponent for the phone navigation activity. Unlike the other subcomponents, it stores its
   * screen module and activity, because the navigation event stream is derived from both. It also
   * creates, during construction, the view-model provider that its view-model factory wraps.
   */
  public static final class PhoneNavigationActivitySubcomponentImpl implements PhoneNavigationActivityModule.PhoneNavigationActivitySubcomponent {
    /**
     * Assigned by initialize during construction and null before that. viewModelFactory passes it
     * straight into ViewModelProviderFactory, so it has to be set before any injection runs.
     */
    public Provider<NavigationViewModel> navigationViewModelProvider;
    public final PhoneNavigationActivitySubcomponentImpl phoneNavigationActivitySubcomponentImpl = this;
    public final DaggerAppComponent.AppComponentImpl appComponentImpl;
    /**
     * Kept so that navigationEvents can ask the screen module for events bound to this specific
     * activity.
     */
    public final PhoneNavigationScreenModule phoneNavigationScreenModule;
    public final PhoneNavigationActivity phoneNavigationActivity;

    /**
     * Sets fields in three groups by injector. The base-activity group gets the dispatching
     * injector and session helper. The navigation-activity group gets the presenter, UI settings,
     * UI helper, data repository, policy manager and file-system repository. The phone-navigation
     * group gets the store, helper, router, coordinator, view-model factory and theme controller.
     * The presenter, router and view-model factory are new objects built by this subcomponent on
     * every call; all other values come from the application component.
     */
    public final PhoneNavigationActivity injectPhoneNavigationActivity(PhoneNavigationActivity activity) {
      BaseActivity_MembersInjector.injectAndroidInjector(activity, DaggerAppComponent.AppComponentImpl.dispatchingAndroidInjector(appComponentImpl));
      BaseActivity_MembersInjector.injectSessionHelper(activity, DaggerAppComponent.AppComponentImpl.sessionHelper(appComponentImpl));
      // navigationPresenter builds a new presenter, and that presenter builds its own settings
      // object, so each injection gets distinct instances of both.
      NavigationActivity_MembersInjector.injectNavigationPresenter(activity, navigationPresenter());
      NavigationActivity_MembersInjector.injectUiSettings(activity, (UiSettings) DaggerAppComponent.AppComponentImpl.uiSettingsProvider(appComponentImpl).get());
      NavigationActivity_MembersInjector.injectUiHelper(activity, DaggerAppComponent.AppComponentImpl.uiHelper(appComponentImpl));
      NavigationActivity_MembersInjector.injectDataRepository(activity, (DataRepository) DaggerAppComponent.AppComponentImpl.dataRepositoryProvider(appComponentImpl).get());
      NavigationActivity_MembersInjector.injectPolicyManager(activity, (PolicyManager) DaggerAppComponent.AppComponentImpl.policyManagerProvider(appComponentImpl).get());
      NavigationActivity_MembersInjector.injectFileSystemRepository(activity, (FileSystemRepository) DaggerAppComponent.AppComponentImpl.fileSystemRepositoryProvider(appComponentImpl).get());
      // The same store provider is read again inside navigationRouter. The activity and its router
      // therefore receive whatever that provider returns on two separate get calls.
      PhoneNavigationActivity_MembersInjector.injectNavigationStore(activity, (NavigationStore) DaggerAppComponent.AppComponentImpl.navigationStoreProvider(appComponentImpl).get());
      PhoneNavigationActivity_MembersInjector.injectNavigationHelper(activity, DaggerAppComponent.AppComponentImpl.navigationHelper(appComponentImpl));
      PhoneNavigationActivity_MembersInjector.injectNavigationRouter(activity, navigationRouter());
      // Wrapping the coordinator provider with DoubleCheck.lazy means no coordinator is requested
      // during injection. The first Lazy.get fetches it, and later calls on that same Lazy return
      // the cached value.
      PhoneNavigationActivity_MembersInjector.injectNavigationCoordinator(activity, DoubleCheck.lazy(DaggerAppComponent.AppComponentImpl.navigationCoordinatorProvider(appComponentImpl)));
      // The factory wraps navigationViewModelProvider, so the view models it creates use the
      // events and state providers chosen in initialize.
      PhoneNavigationActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
      PhoneNavigationActivity_MembersInjector.injectThemeController(activity, (ThemeController) DaggerAppComponent.AppComponentImpl.themeControllerProvider(appComponentImpl).get());
      return activity;
    }

    /**
     * Fields are assigned before initialize runs. initialize reads only the application component,
     * but navigationEvents, which runs during injection through navigationRouter, reads the stored
     * module and activity.
     */
    public PhoneNavigationActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl, PhoneNavigationScreenModule phoneNavigationScreenModule, PhoneNavigationActivity phoneNavigationActivity) {
      this.appComponentImpl = appComponentImpl;
      this.phoneNavigationScreenModule = phoneNavigationScreenModule;
      this.phoneNavigationActivity = phoneNavigationActivity;
      // Called last in the constructor so that navigationViewModelProvider is in place before any
      // inject call can reach viewModelFactory.
      initialize(phoneNavigationScreenModule, phoneNavigationActivity);
    }

    /**
     * Combines the value AppModuleFactory derives from the application component's module, the
     * settings and data repositories, a freshly built NavigationPresenterSettings and the
     * navigation helper. Nothing is cached, so every call yields a new presenter.
     */
    public final NavigationPresenter navigationPresenter() {
      return new NavigationPresenter(AppModuleFactory.provide(DaggerAppComponent.AppComponentImpl.appModule(appComponentImpl)), (SettingsRepository) DaggerAppComponent.AppComponentImpl.settingsRepositoryProvider(appComponentImpl).get(), (DataRepository) DaggerAppComponent.AppComponentImpl.dataRepositoryProvider(appComponentImpl).get(), navigationPresenterSettings(),
          DaggerAppComponent.AppComponentImpl.navigationHelper(appComponentImpl));
    }

    /**
     * Pairs the settings repository with the application context. It is built anew per call, and
     * within this subcomponent it is called only from navigationPresenter.
     */
    public final NavigationPresenterSettings navigationPresenterSettings() {
      return new NavigationPresenterSettings((SettingsRepository) DaggerAppComponent.AppComponentImpl.settingsRepositoryProvider(appComponentImpl).get(), DaggerAppComponent.AppComponentImpl.context(appComponentImpl));
    }

    // Sets up the providers scoped to this activity's subcomponent.
    public final void initialize(PhoneNavigationScreenModule screenModule, PhoneNavigationActivity activity) {
      // The view model's dependencies are the application component's navigation-events and
      // navigation-state providers. The router instead gets the screen module's event stream, so
      // the view model and the router obtain their events from different providers in this code.
      navigationViewModelProvider = NavigationViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.navigationEventsProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.navigationStateProvider(appComponentImpl));
    }

    @Override
    public void inject(PhoneNavigationActivity activity) {
      injectPhoneNavigationActivity(activity);
    }

    /**
     * Asks the screen module for an event stream tied to the stored activity. It is called once
     * per navigationRouter call, so each new router gets a stream from a separate provideEvents
     * call.
     */
    public final EventStream<NavigationEvent> navigationEvents() {
      return PhoneNavigationScreenModule_ProvideEventsFactory.provideEvents(phoneNavigationScreenModule, phoneNavigationActivity);
    }

    public final NavigationRouter navigationRouter() {
      // Built from the application context, this activity's event stream and the navigation store
      // provider's current value; a new router results from every call.
      return new NavigationRouter(DaggerAppComponent.AppComponentImpl.context(appComponentImpl), navigationEvents(), (NavigationStore) DaggerAppComponent.AppComponentImpl.navigationStoreProvider(appComponentImpl).get());
    }

    public final ViewModelProviderFactory<NavigationViewModel> viewModelFactory() {
      // Creates a new factory object on each call, each around the same
      // navigationViewModelProvider field.
      return new ViewModelProviderFactory<>(navigationViewModelProvider);
    }
  }

  /**
   * Builder for the exchange component. A credential must be set before build, and every build
   * call constructs a new component with a new ExchangeModule.
   */
  public static final class ExchangeComponentBuilder implements ExchangeComponent.Builder {
    /**
     * Null until exchangeCredential is called, and kept after build, so one builder can build
     * several components with the same credential.
     */
    public IExchangeCredential exchangeCredential;
    public final AppComponentImpl appComponentImpl;

    @Override
    public ExchangeComponent build() {
      // Throws IllegalStateException if exchangeCredential was never called, since that setter is
      // the only way this field becomes non-null.
      Preconditions.checkBuilderRequirement(exchangeCredential, IExchangeCredential.class);
      // The module is created inside build rather than supplied by the caller, so no two built
      // components share an ExchangeModule instance.
      return new ExchangeComponentImpl(appComponentImpl, new ExchangeModule(), exchangeCredential);
    }

    public ExchangeComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ExchangeComponentBuilder exchangeCredential(IExchangeCredential credential) {
      // A null credential is rejected here with NullPointerException rather than at build time.
      // Returning this lets the setter be chained before build.
      exchangeCredential = Preconditions.checkNotNull(credential);
      return this;
    }
  }

  /**
   * Factory for audio service subcomponents. It holds only the application component, which every
   * subcomponent it creates shares.
   */
  public static final class AudioServiceSubcomponentFactory implements AudioServiceModule.AudioServiceSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public AudioServiceModule.AudioServiceSubcomponent create(AudioService service) {
      // Rejects a null service before any subcomponent exists. Each successful call returns a new
      // subcomponent; none is reused or cached.
      Preconditions.checkNotNull(service);
      return new AudioServiceSubcomponentImpl(appComponentImpl, service);
    }

    public AudioServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for reminder broadcast receiver subcomponents. It has the same shape as the audio
   * service factory and needs no module instance.
   */
  public static final class ReminderReceiverSubcomponentFactory implements ReminderReceiverModule.ReminderReceiverSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public ReminderReceiverModule.ReminderReceiverSubcomponent create(ReminderNotificationBroadcastReceiver receiver) {
      // The null check runs before construction, so a null receiver never reaches the subcomponent
      // constructor.
      Preconditions.checkNotNull(receiver);
      return new ReminderReceiverSubcomponentImpl(appComponentImpl, receiver);
    }

    public ReminderReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the flagged-items service. It and the two ews-related factories after it differ
   * only in the service type they accept and the subcomponent they build.
   */
  public static final class EwsFlaggedItemsServiceSubcomponentFactory implements EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent create(EwsFlaggedItemsService service) {
      Preconditions.checkNotNull(service);
      return new EwsFlaggedItemsServiceSubcomponentImpl(appComponentImpl, service);
    }

    public EwsFlaggedItemsServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class EwsTasksServiceSubcomponentFactory implements EwsTasksServiceModule.EwsTasksServiceSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    /**
     * Accepts an EWSTasksService and, after the null check, returns a tasks-service subcomponent
     * built on the shared application component.
     */
    @Override
    public EwsTasksServiceModule.EwsTasksServiceSubcomponent create(EWSTasksService service) {
      Preconditions.checkNotNull(service);
      return new EwsTasksServiceSubcomponentImpl(appComponentImpl, service);
    }

    public EwsTasksServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  public static final class EwsNotesServiceSubcomponentFactory implements EwsNotesServiceModule.EwsNotesServiceSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    /**
     * Same contract for the notes service: a null service throws, and anything else yields a fresh
     * subcomponent.
     */
    @Override
    public EwsNotesServiceModule.EwsNotesServiceSubcomponent create(EWSNotesService service) {
      Preconditions.checkNotNull(service);
      return new EwsNotesServiceSubcomponentImpl(appComponentImpl, service);
    }

    public EwsNotesServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for attachment provider subcomponents. The provider passed to create is only
   * null-checked here; its fields are filled later when the subcomponent's inject is called.
   */
  public static final class AttachmentProviderSubcomponentFactory implements AttachmentProviderModule.AttachmentProviderSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public AttachmentProviderModule.AttachmentProviderSubcomponent create(AttachmentProvider provider) {
      Preconditions.checkNotNull(provider);
      return new AttachmentProviderSubcomponentImpl(appComponentImpl, provider);
    }

    public AttachmentProviderSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the secure file provider. Like the attachment provider factory, it passes only the
   * component and the provider to the subcomponent.
   */
  public static final class SecureFileProviderSubcomponentFactory implements SecureFileProviderModule.SecureFileProviderSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public SecureFileProviderModule.SecureFileProviderSubcomponent create(SecureFileProvider provider) {
      Preconditions.checkNotNull(provider);
      return new SecureFileProviderSubcomponentImpl(appComponentImpl, provider);
    }

    public SecureFileProviderSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the generic injected fragment, with no screen module involved.
   */
  public static final class InjectedFragmentSubcomponentFactory implements InjectedFragmentModule.InjectedFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public InjectedFragmentModule.InjectedFragmentSubcomponent create(InjectedFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new InjectedFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    public InjectedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Creates the dialog-fragment subcomponent shown above, which sets only the dispatching
   * injector.
   */
  public static final class InjectedDialogFragmentSubcomponentFactory implements InjectedDialogFragmentModule.InjectedDialogFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public InjectedDialogFragmentModule.InjectedDialogFragmentSubcomponent create(InjectedDialogFragment dialogFragment) {
      Preconditions.checkNotNull(dialogFragment);
      return new InjectedDialogFragmentSubcomponentImpl(appComponentImpl, dialogFragment);
    }

    public InjectedDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the main activity. A null activity throws before a subcomponent is built.
   */
  public static final class MainActivitySubcomponentFactory implements MainActivityModule.MainActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public MainActivityModule.MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(appComponentImpl, activity);
    }

    public MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the OAuth state fragment. Unlike the factories above, it constructs a new
   * OAuthStateScreenModule on each create, so each subcomponent gets its own module instance.
   */
  public static final class OAuthStateFragmentSubcomponentFactory implements OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public OAuthStateFragmentModule.OAuthStateFragmentSubcomponent create(OAuthStateFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The module is allocated only after the null check, so a rejected call constructs nothing.
      return new OAuthStateFragmentSubcomponentImpl(appComponentImpl, new OAuthStateScreenModule(), fragment);
    }

    public OAuthStateFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the auth fragment. It likewise pairs each fragment with a newly created
   * AuthScreenModule.
   */
  public static final class AuthFragmentSubcomponentFactory implements AuthFragmentModule.AuthFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public AuthFragmentModule.AuthFragmentSubcomponent create(AuthFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AuthFragmentSubcomponentImpl(appComponentImpl, new AuthScreenModule(), fragment);
    }

    public AuthFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the notebook splash activity. Like the other activity factories here, it needs no
   * screen module.
   */
  public static final class NotebookSplashActivitySubcomponentFactory implements NotebookSplashActivityModule.NotebookSplashActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public NotebookSplashActivityModule.NotebookSplashActivitySubcomponent create(NotebookSplashActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NotebookSplashActivitySubcomponentImpl(appComponentImpl, activity);
    }

    public NotebookSplashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the login activity. It has the same contract: a null check, then a new
   * subcomponent per call.
   */
  public static final class LoginActivitySubcomponentFactory implements LoginActivityModule.LoginActivitySubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public LoginActivityModule.LoginActivitySubcomponent create(LoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(appComponentImpl, activity);
    }

    public LoginActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the filter project selection fragment, which builds a
   * FilterProjectSelectionScreenModule for each new subcomponent.
   */
  public static final class FilterProjectSelectionFragmentSubcomponentFactory implements FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent create(FilterProjectSelectionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FilterProjectSelectionFragmentSubcomponentImpl(appComponentImpl, new FilterProjectSelectionScreenModule(), fragment);
    }

    public FilterProjectSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the filter date selection dialog, with a FilterDateSelectionScreenModule created
   * on every create.
   */
  public static final class FilterDateSelectionDialogSubcomponentFactory implements FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent create(FilterDateSelectionDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new FilterDateSelectionDialogSubcomponentImpl(appComponentImpl, new FilterDateSelectionScreenModule(), dialog);
    }

    public FilterDateSelectionDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the action dialog. It produces the subcomponent above that sets the injector plus
   * the base-dialog fields.
   */
  public static final class ActionDialogSubcomponentFactory implements ActionDialogModule.ActionDialogSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public ActionDialogModule.ActionDialogSubcomponent create(ActionDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ActionDialogSubcomponentImpl(appComponentImpl, dialog);
    }

    public ActionDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the project selection fragment, which pairs it with a fresh
   * ProjectSelectionScreenModule.
   */
  public static final class ProjectSelectionFragmentSubcomponentFactory implements ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent create(ProjectSelectionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProjectSelectionFragmentSubcomponentImpl(appComponentImpl, new ProjectSelectionScreenModule(), fragment);
    }

    public ProjectSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the widget fragment. It takes no module, only the component and the fragment.
   */
  public static final class WidgetFragmentSubcomponentFactory implements WidgetFragmentModule.WidgetFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public WidgetFragmentModule.WidgetFragmentSubcomponent create(WidgetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WidgetFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    public WidgetFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the general setting fragment. A null fragment throws NullPointerException.
   */
  public static final class GeneralSettingFragmentSubcomponentFactory implements GeneralSettingFragmentModule.GeneralSettingFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public GeneralSettingFragmentModule.GeneralSettingFragmentSubcomponent create(GeneralSettingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new GeneralSettingFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    public GeneralSettingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the preferences fragment, with the same contract and no screen module.
   */
  public static final class PreferencesFragmentSubcomponentFactory implements PreferencesFragmentModule.PreferencesFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public PreferencesFragmentModule.PreferencesFragmentSubcomponent create(PreferencesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PreferencesFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    public PreferencesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the task creation dialog fragment. A new TaskCreationScreenModule is built on each
   * call.
   */
  public static final class TaskCreationDialogFragmentSubcomponentFactory implements TaskCreationDialogFragmentModule.TaskCreationDialogFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public TaskCreationDialogFragmentModule.TaskCreationDialogFragmentSubcomponent create(TaskCreationDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TaskCreationDialogFragmentSubcomponentImpl(appComponentImpl, new TaskCreationScreenModule(), fragment);
    }

    public TaskCreationDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the template view fragment, which builds a fresh TemplateViewScreenModule per
   * created subcomponent.
   */
  public static final class TemplateViewFragmentSubcomponentFactory implements TemplateViewFragmentModule.TemplateViewFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public TemplateViewFragmentModule.TemplateViewFragmentSubcomponent create(TemplateViewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TemplateViewFragmentSubcomponentImpl(appComponentImpl, new TemplateViewScreenModule(), fragment);
    }

    public TemplateViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the template list fragment, with its own TemplateListScreenModule for every
   * subcomponent.
   */
  public static final class TemplateListFragmentSubcomponentFactory implements TemplateListFragmentModule.TemplateListFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public TemplateListFragmentModule.TemplateListFragmentSubcomponent create(TemplateListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TemplateListFragmentSubcomponentImpl(appComponentImpl, new TemplateListScreenModule(), fragment);
    }

    public TemplateListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the info dialog. It uses no screen module and only null-checks the dialog.
   */
  public static final class InfoDialogSubcomponentFactory implements InfoDialogModule.InfoDialogSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public InfoDialogModule.InfoDialogSubcomponent create(InfoDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new InfoDialogSubcomponentImpl(appComponentImpl, dialog);
    }

    public InfoDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the input dialog. It has the same contract as the info dialog factory.
   */
  public static final class InputDialogSubcomponentFactory implements InputDialogModule.InputDialogSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public InputDialogModule.InputDialogSubcomponent create(InputDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new InputDialogSubcomponentImpl(appComponentImpl, dialog);
    }

    public InputDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the splash fragment, which is separate from the notebook splash activity factory
   * and, unlike it, creates a SplashScreenModule per call.
   */
  public static final class SplashFragmentSubcomponentFactory implements SplashFragmentModule.SplashFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public SplashFragmentModule.SplashFragmentSubcomponent create(SplashFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SplashFragmentSubcomponentImpl(appComponentImpl, new SplashScreenModule(), fragment);
    }

    public SplashFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the exchange account fragment, pairing each fragment with a newly built
   * ExchangeAccountScreenModule.
   */
  public static final class ExchangeAccountFragmentSubcomponentFactory implements ExchangeAccountFragmentModule.ExchangeAccountFragmentSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public ExchangeAccountFragmentModule.ExchangeAccountFragmentSubcomponent create(ExchangeAccountFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ExchangeAccountFragmentSubcomponentImpl(appComponentImpl, new ExchangeAccountScreenModule(), fragment);
    }

    public ExchangeAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the screen dialog, with a ScreenDialogScreenModule created per create call.
   */
  public static final class ScreenDialogSubcomponentFactory implements ScreenDialogModule.ScreenDialogSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public ScreenDialogModule.ScreenDialogSubcomponent create(ScreenDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ScreenDialogSubcomponentImpl(appComponentImpl, new ScreenDialogScreenModule(), dialog);
    }

    public ScreenDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the options sheet. Each call allocates an OptionsSheetScreenModule after the null
   * check.
   */
  public static final class OptionsSheetSubcomponentFactory implements OptionsSheetModule.OptionsSheetSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public OptionsSheetModule.OptionsSheetSubcomponent create(OptionsSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new OptionsSheetSubcomponentImpl(appComponentImpl, new OptionsSheetScreenModule(), sheet);
    }

    public OptionsSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Factory for the sheet dialog. It builds a new SheetDialogScreenModule for each subcomponent it
   * returns.
   */
  public static final class SheetDialogSubcomponentFactory implements SheetDialogModule.SheetDialogSubcomponent.Factory {
    public final AppComponentImpl appComponentImpl;

    @Override
    public SheetDialogModule.SheetDialogSubcomponent create(SheetDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new SheetDialogSubcomponentImpl(appComponentImpl, new SheetDialogScreenModule(), dialog);
    }

    public SheetDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
