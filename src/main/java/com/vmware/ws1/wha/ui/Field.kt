package com.vmware.ws1.wha.ui

/**
 * Immutable pair of a string id and an integer type, compared by value.
 */
data class Field(val id: String, val type: Int)
