/*
 * Two plain constants, AutoDiscovery and ServerDetails, with no fields or behavior.
 */
package com.lanrilor.login;

public enum LoginFlowStartActivity {
    AutoDiscovery,
    ServerDetails
}
