/*
 * Despite its name, this Dagger factory produces ExchangeAccountStorage. get() resolves a
 * SolrodorDataManager and an ItemSyncDispatcher and hands both to the constructor. No scope is
 * declared, so every get() returns a new storage object.
 */
package app.data;

import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoteFactory implements Factory<ExchangeAccountStorage> {
  public final Provider<SolrodorDataManager> sourceProvider;

  /**
   * The field is called prefsProvider, but it supplies the ItemSyncDispatcher that becomes the
   * second constructor argument.
   */
  public final Provider<ItemSyncDispatcher> prefsProvider;

  public NoteFactory(
      Provider<SolrodorDataManager> sourceProvider, Provider<ItemSyncDispatcher> prefsProvider) {
    this.sourceProvider = sourceProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ExchangeAccountStorage get() {
    return newInstance(sourceProvider.get(), prefsProvider.get());
  }

  public static NoteFactory create(Provider<SolrodorDataManager> sourceProvider,
      Provider<ItemSyncDispatcher> prefsProvider) {
    return new NoteFactory(sourceProvider, prefsProvider);
  }

  /**
   * Used by get() and by callers that already hold both dependencies.
   */
  public static ExchangeAccountStorage newInstance(SolrodorDataManager source,
      ItemSyncDispatcher prefs) {
    return new ExchangeAccountStorage(source, prefs);
  }
}
