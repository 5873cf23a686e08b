package sdk.prefs;

import com.lanrilor.sdk.context.SDKContext;

/**
 * Factory to create SDKContext instances.
 */
public interface ContextFactory {
  /**
   * Called by SdkContextHolder inside its lock whenever no context is held.
   */
  SDKContext create();
}
