package com.vmware.ws1.wha.authorize;

/**
 * Handler that contains refresh action that can be performed
 */
public interface IPageRefresherHandler {

    /**
     * This method executes refresh action
     */
    void refresh();
}
