package com.valnerel.vlasis.youtubeminimizerclassic;

import androidx.multidex.MultiDexApplication;

/**
 * Application subclass that keeps a static reference to itself.
 */
public class YouTube_Minimizer extends MultiDexApplication {

    public static YouTube_Minimizer instance;

    @Override
    public void onCreate() {
        // Set before super.onCreate so code run during it can already read the instance.
        instance = this;

        super.onCreate();
    }
}
