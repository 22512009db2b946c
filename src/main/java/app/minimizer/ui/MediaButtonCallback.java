/*
 * Turns media session transport controls into broadcasts sent through the service, one action
 * string per control. onPlay and onPause both send "Play_Pause_Video_Notification", so a receiver
 * cannot tell them apart from the action alone.
 */
package app.minimizer.ui;

import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

public class MediaButtonCallback extends MediaSession.Callback {
    public final Minimize_Service service;
    public MediaButtonCallback(Minimize_Service s) { this.service = s; }

    @Override public void onFastForward() {
        Intent i = new Intent("Forward_Notification");
        service.sendBroadcast(i);
        super.onStop();
    }
    @Override public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        // The key event is read from the standard "android.intent.extra.KEY_EVENT" extra.
        // Returning the superclass result lets the framework map the key code to onPlay, onPause,
        // onSkipToNext and the other callbacks in this class.
        KeyEvent event = mediaButtonEvent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            event.getKeyCode();
        }
        return super.onMediaButtonEvent(mediaButtonEvent);
    }
    @Override public void onPause() {
        Intent i = new Intent("Play_Pause_Video_Notification");
        service.sendBroadcast(i);
        super.onPause();
    }
    @Override public void onPlay() {
        Intent i = new Intent("Play_Pause_Video_Notification");
        service.sendBroadcast(i);
        super.onPlay();
    }
    @Override public void onRewind() {
        Intent i = new Intent("Rewind_Notification");
        service.sendBroadcast(i);
        super.onStop();
    }
    @Override public void onSkipToNext() {
        Intent i = new Intent("Skip_Video_Notification");
        service.sendBroadcast(i);
        super.onSkipToNext();
    }
    @Override public void onSkipToPrevious() {
        // Skipping to the previous item is reported under the action "Restart_Video_Notification".
        Intent i = new Intent("Restart_Video_Notification");
        service.sendBroadcast(i);
        super.onSkipToPrevious();
    }
    @Override public void onStop() {
        Intent i = new Intent("Close_Notification");
        service.sendBroadcast(i);
        super.onStop();
    }
}
