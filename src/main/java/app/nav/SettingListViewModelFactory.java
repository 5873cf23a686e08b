/*
 * Dagger factory for SettingListViewModel, which takes seven collaborators: a Context, a
 * SuspendAction, a PlaybackListener, a DeviceInfo, a FragmentManager, an EnrollmentActions and an
 * SdkEnrollment. get() resolves all seven providers when it is called and passes them in
 * constructor order to the static newInstance. create() only stores the providers. No instance is
 * cached, so each get() returns a new view model.
 */
package app.nav;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import javax.inject.Provider;

import app.actions.SuspendAction;
import app.core.DeviceInfo;
import app.inject.factory.EnrollmentActions;
import app.inject.factory.SdkEnrollment;
import app.listeners.PlaybackListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingListViewModelFactory implements Factory<SettingListViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<SuspendAction> repositoryProvider;

  public final Provider<PlaybackListener> navigatorProvider;

  public final Provider<DeviceInfo> buildConfigProvider;

  public final Provider<FragmentManager> fragmentManagerProvider;

  public final Provider<EnrollmentActions> modelProvider;

  public final Provider<SdkEnrollment> resolverProvider;

  public SettingListViewModelFactory(Provider<Context> contextProvider,
      Provider<SuspendAction> repositoryProvider, Provider<PlaybackListener> navigatorProvider,
      Provider<DeviceInfo> buildConfigProvider, Provider<FragmentManager> fragmentManagerProvider,
      Provider<EnrollmentActions> modelProvider, Provider<SdkEnrollment> resolverProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.modelProvider = modelProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public SettingListViewModel get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never called and no view model is built.
    return newInstance(contextProvider.get(), repositoryProvider.get(), navigatorProvider.get(), buildConfigProvider.get(), fragmentManagerProvider.get(), modelProvider.get(), resolverProvider.get());
  }

  public static SettingListViewModelFactory create(Provider<Context> contextProvider,
      Provider<SuspendAction> repositoryProvider, Provider<PlaybackListener> navigatorProvider,
      Provider<DeviceInfo> buildConfigProvider, Provider<FragmentManager> fragmentManagerProvider,
      Provider<EnrollmentActions> modelProvider, Provider<SdkEnrollment> resolverProvider) {
    // The providers are stored without being called.
    return new SettingListViewModelFactory(contextProvider, repositoryProvider, navigatorProvider, buildConfigProvider, fragmentManagerProvider, modelProvider, resolverProvider);
  }

  /**
   * Arguments reach the constructor by position, in the same order as the provider fields, even
   * where the parameter names differ from the field names.
   */
  public static SettingListViewModel newInstance(Context context, SuspendAction repository,
      PlaybackListener navigator, DeviceInfo buildConfig, FragmentManager fragmentManager,
      EnrollmentActions model, SdkEnrollment resolver) {
    return new SettingListViewModel(context, repository, navigator, buildConfig, fragmentManager, model, resolver);
  }
}
