/*
 * Tests the controls of the media notification, playlist skipping and the media session callbacks.
 * Each action is checked through the javascript URLs the page was told to run: PageWebView
 * collects them, and ran hands them over and then clears them. notificationView inflates the
 * RemoteViews of notification 8423, so its buttons fire their pending intents. mediaSession calls
 * the session's binder stub by reflection. withoutExit turns the app's System.exit into an
 * exception, so close and stop can be tested.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class NotificationControlsTest {
    /**
     * Each script starts with VIDEO, which finds the page's first video element, so a whole
     * expected string can be compared with what ran.
     */
    private static final String VIDEO = "javascript:var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
    private static final String TOGGLE = VIDEO + "if (_ytrp_html5_video.paused) { _ytrp_html5_video.play(); } else { _ytrp_html5_video.pause(); }";
    private static final String TO_END = VIDEO + "_ytrp_html5_video.currentTime = _ytrp_html5_video.duration;";
    private static final String RESTART = VIDEO + "_ytrp_html5_video.currentTime = 0;";
    private static final String REWIND = VIDEO + "_ytrp_html5_video.currentTime -= 10;";
    private static final String FORWARD = VIDEO + "_ytrp_html5_video.currentTime += 10;";

    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /** The media notification as the system shows it. */
    private View notificationView() {
        Context system = RuntimeEnvironment.getApplication();
        // apply inflates the RemoteViews into a view tree, so clicking its buttons sends their
        // pending intents.
        return shadowOf(notifications).getNotification(8423).contentView.apply(system, new FrameLayout(system));
    }

    /** What the page was told to run since the last call. */
    private static List<String> ran() {
        List<String> scripts = ((AppHost.PageWebView) Shadow.extract(Minimize_Activity.webView)).scripts;
        // The list is copied before it is cleared, so the next call returns only scripts run after
        // this one.
        List<String> ran = new java.util.ArrayList<>(scripts);
        scripts.clear();
        return ran;
    }

    /** Robolectric routes no media keys: this calls the service's media session as the system does, through its binder. */
    private static void mediaSession(String call, Object... extra) {
        try {
            invoke(call, extra);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void invoke(String call, Object... extra) throws ReflectiveOperationException {
        // The service keeps its session in a private field, read here from the running service
        // instance.
        Field session = Minimize_Service.class.getDeclaredField("mediaSession");
        session.setAccessible(true);
        // mCbStub is the session's internal binder object that takes the system's calls.
        Field stub = MediaSession.class.getDeclaredField("mCbStub");
        stub.setAccessible(true);
        Object binder = stub.get(session.get(Minimize_Service.serviceRef.get()));
        // The arguments are the caller's package, two zero ints, then the extras; onMediaButton
        // with three extras gets six.
        Object[] args = new Object[3 + extra.length];
        args[0] = "com.android.systemui";
        System.arraycopy(new Object[]{0, 0}, 0, args, 1, 2);
        System.arraycopy(extra, 0, args, 3, extra.length);
        for (java.lang.reflect.Method m : binder.getClass().getMethods()) {
            // Methods are matched by name and argument count only, so every overload of that count
            // is called.
            if (m.getName().equals(call) && m.getParameterCount() == args.length) m.invoke(binder, args);
        }
    }

    /** exitApp ends with System.exit(0): here that ends the broadcast that asked for it, not the test run. */
    private static void withoutExit(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception at the caller instead of ending the JVM.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // An AssertionError is not a SecurityException, so a run that never exits fails the
            // test.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exited) {
        } finally {
            // The earlier security manager is put back even when the action fails.
            System.setSecurityManager(before);
        }
    }

    private void click(View notification, int button) {
        notification.findViewById(button).performClick();
        // The pending intent's broadcast is delivered only when the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNotificationButtonsControlTheVideoAndClose() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        View notification = notificationView();
        // Clears the scripts from startup so only the clicks below are counted.
        ran();
        click(notification, R.id.notification_play_pause);
        click(notification, R.id.notification_skip);
        click(notification, R.id.notification_restart);
        click(notification, R.id.notification_rewind);
        click(notification, R.id.notification_forward);
        // The scripts arrive in the order the buttons were clicked.
        assertEquals(List.of(TOGGLE, TO_END, RESTART, REWIND, FORWARD), ran());

        withoutExit(() -> click(notification, R.id.notification_close));
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(Minimize_Service.serviceRef.get()).isStoppedBySelf());
        // Closing also removes the notification.
        assertNull(shadowOf(notifications).getNotification(8423));
    }

    @Test
    public void skipInAPlaylistPlaysTheNextItemAndWrapsOnlyWithLoop() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // These statics are shared; the finally block switches playlist mode and loop off again
        // for later tests.
        Minimize_Service.playlistVideoIds.clear();
        Minimize_Service.playlistUrls.clear();
        Minimize_Service.playlistVideoIds.addAll(List.of("11", "12"));
        Minimize_Service.playlistUrls.addAll(List.of("https://m.youtube.com/watch?v=nightDrive1", "https://m.youtube.com/watch?v=harborWalk2"));
        Minimize_Service.currentVideoId = "11";
        Minimize_Service.playlistModeActive = true;
        Minimize_Service.loopActive = false;
        try {
            View notification = notificationView();
            click(notification, R.id.notification_skip);
            assertEquals("https://m.youtube.com/watch?v=harborWalk2", shadowOf(Minimize_Activity.webView).getLastLoadedUrl());
            // From "11", skip loads the second URL and makes "12" current.
            assertEquals("12", Minimize_Service.currentVideoId);
            click(notification, R.id.notification_skip);
            // At the last item without loop, skip stays on "12".
            assertEquals("12", Minimize_Service.currentVideoId);
            Minimize_Service.loopActive = true;
            click(notification, R.id.notification_skip);
            // With loop on, skipping from the last item wraps to the first URL.
            assertEquals("https://m.youtube.com/watch?v=nightDrive1", shadowOf(Minimize_Activity.webView).getLastLoadedUrl());
        } finally {
            Minimize_Service.playlistModeActive = false;
            Minimize_Service.loopActive = false;
        }
    }

    @Test
    public void theMediaButtonsReachTheVideo() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        ran();
        mediaSession("onPlay");
        mediaSession("onPause");
        mediaSession("onNext");
        mediaSession("onPrevious");
        mediaSession("onRewind");
        mediaSession("onFastForward");
        // Play and pause both send TOGGLE, because the page's video is toggled either way.
        assertEquals(List.of(TOGGLE, TOGGLE, TO_END, RESTART, REWIND, FORWARD), ran());

        // a headset's play/pause key, once the wait for a second press is over
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // The cast to ResultReceiver gives the null a type for the argument array.
        mediaSession("onMediaButton", key, 0, (ResultReceiver) null);
        // Idling for the double-tap timeout lets the single press be handled as one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        assertTrue(ran().contains(TOGGLE));

        // Stop ends the app the same way the notification's close button does.
        withoutExit(() -> mediaSession("onStop"));
        assertTrue(a.isFinishing());
    }
}
