package sqlite

import java.io.Closeable
import kotlin.io.use as closeAfter

/**
 * Runs [body] on this resource and closes it afterwards, also when [body] throws.
 */
inline fun <T : Closeable?, R> T.use(
    body: (T) -> R,
): R {
    // Forwards to the standard library use; a null receiver is simply not closed.
    return closeAfter(body)
}
