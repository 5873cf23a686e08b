/*
 * Describes a note read-only: trash and favourite flags, timestamps, text fields, local and
 * notebook ids, and sync status.
 */
package com.lormevio.solrodor.model

import java.util.Date

interface INote {
    val isInTrash: Boolean
    val isFavorite: Boolean
    val createdAt: Date
    val updatedAt: Date
    val title: String
    val description: String
    val attachmentsDescription: String
    val localId: Long
    val notebookId: Long
    val syncStatus: SyncStatus
}
