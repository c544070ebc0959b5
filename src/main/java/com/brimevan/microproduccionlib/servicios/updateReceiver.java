package com.brimevan.microproduccionlib.servicios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * رسیور طراحی شده برای آپدیت
 */
public class updateReceiver extends BroadcastReceiver {
    /**
     * هر بار که آپدیت انجام می شود، این تابع اجرا می شود
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Restarts the check chain after the app is updated, using the same fixed job id.
        ServiceScheduler.scheduleService(context);
    }
}
