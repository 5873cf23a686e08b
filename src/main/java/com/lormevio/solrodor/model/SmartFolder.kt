/*
 * Holds one saved combination of sort settings and filters as an immutable value, compared and
 * copied field by field as a data class; the Boolean flags cover media type, favourites, sharing,
 * completion, priority and reminders.
 */
package com.lormevio.solrodor.model

data class SmartFolder(
    val id: Long,
    val name: String,
    val sortCriteria: SortCriteria,
    val sortDirection: SortCriteria,
    val folderClass: FolderClass,
    val filterText: String,
    val filterAudio: Boolean,
    val filterImage: Boolean,
    val filterVideo: Boolean,
    val filterDocument: Boolean,
    val filterFav: Boolean,
    val filterSharedByMe: Boolean,
    val filterSharedWithMe: Boolean,
    val filterDate: FilterDate,
    val filterDateRange: DateRange,
    val filterComplete: Boolean,
    val filterIncomplete: Boolean,
    val filterLowPriority: Boolean,
    val filterNormalPriority: Boolean,
    val filterHighPriority: Boolean,
    val filterWithReminder: Boolean,
    val filterWithoutReminder: Boolean,
    val filterFolderId: Long?
)
