/*
 * Declares three integer mode constants and a source-only IntDef annotation restricting values to
 * them.
 */
package app.revocation

import androidx.annotation.IntDef

class Mode {
    companion object {
        const val MODE_NONE = 0
        const val MODE_FIRST = 1
        const val MODE_SECOND = 2
    }

    @IntDef(MODE_NONE, MODE_FIRST, MODE_SECOND)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SourceOnly
}
