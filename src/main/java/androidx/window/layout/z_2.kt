package androidx.window.layout

import androidx.annotation.RestrictTo
import androidx.window.layout.WindowMetricsCalculator
import androidx.window.core.ExperimentalWindowApi

/**
 * Visible only to test code; maps one WindowMetricsCalculator to another.
 */
@ExperimentalWindowApi
@RestrictTo(RestrictTo.Scope.TESTS)
interface z_2 {
    @ExperimentalWindowApi
    @RestrictTo(RestrictTo.Scope.TESTS)
    fun a(calculator: WindowMetricsCalculator): WindowMetricsCalculator
}
