package login.chain;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

/**
 * Aggregation of the data providers that can be given to a chain.
 */
public interface ChainDataProvider extends ManagedAppChain.ChainCollector, SDKContextListeners.GatewayInfo {

    /**
     * The login type of the application, checked as a feature of the SDK context before
     * compliance is reapplied.
     */
    int getLoginType();

    /**
     * Whether the splash screen checks the store for an app update. No application in the tree
     * turns it on; by default there is no check.
     */
    default boolean isAppUpdateCheckEnabled() {
        return false;
    }
}
