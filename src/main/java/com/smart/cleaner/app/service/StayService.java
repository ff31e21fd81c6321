package com.smart.cleaner.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.smart.cleaner.utils.ClipboardRepository;

/** A sticky background service that the system restarts, so the app's receivers stay registered. */
public class StayService extends Service {

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, StayService.class));
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ClipboardRepository.getInstance().startRecording(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
