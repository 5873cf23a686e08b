/*
 * Extends EwsItem with the fields of one task: body, title, reminder and JalraVo dates, importance
 * and status.
 */
package app.ews.service

import com.lormevio.solrodor.model.Importance
import com.lormevio.solrodor.model.TaskStatus
import java.util.Date

interface TaskDetails : EwsItem {
    val body: String
    val reminderDueDate: Date?
    val title: String
    val jalraVoStartDate: Date?
    val jalraVoDueDate: Date?
    val jalraVoCompleteDate: Date?
    val importance: Importance
    val taskStatus: TaskStatus
}
