/*
 * Enumerates the note, task, notebook and list operations a flow can name, plus an UNKNOWN
 * constant.
 */
package com.lormevio.solrodor

enum class NotebookFlows
{
    CREATE_NOTE,
    DELETE_NOTE,
    MOVE_NOTE,
    EMAIL_NOTE,
    CREATE_TASK_WITH_DETAILS,
    CREATE_TASK_WITHOUT_DETAILS,
    DELETE_TASK,
    DELETE_TASKLIST,
    EDIT_TASK,
    COMPLETE_TASK,
    CREATE_NOTEBOOK,
    DELETE_NOTEBOOK,
    CREATE_TASK_LIST,
    CREATE_SMART_NOTEBOOK,
    CREATE_SMART_lIST,
    UNKNOWN
}
