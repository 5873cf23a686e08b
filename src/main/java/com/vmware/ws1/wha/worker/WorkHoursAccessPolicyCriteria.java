/*
 * Decides which action set a work-hour access profile prescribes. Policies are tried from highest
 * priority down. A policy matches when some schedule in one of the profile's time windows with the
 * same category satisfies the time parser's constraints, in that window's translated time zone.
 * Only matches at the top matching priority count, and their scheduled actions are returned only
 * when they all agree; otherwise the profile's default actions apply. A disabled profile always
 * allows.
 */
package com.vmware.ws1.wha.worker;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import com.vmware.ws1.wha.model.TimeSchedule;
import com.vmware.ws1.wha.model.TimeScheduleDay;
import com.vmware.ws1.wha.model.TimeWindow;
import com.vmware.ws1.wha.model.WorkAccessProfileConfigurationPolicy;
import com.vmware.ws1.wha.model.WorkHourAccessAction;
import com.vmware.ws1.wha.model.WorkHourAccessActionSet;
import com.vmware.ws1.wha.model.WorkHourAccessProfile;
import com.vmware.ws1.wha.util.TimeParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nWorkHoursAccessPolicyCriteria.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WorkHoursAccessPolicyCriteria.kt\ncom/vmware/ws1/wha/worker/WorkHoursAccessPolicyCriteria\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,91:1\n1789#2,3:92\n1549#2:95\n1620#2,3:96\n766#2:99\n857#2,2:100\n1747#2,2:102\n1747#2,3:104\n1749#2:107\n1549#2:108\n1620#2,3:109\n*S KotlinDebug\n*F\n+ 1 WorkHoursAccessPolicyCriteria.kt\ncom/vmware/ws1/wha/worker/WorkHoursAccessPolicyCriteria\n*L\n27#1:92,3\n37#1:95\n37#1:96,3\n53#1:99\n53#1:100,2\n54#1:102,2\n55#1:104,3\n54#1:107\n85#1:108\n85#1:109,3\n*E\n"})
public final class WorkHoursAccessPolicyCriteria {
    // Converts one schedule into the parser's inputs and returns its verdict. Start and end dates
    // become epoch milliseconds in the given zone and format, and a missing start time or duration
    // defaults to "00:00". The end time is derived from start plus duration, and supported days
    // become their enum ordinals, or null when absent. For example, start "09:00" with no duration
    // passes an end computed from "09:00" and "00:00".
    private final boolean match(TimeSchedule timeSchedule, String timeZone, String dateFormat) {
        ArrayList arrayList;
        TimeParser timeParser = TimeParser.INSTANCE;
        Long epochTimeMilliSecondsStartDate = timeParser.getEpochTimeMilliSecondsStartDate(timeSchedule.getStartDate(), timeZone, dateFormat);
        Long epochTimeMilliSecondsEndDate = timeParser.getEpochTimeMilliSecondsEndDate(timeSchedule.getEndDate(), timeZone, dateFormat);
        String startTime = timeSchedule.getStartTime();
        if (startTime == null) {
            startTime = "00:00";
        }
        Integer covert24HourTimeToInt = timeParser.covert24HourTimeToInt(startTime);
        String startTime2 = timeSchedule.getStartTime();
        if (startTime2 == null) {
            startTime2 = "00:00";
        }
        String duration = timeSchedule.getDuration();
        if (duration == null) {
            duration = "00:00";
        }
        Integer endTimeFromDuration = timeParser.getEndTimeFromDuration(startTime2, duration);
        List<TimeScheduleDay> supportedDays = timeSchedule.getSupportedDays();
        if (supportedDays != null) {
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(supportedDays, 10));
            Iterator<TimeScheduleDay> iterator = supportedDays.iterator();
            while (iterator.hasNext()) {
                arrayList.add(Integer.valueOf(iterator.next().ordinal()));
            }
        } else {
            arrayList = null;
        }
        return timeParser.parseAllTimeConstraints(epochTimeMilliSecondsStartDate, epochTimeMilliSecondsEndDate, covert24HourTimeToInt, endTimeFromDuration, arrayList, timeZone);
    }

    // A disabled profile returns ALLOW at once. A null policy list, no matching policy, or
    // matching policies with differing action sets all fall back to the configuration's default
    // actions. For example, with priorities 5, 5 and 2, if both 5s match with equal action sets,
    // that set is returned and the 2 is never tested; if the two 5s carry different sets, the
    // defaults apply.
    @NotNull
    public final WorkHourAccessActionSet checkWorkAccessProfile(@NotNull WorkHourAccessProfile workHourAccessProfile) {
        List sortedPolicies;
        Iterable iterable;
        Intrinsics.checkNotNullParameter(workHourAccessProfile, "workHourAccessProfile");
        if (!workHourAccessProfile.getConfiguration().isEnabled()) {
            return new WorkHourAccessActionSet(WorkHourAccessAction.ALLOW);
        }
        String dateFormat = workHourAccessProfile.getConfiguration().getMetadata().getDateFormat();
        List<WorkAccessProfileConfigurationPolicy> policies = workHourAccessProfile.getPolicies();
        Set set = null;
        if (policies != null) {
            // highest priority first
            sortedPolicies = CollectionsKt.sortedWith(policies, new Comparator() {
                @Override
                public int compare(Object first, Object second) {
                    return Intrinsics.compare(((WorkAccessProfileConfigurationPolicy) second).getPriority(), ((WorkAccessProfileConfigurationPolicy) first).getPriority());
                }
            });
            iterable = sortedPolicies;
        } else {
            iterable = null;
        }
        if (!(iterable == null)) {
            ArrayList matchingPolicies = new ArrayList();
            for (WorkAccessProfileConfigurationPolicy workAccessProfileConfigurationPolicy : (Iterable<WorkAccessProfileConfigurationPolicy>) iterable) {
                // only policies sharing the highest matching priority are kept
                if (!matchingPolicies.isEmpty() && workAccessProfileConfigurationPolicy.getPriority() < ((WorkAccessProfileConfigurationPolicy) CollectionsKt.last(matchingPolicies)).getPriority()) {
                    continue;
                }
                // Time windows and date format come from the profile, so every policy is judged
                // against the same windows.
                if (match(workAccessProfileConfigurationPolicy, workHourAccessProfile.getTimeWindows(), dateFormat)) {
                    matchingPolicies.add(workAccessProfileConfigurationPolicy);
                }
            }
            Collection scheduledActions = new ArrayList(CollectionsKt.collectionSizeOrDefault(matchingPolicies, 10));
            Iterator iterator = matchingPolicies.iterator();
            while (iterator.hasNext()) {
                scheduledActions.add(((WorkAccessProfileConfigurationPolicy) iterator.next()).getScheduledActions());
            }
            // The set removes equal action sets, so several matching policies with the same
            // actions still count as one decision.
            set = CollectionsKt.toSet((Iterable) scheduledActions);
        }
        // An empty set means nothing matched; more than one element means the top-priority matches
        // disagree.
        if (set == null || set.isEmpty() || set.size() != 1) {
            return workHourAccessProfile.getConfiguration().getDefaultActions();
        }
        return (WorkHourAccessActionSet) CollectionsKt.first(set);
    }

    // Returns true when a window in the list has the policy's category and one of its schedules
    // matches. A null list, no window in that category, or windows with empty schedule lists give
    // false. The search stops at the first matching schedule.
    private final boolean match(WorkAccessProfileConfigurationPolicy workAccessProfileConfigurationPolicy, List<? extends TimeWindow> list, String dateFormat) {
        if (!(list == null)) {
            ArrayList arrayList = new ArrayList();
            Iterator<? extends TimeWindow> iterator = list.iterator();
            while (iterator.hasNext()) {
                TimeWindow next = iterator.next();
                if (Intrinsics.areEqual(next.getCategory(), workAccessProfileConfigurationPolicy.getCategory())) {
                    arrayList.add(next);
                }
            }
            if (!(arrayList.isEmpty())) {
                boolean windowMatches = false;
                Iterator windowIterator = arrayList.iterator();
                while (windowIterator.hasNext()) {
                    TimeWindow timeWindow = (TimeWindow) windowIterator.next();
                    boolean scheduleMatches = false;
                    if (!(timeWindow.getSchedules() instanceof Collection) || !timeWindow.getSchedules().isEmpty()) {
                        Iterator<TimeSchedule> scheduleIterator = timeWindow.getSchedules().iterator();
                        while (scheduleIterator.hasNext()) {
                            // Each window's own time zone, translated by the parser, applies to
                            // its schedules.
                            if (match(scheduleIterator.next(), TimeParser.INSTANCE.translateTimeZone(timeWindow.getTimezone()), dateFormat)) {
                                scheduleMatches = true;
                                break;
                            }
                        }
                    }
                    if (scheduleMatches) {
                        windowMatches = true;
                        break;
                    }
                }
                if (windowMatches) {
                    return true;
                }
            }
        }
        return false;
    }
}
