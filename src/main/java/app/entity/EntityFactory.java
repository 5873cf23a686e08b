package app.entity;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2
public final class EntityFactory implements h_2<PackageSignatureValidator> {
  @Override
  public PackageSignatureValidator get() {
    // Not cached: each call returns a new PackageSignatureValidator.
    return createEntity();
  }

  /**
   * The holder class delays creating the single factory until first use.
   */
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
