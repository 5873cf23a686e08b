package app.di5;

import app.dorterel.DorteRelDialogFragment;

import androidx.navigation.NavController;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Lazy;

/**
 * Provides a Lazy NavController for DorteRelDialogFragment through ContentNavDeps.lazyNavController; the
 * fragment is taken from its provider on each get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoteSourceFlowFactory implements Factory<Lazy<NavController>> {
  public final ContentNavDeps module;

  public final Provider<DorteRelDialogFragment> fragmentProvider;

  public NoteSourceFlowFactory(ContentNavDeps module,
      Provider<DorteRelDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<NavController> get() {
    return provide(module, fragmentProvider.get());
  }

  public static NoteSourceFlowFactory create(ContentNavDeps module,
      Provider<DorteRelDialogFragment> fragmentProvider) {
    return new NoteSourceFlowFactory(module, fragmentProvider);
  }

  /**
   * The Lazy wrapper itself must be non-null; a null from lazyNavController is rejected before it reaches
   * any consumer.
   */
  public static Lazy<NavController> provide(ContentNavDeps instance, DorteRelDialogFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.lazyNavController(fragment));
  }
}
