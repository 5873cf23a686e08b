/*
 * Link callback that takes a URL string and ignores it.
 */
package app.pelmetra.ui

object NoOpLinkCallback : (String) -> Unit {
    override fun invoke(url: String) {
        // Do nothing
    }

}
