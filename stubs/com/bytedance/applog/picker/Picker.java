package com.bytedance.applog.picker;

import android.app.Application;

import com.bytedance.applog.InitConfig;

/** Stand-in for AppLog's visual event picker (a debugging overlay); it draws nothing here. */
public class Picker {

    public Picker(Application application, InitConfig config) {
    }
}
