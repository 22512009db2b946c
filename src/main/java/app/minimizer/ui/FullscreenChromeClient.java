/*
 * Moves HTML5 fullscreen video out of the web view into the activity's static video container and
 * back. onShowCustomView attaches the player view, hides the sliding layer and the system bars,
 * and forces sensor landscape. onHideCustomView undoes these steps and lets the orientation follow
 * the device again. The sliding layer comes back only while Minimize_Service.playlistModeActive is
 * set.
 */
package app.minimizer.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class FullscreenChromeClient extends WebChromeClient {

    public final Minimize_Activity activity;

    public FullscreenChromeClient(Minimize_Activity a) { this.activity = a; }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return BitmapFactory.decodeResource(
                activity.context.getResources(), R.drawable.wallpaper);
    }

    @Override
    public void onHideCustomView() {
        // Clearing the flags brings the status and navigation bars back before the container is
        // emptied.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE);
        // removeAllViews detaches the fullscreen player view, invalidate requests a redraw, and
        // GONE stops the container taking layout space.
        Minimize_Activity.videoContainer.removeAllViews();
        Minimize_Activity.videoContainer.invalidate();
        Minimize_Activity.videoContainer.setVisibility(View.GONE);
        if (Minimize_Service.playlistModeActive) {
            Minimize_Activity.slidingLayer.setVisibility(View.VISIBLE);
        }
        activity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    }

    // Shows the video fullscreen in landscape, hiding the system bars
    @Override
    public void onShowCustomView(View view,
                                 WebChromeClient.CustomViewCallback callback) {
        Minimize_Activity.videoContainer.setVisibility(View.VISIBLE);
        Minimize_Activity.videoContainer.addView(view);
        Minimize_Activity.slidingLayer.setVisibility(View.GONE);
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from KitKat (API 19). Older releases get
        // plain fullscreen, where any touch brings the navigation bar back and clears these flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOption = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOption);
        } else {
            int uiOption = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOption);
        }
        // SENSOR_LANDSCAPE allows either landscape direction, following the device sensor.
        activity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
