/*
 * Builds SortOrderViewModel instances for Dagger from a UniId provider and a SortOrderRepository
 * provider. get() pulls both dependencies at call time and passes them to newInstance. A caller
 * that already holds the two values can call newInstance directly.
 */
package injection;

import com.lormevio.solrodor.model.UniId;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.actions.SortOrderRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProjectFactory implements Factory<SortOrderViewModel> {

  public final Provider<UniId> idProvider;

  public final Provider<SortOrderRepository> interactorProvider;

  public ProjectFactory(Provider<UniId> idProvider,
      Provider<SortOrderRepository> interactorProvider) {
    this.idProvider = idProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SortOrderViewModel get() {
    // Each call asks both providers again, so whether a new view model shares its id or repository
    // with earlier ones depends on those providers' scopes.
    return newInstance(idProvider.get(), interactorProvider.get());
  }

  public static ProjectFactory create(Provider<UniId> idProvider,
      Provider<SortOrderRepository> interactorProvider) {
    return new ProjectFactory(idProvider, interactorProvider);
  }

  public static SortOrderViewModel newInstance(UniId id, SortOrderRepository interactor) {
    return new SortOrderViewModel(id, interactor);
  }
}
