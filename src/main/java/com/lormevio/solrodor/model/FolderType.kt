/*
 * Lists folder kinds and sorts them into a notes family and a tasks family through two membership
 * checks.
 */
package com.lormevio.solrodor.model

enum class FolderType {
    SERVER_FOLDER,
    SMART_FOLDER,
    NOTES_ALL,
    NOTES_UNFILED,
    NOTES_FAVOURITES,
    NOTES_RECENT,
    NOTES_TRASH,
    TASKS_ALL,
    TASK_UNFILED,
    TASK_FLAGGED,
    TASK_THIS_WEEK,
    TASK_RECENT,
    TASK_TODAY,
    TASK_TOMORROW,
    TASK_UPCOMING_WEEK,
    TASK_COMPLETED,
    TASK_TRASH,
    ;

    /**
     * True only for the five NOTES_ values; SERVER_FOLDER and SMART_FOLDER belong to neither
     * family.
     */
    fun isNotesFolder(): Boolean {
        return this == NOTES_ALL ||
            this == NOTES_UNFILED ||
            this == NOTES_FAVOURITES ||
            this == NOTES_RECENT ||
            this == NOTES_TRASH
    }

    /**
     * True for TASKS_ALL and the nine TASK_ values, so TASKS_ALL counts even though its prefix
     * differs.
     */
    fun isTasksFolder(): Boolean {
        return this == TASKS_ALL ||
            this == TASK_UNFILED ||
            this == TASK_FLAGGED ||
            this == TASK_THIS_WEEK ||
            this == TASK_RECENT ||
            this == TASK_TODAY ||
            this == TASK_TOMORROW ||
            this == TASK_UPCOMING_WEEK ||
            this == TASK_COMPLETED ||
            this == TASK_TRASH
    }
}
