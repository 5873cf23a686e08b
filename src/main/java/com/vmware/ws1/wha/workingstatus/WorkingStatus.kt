/*
 * Holds a Status with an expiration value that defaults to zero.
 */
package com.vmware.ws1.wha.workingstatus

class WorkingStatus(val status: Status, val expiration: Long = 0L)
