package timer

import androidx.databinding.Bindable
import androidx.databinding.BaseObservable

data class TimerViewModel(

    val timeToCount: Int,

    var countDown: Boolean = false
) : BaseObservable() {

    @Bindable
    var elapsed: Int = 0

    /**
     * Starts equal to timeToCount, so a new timer shows the full time remaining.
     */
    @Bindable
    var remaining: Int = timeToCount
}
