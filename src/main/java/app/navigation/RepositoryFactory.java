/*
 * Builds a RestoreNotesNotifier from a Context, a FolderController, a SnackNotifier, a
 * NoteRepository and a FolderRepository. Each get() fetches all five providers once and passes the
 * values, in that order, through the static provideRepository. Every call therefore produces a new
 * notifier.
 */
package app.navigation;

import android.content.Context;

import app.folders.FolderRepository;
import app.notebook.folder.FolderController;
import app.snack.SnackNotifier;

import javax.inject.Provider;

import solrodor.notes.repo.NoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<RestoreNotesNotifier> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies the FolderController, the second argument, despite the api name.
   */
  public final Provider<FolderController> apiProvider;

  public final Provider<SnackNotifier> storeProvider;

  /**
   * Supplies the NoteRepository, the fourth argument, matching the cacheProvider of
   * ActivityFactory.
   */
  public final Provider<NoteRepository> cacheProvider;

  /**
   * Supplies the FolderRepository, the last constructor argument; no clock type is involved.
   */
  public final Provider<FolderRepository> clockProvider;

  public RepositoryFactory(Provider<Context> contextProvider,
      Provider<FolderController> apiProvider, Provider<SnackNotifier> storeProvider,
      Provider<NoteRepository> cacheProvider, Provider<FolderRepository> clockProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RestoreNotesNotifier get() {
    return provideRepository(contextProvider.get(), apiProvider.get(), storeProvider.get(), cacheProvider.get(), clockProvider.get());
  }

  public static RepositoryFactory create(Provider<Context> contextProvider,
      Provider<FolderController> apiProvider, Provider<SnackNotifier> storeProvider,
      Provider<NoteRepository> cacheProvider, Provider<FolderRepository> clockProvider) {
    return new RepositoryFactory(contextProvider, apiProvider, storeProvider, cacheProvider, clockProvider);
  }

  public static RestoreNotesNotifier provideRepository(Context context, FolderController api,
      SnackNotifier store, NoteRepository cache, FolderRepository clock) {
    // Arguments reach the constructor unchanged and unchecked, in parameter order.
    return new RestoreNotesNotifier(context, api, store, cache, clock);
  }
}
