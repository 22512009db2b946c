/*
 * Saves the application context in a static field at process start, for code such as startDownload
 * that has no Context.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.app.Application;
import android.content.Context;

public class YouTubeMinimizer extends Application {
    public static Context appContext;
    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
