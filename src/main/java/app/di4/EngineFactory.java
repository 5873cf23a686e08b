/*
 * Produces the NotebookFlowsListener binding from AnalyticsModule.provideAnalytics, feeding it a
 * FlowReporter fetched from inputProvider on every get. The Singleton scope is only recorded in
 * the metadata; this factory keeps no instance, so a single shared listener relies on the
 * component caching it.
 */
package app.di4;

import app.di.FlowReporter;
import app.core.NotebookFlowsListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EngineFactory implements Factory<NotebookFlowsListener> {
  public final AnalyticsModule module;

  public final Provider<FlowReporter> inputProvider;

  public EngineFactory(AnalyticsModule module, Provider<FlowReporter> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public NotebookFlowsListener get() {
    return provideEngine(module, inputProvider.get());
  }

  public static EngineFactory create(AnalyticsModule module,
      Provider<FlowReporter> inputProvider) {
    return new EngineFactory(module, inputProvider);
  }

  /**
   * Static entry point that takes the FlowReporter directly; a null from the module raises a
   * NullPointerException instead of being injected.
   */
  public static NotebookFlowsListener provideEngine(AnalyticsModule module,
      FlowReporter input) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics(input));
  }
}
