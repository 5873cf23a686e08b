package timer

import androidx.databinding.Bindable
import androidx.databinding.BaseObservable

data class TimerViewModel(

    val initialTime: Int,

    var isCountingDown: Boolean = false
) : BaseObservable() {

    @Bindable
    var elapsed: Int = 0

    /**
     * Starts equal to initialTime, so a new timer shows the full time remaining.
     */
    @Bindable
    var remaining: Int = initialTime
}
