/*
 * Fills a CreateTaskActivity's injected fields from five providers. The constructor or the static
 * create stores the providers. injectMembers then takes one value from each and writes it into the
 * activity through static setters. Two values go through LockSafeActivityInjector. The other three
 * go through this class's own inject methods, each of which assigns the one field named in its
 * InjectedFieldSignature. Every injectMembers call invokes get() on every provider again, so
 * whether activities share a value depends on how each provider is bound.
 */
package app.injection2;

import app.injectors.LockSafeActivityInjector;
import app.core2.DispatcherProvider;
import app.core2.ViewModelFactory;
import app.factory2.PrivacyHelper;
import navigation.NavigationChannels;

import com.lormevio.solrodor.ui.deeplink.createTask.CreateTaskActivity;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CreateTaskActivity_MembersInjector implements MembersInjector<CreateTaskActivity> {
  /**
   * The providers are kept rather than their values, so each injection asks every provider for a
   * value anew.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<PrivacyHelper> preferencesProvider;

  /**
   * Supplies the factory written into the activity's viewModelFactory field; its type argument is
   * TaskViewModel, the type CreateTaskViewModel_Factory builds.
   */
  public final Provider<ViewModelFactory<TaskViewModel>> annotatedViewModelFactoryProvider;

  public final Provider<NavigationChannels> navigationModelProvider;

  /**
   * Supplies the DispatcherProvider that injectCoroutineContextProvider stores in the activity's
   * coroutineContextProvider field.
   */
  public final Provider<DispatcherProvider> coroutineContextProvider;

  public CreateTaskActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrivacyHelper> preferencesProvider,
      Provider<ViewModelFactory<TaskViewModel>> annotatedViewModelFactoryProvider,
      Provider<NavigationChannels> navigationModelProvider,
      Provider<DispatcherProvider> coroutineContextProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.annotatedViewModelFactoryProvider = annotatedViewModelFactoryProvider;
    this.navigationModelProvider = navigationModelProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public void injectMembers(CreateTaskActivity instance) {
    // The android injector and preferences are base-class fields, so LockSafeActivity's injector sets
    // them before the activity's own fields.
    LockSafeActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    LockSafeActivityInjector.injectPrivacyHelper(instance, preferencesProvider.get());
    // The fields declared on CreateTaskActivity itself follow, in this order: view model factory,
    // navigation channels, then dispatcher provider.
    injectAnnotatedViewModelFactory(instance, annotatedViewModelFactoryProvider.get());
    injectNavigationModel(instance, navigationModelProvider.get());
    injectCoroutineContextProvider(instance, coroutineContextProvider.get());
  }

  /**
   * Static counterpart of the constructor that forwards the same five providers unchanged.
   */
  public static MembersInjector<CreateTaskActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrivacyHelper> preferencesProvider,
      Provider<ViewModelFactory<TaskViewModel>> annotatedViewModelFactoryProvider,
      Provider<NavigationChannels> navigationModelProvider,
      Provider<DispatcherProvider> coroutineContextProvider) {
    return new CreateTaskActivity_MembersInjector(androidInjectorProvider, preferencesProvider, annotatedViewModelFactoryProvider, navigationModelProvider, coroutineContextProvider);
  }

  /**
   * Public and static, so one field can be set without an injector instance; it assigns the
   * argument as given, so a null argument is stored as null.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.deeplink.createTask.CreateTaskActivity.viewModelFactory")
  public static void injectAnnotatedViewModelFactory(CreateTaskActivity instance,
      ViewModelFactory<TaskViewModel> annotatedViewModelFactory) {
    instance.viewModelFactory = annotatedViewModelFactory;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.deeplink.createTask.CreateTaskActivity.coroutineContextProvider")
  public static void injectCoroutineContextProvider(CreateTaskActivity instance,
      DispatcherProvider coroutineContextProvider) {
    instance.coroutineContextProvider = coroutineContextProvider;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.deeplink.createTask.CreateTaskActivity.navigationModel")
  public static void injectNavigationModel(CreateTaskActivity instance,
      NavigationChannels navigationModel) {
    instance.navigationModel = navigationModel;
  }
}
