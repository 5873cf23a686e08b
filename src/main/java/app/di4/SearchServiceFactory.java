/*
 * Supplies a TaskSource by passing an EwsTaskSource to ExchangeModule.provideServerStorage. get()
 * takes the EwsTaskSource from its provider and calls the static provideSearchService. That method
 * throws a NullPointerException if the module returns null instead of handing null to callers.
 */
package app.di4;

import app.ews.service.EwsTaskSource;
import app.ews.service.TaskSource;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * PerEwsSession is recorded as the scope; the factory itself caches nothing between get() calls.
 */
@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchServiceFactory implements Factory<TaskSource> {
  public final ExchangeModule module;

  public final Provider<EwsTaskSource> dataProvider;

  public SearchServiceFactory(ExchangeModule module, Provider<EwsTaskSource> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public TaskSource get() {
    return provideSearchService(module, dataProvider.get());
  }

  public static SearchServiceFactory create(ExchangeModule module,
      Provider<EwsTaskSource> dataProvider) {
    return new SearchServiceFactory(module, dataProvider);
  }

  public static TaskSource provideSearchService(ExchangeModule instance, EwsTaskSource data) {
    // Whatever provideServerStorage returns is what callers get as a TaskSource; this method only
    // adds the null check.
    return Preconditions.checkNotNull(instance.provideServerStorage(data));
  }
}
