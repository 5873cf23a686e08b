package com.vmware.ws1.wha.authorize;

/**
 * Handler that contains on success and on failure actions that can be performed
 */
public interface IPageLoadingHandler {

    /**
     * Counterpart of showLoading.
     */
    void hideLoading();

    /**
     * This method executed on failure action
     */
    void onFailure();

    /**
     * This method executed on success action
     */
    void onSuccess();

    /**
     * Called while a page loads; undo with hideLoading.
     */
    void showLoading();
}
