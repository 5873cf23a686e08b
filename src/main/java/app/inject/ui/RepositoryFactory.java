/*
 * Dagger factory for ProjectSelectionViewModel. get() takes a Context, a FolderProvider and a
 * UniId from their providers when it is called and passes them to newInstance, which calls the
 * view model's constructor in that order. No instance is kept, so each get() produces a new view
 * model.
 */
package app.inject.ui;

import android.content.Context;

import com.lormevio.solrodor.model.UniId;

import javax.inject.Provider;

import folder.FolderProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<ProjectSelectionViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<FolderProvider> repositoryProvider;

  public final Provider<UniId> uniIdProvider;

  public RepositoryFactory(Provider<Context> contextProvider,
      Provider<FolderProvider> repositoryProvider, Provider<UniId> uniIdProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.uniIdProvider = uniIdProvider;
  }

  @Override
  public ProjectSelectionViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), uniIdProvider.get());
  }

  public static RepositoryFactory create(Provider<Context> contextProvider,
      Provider<FolderProvider> repositoryProvider, Provider<UniId> uniIdProvider) {
    return new RepositoryFactory(contextProvider, repositoryProvider, uniIdProvider);
  }

  /**
   * The UniId parameter is named selectedNotesCache here and is passed as the third constructor
   * argument.
   */
  public static ProjectSelectionViewModel newInstance(Context context, FolderProvider repository,
      UniId selectedNotesCache) {
    return new ProjectSelectionViewModel(context, repository, selectedNotesCache);
  }
}
