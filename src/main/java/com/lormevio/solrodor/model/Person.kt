package com.lormevio.solrodor.model

import com.lormevio.solrodor.service.sync.i.IRecipient

/**
 * A recipient by display name and email address, as contact search and folder sharing give them.
 */
data class Person(val name: String?, private val email: String?) : IRecipient {
    override fun getEmail(): String? = email
}
