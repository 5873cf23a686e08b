/*
 * Supplies SortOrderSelector objects through one shared, stateless factory: create() returns the
 * same factory object every time, while get() builds a fresh selector on each call.
 */
package injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedDefaultsFactory implements Factory<SortOrderSelector> {

  @Override
  public SortOrderSelector get() {
    return provideInstance();
  }

  public static SortOrderSelector provideInstance() {
    return new SortOrderSelector();
  }

  public static SharedDefaultsFactory create() {
    return InstanceHolder.instance();
  }

  public static final class InstanceHolder {
    /**
     * The holder class is initialized only when create() first touches it, and the single factory
     * is created at that point.
     */
    public static final SharedDefaultsFactory INSTANCE = new SharedDefaultsFactory();

    public static SharedDefaultsFactory instance() {
      return INSTANCE;
    }
  }
}
