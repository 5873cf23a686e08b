/*
 * Contract for handing an Email off to be sent, with a title for the dialog shown.
 */
package app.email

import com.lormevio.solrodor.model.Email

interface EmailSendPort {
    suspend fun send(email: Email, dialogTitle: String)
}
