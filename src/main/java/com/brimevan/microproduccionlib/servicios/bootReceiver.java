package com.brimevan.microproduccionlib.servicios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * رسیور طراحی شده برای بوت
 */
public class bootReceiver extends BroadcastReceiver {
    /**
     * هر بار که سیستم بوت می شود، این تابع اجرا می شود
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A job that is not set as persisted is dropped on reboot, so the check chain is restarted
        // here.
        ServiceScheduler.scheduleService(context);
    }
}
