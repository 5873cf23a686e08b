/*
 * Names the argument key under which DmChangesTabsFragment expects its ChangeSet.
 */
package app.devicemanagement

const val CHANGE_SET_KEY = "CHANGE_SET"
