/*
 * Dagger factory that assembles a NoteRepository from four injected dependencies: the Android
 * Context, the SolrodorDataManager, a FolderController and an ItemSyncDispatcher. get() resolves
 * all four providers on every call and passes them to newInstance, so no NoteRepository is cached
 * here. create and the constructor only hold the providers; nothing is resolved until get().
 */
package app.data;

import android.content.Context;

import app.notebook.folder.FolderController;
import app.sync2.ItemSyncDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositorySyncerFactory implements Factory<NoteRepository> {
  /**
   * Each provider is resolved lazily inside get(), so constructing this factory does not build the
   * dependencies.
   */
  public final Provider<Context> contextProvider;

  public final Provider<SolrodorDataManager> repoProvider;

  public final Provider<FolderController> serviceProvider;

  public final Provider<ItemSyncDispatcher> settingsProvider;

  public RepositorySyncerFactory(Provider<Context> contextProvider,
      Provider<SolrodorDataManager> repoProvider, Provider<FolderController> serviceProvider,
      Provider<ItemSyncDispatcher> settingsProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NoteRepository get() {
    // Providers are read left to right, so the Context is resolved first and the
    // ItemSyncDispatcher last; a provider that fails stops the call before NoteRepository is
    // built.
    return newInstance(contextProvider.get(), repoProvider.get(), serviceProvider.get(), settingsProvider.get());
  }

  public static RepositorySyncerFactory create(Provider<Context> contextProvider,
      Provider<SolrodorDataManager> repoProvider, Provider<FolderController> serviceProvider,
      Provider<ItemSyncDispatcher> settingsProvider) {
    return new RepositorySyncerFactory(contextProvider, repoProvider, serviceProvider, settingsProvider);
  }

  public static NoteRepository newInstance(Context context, SolrodorDataManager repo,
      FolderController serviceFactory, ItemSyncDispatcher settingsProvider) {
    // Arguments are matched by type in constructor order: Context, SolrodorDataManager,
    // FolderController, then ItemSyncDispatcher. Reordering them here must follow the
    // NoteRepository constructor.
    return new NoteRepository(context, repo, serviceFactory, settingsProvider);
  }
}
