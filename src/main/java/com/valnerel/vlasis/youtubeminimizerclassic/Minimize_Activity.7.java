package com.valnerel.vlasis.youtubeminimizerclassic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import b.b.a.k_2;
import b.p.h_2;
import com.google.android.material.snackbar.Snackbar;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import d.b.b.a.DialogHelper;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

public class Minimize_Activity extends k_2 implements h_2 {

    // Handler & Runnable that keep the WebView video paused while an ad plays
    public final Handler handler = new Handler();
    public Runnable hideRunnable;
    // SharedPreferences for storing the playing state and app behaviour
    public SharedPreferences actionPrefs;
    public SharedPreferences.Editor actionPrefsEditor;
    public Snackbar snackbar;
    public CountDownTimer countDownTimer;
    public SharedPreferences adPlayingPrefs;
    public SharedPreferences.Editor adPlayingEditor;
    public static AdblockWebView webView;

    // Unity Ads Listener
    public class MinimizeUnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {
            // Only the "video" placement drives the pause, resume and first-run logic.
            if (zoneId.equals("video")) {
                SharedPreferences frunAdPrefs = getSharedPreferences("frunAd_Prefs", 0);
                boolean isFrunAdFirstTime = frunAdPrefs.getBoolean("frunAd_Bool", true);
                // The flag defaults to true, so every ready event for "video" shows an ad until
                // onUnityAdsFinish saves it as false.
                if (isFrunAdFirstTime) {
                    actionPrefsEditor = actionPrefs.edit();
                    // Written with commit so the "notMinimize" action is stored before the ad is
                    // shown.
                    actionPrefsEditor.putString("action_String", "notMinimize").commit();
                    try {
                        // The snackbar may not exist or may not be showing yet, so any failure
                        // here is ignored.
                        snackbar.dismiss();
                    } catch (Exception ignored) {
                    }
                    // Show the user's first ad
                    if (UnityAds.isReady("video")) {
                        UnityAds.show(Minimize_Activity.this, "video");
                    }
                }
            }
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
            if (zoneId.equals("video")) {
                // Code to initiate when ad starts to play
                adPlayingEditor = adPlayingPrefs.edit();
                adPlayingEditor.putBoolean("adPlaying", true).apply();
                hideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Pause the webView video every second while the ad plays
                            String url = "javascript:" +
                                    "var _ytrp_html5_video = document.getElementsByTagName('video')[0];"
                                    + "_ytrp_html5_video.pause();";
                            webView.loadUrl(url);
                        // The runnable re-posts itself, so the video is paused once a second until
                        // onUnityAdsFinish removes this callback.
                        handler.postDelayed(this, 1000);
                    }
                };
                handler.postDelayed(hideRunnable, 1000);

            }
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            // hideRunnable is null if a finish event arrives without a preceding start, so removal
            // only happens when one was created.
            if (handler != null && hideRunnable !=null) {
                handler.removeCallbacks(hideRunnable);
            }
            if (zoneId.equals("video")) {
                if (finishState==UnityAds.FinishState.COMPLETED) {
                    SharedPreferences adCounterPrefs = getSharedPreferences("ad_counter_preferences",MODE_PRIVATE);
                    // The counter is reset only when the ad was watched to the end; skipped or
                    // errored ads leave it unchanged.
                    adCounterPrefs.edit().putInt("ad_counter",0).apply();
                }
                // Code to handle when ad view is closed
                adPlayingEditor = adPlayingPrefs.edit();
                // Written synchronously so anything that reads the adPlaying flag after playback
                // resumes sees false.
                adPlayingEditor.putBoolean("adPlaying", false).commit();

                // Mark the first-run ad as shown
                DialogHelper.saveBoolean(Minimize_Activity.this, "frunAd_Prefs", 0, "frunAd_Bool", false);

                actionPrefsEditor = actionPrefs.edit();
                // Restores the normal "minimize" behaviour that was switched off while the first
                // ad played.
                actionPrefsEditor.putString("action_String", "minimize").apply();


                // Resume webView video
                String url = "javascript:" +
                        "var _ytrp_html5_video = document.getElementsByTagName('video')[0];"
                        + "_ytrp_html5_video.play();";
                webView.loadUrl(url);
                // Tells any receiver registered for "resume_playback" that the ad is over.
                Intent playbackIntent = new Intent("resume_playback");
                sendBroadcast(playbackIntent);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError err, String msg) {
            if (msg.equals("video")) {
                actionPrefsEditor = actionPrefs.edit();
                actionPrefsEditor.putString("action_String", "minimize").apply();
            }
        }
    }
}
