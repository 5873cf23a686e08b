/*
 * Wraps a Long as a LocalId, compared by value as a data class.
 */
package com.lormevio.solrodor.model.inline

data class NoteId(override val value: Long): LocalId
