/*
 * Immutable note record implementing INote, with text, favorite and trash flags, sync status,
 * notebook id and timestamps.
 */
package com.lormevio.solrodor.model

import java.util.Date

/**
 * Equality, hashing and copy come from the data class over all ten constructor fields.
 */
data class Note(
        override val localId: Long,
        override val title: String,
        override val description: String,
        override val isFavorite: Boolean,
        override val isInTrash: Boolean,
        override val syncStatus: SyncStatus,
        override val attachmentsDescription: String,
        override val notebookId: Long,
        override val createdAt: Date,
        override val updatedAt: Date
) : INote
