package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsTheSiteAndBindsTheService() throws Exception {
        Minimize_Activity activity = (Minimize_Activity) AppHost.launch();
        assertEquals("https://m.youtube.com/", shadowOf(Minimize_Activity.webView).getLastLoadedUrl());
        assertTrue(activity.connected);
        assertSame(Minimize_Service.serviceRef.get(), activity.service);
    }
}
