package com.valnerel.vlasis.youtubeminimizerclassic;

import b.s.f_2;

/**
 * Application subclass that keeps a static reference to itself.
 */
public class YouTube_Minimizer extends f_2 {

    public static YouTube_Minimizer instance;

    @Override
    public void onCreate() {
        // Set before super.onCreate so code run during it can already read the instance.
        instance = this;

        super.onCreate();
    }
}
