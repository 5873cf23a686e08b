package com.lormevio.solrodor.model

/**
 * Declaration order fixes each constant's ordinal, so inserting one mid-list renumbers those after
 * it.
 */
enum class SortCriteria {
    SORT_BY_EDIT_DATE,        // Order by last modified date
    SORT_BY_CREATED_DATE,     // Order by creation date
    SORT_BY_TITLE,            // Order by title
    SORT_BY_DUE_DATE,         // Order by due date
    SORT_BY_REMINDER_DUE_DATE,// Order by reminder due date
    SORT_BY_COMPLETED_DATE,   // Order by completion date
    SORT_BY_PRIORITY,         // Order by priority
    SORT_CUSTOM               // Custom sort order
}
