/*
 * Pairs an id with its change key as a value compared by data equality.
 */
package com.lormevio.solrodor.model.inline

data class EwsSpecificId(val id: String, val changeKey: String) {

    companion object {
        /**
         * Forwards both arguments unchanged to the constructor.
         */
        @Deprecated(message = "Use only from the Java code")
        fun create(id: String, changeKey: String): EwsSpecificId {
            return EwsSpecificId(id, changeKey)
        }
    }
}
