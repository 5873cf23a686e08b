/*
 * Immutable value bundling recipient, subject, body and an optional file attachment.
 */
package com.lormevio.solrodor.model

import java.io.File

data class Email(val to: String, val subject: String, val body: String, val attachment: File?)
