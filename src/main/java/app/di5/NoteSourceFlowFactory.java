package app.di5;

import app.dorterel.DorteRelDialogFragment;

import app.flow.SourceFlow;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.lazy.Lazy;

/**
 * Provides a Lazy SourceFlow for DorteRelDialogFragment through ContentNavDeps.sourceFlow; the
 * fragment is taken from its provider on each get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoteSourceFlowFactory implements Factory<Lazy<SourceFlow>> {
  public final ContentNavDeps module;

  public final Provider<DorteRelDialogFragment> fragmentProvider;

  public NoteSourceFlowFactory(ContentNavDeps module,
      Provider<DorteRelDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<SourceFlow> get() {
    return provide(module, fragmentProvider.get());
  }

  public static NoteSourceFlowFactory create(ContentNavDeps module,
      Provider<DorteRelDialogFragment> fragmentProvider) {
    return new NoteSourceFlowFactory(module, fragmentProvider);
  }

  /**
   * The Lazy wrapper itself must be non-null; a null from sourceFlow is rejected before it reaches
   * any consumer.
   */
  public static Lazy<SourceFlow> provide(ContentNavDeps instance, DorteRelDialogFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.sourceFlow(fragment));
  }
}
