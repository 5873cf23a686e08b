/*
 * Provides the FragmentManager for NoteListFragment through NoteListNavDeps.getFragmentManager,
 * with get() fetching the fragment and the static provideFragmentManager doing the module call and
 * the null check.
 */
package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoteListFragmentFragmentManagerFactory implements Factory<FragmentManager> {
  public final NoteListNavDeps module;

  /**
   * Consulted only inside get(), never in the constructor, so creating the factory does not need a
   * fragment.
   */
  public final Provider<NoteListFragment> fragmentProvider;

  public NoteListFragmentFragmentManagerFactory(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call repeats the lookup; nothing is cached.
   */
  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static NoteListFragmentFragmentManagerFactory create(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    return new NoteListFragmentFragmentManagerFactory(module, fragmentProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides when getFragmentManager returns null.
   */
  public static FragmentManager provideFragmentManager(NoteListNavDeps module,
      NoteListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.getFragmentManager(fragment));
  }
}
