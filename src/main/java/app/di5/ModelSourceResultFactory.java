/*
 * get() asks modelSourceProvider for the dialog fragment, and the static provideResult passes it
 * to ScreenNavDeps and rejects a null result; create and the constructor only store the two
 * collaborators.
 */
package app.di5;

import app.dialog.SmartNotebookDialogFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.navigation.NavController;
import kotlin.Lazy;

/**
 * Despite the field name modelSourceProvider, the provider yields a SmartNotebookDialogFragment,
 * which ScreenNavDeps.lazyNavController turns into a Lazy<NavController>.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModelSourceResultFactory implements Factory<Lazy<NavController>> {
  public final ScreenNavDeps module;

  /**
   * Dereferenced once per get(), so the provider alone decides whether the same dialog instance
   * recurs across calls.
   */
  public final Provider<SmartNotebookDialogFragment> modelSourceProvider;

  public ModelSourceResultFactory(ScreenNavDeps module,
      Provider<SmartNotebookDialogFragment> modelSourceProvider) {
    this.module = module;
    this.modelSourceProvider = modelSourceProvider;
  }

  @Override
  public Lazy<NavController> get() {
    return provideResult(module, modelSourceProvider.get());
  }

  public static ModelSourceResultFactory create(ScreenNavDeps module,
      Provider<SmartNotebookDialogFragment> modelSourceProvider) {
    return new ModelSourceResultFactory(module, modelSourceProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException for a null return, whether reached from
   * get() or called directly with a fragment.
   */
  public static Lazy<NavController> provideResult(ScreenNavDeps module,
      SmartNotebookDialogFragment modelSource) {
    return Preconditions.checkNotNullFromProvides(module.lazyNavController(modelSource));
  }
}
