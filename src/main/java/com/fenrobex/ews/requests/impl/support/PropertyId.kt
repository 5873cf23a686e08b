/*
 * Pairs each task-related property name with its integer id, written in hexadecimal.
 */
package com.fenrobex.ews.requests.impl.support

enum class PropertyId(val value: Int) {
    TaskComplete(value = 0x811c),
    TaskCompleteDate(value = 0x810f),
    TaskDueDate(value = 0x8105),
    TaskStartDate(value = 0x8104),
}
