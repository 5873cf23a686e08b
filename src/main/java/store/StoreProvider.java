/*
 * Factory whose get() builds a new InMemoryStore on every call, so stores are not shared; only the
 * factory itself is a single instance, held in SingletonHolder.
 */
package store;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StoreProvider implements Factory<InMemoryStore> {
  public static StoreProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static InMemoryStore createStore() {
    return new InMemoryStore();
  }

  @Override
  public InMemoryStore get() {
    return createStore();
  }

  public static final class SingletonHolder {
    /**
     * Created when SingletonHolder is first used, through the JVM's class initialization.
     */
    public static final StoreProvider INSTANCE = new StoreProvider();

    public static StoreProvider getInstance() {
      return INSTANCE;
    }
  }
}
