/*
 * Binds a Lazy<NavController> for NoteListFragment: get() fetches the fragment, and the static
 * provideResult obtains the wrapper from NoteListNavDeps.lazyNavController and rejects null.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.navigation.NavController;
import kotlin.Lazy;

/**
 * Lazy<NavController> for NoteListFragment from NoteListNavDeps.lazyNavController;
 * nothing is cached in the factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoteListFragmentResultFactory implements Factory<Lazy<NavController>> {
  /**
   * Kept for the factory's lifetime and used on every get(); the fragment is fetched separately on
   * each call.
   */
  public final NoteListNavDeps module;

  public final Provider<NoteListFragment> fragmentProvider;

  public NoteListFragmentResultFactory(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<NavController> get() {
    return provideResult(module, fragmentProvider.get());
  }

  /**
   * create stores both arguments as given, without validation.
   */
  public static NoteListFragmentResultFactory create(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    return new NoteListFragmentResultFactory(module, fragmentProvider);
  }

  /**
   * The check used is checkNotNullFromProvides, which throws NullPointerException on a null
   * wrapper, so injected Lazy fields are never null.
   */
  public static Lazy<NavController> provideResult(NoteListNavDeps module,
      NoteListFragment fragment) {
    // Reached from get() and from direct callers, so both pass through
    // Preconditions.requireProvided.
    return Preconditions.checkNotNullFromProvides(module.lazyNavController(fragment));
  }
}
