/*
 * Default factory for SdkContextHolder; every create call returns a new SDKContextImpl.
 */
package sdk.prefs;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextImpl;

public class DefaultContextFactory implements ContextFactory {
    @Override
    public SDKContext create() {
        return new SDKContextImpl();
    }
}
