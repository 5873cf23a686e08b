/*
 * Holds a recurrence pattern as plain public fields, each tagged through ImportedName with an
 * element name in the Exchange types namespace. The f2 fields carry the range of the series: a
 * count, an end date, or no end, each with a start date. The f1 fields carry the pattern: daily,
 * weekly, monthly or yearly in absolute or relative form, or a regeneration interval. Dates and
 * the day, index and month values go through the adapter classes named in each AdapterBinding
 * rather than plain conversion. Type maps pattern kinds to integer codes by their position in the
 * enum.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.adapters.EWSDateTypeAdapter;
import com.fenrobex.ews.requests.impl.adapters.EWSDayOfWeekIndexTypeAdapter;
import com.fenrobex.ews.requests.impl.adapters.EWSDaysOfWeekTypeAdapter;
import com.fenrobex.ews.requests.impl.adapters.EWSFirstDayOfWeekTypeAdapter;
import com.fenrobex.ews.requests.impl.adapters.EWSMonthTypeAdapter;

import app.meta.AdapterBinding;
import app.meta.ImportedName;

import java.util.Date;
import java.util.Set;

public class Recurrence {
    /**
     * The range fields and the pattern fields are independent public fields, and nothing in this
     * class checks how many of them are set at once.
     */
    @ImportedName(name = "NumberedRecurrence", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public NumberedRecurrence f2NumberedRecurrence;

    @ImportedName(name = "EndDateRecurrence", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public EndDateRecurrence f2EndDateRecurrence;

    @ImportedName(name = "NoEndRecurrence", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public NoEndRecurrence f2NoEndRecurrence;

    @ImportedName(name = "DailyRecurrence", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public DailyRecurrence f1DailyRecurrence;

    @ImportedName(name = "WeeklyRecurrence", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public WeeklyRecurrence f1WeeklyRecurrence;

    @ImportedName(name = "AbsoluteMonthlyRecurrence", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public AbsoluteMonthlyRecurrence f1AbsoluteMonthlyRecurrence;

    @ImportedName(name = "RelativeMonthlyRecurrence", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public RelativeMonthlyRecurrence f1RelativeMonthlyRecurrence;

    @ImportedName(name = "AbsoluteYearlyRecurrence", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public AbsoluteYearlyRecurrence f1AbsoluteYearlyRecurrence;

    @ImportedName(name = "RelativeYearlyRecurrence", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public RelativeYearlyRecurrence f1RelativeYearlyRecurrence;

    /**
     * The four regeneration fields share the PeriodRegeneration class and differ only in the
     * element name each one is tagged with.
     */
    @ImportedName(name = "DailyRegeneration", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public PeriodRegeneration f1DailyRegeneration;

    @ImportedName(name = "WeeklyRegeneration", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public PeriodRegeneration f1WeeklyRegeneration;

    @ImportedName(name = "MonthlyRegeneration", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public PeriodRegeneration f1MonthlyRegeneration;

    @ImportedName(name = "YearlyRegeneration", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public PeriodRegeneration f1YearlyRegeneration ;

    /**
     * Range that ends after a fixed count of occurrences; the start date is converted through
     * EWSDateTypeAdapter.
     */
    public static class NumberedRecurrence {
        @ImportedName(name = "StartDate", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSDateTypeAdapter.class)
        public Date f1StartDate;

        /**
         * Primitive int, so an instance whose count was never assigned reads as 0 rather than
         * null.
         */
        @ImportedName(name = "NumberOfOccurrences", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public int f2NumberOfOccurrences;
    }

    /**
     * Range bounded by two dates, both converted through the same date adapter as the start date
     * of the other ranges.
     */
    public static class EndDateRecurrence {
        @ImportedName(name = "StartDate", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSDateTypeAdapter.class)
        public Date f1StartDate;

        @ImportedName(name = "EndDate", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSDateTypeAdapter.class)
        public Date f2EndDate;
    }

    /**
     * Open-ended range that carries only a start date.
     */
    public static class NoEndRecurrence {
        @ImportedName(name = "StartDate", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSDateTypeAdapter.class)
        public Date f1StartDate;
    }

    /**
     * The only pattern class with constructors: the no-argument one leaves the interval at 0, and
     * new DailyRecurrence(2) stores 2.
     */
    public static class DailyRecurrence {
        @ImportedName(name = "Interval", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public int f1Interval;

        public DailyRecurrence() {
        }

        public DailyRecurrence(int interval) {
            f1Interval = interval;
        }
    }

    /**
     * The selected days are held in a Set, so a day added twice is kept once; the day set and the
     * first day of the week each pass through their own adapter.
     */
    public static class WeeklyRecurrence {
        @ImportedName(name = "Interval", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public int f1Interval;

        @ImportedName(name = "DaysOfWeek", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSDaysOfWeekTypeAdapter.class)
        public Set<DaysOfWeek> f2DaysOfWeek;

        @ImportedName(name = "FirstDayOfWeek", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSFirstDayOfWeekTypeAdapter.class)
        public FirstDayOfWeek f3FirstDayOfWeek;
    }

    /**
     * Monthly pattern on a numeric day; DayOfMonth is a raw int with no adapter and no range check
     * in this class.
     */
    public static class AbsoluteMonthlyRecurrence {
        @ImportedName(name = "Interval", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public int f1Interval;

        @ImportedName(name = "DayOfMonth", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public int f2DayOfMonth;
    }

    /**
     * Monthly pattern by the position of a weekday, combining a day set with a DayOfWeekIndex,
     * each converted through its own adapter.
     */
    public static class RelativeMonthlyRecurrence {
        @ImportedName(name = "Interval", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public int f1Interval;

        @ImportedName(name = "DaysOfWeek", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSDaysOfWeekTypeAdapter.class)
        public Set<DaysOfWeek> f2DaysOfWeek;

        @ImportedName(name = "DayOfWeekIndex", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSDayOfWeekIndexTypeAdapter.class)
        public DayOfWeekIndex f3DayOfWeekIndex;
    }

    /**
     * Yearly pattern on a fixed numeric day of the given month.
     */
    public static class AbsoluteYearlyRecurrence {
        @ImportedName(name = "DayOfMonth", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public int f1DayOfMonth;

        @ImportedName(name = "Month", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSMonthTypeAdapter.class)
        public Month f2Month;
    }

    /**
     * Yearly pattern by weekday position within a month, using the day-set, day-index and month
     * adapters.
     */
    public static class RelativeYearlyRecurrence {
        @ImportedName(name = "DaysOfWeek", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSDaysOfWeekTypeAdapter.class)
        public Set<DaysOfWeek> f1DaysOfWeek;

        @ImportedName(name = "DayOfWeekIndex", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSDayOfWeekIndexTypeAdapter.class)
        public DayOfWeekIndex f2DayOfWeekIndex;

        @ImportedName(name = "Month", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @AdapterBinding(EWSMonthTypeAdapter.class)
        public Month f3Month;
    }

    /**
     * Interval holder shared by all four regeneration fields of Recurrence.
     */
    public static class PeriodRegeneration {
        @ImportedName(name = "Interval", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public int f1Interval;
    }

    /**
     * Codes are enum ordinals, so the declaration order is the code mapping: None is 0,
     * RelativeYearlyRecurrence 1, and so on up to DailyRecurrence at 6; reordering or inserting a
     * constant changes the code of every constant after it.
     */
    public enum Type {
        None, RelativeYearlyRecurrence, RelativeMonthlyRecurrence,
        AbsoluteYearlyRecurrence, AbsoluteMonthlyRecurrence,
        WeeklyRecurrence, DailyRecurrence;

        /**
         * Looks the constant up by ordinal, so code(5) returns WeeklyRecurrence; any value below 0
         * or above 6 throws ArrayIndexOutOfBoundsException, and values() builds a fresh array on
         * each call.
         */
        public static Type code(int c) {
            return Type.values()[c];
        }

        /**
         * Inverse of code(int): for any constant t, Type.code(t.code()) returns t.
         */
        public int code() {
            return Type.this.ordinal();
        }
    }
}
