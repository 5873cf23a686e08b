/*
 * Dagger factory that builds a TaskRepository from a FolderController, an ItemSyncDispatcher and a
 * SolrodorDataManager, each fetched from its provider on every get(). No scope is declared, so
 * each call yields a new repository.
 */
package app.data;

import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

import app.notebook.folder.FolderController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncRepositoryFactory implements Factory<TaskRepository> {
  /**
   * The names data, config and repo are only labels: the fields carry FolderController,
   * ItemSyncDispatcher and SolrodorDataManager, which are passed to TaskRepository in that order.
   */
  public final Provider<FolderController> dataProvider;

  public final Provider<ItemSyncDispatcher> configProvider;

  public final Provider<SolrodorDataManager> repoProvider;

  public SyncRepositoryFactory(
      Provider<FolderController> dataProvider,
      Provider<ItemSyncDispatcher> configProvider,
      Provider<SolrodorDataManager> repoProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public TaskRepository get() {
    return newInstance(dataProvider.get(), configProvider.get(), repoProvider.get());
  }

  public static SyncRepositoryFactory create(
      Provider<FolderController> dataProvider,
      Provider<ItemSyncDispatcher> configProvider,
      Provider<SolrodorDataManager> repoProvider) {
    return new SyncRepositoryFactory(dataProvider, configProvider, repoProvider);
  }

  /**
   * Used by get() and by callers that already hold the dependencies.
   */
  public static TaskRepository newInstance(
      FolderController data, ItemSyncDispatcher config, SolrodorDataManager repo) {
    return new TaskRepository(data, config, repo);
  }
}
