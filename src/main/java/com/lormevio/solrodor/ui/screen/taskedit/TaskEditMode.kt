/*
 * Selects between creating a task in a project and editing an existing task by id, as Parcelable
 * values that can travel in a Bundle.
 */
package com.lormevio.solrodor.ui.screen.taskedit

import android.os.Parcelable
import com.lormevio.solrodor.model.Description
import kotlinx.android.parcel.Parcelize

/**
 * Sealed, so a when over the mode can cover both cases without an else branch.
 */
sealed class TaskEditMode : Parcelable {

    @Parcelize
    data class Creation(
        val projectId: Long,
        val taskTitle: String,
        val description: Description = Description("", ""),
        ) : TaskEditMode()

    @Parcelize
    data class Edit(
        val taskId: Long,
    ) : TaskEditMode()
}
