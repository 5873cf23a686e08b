package com.lormevio.solrodor.model

interface IBooleanPolicy {
    /**
     * A function, not a property, so each call may give a fresh answer.
     */
    fun isEnabled(): Boolean
}
