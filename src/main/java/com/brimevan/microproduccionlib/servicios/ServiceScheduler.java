/*
 * Builds a one-shot JobScheduler job that runs servicioBrimevan no sooner than DELAY_MS after
 * scheduling, and at most 200,000 ms after that.
 */
package com.brimevan.microproduccionlib.servicios;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Schedules background notification check with a 9-hour delay.
 */
public class ServiceScheduler {

    private static final long DELAY_MS = 32_400_000;

    public static void scheduleService(Context context) {
        ComponentName componentName = new ComponentName(context, servicioBrimevan.class);
        // Job id 0 is fixed, so each call replaces any pending job with that id.
        JobInfo.Builder builder = new JobInfo.Builder(0, componentName);
        builder.setMinimumLatency(DELAY_MS);
        builder.setOverrideDeadline(DELAY_MS + 200_000);
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        scheduler.schedule(builder.build());
    }

}
