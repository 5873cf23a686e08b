/*
 * Chooses the date field a filter uses; `NONE` makes `DateRange.of` throw.
 */
package com.lormevio.solrodor.model

enum class FilterDate {
  NONE,
  DUE_DATE,
  START_DATE,
}
