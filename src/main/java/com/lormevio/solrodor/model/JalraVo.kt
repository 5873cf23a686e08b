/*
 * Holds one item's name, body, importance, dates, status, reminder, timestamp and EWS-specific id
 * as an immutable record.
 */
package com.lormevio.solrodor.model

import com.lormevio.solrodor.model.feature.Syncable
import com.lormevio.solrodor.model.inline.EwsSpecificId
import com.lormevio.solrodor.model.inline.JalraVoId
import com.lormevio.solrodor.model.inline.ItemBody
import com.lormevio.solrodor.model.inline.Timestamp
import java.util.Date

/**
 * Only the two sync-status fields are vars that Syncable requires, so they can change after
 * construction; equals and copy still include them.
 */
data class JalraVo(
    val id: JalraVoId,
    val name: String,
    val body: ItemBody,
    val importance: Importance,
    val dueDate: Date?,
    val startDate: Date?,
    val taskStatus: TaskStatus,
    val completeDate: Date?,
    val isReminderSet: Boolean,
    val reminderDueDate: Date?,
    val timestamp: Timestamp,
    val ewsSpecificId: EwsSpecificId,
    override var syncStatus: SyncStatus,
    override var syncStatusBeforeLock: SyncStatus
) : Syncable
