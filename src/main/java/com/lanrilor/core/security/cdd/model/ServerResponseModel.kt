/*
 * Wraps one data value as the top level of a response.
 */
package com.lanrilor.core.security.cdd.model

data class ServerResponseModel(val data: Data)
