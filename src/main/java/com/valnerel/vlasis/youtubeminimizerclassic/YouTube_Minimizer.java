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

    /**
     * The URL whose request is to be made: where the system property minimizer.server names a
     * scheme and host (such as http://localhost:8080), they replace those of the URL.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("minimizer.server");
        return server == null || url == null ? url : url.replaceFirst("^[A-Za-z]+://[^/]+", server);
    }
}
