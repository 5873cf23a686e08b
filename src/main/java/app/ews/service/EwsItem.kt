/*
 * Defines an item type exposing one EwsSpecificId, an id paired with a change key.
 */
package app.ews.service

import com.lormevio.solrodor.model.inline.EwsSpecificId

interface EwsItem {
    val ewsSpecificId : EwsSpecificId
}
