/*
 * Runs once per process before any screen, giving the city state, the alarm manager, the
 * call-record helper and the image loader the application context they later rely on.
 */
package com.bj58.quicktohire;

import android.app.Application;

import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.helper.CallRecordManager;
import com.bj58.sdk_soonpoint.alarm.AlarmTaskManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up what every screen uses: the city state, the trace SDK's alarm (armed here, so its first
 * upload is scheduled at launch), the call-record helper's context and the image loader.
 */
public class QuickToHireApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CityParams.init(this);
        AlarmTaskManager.getInstance().init(this);
        CallRecordManager.init(this);
        // The check keeps an image loader that is already configured from being initialized a
        // second time.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
