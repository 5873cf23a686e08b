/*
 * Dagger factory that builds a GeneralSettingViewModel from five injected providers. get asks each
 * provider for a value on every call, so every call yields a new view model, while newInstance
 * builds one from values already in hand.
 */
package notes.editor;

import javax.inject.Provider;

import app.core2.DispatcherProvider;
import app.settings.SettingsStore;
import app.timer.TickListener;
import data.tasks.TaskRepository;
import policy.PolicyRepository;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditorPresenterFactory implements dagger.internal.Factory<GeneralSettingViewModel> {
  /**
   * Provider fields are passed to newInstance in declaration order, matching the view model
   * constructor's parameter order.
   */
  private final Provider<DispatcherProvider> sourceProvider;

  private final Provider<PolicyRepository> dataProvider;

  private final Provider<SettingsStore> serviceProvider;

  private final Provider<TaskRepository> settingsProvider;

  private final Provider<TickListener> storeProvider;

  public EditorPresenterFactory(Provider<DispatcherProvider> sourceProvider,
      Provider<PolicyRepository> dataProvider, Provider<SettingsStore> serviceProvider,
      Provider<TaskRepository> settingsProvider, Provider<TickListener> storeProvider) {
    this.sourceProvider = sourceProvider;
    this.dataProvider = dataProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public GeneralSettingViewModel get() {
    // No caching here: each get calls get on all five providers, so any reuse of values depends on
    // those providers' scopes.
    return newInstance(sourceProvider.get(), dataProvider.get(), serviceProvider.get(), settingsProvider.get(), storeProvider.get());
  }

  public static EditorPresenterFactory create(Provider<DispatcherProvider> sourceProvider,
      Provider<PolicyRepository> dataProvider, Provider<SettingsStore> serviceProvider,
      Provider<TaskRepository> settingsProvider, Provider<TickListener> storeProvider) {
    // Static create mirrors the constructor for generated component code.
    return new EditorPresenterFactory(sourceProvider, dataProvider, serviceProvider, settingsProvider, storeProvider);
  }

  public static GeneralSettingViewModel newInstance(DispatcherProvider source, PolicyRepository data,
      SettingsStore service, TaskRepository settings, TickListener store) {
    return new GeneralSettingViewModel(source, data, service, settings, store);
  }
}
