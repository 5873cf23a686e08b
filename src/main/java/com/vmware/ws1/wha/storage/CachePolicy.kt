package com.vmware.ws1.wha.storage

/**
 * How a work hours check treats cached status: ACTIVE uses the cache while it is valid, IGNORE
 * reads the status without going to the server.
 */
enum class CachePolicy {
    ACTIVE,
    IGNORE
}
