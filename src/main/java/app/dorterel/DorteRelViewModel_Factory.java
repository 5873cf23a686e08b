/*
 * Supplies FilterTaskViewModel instances: get resolves a FolderNameResolver from the stored
 * provider and passes it to newInstance, which calls the constructor; create only wraps a
 * provider.
 */
package app.dorterel;

import solrodor.folders.FolderNameResolver;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DorteRelViewModel_Factory implements dagger.internal.Factory<FilterTaskViewModel> {
  public final Provider<FolderNameResolver> provider;

  public DorteRelViewModel_Factory(Provider<FolderNameResolver> provider) {
    this.provider = provider;
  }

  @Override
  public FilterTaskViewModel get() {
    // Each call builds a new view model and asks the provider for a resolver again.
    return newInstance(provider.get());
  }

  public static DorteRelViewModel_Factory create(Provider<FolderNameResolver> provider) {
    return new DorteRelViewModel_Factory(provider);
  }

  public static FilterTaskViewModel newInstance(FolderNameResolver resolver) {
    return new FilterTaskViewModel(resolver);
  }
}
