package store;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2
public final class StoreProvider implements h_2<InMemoryStore> {
  public static StoreProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * Each call builds a new InMemoryStore, so stores from this provider share no state.
   */
  public static InMemoryStore createStore() {
    return new InMemoryStore();
  }

  @Override
  public InMemoryStore get() {
    return createStore();
  }

  /**
   * The nested holder delays creating the shared provider until getInstance is first called.
   */
  public static final class SingletonHolder {
    public static final StoreProvider INSTANCE = new StoreProvider();

    public static StoreProvider getInstance() {
      return INSTANCE;
    }
  }
}
