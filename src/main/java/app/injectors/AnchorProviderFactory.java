/*
 * Builds an ObjectGraphRoot from an IntentQueue for a Dagger component. Each get call pulls a
 * queue from the stored provider and passes it to newInstance, which calls the constructor
 * directly; create only wraps the provider and builds nothing yet.
 */
package app.injectors;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AnchorProviderFactory implements Factory<ObjectGraphRoot> {
  public final Provider<IntentQueue> provider;

  public AnchorProviderFactory(Provider<IntentQueue> provider) {
    this.provider = provider;
  }

  @Override
  public ObjectGraphRoot get() {
    return newInstance(provider.get());
  }

  public static AnchorProviderFactory create(Provider<IntentQueue> provider) {
    return new AnchorProviderFactory(provider);
  }

  public static ObjectGraphRoot newInstance(IntentQueue queue) {
    return new ObjectGraphRoot(queue);
  }
}
