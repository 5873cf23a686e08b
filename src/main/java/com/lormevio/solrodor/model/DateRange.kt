/*
 * Lists relative date windows and maps each `FilterDate` mode to the windows it offers.
 */
package com.lormevio.solrodor.model

enum class DateRange {
  PAST_DUE,
  TODAY,
  YESTERDAY,
  TOMORROW,
  THIS_WEEK,
  NEXT_WEEK,
  LAST_WEEK,
  THIS_MONTH,
  NEXT_MONTH,
  LAST_MONTH,
  BEFORE_NOW,
  FUTURE;

  companion object {
    /**
     * Each filter returns its ranges in the order listed. START_DATE offers
     * only current or backward-looking ranges.
     */
    fun of(filterDate: FilterDate): List<DateRange> {
      return when (filterDate) {
        // `error` throws `IllegalStateException`, so callers must drop `NONE` first; the `when`
        // has no `else`, so adding a `FilterDate` constant breaks compilation here.
        FilterDate.NONE -> error("None of DateRange match FilterDate.NONE")
        // Returns eight ranges, from `PAST_DUE` through forward-looking ones such as `TOMORROW`
        // and `FUTURE`.
        FilterDate.DUE_DATE -> listOf(
          PAST_DUE,
          TODAY,
          TOMORROW,
          THIS_WEEK,
          NEXT_WEEK,
          THIS_MONTH,
          NEXT_MONTH,
          FUTURE,
        )
        FilterDate.START_DATE -> listOf(
          TODAY,
          YESTERDAY,
          THIS_WEEK,
          LAST_WEEK,
          THIS_MONTH,
          LAST_MONTH,
          BEFORE_NOW,
        )
      }
    }
  }
}
