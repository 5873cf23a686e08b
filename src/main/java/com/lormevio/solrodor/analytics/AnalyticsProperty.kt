/*
 * Enumerates analytics events, each pairing a fixed event name with an event type and a mutable
 * map of extra values keyed by Key. Callers attach extras through addExtra before the constant is
 * read. Enum constants are single shared instances, so extras stay on that constant for every
 * later reader.
 */
package com.lormevio.solrodor.analytics

import com.lanrilor.act.telemetry.analytics.AnalyticsContext.Type
import java.util.EnumMap

enum class AnalyticsProperty(
    val eventName: String,
    val eventType: Type = Type.USER_FLOW,
    val extras: EnumMap<Key, Any> = EnumMap(Key::class.java)
) {

    LAUNCHED_NOTEBOOK_APP("launched_notebook_app"),
    CREATED_NOTEBOOK("created_notebook"),
    CREATED_NOTE("created_note"),
    CREATED_SMART_NOTEBOOK("created_smart_notebook"),
    CREATED_SMART_TASK_LISTS("created_smart_task_lists"),
    CREATED_TASK_LIST("created_task_list"),
    CREATED_TEMPLATE_NOTE("created_template_note"),
    CREATED_TASK("created_task"),
    EDITED_NOTE("edited_note"),
    EDITED_TASK("edited_task"),
    EDITED_SMART_TASK_LISTS("edited_smart_task_lists"),
    EDITED_SMART_NOTEBOOK("edited_smart_notebook"),
    FAVORITE_NOTE("favorite_note"),
    UNFAVORITE_NOTE("unfavorite_note"),
    DELETED_NOTE("deleted_note"),
    DELETED_NOTES("deleted_notes"),
    DELETED_NOTEBOOK("deleted_notebook"),
    DELETED_SMART_NOTEBOOK("deleted_smart_notebook"),
    DELETED_TASK("deleted_task"),
    DELETED_TASKS("deleted_tasks"),
    DELETED_TASK_LIST("deleted_task_list"),
    DELETED_SMART_TASK_LIST("deleted_smart_task_list"),
    /**
     * Only the two sync entries use Type.EVENT; all others take the USER_FLOW default.
     */
    SYNC_NOTE_TO_EXCHANGE_SUCCESSFUL("sync_note_to_exchange_successful", Type.EVENT),
    SYNC_NOTE_TO_EXCHANGE_FAILURE("sync_note_to_exchange_failure", Type.EVENT),
    MOVED_NOTE("moved_note"),
    MOVED_NOTES("moved_notes"),
    MOVED_TASK("moved_task"),
    MOVED_TASKS("moved_tasks"),
    COPIED_NOTE("copied_note"),
    COPIED_NOTES("copied_notes"),
    COPIED_TASK("copied_task"),
    COPIED_TASKS("copied_tasks");

    /**
     * Putting a key that is already present replaces its earlier value.
     */
    fun addExtra(key: Key, value: Any) {
        extras.put(key, value)
    }

    enum class Key(val keyName: String) {
        TEMPLATE_TITLE("note_created_template_title")
    }
}
