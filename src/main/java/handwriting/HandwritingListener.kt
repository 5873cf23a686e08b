/*
 * Callback for the host activity, which receives the attachment id when the handwriting dialog is
 * dismissed.
 */
package handwriting

interface HandwritingListener {

    fun onHandwritingClosed(attachmentId: String)

}
