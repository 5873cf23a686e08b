/*
 * Dagger factory that builds a SyncManagerImpl from the Context its provider returns. get
 * constructs a new instance on every call, so keeping one instance under the recorded Singleton
 * scope is left to whatever holds this factory.
 */
package app.sync2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class SyncManagerFactory implements Factory<SyncManagerImpl> {
  public final Provider<Context> contextProvider;

  public SyncManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static SyncManagerFactory create(Provider<Context> contextProvider) {
    return new SyncManagerFactory(contextProvider);
  }

  public static SyncManagerImpl newInstance(Context context) {
    return new SyncManagerImpl(context);
  }
}
