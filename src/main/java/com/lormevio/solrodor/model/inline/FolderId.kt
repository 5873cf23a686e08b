/*
 * Wraps a Long as a LocalId; it is not a data class, so equality is by reference.
 */
package com.lormevio.solrodor.model.inline

class FolderId(override val value: Long): LocalId
