package app.di5;

import app.dialog.SmartNotebookDialogFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;
import navigation.NavigationController;
import util.LazyValue;

/**
 * Despite the field name modelSourceProvider, the provider yields a SmartNotebookDialogFragment,
 * which ScreenNavDeps.provideNavController turns into a LazyValue<NavigationController>.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class ModelSourceResultFactory implements BindingFactory<LazyValue<NavigationController>> {
  public final ScreenNavDeps module;

  public final Provider<SmartNotebookDialogFragment> modelSourceProvider;

  public ModelSourceResultFactory(ScreenNavDeps module,
      Provider<SmartNotebookDialogFragment> modelSourceProvider) {
    this.module = module;
    this.modelSourceProvider = modelSourceProvider;
  }

  @Override
  public LazyValue<NavigationController> get() {
    // The dialog is taken from the provider on each call, not in the constructor.
    return provideResult(module, modelSourceProvider.get());
  }

  public static ModelSourceResultFactory create(ScreenNavDeps module,
      Provider<SmartNotebookDialogFragment> modelSourceProvider) {
    return new ModelSourceResultFactory(module, modelSourceProvider);
  }

  public static LazyValue<NavigationController> provideResult(ScreenNavDeps module,
      SmartNotebookDialogFragment modelSource) {
    return ProvisionChecks.requireProvided(module.provideNavController(modelSource));
  }
}
