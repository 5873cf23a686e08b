package app.dorterel;

import solrodor.folders.FolderNameResolver;

import javax.inject.Provider;

import sv.e_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2
public final class DorteRelViewModel_Factory implements sv.h_2<FilterTaskViewModel> {
  public final Provider<FolderNameResolver> provider;

  public DorteRelViewModel_Factory(Provider<FolderNameResolver> provider) {
    this.provider = provider;
  }

  @Override
  public FilterTaskViewModel get() {
    // Each get() builds a new FilterTaskViewModel with a resolver freshly taken from the provider.
    return newInstance(provider.get());
  }

  public static DorteRelViewModel_Factory create(Provider<FolderNameResolver> provider) {
    return new DorteRelViewModel_Factory(provider);
  }

  public static FilterTaskViewModel newInstance(FolderNameResolver resolver) {
    return new FilterTaskViewModel(resolver);
  }
}
