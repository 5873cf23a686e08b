package app.di5;

import app.di.AnalyticsSink;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

import fendatix.TaskMovedListener;

@e_2
@r_2
@s_2
public final class RepositoryFactory implements h_2<TaskMovedListener> {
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
    return p_2.f(module.provideAnalyticsTracker(analyticsSink));
  }

  @Override
  public TaskMovedListener get() {
    return provideRepository(module, modelProvider.get());
  }
}
