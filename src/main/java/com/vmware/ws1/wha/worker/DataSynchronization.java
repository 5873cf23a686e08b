/*
 * Synchronization states of access data: failed, pending or completed.
 */
package com.vmware.ws1.wha.worker;

public enum DataSynchronization {
    FAILED,
    PENDING,
    COMPLETED
}
