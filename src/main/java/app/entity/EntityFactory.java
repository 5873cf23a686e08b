/*
 * Dagger factory with no dependencies that returns a new PackageSignatureValidator on every get.
 * The factory itself is one shared instance held by InstanceHolder and created when that holder
 * class is first used.
 */
package app.entity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EntityFactory implements Factory<PackageSignatureValidator> {
  @Override
  public PackageSignatureValidator get() {
    return createEntity();
  }

  public static EntityFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static PackageSignatureValidator createEntity() {
    return new PackageSignatureValidator();
  }

  public static final class InstanceHolder {
    public static final EntityFactory INSTANCE = new EntityFactory();

    public static EntityFactory getInstance() {
      return INSTANCE;
    }
  }
}
