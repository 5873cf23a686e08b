/*
 * Models the t:Recurrence element used in task updates. Each nested class carries the child
 * elements of one recurrence pattern (daily, weekly, absolute or relative monthly, absolute or
 * relative yearly) or one range (end date, no end, numbered). The outer fields prefixed f1 hold
 * patterns and those prefixed f2 hold ranges. Nothing here enforces how many of them are set, so
 * the caller decides which ones are non-null. Date fields are formatted by EWSDateTypeAdapter and
 * Month fields by EWSMonthTypeAdapter. UpdateTask.SetItemChange.setRecurrence embeds an instance
 * into a task update.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.adapters.EWSDateTypeAdapter;
import com.fenrobex.ews.requests.impl.adapters.EWSMonthTypeAdapter;
import com.lormevio.solrodor.model.NBTask;

import app.meta.AdapterBinding;
import app.meta.ImportedName;

import java.util.Date;
import java.util.Set;

/**
 * Элемент t:Recurrence
 */
@SuppressWarnings("unused")
public class UpdateRecurrence {

    /**
     * The interval is a primitive int, so it is always serialized with some value, 0 if never
     * assigned.
     */
    public static class DailyRecurrence {

        @ImportedName(name = "t:Interval")
        public int f1Interval;

        public DailyRecurrence(int f1Interval) {
            this.f1Interval = f1Interval;
        }

    }

    /**
     * Both values are primitives set only through the constructor. An interval of 2 with day 15,
     * for example, describes the 15th of every second month.
     */
    public static class AbsoluteMonthlyRecurrence {
        @ImportedName(name = "t:Interval")
        public int f1Interval;

        @ImportedName(name = "t:DayOfMonth")
        public int f2DayOfMonth;

        public AbsoluteMonthlyRecurrence(int f1Interval, int f2DayOfMonth) {
            this.f1Interval = f1Interval;
            this.f2DayOfMonth = f2DayOfMonth;
        }
    }

    /**
     * The interval is boxed, so the no-argument constructor leaves it null instead of 0.
     * f3FirstDayOfWeek is never set by a constructor and must be assigned directly.
     */
    public static class WeeklyRecurrence {
        @ImportedName(name = "t:Interval")
        public Integer f1Interval;

        @ImportedName(name = "t:DaysOfWeek")
        public String f2DaysOfWeek;

        @ImportedName(name = "t:FirstDayOfWeek")
        public FirstDayOfWeek f3FirstDayOfWeek;

        public WeeklyRecurrence() {
            //Без параметров
        }

        public WeeklyRecurrence(int f1Interval, String f2DaysOfWeek) {
            this.f1Interval = f1Interval;
            this.f2DaysOfWeek = f2DaysOfWeek;
        }
    }

    /**
     * Has no constructor, so the interval stays 0 until it is assigned.
     */
    public static class PeriodRegeneration {
        @ImportedName(name = "t:Interval")
        public int f1Interval;
    }

    public static class NumberedRecurrence {
        @ImportedName(name = "t:StartDate")
        @AdapterBinding(EWSDateTypeAdapter.class)
        private Date f1StartDate;

        @ImportedName(name = "t:NumberOfOccurrences")
        private int f2NumberOfOccurrences;
    }

    public static class EndDateRecurrence {
        @ImportedName(name = "t:StartDate")
        @AdapterBinding(EWSDateTypeAdapter.class)
        private Date f1StartDate;

        @ImportedName(name = "t:EndDate")
        @AdapterBinding(EWSDateTypeAdapter.class)
        private Date f2EndDate;

        /**
         * Both dates are stored as given. Null is not checked, and the order of start and end is
         * not validated.
         */
        public EndDateRecurrence(Date startDate, Date endDate) {
            this.f1StartDate = startDate;
            this.f2EndDate = endDate;
        }
    }

    public static class NoEndRecurrence {
        @ImportedName(name = "t:StartDate")
        @AdapterBinding(EWSDateTypeAdapter.class)
        private Date f1StartDate;

        public NoEndRecurrence(Date startDate) {
            this.f1StartDate = startDate;
        }
    }

    public static class AbsoluteYearlyRecurrence {
        @ImportedName(name = "t:DayOfMonth")
        public Integer f1DayOfMonth;

        @ImportedName(name = "t:Month")
        @AdapterBinding(EWSMonthTypeAdapter.class)
        public Month f2Month;

        /**
         * The int day is boxed into the Integer field, so this constructor never leaves it null.
         */
        public AbsoluteYearlyRecurrence(int dayOfMonth, Month f2Month) {
            this.f1DayOfMonth = dayOfMonth;
            this.f2Month = f2Month;
        }
    }

    public static class RelativeMonthlyRecurrence {
        @ImportedName(name = "t:Interval")
        public Integer f1Interval;

        @ImportedName(name = "t:DaysOfWeek")
        public String f2DaysOfWeek;

        @ImportedName(name = "t:DayOfWeekIndex")
        public String f3DayOfWeekIndex;

        /**
         * The day set is flattened to one string by NBTask.DaysOfWeekToString, and the index is
         * stored through toString. A null index throws NullPointerException here.
         */
        public RelativeMonthlyRecurrence(int interval, Set<DaysOfWeek> daysOfWeeek,
                                         DayOfWeekIndex index) {

            this.f1Interval = interval;
            this.f2DaysOfWeek = NBTask.DaysOfWeekToString(daysOfWeeek);
            this.f3DayOfWeekIndex = index.toString();
        }

    }

    public static class RelativeYearlyRecurrence {
        @ImportedName(name = "t:DaysOfWeek")
        public String f1DaysOfWeek;

        @ImportedName(name = "t:DayOfWeekIndex")
        public String f2DayOfWeekIndex;

        @ImportedName(name = "t:Month")
        @AdapterBinding(EWSMonthTypeAdapter.class)
        public Month f3Month;

        /**
         * Takes a single DaysOfWeek, unlike the monthly variant, which takes a set. Both days and
         * index are converted with toString, so neither may be null.
         */
        public RelativeYearlyRecurrence(DaysOfWeek daysOfWeeek,
                                        DayOfWeekIndex index,
                                        Month m) {
            this.f1DaysOfWeek = daysOfWeeek.toString();
            this.f2DayOfWeekIndex = index.toString();
            f3Month = m;
        }
    }

    /**
     * Pattern slots: each holds one pattern class and is exported under its matching element name.
     */
    @ImportedName(name = "t:AbsoluteMonthlyRecurrence")
    public UpdateRecurrence.AbsoluteMonthlyRecurrence f1AbsoluteMonthlyRecurrence;

    @ImportedName(name = "t:AbsoluteYearlyRecurrence")
    public UpdateRecurrence.AbsoluteYearlyRecurrence f1AbsoluteYearlyRecurrence;

    @ImportedName(name = "t:DailyRecurrence")
    public UpdateRecurrence.DailyRecurrence f1DailyRecurrence;

    @ImportedName(name = "t:RelativeMonthlyRecurrence")
    public UpdateRecurrence.RelativeMonthlyRecurrence f1RelativeMonthlyRecurrence;

    @ImportedName(name = "t:RelativeYearlyRecurrence")
    public UpdateRecurrence.RelativeYearlyRecurrence f1RelativeYearlyRecurrence;

    @ImportedName(name = "t:WeeklyRecurrence")
    public UpdateRecurrence.WeeklyRecurrence f1WeeklyRecurrence;

    /**
     * Range slots: end-date and no-end ranges. The numbered range has no slot here.
     */
    @ImportedName(name = "t:EndDateRecurrence")
    public UpdateRecurrence.EndDateRecurrence f2EndDateRecurrence;

    @ImportedName(name = "t:NoEndRecurrence")
    public UpdateRecurrence.NoEndRecurrence f2NoEndRecurrence;

    /**
     * Each constant's code is its ordinal, so the declaration order fixes the codes. Reordering or
     * inserting constants changes the meaning of codes that were already stored.
     */
    public enum Type {
        None,

        RelativeYearlyRecurrence,

        RelativeMonthlyRecurrence,

        AbsoluteYearlyRecurrence,

        AbsoluteMonthlyRecurrence,

        WeeklyRecurrence,

        DailyRecurrence;

        public int code() {
            return this.ordinal();
        }

        /**
         * Example: code(5) returns WeeklyRecurrence, and code(0) returns None. Any value outside 0
         * to 6 throws ArrayIndexOutOfBoundsException.
         */
        public static UpdateRecurrence.Type code(int i) {
            return UpdateRecurrence.Type.values()[i];
        }
    }

}
