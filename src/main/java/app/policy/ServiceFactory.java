/*
 * Dagger factory for DefaultPolicies, which needs no dependencies; the empty ScopeMetadata marks
 * the binding unscoped, and get returns a fresh object on each call.
 */
package app.policy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides {@link DefaultPolicies} instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<DefaultPolicies> {
  @Override
  public DefaultPolicies get() {
    return createInstance();
  }

  public static ServiceFactory getInstance() {
    return Holder.getInstance();
  }

  public static DefaultPolicies createInstance() {
    return new DefaultPolicies();
  }

  /**
   * The nested holder creates the shared factory when the JVM first initializes this class.
   */
  public static final class Holder {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public static ServiceFactory getInstance() {
      return INSTANCE;
    }
  }

}
