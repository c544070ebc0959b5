/*
 * Tests of the notification job as the scheduler would run it. runPendingJob checks the pending
 * job and cancels it, then runs the service directly and expects it to schedule itself again.
 * Shared preferences hold two values across runs: TiempoSinNotificar, the time of the last check,
 * and UltimaNotificacion, the last shown index. Tests backdate the time to stand in for nine hours
 * passing. The fields are set at the start of each test and must be set before the helpers use
 * them.
 */
package com.brimevan.brimevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPendingIntent;

import app.res.ResourceIds;
import com.brimevan.microproduccionlib.servicios.servicioBrimevan;

/** Issue 7, job 6: the notification job as the JobScheduler runs it, and what schedules it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest extends AppTestSupport {

    private Brimevan activity;
    private JobScheduler scheduler;
    private NotificationManager notifications;
    private SharedPreferences prefs;

    /** Runs the pending job's service as the JobScheduler does once its delay is over. */
    private void runPendingJob() throws Exception {
        // Job id 0 must run servicioBrimevan after a minimum delay of 32,400,000 ms (9 hours), and
        // the service must require BIND_JOB_SERVICE.
        JobInfo job = scheduler.getPendingJob(0);
        assertEquals(servicioBrimevan.class.getName(), job.getService().getClassName());
        assertEquals(32_400_000, job.getMinLatencyMillis());
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, activity.getPackageManager().getServiceInfo(job.getService(), 0).permission);
        // Cancelling first means the pending job checked afterwards can only have come from the
        // service scheduling itself again.
        scheduler.cancelAll();
        JobService service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
        // onStartJob returns false: the work is finished before it returns, and nothing stays
        // running.
        assertFalse(service.onStartJob(null));
        assertTrue(scheduler.getPendingJob(0) != null);
    }

    /**
     * Notification id 1 is the one the job posts. This returns null when none is showing.
     */
    private String shownTitle() {
        Notification notification = shadowOf(notifications).getNotification(1);
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TITLE);
    }

    /**
     * Sets the last check to 32,401,001 ms ago, just over nine hours. The 1000 ms margin lets the
     * next run count the interval as elapsed.
     */
    private void nineHoursPass() {
        prefs.edit().putLong("TiempoSinNotificar", System.currentTimeMillis() - 32_400_001 - 1000).commit();
    }

    @Test
    public void jobShowsNextNotificationEveryNineHours() throws Exception {
        activity = start();
        scheduler = activity.getSystemService(JobScheduler.class);
        notifications = activity.getSystemService(NotificationManager.class);
        prefs = activity.getSharedPreferences(activity.getString(ResourceIds.sharedpref), 0);

        // The first run after start posts the first message right away and records index 1.
        runPendingJob();
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Bienvenido a Brimevan", shownTitle());
        assertEquals("Carga tus materias primas y fórmulas", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(notification.extras.getString(Notification.EXTRA_BIG_TEXT).startsWith("Empieza por las medidas"));
        assertEquals("CANALNOTI", notification.getChannelId());
        assertTrue(notifications.getNotificationChannel("CANALNOTI") != null);
        // Tapping the notification opens the Brimevan activity.
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertTrue(tap.isActivityIntent());
        assertEquals(Brimevan.class.getName(), tap.getSavedIntent().getComponent().getClassName());
        assertEquals(1, prefs.getInt("UltimaNotificacion", 0));

        // Within 9 hours nothing new is shown; after them, the next id.
        notifications.cancelAll();
        runPendingJob();
        assertNull(shownTitle());
        // Only after the backdated interval does the next run post message 2.
        nineHoursPass();
        runPendingJob();
        assertEquals("Órdenes de producción", shownTitle());
        assertEquals(2, prefs.getInt("UltimaNotificacion", 0));

        // All shown: the check still waits another 9 hours but shows nothing.
        notifications.cancelAll();
        // With the index set to 3, the run posts nothing. It still stores the current time, so the
        // next check again waits nine hours.
        prefs.edit().putInt("UltimaNotificacion", 3).commit();
        nineHoursPass();
        long before = System.currentTimeMillis();
        runPendingJob();
        assertNull(shownTitle());
        assertTrue(prefs.getLong("TiempoSinNotificar", 0) >= before);
    }

    /** The job on an install whose notifications asset cannot be opened. */
    public static class WithoutAsset extends servicioBrimevan {
        /**
         * Only getAssets is replaced: it returns the system assets, where the app's notifications
         * asset cannot be found. Every other call goes to the real application context.
         */
        @Override
        public Context getApplicationContext() {
            return new ContextWrapper(super.getApplicationContext()) {
                @Override
                public AssetManager getAssets() {
                    return Resources.getSystem().getAssets();
                }
            };
        }
    }

    @Test
    public void missingAssetWaitsAnotherNineHours() {
        activity = start();
        prefs = activity.getSharedPreferences(activity.getString(ResourceIds.sharedpref), 0);
        long before = System.currentTimeMillis();
        // Without the asset, the job still stamps the time of the check and leaves the index at 0.
        // It will try again nine hours later.
        Robolectric.buildService(WithoutAsset.class).create().get().onStartJob(null);
        assertTrue(prefs.getLong("TiempoSinNotificar", 0) >= before);
        assertEquals(0, prefs.getInt("UltimaNotificacion", 0));
    }

    @Test
    public void bootAndUpdateScheduleTheJob() {
        activity = start();
        scheduler = activity.getSystemService(JobScheduler.class);
        // Each broadcast is sent to the app's own package after the jobs are cancelled. Job 0 must
        // reappear each time, with a maximum delay of nine hours plus 200,000 ms.
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED}) {
            scheduler.cancelAll();
            activity.getApplicationContext().sendBroadcast(new Intent(action).setPackage(activity.getPackageName()));
            idle();
            JobInfo job = scheduler.getPendingJob(0);
            assertEquals(servicioBrimevan.class.getName(), job.getService().getClassName());
            assertEquals(32_400_000 + 200_000, job.getMaxExecutionDelayMillis());
        }
    }
}
