/*
 * Supplies a TaskMovedListener by passing the AnalyticsSink from modelProvider to
 * AnalyticsModule.provideAnalyticsTracker. get() and the static provideRepository share that
 * single path, and no instance is kept, so each get() asks the module again.
 */
package app.di5;

import app.di.AnalyticsSink;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fendatix.TaskMovedListener;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryFactory implements Factory<TaskMovedListener> {
  public final AnalyticsModule module;

  public final Provider<AnalyticsSink> modelProvider;

  public RepositoryFactory(AnalyticsModule module, Provider<AnalyticsSink> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static RepositoryFactory create(AnalyticsModule module,
      Provider<AnalyticsSink> modelProvider) {
    return new RepositoryFactory(module, modelProvider);
  }

  public static TaskMovedListener provideRepository(AnalyticsModule module,
      AnalyticsSink analyticsSink) {
    // The listener comes back checked: a null from the module throws NullPointerException before
    // it can be injected anywhere.
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsTracker(analyticsSink));
  }

  @Override
  public TaskMovedListener get() {
    return provideRepository(module, modelProvider.get());
  }
}
