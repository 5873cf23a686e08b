/*
 * Supplies the UniId for a NoteListFragment. The NoteListNavDeps module is fixed at construction,
 * while the fragment is fetched from its provider on each get(). provide then asks the module for
 * getNotebookIdOrFavourites of that fragment, and no result is cached between requests.
 */
package app.di5;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoteListUniIdFactory implements Factory<UniId> {
  public final NoteListNavDeps module;

  public final Provider<NoteListFragment> fragmentProvider;

  public NoteListUniIdFactory(NoteListNavDeps module, Provider<NoteListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UniId get() {
    return provide(module, fragmentProvider.get());
  }

  public static NoteListUniIdFactory create(NoteListNavDeps module,
      Provider<NoteListFragment> fragmentProvider) {
    return new NoteListUniIdFactory(module, fragmentProvider);
  }

  /**
   * A null from getNotebookIdOrFavourites becomes an exception here, so consumers of this binding
   * always receive a non-null UniId.
   */
  public static UniId provide(NoteListNavDeps instance, NoteListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.getNotebookIdOrFavourites(fragment));
  }
}
