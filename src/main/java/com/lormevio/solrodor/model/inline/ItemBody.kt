/*
 * Holds one body in both HTML and plain-text form, compared by value.
 */
package com.lormevio.solrodor.model.inline

data class ItemBody(val html: String, val plain: String)
