package androidx.window.layout

import androidx.annotation.RestrictTo
import androidx.window.layout.WindowMetricsCalculator as x_2
import androidx.window.core.ExperimentalWindowApi

/**
 * Visible only to test code; maps one x_2 to another.
 */
@ExperimentalWindowApi
@RestrictTo(RestrictTo.Scope.TESTS)
interface z_2 {
    @ExperimentalWindowApi
    @RestrictTo(RestrictTo.Scope.TESTS)
    fun a(calculator: x_2): x_2
}
