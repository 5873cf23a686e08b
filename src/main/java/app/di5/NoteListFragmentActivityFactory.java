/*
 * Supplies the AppCompatActivity behind NoteListFragment: get() takes the fragment from
 * fragmentProvider, and the static provideActivity asks NoteListNavDeps.toAppCompatActivity for
 * it, failing on null.
 */
package app.di5;

import androidx.appcompat.app.AppCompatActivity;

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
public final class NoteListFragmentActivityFactory implements Factory<AppCompatActivity> {
  public final NoteListNavDeps module;

  public final Provider<NoteListFragment> fragmentProvider;

  public NoteListFragmentActivityFactory(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Runs the provider and the module on every call; the factory holds no activity reference
   * itself.
   */
  @Override
  public AppCompatActivity get() {
    return provideActivity(module, fragmentProvider.get());
  }

  public static NoteListFragmentActivityFactory create(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    return new NoteListFragmentActivityFactory(module, fragmentProvider);
  }

  /**
   * A null from toAppCompatActivity becomes a NullPointerException here rather than a null
   * injected field.
   */
  public static AppCompatActivity provideActivity(NoteListNavDeps module,
      NoteListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.toAppCompatActivity(fragment));
  }
}
