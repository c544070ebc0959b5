package com.brimevan.microproduccionlib.servicios;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.res.DrawableIds;
import app.res.ResourceIds;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background service that checks the notifications listed in a JSON asset
 * and displays new ones as system notifications.
 */
public class servicioBrimevan extends JobService {

    private String channelId = "CANALNOTI";

    /**
     * Creating a channel that already exists only updates its name and description, so repeated
     * calls still leave a single channel.
     */
    private void createNotificationChannel(){
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(ResourceIds.app_name);
            String description = getString(ResourceIds.subtitulo);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = ContextCompat.getSystemService(getApplicationContext(), NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Reads the whole asset named by ResourceIds.noti as UTF-8. Returns null when the asset cannot
     * be opened or read.
     */
    private String readNotificationsJson() {
        try {
            InputStream is = getApplicationContext().getAssets().open(getString(ResourceIds.noti));
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            return new String(buffer, "UTF-8");
        }
        catch (IOException e1){
            System.out.println("Microerror"+e1.toString());
            return null;
        }
    }

    /**
     * Shows at most one notification per run, and only when 9 hours have passed since the last
     * check recorded in preferences.
     */
    private void checkNotifications() {
        SharedPreferences sharedPref = getSharedPreferences(getApplicationContext().getResources().getString(ResourceIds.sharedpref),Context.MODE_PRIVATE);
        Long TiempoActual = new Date().getTime();
        // The default is 1 ms older than the window, so the first run passes: (now − 32,400,001) +
        // 32,400,000 = now − 1 < now.
        Long TiempoSinNotificar = sharedPref.getLong("TiempoSinNotificar", TiempoActual - 32400001);
        if(TiempoSinNotificar + 32400000 < TiempoActual){ //9 horas
            try {
                SharedPreferences.Editor editor = sharedPref.edit();
                // The time is saved before the JSON is read, so a missing or invalid file still
                // waits another 9 hours.
                editor.putLong("TiempoSinNotificar",TiempoActual);
                editor.apply();

                String json = readNotificationsJson();
                if (json == null) {
                    return;
                }

                JSONObject jsonObj = new JSONObject(json);
                JSONArray notificaciones = jsonObj.getJSONArray("notificaciones");
                int ultimaNotificacion = sharedPref.getInt("UltimaNotificacion",0);
                for (int i=0;i<notificaciones.length(); i++){
                    JSONObject objectmsg = notificaciones.getJSONObject(i);
                    int id = objectmsg.getInt("id");
                    // Entries are taken in array order. The first id above the stored one is shown
                    // and the loop then stops, so ids must rise along the array for each entry to
                    // be reached on a later run.
                    if(id > ultimaNotificacion){
                        // This is stored before the notification is built. If mainClass cannot be
                        // loaded, the entry stays marked as shown.
                        editor.putInt("UltimaNotificacion",id);
                        editor.apply();
                        String title = objectmsg.getString("title");
                        String text =  objectmsg.getString("text");
                        String bigText =  objectmsg.getString("bigtext");

                        // mainClass must hold a fully qualified activity class name saved in the
                        // same preferences. Otherwise the ClassNotFoundException below is caught
                        // and nothing is shown.
                        Intent intent = new Intent(this, Class.forName(sharedPref.getString("mainClass","")));
                        // Tapping the notification starts the activity in a fresh task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

                        createNotificationChannel();
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                                .setSmallIcon(DrawableIds.ic_logopng512mono)
                                .setContentTitle(title)
                                .setContentText(text)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigText))
                                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                // Set the intent that will fire when the user taps the notification
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);

                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());

                            // The notification id is always 1, so a new notification replaces the
                            // previous one instead of stacking.
                            notificationManager.notify(1, builder.build());

                        break;
                    }
                }
            }
            catch (ClassNotFoundException e1){
                System.out.println("Microerror"+e1.toString());
            }
            catch (JSONException e){
                System.out.println("Microerror"+e.toString());
            }
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // The job is rescheduled before the check, so the chain continues even if the check
        // throws. The check is done when it returns, so the job is not kept running.
        ServiceScheduler.scheduleService(getApplicationContext());
        checkNotifications();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks JobScheduler to retry the job when it is stopped early.
        return true;
    }
}
