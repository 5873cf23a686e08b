/*
 * Schedules a periodic job that asks the running TunnelSdk to resolve the proxy hostnames in its
 * traffic rules again, and lets callers check for or cancel that job. scheduleJob, isScheduled and
 * cancelJob all address the job through the same jobId. When the system runs the job, onStartJob
 * submits the refresh to the SDK's thread pool and keeps the Future in proxyRefreshTask so that
 * onStopJob can cancel it. The submitted task calls jobFinished itself when it is done.
 */
package com.lanrilor.tunnelsdk.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.lanrilor.tunnelsdk.TunnelSdk;
import com.lanrilor.tunnelsdk.util.GeneralUtil;

import app.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 ** Job scheduler for refreshing the proxies in traffic rules
**/
public class JobServiceProxyRefresher extends JobService
{
    /**
     * Set only when onStartJob submits work and cleared by onStopJob; it belongs to this service
     * instance.
     */
    public Future<?> proxyRefreshTask = null;
    // Derived from the class name.
    private static int jobId = JobServiceProxyRefresher.class
            .getName().hashCode();


    /**
     * Schedules the job with the given time interval in ms, this will be literal.
     * @param context
     * @param timeIntervalInMs
     */
    @TargetApi(24)
    public static void scheduleJob(Context context, long timeIntervalInMs)
    {
        // 10 percent of time interval is used as flex time.
        long flexTimeInMs = (long) (timeIntervalInMs * 0.1);

        // For debugging purposes !!
        final Date d = new Date(timeIntervalInMs);
        // Formats the interval itself, not a time of day, as UTC HH:mm:ss.SSS. For example,
        // 3,600,000 ms gives 01:00:00.000, and intervals of a day or more wrap around.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Logger.debug("JSPR: scheduleJob, timeIntervalInMs: " + timeIntervalInMs + ", flexTimeInMs: " + (flexTimeInMs) + ", timeIntervalInMs in String: " +
                sdf.format(d));

        try
        {
            // Build the job.
            JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(
                    jobId, new ComponentName(context,
                    JobServiceProxyRefresher.class));
            // NETWORK_TYPE_ANY makes the system run the job only while some network is connected.
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            if (GeneralUtil.isApi24OrAbove())
            {
                // With an interval of 3,600,000 ms the flex is 360,000 ms, so each run may happen
                // anywhere in the last six minutes of its period.
                jobInfoBuilder.setPeriodic(timeIntervalInMs, flexTimeInMs);
            } else
            {
                jobInfoBuilder.setPeriodic(timeIntervalInMs);
            }
            JobInfo jobInfo = jobInfoBuilder.build();

            // Schedule job.
            int value = ((JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE)).schedule(jobInfo);
            // schedule returns RESULT_SUCCESS or RESULT_FAILURE, and scheduling again with the
            // same jobId replaces the earlier job. isScheduled is called here only for the log.
            Logger.debug("JSPR: scheduleJob, status: " + (value) + ", isScheduled: " + isScheduled(context) + ", interval: " + jobInfo.getIntervalMillis());
        } catch (NullPointerException e)
        {
            // A null scheduler or context ends up here; the failure is only logged and nothing is
            // thrown to the caller.
            Logger.warn("JSPR: Got null pointer exception while scheduling the job");
        }
    }


    /**
     * Checks whether the job is already scheduled or not.
     * @param context
     * @return
     */
    public static boolean isScheduled(Context context)
    {
        try
        {
            Logger.debug("JSPR: isScheduled");
            JobScheduler js = ((JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE));
            List<JobInfo> jobs = js.getAllPendingJobs();

            // Scans this app's pending jobs for jobId. A failure to reach the scheduler falls
            // through to false.
            for (int i = 0; i < jobs.size(); i++)
            {
                if (jobs.get(i).getId() == jobId)
                {
                    return true;
                }
            }
        } catch (NullPointerException e)
        {
            Logger.warn("JSPR: Got null pointer exception while searching whether job is scheduled");
        }
        return false;
    }


    /**
     * Cancels the job.
     * @param context
     */
    public static void cancelJob(Context context)
    {
        try
        {
            // Cancelling by jobId stops the periodic job; if no such job is pending, the scheduler
            // does nothing.
            Logger.debug("JSPR: cancelJob");
            ((JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE)).cancel(jobId);
        } catch (NullPointerException e)
        {
            Logger.warn("JSPR: Got null pointer excpetion while stopping the job");
        }
    }


    @SuppressWarnings("RedundantThrows")
    @Override
    public boolean onStartJob(final JobParameters params)
    {
        Logger.debug("JSPR: onStartJob, refreshing the proxies in traffic rules, parameters: " + params);

        final TunnelSdk sdk = TunnelSdk.getInstance();
        // Returning true tells the system that work continues on another thread until jobFinished
        // is called. Returning false, when the SDK is missing or inactive, ends this run at once.
        if (sdk != null && sdk.isActive())
        {
            proxyRefreshTask = sdk.getThreadPool().submit(new Callable<Object>()
            {
                public Object call() throws Exception
                {
                    Logger.debug("JSPR: call(), " +
                            "refreshing the proxies started");
                    // The SDK is checked again on the pool thread because it may have become
                    // inactive between submit and run. jobFinished is reached whether or not the
                    // refresh ran.
                    TunnelSdk sdk = TunnelSdk.getInstance();
                    if (sdk != null && sdk.isActive())
                    {
                        sdk.resolveProxyHostnamesInTrafficRules();
                    }

                    // Indicate the job has done
                    // Call jobFinished() to notify the JobManager that you've finished executing.
                    Logger.debug("JSPR: call(), refreshing the proxies ended");
                    // Passing false means this run needs no reschedule; the periodic schedule
                    // still brings the next run.
                    jobFinished(params, false);
                    return null;
                }
            });
            return true;
        }
        return false;
    }


    @Override
    public boolean onStopJob(JobParameters params)
    {
        Logger.debug("JSPR: onStopJob,  in service for refreshing the proxies in traffic rules, parameters: " + params);
        if (null != proxyRefreshTask)
        {
            // cancel(false) stops a task that is still queued but does not interrupt a refresh
            // already running. Returning false asks the system not to reschedule this stopped run.
            proxyRefreshTask.cancel(false);
            proxyRefreshTask = null;
        }
        return false;
    }
}
