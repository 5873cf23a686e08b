package app.injectors;

import javax.inject.Provider;

import injection.Factory;
import injection.Generated;
import injection.QualifierMetadata;
import injection.ScopeMetadata;

@Generated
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
