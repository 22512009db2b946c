package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing: the app has no handling of a link shared to it (no ACTION_SEND filter, no reading of
 * its intent); what it does is share the page's URL out when the page shows its share link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void thePagesShareLinkSharesThePageUrl() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        Application app = RuntimeEnvironment.getApplication();
        // Android hands a receiver the context it was registered with (the activity);
        // Robolectric hands it the activity's base context.
        a.unregisterReceiver(a.shareReceiver);
        // The wrapper passes the activity itself to the app's receiver, as Android would.
        a.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                a.shareReceiver.onReceive(a, intent);
            }
        }, new IntentFilter("share_URL_Intent"), Context.RECEIVER_NOT_EXPORTED);
        Minimize_Activity.webView.loadUrl("https://m.youtube.com/watch?v=nightDrive1&feature=youtu.be#dialog");
        // Empties the queue of started activities, so the checks below see only what the bridge
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }

        Minimize_Service.YouTubeJavaScriptBridge page = new Minimize_Service.YouTubeJavaScriptBridge(a);
        // With 0 nothing is started; with 1 the page's URL is shared.
        page.getYTBlocked(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        page.getYTBlocked(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The extra params and the fragment are dropped: "&feature=youtu.be#dialog" goes and
        // "v=nightDrive1" stays.
        assertEquals("https://m.youtube.com/watch?v=nightDrive1", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
