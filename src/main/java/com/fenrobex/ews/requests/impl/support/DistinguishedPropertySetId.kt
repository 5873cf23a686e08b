/*
 * Maps a distinguished property set to its string value; Task is the only entry.
 */
package com.fenrobex.ews.requests.impl.support

enum class DistinguishedPropertySetId(val value: String) {
    Task("Task"),
}
