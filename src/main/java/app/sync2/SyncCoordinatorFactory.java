/*
 * Dagger factory that builds an ItemSyncDispatcher from the set of SyncManager objects its
 * provider returns. get builds a new dispatcher on every call, so keeping a single instance under
 * the recorded Singleton scope is left to whatever holds this factory.
 */
package app.sync2;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class SyncCoordinatorFactory implements Factory<ItemSyncDispatcher> {
  public final Provider<Set<SyncManager>> managersProvider;

  public SyncCoordinatorFactory(Provider<Set<SyncManager>> managersProvider) {
    this.managersProvider = managersProvider;
  }

  @Override
  public ItemSyncDispatcher get() {
    return newInstance(managersProvider.get());
  }

  public static SyncCoordinatorFactory create(Provider<Set<SyncManager>> managersProvider) {
    return new SyncCoordinatorFactory(managersProvider);
  }

  public static ItemSyncDispatcher newInstance(Set<SyncManager> managers) {
    return new ItemSyncDispatcher(managers);
  }
}
