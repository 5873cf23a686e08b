package androidx.window.layout

import androidx.annotation.RestrictTo
import androidx.window.layout.WindowMetricsCalculator as x_2
import androidx.window.core.ExperimentalWindowApi as WindowApiMarker

/**
 * Visible only to test code; maps one x_2 to another.
 */
@WindowApiMarker
@RestrictTo(RestrictTo.Scope.TESTS)
interface z_2 {
    @WindowApiMarker
    @RestrictTo(RestrictTo.Scope.TESTS)
    fun a(calculator: x_2): x_2
}
