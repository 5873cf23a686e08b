package com.vmware.ws1.wha;

/**
 * An activity that decides for itself whether the app may be blocked while it is in front.
 */
public interface BlockController {
    boolean applicationBlockAllowed();
}
