/*
 * Holds one lazily created SDKContext built by a replaceable ContextFactory, using double-checked
 * locking on the volatile field so concurrent first calls create only one instance.
 */
package sdk.prefs;

import com.lanrilor.sdk.context.SDKContext;

public class SdkContextHolder {
  public static volatile SDKContext context;
  public static ContextFactory contextFactory = new DefaultContextFactory();

  /**
   * Get the SDK context stored as a singleton.
   *
   * @return SDK context instance
   */
  public static SDKContext getContext() {
    if (context == null) {
      synchronized (SdkContextHolder.class) {
        if (context == null) {
          context = contextFactory.create();
        }
      }
    }

    return context;
  }

  public static synchronized void setContextFactory(ContextFactory factory) {
    contextFactory = factory;
    // Clearing the context makes the next getContext call build one from the new factory.
    context = null;
  }

  @Deprecated
  public static synchronized void reset() {
    context = null;
  }
}
