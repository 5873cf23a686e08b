package app.di5;

import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;
import navigation.NavigationController;
import util.LazyValue;

/**
 * LazyValue<NavigationController> for NoteListFragment from NoteListNavDeps.lazyNavController;
 * nothing is cached in the factory.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class NoteListFragmentResultFactory implements BindingFactory<LazyValue<NavigationController>> {
  public final NoteListNavDeps module;

  public final Provider<NoteListFragment> fragmentProvider;

  public NoteListFragmentResultFactory(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LazyValue<NavigationController> get() {
    return provideResult(module, fragmentProvider.get());
  }

  public static NoteListFragmentResultFactory create(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    return new NoteListFragmentResultFactory(module, fragmentProvider);
  }

  public static LazyValue<NavigationController> provideResult(NoteListNavDeps module,
      NoteListFragment fragment) {
    // Reached from get() and from direct callers, so both pass through
    // ProvisionChecks.requireProvided.
    return ProvisionChecks.requireProvided(module.lazyNavController(fragment));
  }
}
