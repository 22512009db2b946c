/*
 * Plays a web page's video inside an activity and hands the same view tree to a floating window
 * owned by the bound Minimize_Service. onStart either runs startMinimizeService, which builds and
 * wires the views and then starts and binds the service, or binds to a running service with
 * isAdShowing set, so serviceConnection pulls the views back out of it. onPause and the toolbar
 * buttons move overlayLayout into service.rootView through minimizeToOverlay,
 * applyPlaybackSettings or minimizeSilently. Static view fields, Minimize_Service's statics and
 * SharedPreferences stores carry the state shared with the service and the listener classes.
 * Billing outcomes wait in purchaseStatus until the next reattachment shows them.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.wunderlist.slidinglayer.SlidingLayer;

import app.minimizer.ui.ShowPlaylistRunnable;
import app.minimizer.ui.DimCountDownTimer;
import app.minimizer.ui.DismissDialogListener;
import app.minimizer.ui.DismissPromptListener;
import app.minimizer.ui.DontShowDimHintListener;
import app.minimizer.ui.DimExplanationClickListener;
import app.minimizer.ui.DimModeHintListener;
import app.minimizer.ui.DimModeTurnOffListener;
import app.minimizer.ui.MinimizerWebViewClient;
import app.minimizer.ui.DimModeConfirmListener;
import app.minimizer.ui.RefreshListener;
import app.minimizer.ui.DimmingDialogClickListener;
import app.minimizer.ui.FullscreenChromeClient;
import app.minimizer.ui.DimHintClickListener;
import app.minimizer.ui.NavigationItemListener;
import app.minimizer.ui.DimModeDisableListener;
import app.minimizer.ui.BackButtonListener;
import app.minimizer.ui.BrightnessResetTouchListener;
import app.minimizer.ui.MinimizeFrunClickListener;
import app.minimizer.ui.GhostModeFrunClickListener;
import app.minimizer.ui.MinimizeButtonClickListener;
import app.minimizer.ui.PendingPurchaseCloseListener;
import app.minimizer.ui.ControlsToggleClickListener;
import app.minimizer.ui.CancelDialogClickListener;
import app.minimizer.ui.CloseDialogClickListener;
import app.minimizer.ui.DownloadButtonListener;
import app.minimizer.ui.PlayToggleButtonListener;
import app.minimizer.ui.DismissDialogClickListener;
import app.minimizer.ui.ShuffleToggleListener;
import app.minimizer.ui.ActivityDialogDismissListener;
import app.minimizer.ui.LoopToggleListener;
import app.minimizer.ui.PermissionDialogDismissListener;
import app.minimizer.ui.ClosePlaylistViewListener;
import app.minimizer.ui.StorageDialogDismissListener;
import app.minimizer.ui.PlayToggleLabelListener;
import app.minimizer.ui.PurchaseErrorCloseListener;
import app.minimizer.ui.PlaylistAdapter;
import app.minimizer.ui.ShuffleClickListener;
import app.minimizer.ui.CancelClickListener;
import app.minimizer.ui.MinimizeToggleButtonListener;
import app.minimizer.ui.MinimizeDialogDismissListener;
import app.minimizer.ui.MinimizeHomeClickListener;
import app.minimizer.ui.MinimizeCancelDialogListener;
import app.minimizer.ui.MinimizeCancelActionListener;
import app.minimizer.ui.MinimizeDismissDialogListener;
import app.minimizer.ui.SendFeedbackListener;
import app.minimizer.ui.FeedbackClickListener;
import app.minimizer.ui.FeedbackEmailListener;
import app.minimizer.ui.FeedbackEmailRetryListener;
import app.minimizer.ui.DownloadDialog;
import app.minimizer.ui.DarkThemeStoragePermissionListener;
import app.minimizer.ui.LightThemeStoragePermissionListener;
import app.minimizer.ui.StoragePermissionClickListener;
import app.minimizer.ui.HoloLightStoragePermissionListener;
import app.minimizer.ui.MinimizeWritePermissionListener;
import app.minimizer.ui.MinimizeStoragePermissionListener;
import app.minimizer.ui.BillingQueryListener;
import app.minimizer.ui.PlaylistDialog;
import app.minimizer.ui.FrunHelpListener;
import app.minimizer.ui.MinimizeFrunHelpListener;
import app.minimizer.ui.ClearRatingClickListener;
import app.minimizer.ui.UpdateCheckListener;
import app.minimizer.ui.RateAppClickListener;
import app.minimizer.ui.HoloDarkRateAppClickListener;
import app.minimizer.ui.HoloLightRateAppClickListener;
import app.minimizer.ui.RateClickListener;
import app.minimizer.ui.RateCounterResetListener;
import app.minimizer.ui.HoloDarkRateCounterResetListener;
import app.minimizer.ui.RateResetClickListener;
import app.minimizer.ui.RatingCountDismissListener;
import app.minimizer.ui.RatingLaterListener;
import app.minimizer.ui.RatingNeverListener;
import app.minimizer.ui.ResetRatingClickListener;
import app.minimizer.ui.SettingsDialog;
import app.minimizer.ui.SleepTimerDialog;
import app.minimizer.ui.MinimizeCloseListener;
import app.minimizer.ui.ServerTextTask;
import app.minimizer.ui.ShowInfoClickListener;
import app.minimizer.ui.UpdateClickListener;
import app.minimizer.ui.HoloUpdateClickListener;
import app.minimizer.ui.SwipeActionCallback;
import app.minimizer.ui.UninstallClickListener;

import app.minimizer.util.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

public class Minimize_Activity extends AppCompatActivity implements LifecycleObserver {
    /**
     * Mode flags shared with other classes. minimizeToOverlay sets isInMinimizedMode,
     * minimizeSilently and applyPlaybackSettings set isInMusicMode, and a service reattachment
     * clears both. onPause does not minimize while either is true, so the view tree is not moved
     * twice. isDialogShowing is raised when the video menu opens and lowered by the PlaylistDialog
     * dismiss and cancel listeners.
     */
    public static boolean isInMinimizedMode = false, isInMusicMode = false, isDialogShowing = false;
    /**
     * Static view references. startMinimizeService fills them from this activity's layout, and a
     * reattachment fills them from the service's floating layout. Static helpers such as
     * applyDarkWebTheme and showMenuAnimation read them, as do the listener classes. Each field
     * holds whichever view was found last.
     */
    public static SlidingLayer slidingLayer;
    /**
     * Set at the end of onCreate. Static members and click listeners call instanceRef.get() and
     * use the result directly. They rely on the most recent activity still being alive when they
     * run, because get() returns null once that activity has been collected.
     */
    public static WeakReference<Minimize_Activity> instanceRef;
    /**
     * Window parameters for the floating layout. startMinimizeService creates them at overlayWidth
     * by overlayHeight with bottom-end gravity. Later methods only rewrite the flags before
     * passing them to service.windowManager. minimizeToOverlay leaves touch input enabled.
     * minimizeSilently, applyPlaybackSettings and reattachment add FLAG_NOT_TOUCHABLE so input
     * passes through the window.
     */
    public static WindowManager.LayoutParams layoutParams;
    public static ConstraintLayout adContainer, videoContainer, overlayLayout, adOverlay, controlsLayout;
    public static SwipeRefreshLayout refreshLayout;
    public static NavigationView navigationView;
    public static ImageButton closeButton, minimizeButton, ghostModeButton, menuButton, addToPlaylistButton, backButton, playToggleButton, shuffleButton, loopButton, homeButton;
    public static FloatingActionButton fab;
    public static AdblockWebView webView;
    public static TextView timeText, playToggleLabel, shuffleLabel, loopLabel, homeLabel;
    // URL of the video shown before opening the video menu
    public static String lastStatus;
    public static int dimLevel, retryCount;
    /**
     * Read only during reattachment. When true, onServiceConnected calls showStopServiceDialog,
     * which exits at once unless a download is running.
     */
    public static boolean adRequested;
    /**
     * Overlay size in pixels. In portrait, startMinimizeService computes both values and stores
     * them. In landscape it forces portrait and reads the stored values back, using 342 and 200 as
     * defaults when none were stored.
     */
    public static int overlayWidth;
    public static int overlayHeight;
    public static ConstraintLayout contentLayout;
    // Moves the service's floating views into this activity once the service is bound.
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        // Runs on the main thread once bindService succeeds. Every connection stores the service
        // and installs the drag listener on adOverlay. Only when isAdShowing was set, by binding
        // to an already running service, does it also pull the player views out of the service and
        // rebuild them under rootView. That path then replays any pending dim, purchase and
        // restore prompts.
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // The cast holds because the service lives in this process and returns its LocalBinder
            // from onBind. connected tells onStop whether unbindService is due.
            Minimize_Service.LocalBinder localBinder = (Minimize_Service.LocalBinder) binder;
            service = localBinder.getService();
            connected = true;
            // onStart and onActivityResult set isAdShowing only when they bind to a service that
            // was already running. A first start through startMinimizeService leaves it false, so
            // the views stay where setContentView put them.
            if (isAdShowing) {
                // Rewiring block for a fresh activity instance after the app went to the
                // background. onAppBackgrounded raises the static isDownloadRunning, but it also
                // raises that instance's receiversRegistered. The block therefore runs only in an
                // instance created after that event, whose fields startMinimizeService never
                // filled. isDownloadRunning is lowered again at the end of the block.
                if (Minimize_Service.isDownloadRunning && !receiversRegistered) {
                    // Preferences and the context are read again here because this instance has
                    // not run startMinimizeService. Without this, these fields would still be null
                    // when onPause and the dialogs read them.
                    actionPrefs = getApplicationContext().getSharedPreferences("action_Shared_Preferences", Context.MODE_PRIVATE);
                    context = Minimize_Activity.this;
                    checkPrefs = getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
                    // The four receivers that startMinimizeService registers are registered again
                    // for this instance. shareReceiver and timerReceiver are kept in fields so
                    // onDestroy and exitApp can unregister them.
                    registerAppReceiver(shareReceiver = new ShareReceiver(), new IntentFilter("share_URL_Intent"));
                    registerAppReceiver(timerReceiver = new TimerReceiver(), new IntentFilter("ytm.sleeper.timer.tick"));
                    registerAppReceiver(new SnackbarStatusReceiver(), new IntentFilter("video_snackbar_post"));
                    registerAppReceiver(new PlaylistStatusReceiver(), new IntentFilter("minimizer_playlists_broadcast"));
                    rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                    // Views are looked up inside the service's floating layout, where the previous
                    // activity's views now live. findViewById returns null for any view not under
                    // it. That is why each use further down first falls back to the matching
                    // Minimize_Service static field.
                    webView = (AdblockWebView) service.floatingLayout.findViewById(2131231163);
                    adContainer = (ConstraintLayout) service.floatingLayout.findViewById(2131230824);
                    videoContainer = (ConstraintLayout) service.floatingLayout.findViewById(2131230902);
                    refreshLayout = (SwipeRefreshLayout) service.floatingLayout.findViewById(2131231114);
                    overlayLayout = (ConstraintLayout) service.floatingLayout.findViewById(2131230933);
                    // The navigation view id depends on the theme flag, mirroring the choice made
                    // in startMinimizeService.
                    if (isDarkTheme) {
                        navigationView = (NavigationView) service.floatingLayout.findViewById(2131230990);
                    } else {
                        navigationView = (NavigationView) service.floatingLayout.findViewById(2131230991);
                    }
                    adOverlay = (ConstraintLayout) service.floatingLayout.findViewById(2131230903);
                    slidingLayer = (SlidingLayer) service.floatingLayout.findViewById(2131231019);
                    playlistView = (RecyclerView) service.floatingLayout.findViewById(2131231017);
                    progressBar = (ProgressBar) service.floatingLayout.findViewById(2131231022);
                    constraintLayout = (ConstraintLayout) service.floatingLayout.findViewById(2131231020);
                    bottomBar = (LinearLayout) service.floatingLayout.findViewById(2131231026);
                    controlsLayout = (ConstraintLayout) service.floatingLayout.findViewById(2131230765);
                    fab = (FloatingActionButton) service.floatingLayout.findViewById(2131230898);
                    backButton = (ImageButton) service.floatingLayout.findViewById(2131231112);
                    minimizeButton = (ImageButton) service.floatingLayout.findViewById(2131230956);
                    ghostModeButton = (ImageButton) service.floatingLayout.findViewById(2131230911);
                    closeButton = (ImageButton) service.floatingLayout.findViewById(2131230884);
                    menuButton = (ImageButton) service.floatingLayout.findViewById(2131230949);
                    addToPlaylistButton = service.floatingLayout.findViewById(R.id.addToPlaylistButton);
                    playToggleButton = (ImageButton) service.floatingLayout.findViewById(2131231037);
                    shuffleButton = (ImageButton) service.floatingLayout.findViewById(2131231080);
                    loopButton = service.floatingLayout.findViewById(R.id.loopButton);
                    homeButton = (ImageButton) service.floatingLayout.findViewById(2131231106);
                    playToggleLabel = (TextView) service.floatingLayout.findViewById(2131231038);
                    shuffleLabel = (TextView) service.floatingLayout.findViewById(2131231081);
                    loopLabel = (TextView) service.floatingLayout.findViewById(2131231036);
                    homeLabel = (TextView) service.floatingLayout.findViewById(2131231107);
                    timeText = (TextView) service.floatingLayout.findViewById(2131231088);
                    // Falls back to the service's static reference when the lookup found nothing.
                    // The WebView must be non-null here because its settings are written next.
                    if (webView == null)
                        webView = Minimize_Service.webView;
                    // Repeats the WebView setup from startMinimizeService so the reattached view
                    // behaves the same. JavaScript and DOM storage are on, the cache mode is
                    // network-only, the viewport is wide with narrow-column layout, and form data
                    // is saved.
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.getSettings().setAppCacheEnabled(true);
                    // 33554432 bytes, that is 32 MiB, caps the application cache kept under the
                    // app's cache directory.
                    webView.getSettings().setAppCacheMaxSize(33554432L);
                    webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    settings.setDomStorageEnabled(true);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                    settings.setUseWideViewPort(true);
                    settings.setSavePassword(true);
                    settings.setSaveFormData(true);
                    settings.setEnableSmoothTransition(true);
                    // Registers Minimize_Service.WebAppInterface under the name Android, so page
                    // scripts reach it as window.Android. startMinimizeService registers
                    // YouTubeJavaScriptBridge under the same name instead. The instance passed
                    // here is this activity, not the one that first built the view.
                    webView.addJavascriptInterface(new Minimize_Service.WebAppInterface(Minimize_Activity.this), "Android");
                    // Same user agent rule as in startMinimizeService: Android 4.4.2 on KitKat and
                    // older, the real release otherwise, followed by model and build id. Here the
                    // string is assembled through DialogHelper's builder.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        webView.getSettings().setUserAgentString(DialogHelper.newBuilder("Mozilla/5.0 (Linux; U; Android 4.4.2; ")
                                .append(Build.MODEL).append(" Build/").append(Build.ID).append(")").toString());
                    } else {
                        webView.getSettings().setUserAgentString(DialogHelper.newBuilder("Mozilla/5.0 (Linux; U; Android ")
                                .append(Build.VERSION.RELEASE).append("; ").append(Build.MODEL).append(" Build/")
                                .append(Build.ID).append(")").toString());
                    }
                    // Named listener and client classes replace the anonymous ones that
                    // startMinimizeService installed. Each is bound to this instance, so callbacks
                    // act on the activity now showing the views rather than the one that created
                    // them.
                    webView.setWebViewClient(new MinimizerWebViewClient(Minimize_Activity.this));
                    if (refreshLayout == null)
                        refreshLayout = Minimize_Service.refreshLayout;
                    refreshLayout.setOnRefreshListener(new RefreshListener(Minimize_Activity.this));
                    webView.setWebChromeClient(new FullscreenChromeClient(Minimize_Activity.this));
                    if (navigationView == null)
                        navigationView = Minimize_Service.navigationMenu;
                    navigationView.setNavigationItemSelectedListener(new NavigationItemListener(Minimize_Activity.this));
                    // The menu checks are restored from the two stored modes. Dimming shows as
                    // checked only while music mode is off, and music mode shows as checked
                    // whenever it is on, as in startMinimizeService.
                    boolean dimEnabled = getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE)
                            .getBoolean("isItGoodtoEnableDimmingMode", false);
                    boolean musicEnabled = getSharedPreferences("shouldEnableMusicMode", Context.MODE_PRIVATE)
                            .getBoolean("enableMusicMode", false);
                    if (dimEnabled && !musicEnabled)
                        navigationView.getMenu().findItem(2131230861).setCheckable(true).setChecked(true);
                    if (musicEnabled)
                        navigationView.getMenu().findItem(2131230989).setCheckable(true).setChecked(true);
                    // isPaidPatchInstalled is true only for the paid patch with versionName 1.2,
                    // so only then is the ad removal item hidden.
                    if (isPaidPatchInstalled())
                        navigationView.getMenu().findItem(R.id.adsRemoval).setVisible(false);
                    // Each control gets the same two steps. First, reuse the service's static view
                    // when the lookup failed. Then attach a listener class that holds this
                    // instance. A view that is null in both places throws here.
                    if (backButton == null)
                        backButton = Minimize_Service.backButton;
                    backButton.setOnClickListener(new BackButtonListener(Minimize_Activity.this));
                    if (minimizeButton == null)
                        minimizeButton = Minimize_Service.minimizeButton;
                    minimizeButton.setOnClickListener(new MinimizeFrunClickListener(Minimize_Activity.this));
                    if (ghostModeButton == null)
                        ghostModeButton = Minimize_Service.ghostModeButton;
                    ghostModeButton.setOnClickListener(new GhostModeFrunClickListener(Minimize_Activity.this));
                    if (closeButton == null)
                        closeButton = Minimize_Service.closeButton;
                    closeButton.setOnClickListener(new MinimizeButtonClickListener(Minimize_Activity.this));
                    if (menuButton == null)
                        menuButton = Minimize_Service.menuButton;
                    menuButton.setOnClickListener(new ControlsToggleClickListener(Minimize_Activity.this));
                    if (addToPlaylistButton == null)
                        addToPlaylistButton = Minimize_Service.addToPlaylistButton;
                    addToPlaylistButton.setOnClickListener(new DownloadButtonListener(Minimize_Activity.this));
                    if (playToggleButton == null)
                        playToggleButton = Minimize_Service.playToggleButton;
                    playToggleButton.setOnClickListener(new PlayToggleButtonListener(Minimize_Activity.this));
                    if (shuffleButton == null)
                        shuffleButton = Minimize_Service.shuffleButton;
                    shuffleButton.setOnClickListener(new ShuffleToggleListener(Minimize_Activity.this));
                    if (loopButton == null)
                        loopButton = Minimize_Service.loopButton;
                    loopButton.setOnClickListener(new LoopToggleListener(Minimize_Activity.this));
                    if (homeButton == null)
                        homeButton = Minimize_Service.homeButton;
                    homeButton.setOnClickListener(new ClosePlaylistViewListener(Minimize_Activity.this));
                    if (playToggleLabel == null)
                        playToggleLabel = Minimize_Service.playToggleLabel;
                    playToggleLabel.setOnClickListener(new PlayToggleLabelListener(Minimize_Activity.this));
                    if (shuffleLabel == null)
                        shuffleLabel = Minimize_Service.shuffleLabel;
                    shuffleLabel.setOnClickListener(new ShuffleClickListener(Minimize_Activity.this));
                    if (loopLabel == null)
                        loopLabel = Minimize_Service.loopLabel;
                    loopLabel.setOnClickListener(new MinimizeToggleButtonListener(Minimize_Activity.this));
                    if (homeLabel == null)
                        homeLabel = Minimize_Service.homeLabel;
                    homeLabel.setOnClickListener(new MinimizeHomeClickListener(Minimize_Activity.this));
                    // setShowWhenLocked exists from Android 8.1, and the window flag added next
                    // covers older releases. FLAG_KEEP_SCREEN_ON keeps the display from timing out
                    // while this window is visible.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        setShowWhenLocked(true);
                    }
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (timeText == null)
                        timeText = Minimize_Service.timeText;
                    // MinimizeCancelActionListener handles clicks on the sleep timer text here. It
                    // takes the place of the anonymous listener that cancels the timer in
                    // startMinimizeService.
                    timeText.setOnClickListener(new MinimizeCancelActionListener(Minimize_Activity.this));
                    // From Lollipop, accepting third-party cookies is a per-WebView setting.
                    // Earlier releases only have the global accept switch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                    } else {
                        CookieManager.getInstance().setAcceptCookie(true);
                    }
                    // Lowering the flag limits the rewiring to one instance per background event.
                    // The next onAppBackgrounded raises it again.
                    Minimize_Service.isDownloadRunning = false;
                }
                // Either an ad still marked as playing or the adRequested flag leads to
                // showStopServiceDialog. That method calls exitApp straight away unless
                // Minimize_Service.downloadRequested makes it ask first.
                adPlayingPrefs = getApplicationContext().getSharedPreferences("adPlaying_Shared_Preferences", Context.MODE_PRIVATE);
                if (adPlayingPrefs.getBoolean("adPlaying", false))
                    showStopServiceDialog();
                if (adRequested)
                    showStopServiceDialog();
                // The views are coming back into the activity, so neither minimized mode nor music
                // mode applies any longer. onPause may minimize again from now on.
                isInMinimizedMode = false;
                isInMusicMode = false;
                // adOverlay is hidden before its own fallback further down, so the catch also
                // covers a null field at this point.
                try {
                    adOverlay.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                // The script exits the page's fullscreen on the first video element. If the page
                // has no video, the script fails inside the page and nothing is thrown here.
                String JS = "javascript:";
                JS = DialogHelper.concat(JS, "var _ytrp_html5_video = document.getElementsByTagName('video')[0];");
                JS = DialogHelper.concat(JS, "_ytrp_html5_video.webkitExitFullscreen();");
                webView.loadUrl(JS);
                // Every container is emptied before the tree is rebuilt. A view can have only one
                // parent, and addView throws IllegalStateException for a child that still has one.
                if (overlayLayout == null)
                    overlayLayout = Minimize_Service.webContainer;
                overlayLayout.removeAllViews();
                if (adContainer == null)
                    adContainer = Minimize_Service.adContainer;
                adContainer.removeAllViews();
                if (refreshLayout == null)
                    refreshLayout = Minimize_Service.refreshLayout;
                refreshLayout.removeAllViews();
                // Emptying the floating layout frees the same view objects the service was
                // showing, so they can be added under rootView below.
                service.floatingLayout.removeAllViews();
                if (overlayLayout == null)
                    overlayLayout = Minimize_Service.webContainer;
                // rootView.addView throws IllegalStateException if overlayLayout is still attached
                // somewhere. The catch lets the rebuild continue with overlayLayout left where it
                // is.
                try {
                    rootView.addView(overlayLayout);
                } catch (IllegalStateException e) {
                }
                if (adContainer == null)
                    adContainer = Minimize_Service.adContainer;
                // Rebuild order: overlayLayout holds adContainer and the navigation menu.
                // adContainer holds the refresh layout with the WebView inside, then the controls,
                // timer text, fullscreen container, ad overlay, playlist layer and fab. Later
                // siblings draw above earlier ones unless elevation changes that, so the fab and
                // playlist layer sit over the WebView.
                overlayLayout.addView(adContainer);
                if (navigationView == null)
                    navigationView = Minimize_Service.navigationMenu;
                overlayLayout.addView(navigationView);
                if (refreshLayout == null)
                    refreshLayout = Minimize_Service.refreshLayout;
                adContainer.addView(refreshLayout);
                if (webView == null)
                    webView = Minimize_Service.webView;
                refreshLayout.addView(webView);
                if (controlsLayout == null)
                    controlsLayout = Minimize_Service.controlsLayout;
                adContainer.addView(controlsLayout);
                if (timeText == null)
                    timeText = Minimize_Service.timeText;
                adContainer.addView(timeText);
                if (videoContainer == null)
                    videoContainer = Minimize_Service.videoContainer;
                adContainer.addView(videoContainer);
                if (adOverlay == null)
                    adOverlay = Minimize_Service.adOverlay;
                adContainer.addView(adOverlay);
                if (slidingLayer == null)
                    slidingLayer = Minimize_Service.slidingPanel;
                adContainer.addView(slidingLayer);
                if (fab == null)
                    fab = Minimize_Service.actionFab;
                adContainer.addView(fab);
                // In playlist mode the playlist list gets a fresh adapter for this instance.
                // ShowPlaylistRunnable runs 500 ms later on the main looper, which gives the
                // rebuilt views time to lay out first.
                if (Minimize_Service.playlistModeActive) {
                    final PlaylistAdapter playlistAdapter = new PlaylistAdapter(Minimize_Activity.this, Minimize_Activity.this);
                    playlistView.setAdapter(playlistAdapter);
                    new Handler().postDelayed(new ShowPlaylistRunnable(Minimize_Activity.this), 500);
                }
                // Opacity goes back to full, since minimizeSilently sets it to 0 and
                // applyPlaybackSettings sets the stored opacity.
                overlayLayout.setAlpha(1);
                // The floating window no longer holds the player views, so it is made
                // non-touchable and non-focusable and input passes through it. It is then updated,
                // removed and added again with these parameters. updateViewLayout and
                // removeViewImmediate both need the view to be attached at this point.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                service.windowManager.updateViewLayout(service.floatingLayout, layoutParams);
                service.windowManager.removeViewImmediate(service.floatingLayout);//closes window
                service.windowManager.addView(service.floatingLayout, layoutParams);
                // Reinstalls the plain FullscreenChromeClient, replacing the overlay subclass that
                // minimizeToOverlay or applyPlaybackSettings set.
                webView.setWebChromeClient(new FullscreenChromeClient(Minimize_Activity.this));

                // Dimming applies only while three conditions hold: the service reports a locked
                // screen, dimming is enabled, and music mode is off. Any other combination takes
                // the else branch, which restores normal brightness.
                SharedPreferences enableDimming = getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE);
                SharedPreferences enableMusicMode = getSharedPreferences("shouldEnableMusicMode", Context.MODE_PRIVATE);
                boolean dimMode = enableDimming.getBoolean("isItGoodtoEnableDimmingMode", false);
                boolean musicMode = enableMusicMode.getBoolean("enableMusicMode", false);
                if (Minimize_Service.isScreenLocked && dimMode && !musicMode) {
                    // A 3000 ms countdown with 1000 ms ticks. What each tick and the finish do is
                    // defined in DimCountDownTimer.
                    countDownTimer = new DimCountDownTimer(Minimize_Activity.this, 3000, 1000);
                    countDownTimer.start();
                    // The explanation keeps appearing until one of its buttons records otherwise
                    // in SHOW_DIM_EXPL, whose default is true. While it is up the countdown is
                    // cancelled, so dimming waits for the user's answer.
                    SharedPreferences hasImplicated = getSharedPreferences("SHOW_DIM_EXPL", Context.MODE_PRIVATE);
                    boolean isItTime = hasImplicated.getBoolean("showDimExpl", true);
                    if (isItTime) {
                        countDownTimer.cancel();
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        // Dialog styling follows one rule used throughout the class. Lollipop MR1
                        // and later use the DeviceDefault alert themes, older releases the Holo
                        // ones, and the stored dark flag picks the dark or light variant. Each of
                        // the four branches has its own listener classes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                // The message joins three strings, with two line separators before
                                // the last. startDialogMessage supplies the builder bound to this
                                // dialog.
                                AlertDialog dimDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                                StringBuilder msgBuilder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689585, dimDialog);
                                msgBuilder.append(getString(2131689586));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(getString(2131689587));
                                dimDialog.setMessage(msgBuilder.toString());
                                // Both buttons' listeners receive the SHOW_DIM_EXPL store so they
                                // can record the choice. The positive one also receives the dialog
                                // itself.
                                dimDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(2131689584), new DontShowDimHintListener(Minimize_Activity.this, hasImplicated, dimDialog));
                                dimDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(2131689583), new DimExplanationClickListener(Minimize_Activity.this, hasImplicated));
                                // requestWindowFeature must run before the dialog builds its
                                // content, which happens on first show, so it comes before show
                                // here.
                                dimDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // With both cancel paths closed, the dialog can only be ended
                                // through its two buttons.
                                dimDialog.setCanceledOnTouchOutside(false);
                                dimDialog.setCancelable(false);
                                if (!dimDialog.isShowing())
                                    dimDialog.show();
                            } else {
                                AlertDialog dimDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                                StringBuilder msgBuilder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689585, dimDialog);
                                msgBuilder.append(getString(2131689586));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(getString(2131689587));
                                dimDialog.setMessage(msgBuilder.toString());
                                dimDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(2131689584), new DimModeHintListener(Minimize_Activity.this, hasImplicated, dimDialog));
                                dimDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(2131689583), new DimModeTurnOffListener(Minimize_Activity.this, hasImplicated));
                                dimDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dimDialog.setCanceledOnTouchOutside(false);
                                dimDialog.setCancelable(false);
                                if (!dimDialog.isShowing())
                                    dimDialog.show();
                            }
                        } else {
                            if (isDarkTheme) {
                                AlertDialog dimDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog);
                                StringBuilder msgBuilder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689585, dimDialog);
                                msgBuilder.append(getString(2131689586));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(getString(2131689587));
                                dimDialog.setMessage(msgBuilder.toString());
                                dimDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(2131689584), new DimModeConfirmListener(Minimize_Activity.this, hasImplicated, dimDialog));
                                dimDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(2131689583), new DimmingDialogClickListener(Minimize_Activity.this, hasImplicated));
                                dimDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dimDialog.setCanceledOnTouchOutside(false);
                                dimDialog.setCancelable(false);
                                if (!dimDialog.isShowing())
                                    dimDialog.show();
                            } else {
                                AlertDialog dimDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog);
                                StringBuilder msgBuilder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689585, dimDialog);
                                msgBuilder.append(getString(2131689586));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(getString(2131689587));
                                dimDialog.setMessage(msgBuilder.toString());
                                dimDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(2131689584), new DimHintClickListener(Minimize_Activity.this, hasImplicated, dimDialog));
                                dimDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(2131689583), new DimModeDisableListener(Minimize_Activity.this, hasImplicated));
                                dimDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dimDialog.setCanceledOnTouchOutside(false);
                                dimDialog.setCancelable(false);
                                if (!dimDialog.isShowing())
                                    dimDialog.show();
                            }
                        }
                    }
                    // While the screen is dimmed, touches on the WebView go to
                    // BrightnessResetTouchListener.
                    webView.setOnTouchListener(new BrightnessResetTouchListener(Minimize_Activity.this));
                } else {
                    // Outside the dim conditions, this cancels any countdown and sets
                    // screenBrightness to -1, which lets the window follow the system brightness.
                    // It also drops the WebView touch listener. The catch absorbs a countDownTimer
                    // that was never created.
                    try {
                        countDownTimer.cancel();
                        Window localWin = getWindow();
                        WindowManager.LayoutParams localWLP = localWin.getAttributes();
                        localWLP.screenBrightness = -1.0f;
                        localWin.setAttributes(localWLP);
                        webView.setOnTouchListener(null);
                    } catch (Exception e) {
                    }
                }
                // Each case other than none builds its dialog and then sets purchaseStatus back to
                // none inside the case. A recorded outcome is therefore shown once, on the first
                // reattachment after it was recorded.
                switch (purchaseStatus) {
                    case "none":
                        break;
                    case "pending": {
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                // Pending, error and failed dialogs share one shape. Each is a
                                // themed message dialog with one positive button whose listener
                                // differs per branch, a dark or light icon, and no title bar, and
                                // is then passed to DialogHelper.configureDialog.
                                AlertDialog pendingDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert, "Transaction status Pending", "Your transaction is in pending status, please confirm your payment method and also check the purchase status on Play Store. You can always contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new PendingPurchaseCloseListener(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(pendingDialog, false, false);
                            } else {
                                AlertDialog pendingDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, "Transaction status Pending", "Your transaction is in pending status, please confirm your payment method and also check the purchase status on Play Store. You can always contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new CancelDialogClickListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(pendingDialog, false, false);
                            }
                        } else {
                            if (isDarkTheme) {
                                AlertDialog pendingDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog, "Transaction status Pending", "Your transaction is in pending status, please confirm your payment method and also check the purchase status on Play Store. You can always contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new CloseDialogClickListener(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(pendingDialog, false, false);
                            } else {
                                AlertDialog pendingDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog, "Transaction status Pending", "Your transaction is in pending status, please confirm your payment method and also check the purchase status on Play Store. You can always contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new DismissDialogClickListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(pendingDialog, false, false);
                            }
                        }
                        purchaseStatus = "none";
                        break;
                    }
                    // error is set by the last branch of handlePurchase. failed, below, is set
                    // when acknowledgement returns a code other than OK.
                    case "error": {
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                AlertDialog errorDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert, "Transaction failed", "Unfortunately the transaction has failed, please check your payment method on Play Store and try again. If you keep getting this message, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new ActivityDialogDismissListener(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(errorDialog, false, false);
                            } else {
                                AlertDialog errorDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, "Transaction failed", "Unfortunately the transaction has failed, please check your payment method on Play Store and try again. If you keep getting this message, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new PermissionDialogDismissListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(errorDialog, false, false);
                            }
                        } else {
                            if (isDarkTheme) {
                                AlertDialog errorDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog, "Transaction failed", "Unfortunately the transaction has failed, please check your payment method on Play Store and try again. If you keep getting this message, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new StorageDialogDismissListener(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(errorDialog, false, false);
                            } else {
                                AlertDialog errorDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog, "Transaction failed", "Unfortunately the transaction has failed, please check your payment method on Play Store and try again. If you keep getting this message, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new PurchaseErrorCloseListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(errorDialog, false, false);
                            }
                        }
                        purchaseStatus = "none";
                        break;
                    }
                    case "failed": {
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                AlertDialog failedDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert, "Transaction failed", "Unfortunately the transaction has failed, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new CancelClickListener(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(failedDialog, false, false);
                            } else {
                                AlertDialog failedDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, "Transaction failed", "Unfortunately the transaction has failed, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new MinimizeDialogDismissListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(failedDialog, false, false);
                            }
                        } else {
                            if (isDarkTheme) {
                                AlertDialog failedDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog, "Transaction failed", "Unfortunately the transaction has failed, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new MinimizeCancelDialogListener(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(failedDialog, false, false);
                            } else {
                                AlertDialog failedDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog, "Transaction failed", "Unfortunately the transaction has failed, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new MinimizeDismissDialogListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(failedDialog, false, false);
                            }
                        }
                        purchaseStatus = "none";
                        break;
                    }
                    // success comes from a purchase that is acknowledged now or was acknowledged
                    // earlier. The ad removal item is hidden before the confirmation dialog
                    // appears.
                    case "success": {
                        navigationView.getMenu().findItem(R.id.adsRemoval).setVisible(false);
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                AlertDialog successDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert, "Ads removed!", "The Remove Ads subscription has been activated.")
                                        .setPositiveButton(getString(2131689547), new DismissDialogListener(Minimize_Activity.this))
                                        .setIcon(2131165330).create();
                                successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(successDialog, false, false);
                            } else {
                                AlertDialog successDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, "Ads removed!", "The Remove Ads subscription has been activated.")
                                        .setPositiveButton(getString(2131689547), new DismissPromptListener(Minimize_Activity.this))
                                        .setIcon(2131165329).create();
                                successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(successDialog, false, false);
                            }
                        } else {
                            if (isDarkTheme) {
                                AlertDialog successDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog, "Ads removed!", "The Remove Ads subscription has been activated.")
                                        .setPositiveButton(getString(2131689547), new DismissDialogListener(Minimize_Activity.this))
                                        .setIcon(2131165330).create();
                                successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(successDialog, false, false);
                            } else {
                                AlertDialog successDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog, "Ads removed!", "The Remove Ads subscription has been activated.")
                                        .setPositiveButton(getString(2131689547), new DismissPromptListener(Minimize_Activity.this))
                                        .setIcon(2131165329).create();
                                successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(successDialog, false, false);
                            }
                        }
                        purchaseStatus = "none";
                        break;
                    }
                }
                // The service's own overlay, which minimizeToOverlay shows, is hidden now that the
                // player is back in the activity.
                service.overlayLayout.setVisibility(View.GONE);
                // restoreOnWake is acted on only when the finish snackbar has created
                // actionTextView in this instance. Otherwise the flag stays set for a later
                // reattachment.
                if (Minimize_Service.restoreOnWake) {
                    if (actionTextView != null) {
                        showRestoreDialog();
                        Minimize_Service.restoreOnWake = false;
                    }
                }
                // Lowered so the rebuild runs once per bind to a running service. The next onStart
                // that finds the service running raises it again.
                isAdShowing = false;
            }
            // Runs for every connection, including the first, so dragging works on whichever
            // adOverlay the field holds.
            adOverlay.setOnTouchListener(service.dragListener);
        }

        // Called only when the service's process ends unexpectedly, not after unbindService. That
        // is why onStop also clears connected.
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            connected = false;
        }
    };
    /**
     * Store of the dark theme flag under the key IsDarkThemeActive. Most dialogs re-read it right
     * before choosing a theme.
     */
    public SharedPreferences checkPrefs;
    /**
     * The tap-target tour that is currently running. minimizeToOverlay and applyPlaybackSettings
     * cancel it while isFrunHelpShown is true.
     */
    public TapTargetSequence tutorialSequence;
    /**
     * Holds adPlaying, which is true while an ad plays. onPageFinished and reattachment read it.
     */
    public SharedPreferences adPlayingPrefs;
    /**
     * Dimming countdown. It is created only on the locked-screen dim path of onServiceConnected
     * and may be null at other times.
     */
    public CountDownTimer countDownTimer;
    /**
     * The activity's content frame. It is the parent of overlayLayout while the player is in the
     * activity, and the anchor for most snackbars.
     */
    public ViewGroup rootView;
    /**
     * snackbar is the notice shown before an ad. serviceSnackbar is the download or restore bar
     * that SnackbarStatusReceiver builds.
     */
    public Snackbar snackbar, serviceSnackbar;
    /**
     * Restore button of the finish snackbar. It is non-null only after a finish broadcast, and
     * reattachment checks it before showing the restore dialog.
     */
    public TextView actionTextView;
    public LinearLayout bottomBar;
    /**
     * downloadProgressBar belongs to the current download snackbar. The update case rebuilds the
     * snackbar when this field is null.
     */
    public ProgressBar progressBar, downloadProgressBar;
    public ConstraintLayout constraintLayout;
    public SharedPreferences.Editor adPlayingEditor;
    // SharedPreferences for storing the playing state and app behaviour
    public SharedPreferences actionPrefs;
    /**
     * The action_String key in actionPrefs is minimize by default and notMinimize while the first
     * ad of a start is shown. onPause minimizes only when it reads minimize.
     */
    public SharedPreferences.Editor actionPrefsEditor;
    public Minimize_Service service;
    public RecyclerView playlistView;
    //Purchase-billing fields
    public BillingClient billingClient;
    /**
     * Kept so onDestroy and exitApp can unregister them. The snackbar and playlist receivers are
     * registered without a stored reference.
     */
    public BroadcastReceiver shareReceiver, timerReceiver;
    /**
     * blockingDialogShown stops onPause from minimizing while the overlay permission or uninstall
     * dialog is up. isAccountPicking does the same while an account chooser or permission request
     * covers the activity. isAdShowing asks onServiceConnected to reattach the views, isAdFree
     * records an ad-free subscription, and billingFailed marks a failed billing setup.
     */
    public boolean receiversRegistered = false, connected = false, blockingDialogShown = false, isAccountPicking = false, isDarkTheme, isFrunHelpShown = false, isAdShowing = false, isAdFree = false, billingFailed = false, updateDialogShown = false;
    /**
     * Holds one of none, pending, error, failed or success. The billing callbacks set it and
     * onServiceConnected consumes it.
     */
    public String purchaseStatus = "none";
    /**
     * Number of starts between ads. startMinimizeService compares the stored start counter with
     * this value, and onCreate may replace the default 4 with a value from the server.
     */
    public int adInterval = 4;
    // Handler & Runnable that keep the WebView video paused while an ad plays
    public Runnable pauseVideoRunnable;
    public Context context;
    /**
     * Created together with the activity on the main thread, so posted runnables such as
     * pauseVideoRunnable run there.
     */
    public final Handler handler = new Handler();
    public boolean serviceStarted = false;
    public boolean minimized = false;
    public boolean fullscreen = false;
    public boolean playlistVisible = false;
    public boolean adPlaying = false;
    public boolean isBillingConnected = false;
    public boolean initialized = false;
    public boolean paused = false;
    public boolean restarting = false;
    public boolean purchaseChecked = false;
    public boolean versionBlocked = false;
    /**
     * The first back press with no history to go back to raises this flag, and it is lowered 2000
     * ms later. A second press within that window closes the player.
     */
    public boolean backPressed = false;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    //purchase done listener
    public final PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) ->
    {
        // The billing library calls this after a purchase flow. With an OK response and a list,
        // each purchase goes to handlePurchase. Any other response, including a user cancel, only
        // sends the wake-up broadcast and leaves purchaseStatus unchanged.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
        {
            for(Purchase purchase: purchases)
            {
                handlePurchase(this, purchase);
            }
        }
        else
        {
            Intent showResult = new Intent("Wakeup_To_Restore_Notification");
            sendBroadcast(showResult);
        }
    };

    //Purchase acknowledgement listener
    public final AcknowledgePurchaseResponseListener acknowledgeListener = billingResult ->
    {
        // OK marks the subscription active and records success, and any other code records failed.
        // Both send the same broadcast, and onServiceConnected later shows the dialog for the
        // recorded status.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            isAdFree = true;
            purchaseStatus = "success";
            Intent showResult = new Intent("Wakeup_To_Restore_Notification");
            sendBroadcast(showResult);
        }
        else
        {
            purchaseStatus = "failed";
            Intent showResult = new Intent("Wakeup_To_Restore_Notification");
            sendBroadcast(showResult);
        }
    };

    /**
     * onCreate registers this receiver for the initiateUpdateProcess action, and only when the
     * update prompt is shown.
     */
    public class OpenStorePageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Tries the first store link. When no installed app handles it, startActivity throws
            // ActivityNotFoundException and the second link opens instead. FLAG_ACTIVITY_NEW_TASK
            // is needed because the application context has no task of its own.
            try {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.marketAppLink1)));
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(storeIntent);
            } catch (ActivityNotFoundException e) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.marketAppLink2)));
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(webIntent);
            }
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1324);
            // After the store page is launched, notification 1324 has been cancelled, and
            // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast to close open system dialogs and the
            // notification shade.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    // Shares the URL of the current page
    public static class ShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the static webView's current address, so it shares whatever page the player
            // shows. Every exact occurrence of '&feature=youtu.be#dialog' is removed; for example
            // '…watch?v=abc&feature=youtu.be#dialog' becomes '…watch?v=abc'.
            String url = Minimize_Activity.webView.getUrl();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            url = url.replace("&feature=youtu.be#dialog", "");
            shareIntent.putExtra(Intent.EXTRA_TEXT, url);
            shareIntent.setType("text/plain");
            // Starts the ACTION_SEND intent directly, without a chooser, using the context the
            // broadcast was delivered with.
            context.startActivity(shareIntent);
        }
    }

    // Shows the remaining sleep timer time
    public static class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects an extras bundle with the remaining time under the key time. The text view
            // is made visible again on each tick because the cancel click hides it.
            String timerLabel = intent.getExtras().getString("time");
            if (Minimize_Activity.timeText.getVisibility() == View.GONE) {
                Minimize_Activity.timeText.setVisibility(View.VISIBLE);
            }
            Minimize_Activity.timeText.setText(timerLabel);
        }
    }

    /**
     * Static so listener classes can call it; it works on instanceRef's activity. It cancels
     * notification 1326, opens DownloadDialog in its restore form and then dismisses the download
     * snackbar. The restore form passes true as the third argument, where a new download passes
     * false.
     */
    public static void showRestoreDialog()
    {
        NotificationManager notificationManager = (NotificationManager) instanceRef.get().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1326);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            if (instanceRef.get().isDarkTheme)
            {
                new DownloadDialog(instanceRef.get(), android.R.style.Theme_DeviceDefault_Dialog_Alert, true).show();
            }
            else
            {
                new DownloadDialog(instanceRef.get(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, true).show();
            }
        }
        else
        {
            if (instanceRef.get().isDarkTheme)
            {
                new DownloadDialog(instanceRef.get(), android.R.style.Theme_Holo_Dialog, true).show();
            }
            else
            {
                new DownloadDialog(instanceRef.get(), android.R.style.Theme_Holo_Light_Dialog, true).show();
            }
        }

        // serviceSnackbar is null until SnackbarStatusReceiver has built one, so a
        // NullPointerException here is expected and ignored.
        try
        {
            instanceRef.get().serviceSnackbar.dismiss();
        }
        catch (NullPointerException exception)
        {

        }
    }

    /**
     * Greys the fab with a zero-saturation colour matrix and makes the playlist, progress, panel
     * and bottom bar backgrounds black. It then appends a dark stylesheet link to the page body.
     * The href is relative, so it resolves against the page's origin. Each call appends another
     * link, and for rules of equal weight the link appended last wins.
     */
    public static void applyDarkWebTheme(Minimize_Activity currActivity)
    {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        fab.setColorFilter(filter);
        controlsLayout.setBackgroundColor(Color.BLACK);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.DKGRAY));
        currActivity.playlistView.setBackgroundColor(Color.BLACK);
        currActivity.progressBar.setBackgroundColor(Color.BLACK);
        currActivity.constraintLayout.setBackgroundColor(Color.BLACK);
        currActivity.bottomBar.setBackgroundColor(Color.BLACK);

        String script = "javascript:";
        script += "var fileref = document.createElement('link');";
        script += "fileref.rel = 'stylesheet';";
        script += "fileref.type = 'text/css';";
        script += "fileref.href = '/yts/cssbin/mobile-c3-dark-2x-vflp-06Tf.css';";
        script += "document.getElementsByTagName('body')[0].appendChild(fileref)";
        // loadUrl with a javascript: URL runs the script in the current page without navigating
        // away.
        webView.loadUrl(script);
    }

    /**
     * A saturation of 1 gives the identity matrix, so the fab keeps its own colours. Backgrounds
     * use web_background, and the light stylesheet is appended in the same way.
     */
    public static void applyLightWebTheme(Minimize_Activity currActivity)
    {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        fab.setColorFilter(filter);
        controlsLayout.setBackgroundColor(ContextCompat.getColor(currActivity, R.color.web_background));
        fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(currActivity, R.color.web_background)));
        currActivity.playlistView.setBackgroundColor(ContextCompat.getColor(currActivity, R.color.web_background));
        currActivity.progressBar.setBackgroundColor(ContextCompat.getColor(currActivity, R.color.web_background));
        currActivity.constraintLayout.setBackgroundColor(ContextCompat.getColor(currActivity, R.color.web_background));
        currActivity.bottomBar.setBackgroundColor(ContextCompat.getColor(currActivity, R.color.web_background));

        String script = "javascript:";
        script += "var fileref = document.createElement('link');";
        script += "fileref.rel = 'stylesheet';";
        script += "fileref.type = 'text/css';";
        script += "fileref.href = '/yts/cssbin/mobile-c3-light-2x-vfleWTdtN.css';";
        script += "document.getElementsByTagName('body')[0].appendChild(fileref)";
        webView.loadUrl(script);
    }

    /**
     * Static forwarding wrappers like this one let listener classes that hold only an activity
     * reference call instance methods under a stable static name.
     */
    public static void hideMenu(Minimize_Activity currActivity)
    {
        currActivity.hideMenu();
    }

    /**
     * Despite the name, this asks Play Billing for the details of the ads_free_patch_classic
     * subscription product, not for owned purchases. BillingQueryListener handles the answer. The
     * list is copied before it is handed over.
     */
    public static void queryOwnedSubscriptions(Minimize_Activity currActivity)
    {
        final List<String> skuList = new ArrayList<>();
        skuList.add("ads_free_patch_classic");
        final List<String> skuListCopy = new ArrayList<>(skuList);


        BillingQueryListener billingListener = new BillingQueryListener(currActivity);

        currActivity.billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuListCopy).setType("subs").build(), billingListener);
    }

    /**
     * Path behind the download menu item. On a metered network it only shows a warning, with a
     * listener per theme branch. Otherwise it checks WRITE_EXTERNAL_STORAGE. If denied and a
     * rationale should be shown, an explanation appears. If denied with no rationale, the
     * permission is requested with code 556. If granted, DownloadDialog opens for the current
     * page.
     */
    public static void checkConnectionAndStorage(Minimize_Activity currActivity)
    {
                //check if connection is metered
                ConnectivityManager connectivityManager = (ConnectivityManager) currActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

                if (connectivityManager.isActiveNetworkMetered())
                {
                    //warn the user before downloading on a metered network
                    currActivity.isDarkTheme = currActivity.checkPrefs.getBoolean("IsDarkThemeActive", false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                    {
                        if (currActivity.isDarkTheme)
                        {
                            AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(currActivity.getString(R.string.metered_title)).setMessage(currActivity.getString(R.string.metered_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new DarkThemeStoragePermissionListener(currActivity)).setIcon(R.drawable.warning_icon_light).create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }
                        else
                        {
                            Dialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert).setTitle(currActivity.getString(R.string.metered_title)).setMessage(currActivity.getString(R.string.metered_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new LightThemeStoragePermissionListener(currActivity)).setIcon(R.drawable.warning_icon_light).create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }
                    }
                    else
                    {
                        if (currActivity.isDarkTheme)
                        {
                            AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_Holo_Dialog).setTitle(currActivity.getString(R.string.metered_title)).setMessage(currActivity.getString(R.string.metered_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new StoragePermissionClickListener(currActivity)).setIcon(R.drawable.warning_icon_light).create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }
                        else
                        {
                            Dialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_Holo_Light_Dialog).setTitle(currActivity.getString(R.string.metered_title)).setMessage(currActivity.getString(R.string.metered_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new HoloLightStoragePermissionListener(currActivity)).setIcon(R.drawable.warning_icon_light).create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }
                    }
                }
                else
                {
                    if (ContextCompat.checkSelfPermission(currActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(currActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        {
                            currActivity.isDarkTheme = currActivity.checkPrefs.getBoolean("IsDarkThemeActive", false);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                            {
                                if (currActivity.isDarkTheme)
                                {
                                    AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(currActivity.getString(R.string.storage_title)).setMessage(currActivity.getString(R.string.storage_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new MinimizeWritePermissionListener(currActivity)).setIcon(R.drawable.error_icon_dark).create();
                                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                }
                                else
                                {
                                    AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert).setTitle(currActivity.getString(R.string.storage_title)).setMessage(currActivity.getString(R.string.storage_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new MinimizeStoragePermissionListener(currActivity)).setIcon(R.drawable.warning_icon_light).create();
                                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                }
                            }
                            else
                            {
                                if (currActivity.isDarkTheme)
                                {
                                    AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_Holo_Dialog).setTitle(currActivity.getString(R.string.storage_title)).setMessage(currActivity.getString(R.string.storage_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new MinimizeWritePermissionListener(currActivity)).setIcon(R.drawable.error_icon_dark).create();
                                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                }
                                else
                                {
                                    AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_Holo_Light_Dialog).setTitle(currActivity.getString(R.string.storage_title)).setMessage(currActivity.getString(R.string.storage_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new MinimizeStoragePermissionListener(currActivity)).setIcon(R.drawable.warning_icon_light).create();
                                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                }
                            }
                        }
                        else
                        {
                            // isAccountPicking keeps onPause from minimizing while the system
                            // permission dialog covers the activity. onRequestPermissionsResult
                            // lowers it again.
                            currActivity.isAccountPicking = true;
                            ActivityCompat.requestPermissions(currActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 556);
                        }
                    }
                    else
                    {
                        currActivity.isAccountPicking = false;

                        // DownloadDialog reads the URL from this static field, so it is set before
                        // the dialog is built.
                        DownloadDialog.videoUrl = webView.getUrl();

                        currActivity.isDarkTheme = currActivity.checkPrefs.getBoolean("IsDarkThemeActive", false);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                        {
                            if (currActivity.isDarkTheme)
                            {
                                DownloadDialog dialog = new DownloadDialog(currActivity, android.R.style.Theme_DeviceDefault_Dialog_Alert, false);
                                dialog.show();
                            }
                            else
                            {
                                DownloadDialog dialog = new DownloadDialog(currActivity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, false);
                                dialog.show();
                            }
                        }
                        else
                        {
                            if (currActivity.isDarkTheme)
                            {
                                DownloadDialog dialog = new DownloadDialog(currActivity, android.R.style.Theme_Holo_Dialog, false);
                                dialog.show();
                            }
                            else
                            {
                                DownloadDialog dialog = new DownloadDialog(currActivity, android.R.style.Theme_Holo_Light_Dialog, false);
                                dialog.show();
                            }
                        }
                    }
                }
    }

    /**
     * The message has seven strings, with a blank line after the first and the second and single
     * line breaks between the rest. Each theme branch has its own feedback listener.
     */
    public static void showAboutDialog(Minimize_Activity currActivity)
    {
        currActivity.isDarkTheme = currActivity.checkPrefs.getBoolean("IsDarkThemeActive", false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                if(currActivity.isDarkTheme)
                {
                    AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(R.string.app_name).setMessage(currActivity.getString(R.string.first_line) + System.getProperty("line.separator") + System.getProperty("line.separator") + currActivity.getString(R.string.second_line) + System.getProperty("line.separator") + System.getProperty("line.separator") + currActivity.getString(R.string.third_line) + System.getProperty("line.separator") + currActivity.getString(R.string.fourth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.fifth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.sixth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.seventh_line)).setPositiveButton(currActivity.getString(R.string.send_feedback), new SendFeedbackListener(currActivity)).setIcon(R.drawable.info_icon_dark).create();
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
                else
                {
                    AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert).setTitle(R.string.app_name).setMessage(currActivity.getString(R.string.first_line) + System.getProperty("line.separator") + System.getProperty("line.separator") + currActivity.getString(R.string.second_line) + System.getProperty("line.separator") + System.getProperty("line.separator") + currActivity.getString(R.string.third_line) + System.getProperty("line.separator") + currActivity.getString(R.string.fourth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.fifth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.sixth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.seventh_line)).setPositiveButton(currActivity.getString(R.string.send_feedback), new FeedbackClickListener(currActivity)).setIcon(R.drawable.info_icon_light).create();
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }
            else
            {
                if(currActivity.isDarkTheme)
                {
                    AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_Holo_Dialog).setTitle(R.string.app_name).setMessage(currActivity.getString(R.string.first_line) + System.getProperty("line.separator") + System.getProperty("line.separator") + currActivity.getString(R.string.second_line) + System.getProperty("line.separator") + System.getProperty("line.separator") + currActivity.getString(R.string.third_line) + System.getProperty("line.separator") + currActivity.getString(R.string.fourth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.fifth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.sixth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.seventh_line)).setPositiveButton(currActivity.getString(R.string.send_feedback), new FeedbackEmailListener(currActivity)).setIcon(R.drawable.info_icon_dark).create();
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
                else
                {
                    AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_Holo_Light_Dialog).setTitle(R.string.app_name).setMessage(currActivity.getString(R.string.first_line) + System.getProperty("line.separator") + System.getProperty("line.separator") + currActivity.getString(R.string.second_line) + System.getProperty("line.separator") + System.getProperty("line.separator") + currActivity.getString(R.string.third_line) + System.getProperty("line.separator") + currActivity.getString(R.string.fourth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.fifth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.sixth_line) + System.getProperty("line.separator") + currActivity.getString(R.string.seventh_line)).setPositiveButton(currActivity.getString(R.string.send_feedback), new FeedbackEmailRetryListener(currActivity)).setIcon(R.drawable.info_icon_light).create();
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }
    }

    /**
     * Static forwarders used by dialog buttons and listener classes.
     */
    public static void minimizeToOverlay(Minimize_Activity currActivity)
    {
        currActivity.minimizeToOverlay();
    }

    public static void applyPlaybackSettings(Minimize_Activity currActivity)
    {
        currActivity.applyPlaybackSettings();
    }

    public static void showStopServiceDialog(Minimize_Activity currActivity)
    {
        currActivity.showStopServiceDialog();
    }


    /**
     * Makes the menu visible before animating it in, because an animation on a GONE view is not
     * drawn.
     */
    public static void showMenuAnimation(Minimize_Activity currActivity)
    {
        navigationView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(currActivity.getApplicationContext(), R.anim.slide_down);
        navigationView .startAnimation(animation);
    }

    /**
     * Maps one purchase to an outcome, treating any state other than PENDING as complete. A
     * complete purchase that is not yet acknowledged is acknowledged, and acknowledgeListener
     * records the result. One already acknowledged is recorded as success at once. A PENDING
     * purchase records pending. Each recorded outcome is followed by the wake-up broadcast.
     */
    public static void handlePurchase(final Minimize_Activity currActivity, Purchase purchase)
    {
        final int state = purchase.getPurchaseState();
        // a PENDING purchase state marks a pending purchase, any other one a completed purchase
        int errorCode = state != Purchase.PurchaseState.PENDING ? 1 : 2;

        if (errorCode == 1)
        {
            // Play Billing refunds purchases that are not acknowledged within a few days, so
            // acknowledgement is requested with the purchase token.
            if (!purchase.isAcknowledged())
            {
                // Acknowledge the purchase if it hasn't already been acknowledged.
                        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        BillingClient client = currActivity.billingClient;
                        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = currActivity.acknowledgeListener;
                        client.acknowledgePurchase(acknowledgeParams, acknowledgePurchaseResponseListener);
            }
            else
            {
                //ads free status
                currActivity.isAdFree = true;
                currActivity.purchaseStatus = "success";
                Intent showResult = new Intent("Wakeup_To_Restore_Notification");
                currActivity.sendBroadcast(showResult);
            }
        }
        else if(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING)
        {
            currActivity.purchaseStatus = "pending";
            Intent showResult = new Intent("Wakeup_To_Restore_Notification");
            currActivity.sendBroadcast(showResult);
        }
        else
        {
            currActivity.purchaseStatus = "error";
            Intent showResult = new Intent("Wakeup_To_Restore_Notification");
            currActivity.sendBroadcast(showResult);
        }
    }

    /**
     * Walks the user through the navigation menu items. NavigationMenuView is the list inside
     * NavigationView, so its children are the menu rows that are laid out, addressed here by index
     * starting at 1.
     */
    public static void showMenuTutorial(Minimize_Activity minimizeActivity) {

        minimizeActivity.isFrunHelpShown = true;

        // Only rows that are currently laid out count as children, so the menu must have been laid
        // out before this runs. showIntroTutorial keeps the menu visible at zero alpha for that
        // reason.
        ViewGroup viewGroup = (NavigationMenuView) navigationView.getChildAt(0);

        // The eleven-step tour is used when neither the paid patch nor an ad-free subscription is
        // known. Its first step uses a text that the ten-step tour lacks. The ten-step tour's
        // steps match the remaining ten here shifted down by one child index; for example, child 2
        // here and child 1 there share the same text.
        if (!minimizeActivity.isPaidPatchInstalled() &&
                !minimizeActivity.isAdFree) {
            TapTargetSequence tutorial = new TapTargetSequence(minimizeActivity);
            // The array length must equal the number of slots filled below. An unfilled slot would
            // be added to the sequence as null.
            TapTarget[] targets = new TapTarget[11];

            TapTarget target = TapTarget.forView(viewGroup.getChildAt(1),
                    minimizeActivity.getString(2131689799));
            // Every target gets the same look: a colour resource for the outer circle at 90%
            // alpha, a tinted target, and a target radius of 26 dp.
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[0] = target;

            target = TapTarget.forView(viewGroup.getChildAt(2),
                    minimizeActivity.getString(2131689765));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[1] = target;

            target = TapTarget.forView(viewGroup.getChildAt(3),
                    minimizeActivity.getString(2131689594));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[2] = target;

            target = TapTarget.forView(viewGroup.getChildAt(4),
                    minimizeActivity.getString(2131689590));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[3] = target;

            target = TapTarget.forView(viewGroup.getChildAt(5),
                    minimizeActivity.getString(2131689719));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[4] = target;

            target = TapTarget.forView(viewGroup.getChildAt(6),
                    minimizeActivity.getString(2131689839));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[5] = target;

            target = TapTarget.forView(viewGroup.getChildAt(7),
                    minimizeActivity.getString(2131689818));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[6] = target;

            target = TapTarget.forView(viewGroup.getChildAt(8),
                    minimizeActivity.getString(2131689813));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[7] = target;

            target = TapTarget.forView(viewGroup.getChildAt(9),
                    minimizeActivity.getString(2131689638));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[8] = target;

            target = TapTarget.forView(viewGroup.getChildAt(10),
                    minimizeActivity.getString(2131689827));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[9] = target;

            target = TapTarget.forView(viewGroup.getChildAt(11),
                    minimizeActivity.getString(2131689722));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[10] = target;

            // targets() keeps array order, so the order of the targets above is the order
            // in which they are shown.
            tutorial.targets(targets);
            // MinimizeFrunHelpListener receives the end or cancellation of this tour, while the
            // ten-step tour uses FrunHelpListener.
            tutorial.listener(new MinimizeFrunHelpListener(minimizeActivity));

            // Stored so that applyPlaybackSettings can call tutorialSequence.cancel() while isFrunHelpShown is
            // true. Both tutorials must assign it before the flag is read.
            minimizeActivity.tutorialSequence = tutorial;
            tutorial.start();
        } else {
            // Ten-step tour, used when the paid patch or an ad-free subscription is known. Its
            // child indices also start at 1.
            TapTargetSequence tutorial = new TapTargetSequence(minimizeActivity);
            TapTarget[] targets = new TapTarget[10];

            TapTarget target = TapTarget.forView(viewGroup.getChildAt(1),
                    minimizeActivity.getString(2131689765));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[0] = target;

            target = TapTarget.forView(viewGroup.getChildAt(2),
                    minimizeActivity.getString(2131689594));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[1] = target;

            target = TapTarget.forView(viewGroup.getChildAt(3),
                    minimizeActivity.getString(2131689590));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[2] = target;

            target = TapTarget.forView(viewGroup.getChildAt(4),
                    minimizeActivity.getString(2131689719));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[3] = target;

            target = TapTarget.forView(viewGroup.getChildAt(5),
                    minimizeActivity.getString(2131689839));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[4] = target;

            target = TapTarget.forView(viewGroup.getChildAt(6),
                    minimizeActivity.getString(2131689818));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[5] = target;

            target = TapTarget.forView(viewGroup.getChildAt(7),
                    minimizeActivity.getString(2131689813));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[6] = target;

            target = TapTarget.forView(viewGroup.getChildAt(8),
                    minimizeActivity.getString(2131689638));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[7] = target;

            target = TapTarget.forView(viewGroup.getChildAt(9),
                    minimizeActivity.getString(2131689827));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[8] = target;

            target = TapTarget.forView(viewGroup.getChildAt(10),
                    minimizeActivity.getString(2131689722));
            target.outerCircleColor(2131034321);
            target.outerCircleAlpha(0.9F);
            target.tintTarget(true);
            target.targetRadius(26);
            targets[9] = target;

            tutorial.targets(targets);
            tutorial.listener(new FrunHelpListener(minimizeActivity));

            minimizeActivity.tutorialSequence = tutorial;
            tutorial.start();
        }


    }



    /**
     * Process-wide ON_PAUSE, delivered shortly after the app's last activity pauses. It raises the
     * static isDownloadRunning, which enables the reattachment block in the next instance. It also
     * raises this instance's receiversRegistered, which keeps that block from running here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onAppBackgrounded() {

        Minimize_Service.isDownloadRunning = true;
        receiversRegistered = true;
    }



    /**
     * Opens the video menu when gmail_prefs holds an account name. Otherwise it starts the system
     * account chooser, limited to Google accounts, with request code 42. onActivityResult stores
     * the chosen name and then calls back here.
     */
    public final void checkGmailAccount() {
        SharedPreferences gmailPrefs = getSharedPreferences("gmail_prefs", MODE_PRIVATE);
        String user_gmail = gmailPrefs.getString("gmail", null);

        // The dismiss and cancel listeners both lower isDialogShowing, so the flag clears however
        // the dialog closes. They are attached after show, but they only fire later.
        if (user_gmail != null) {
            isAccountPicking = false;

            isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (this.isDarkTheme) {
                    PlaylistDialog theDialog = new PlaylistDialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                    theDialog.show();

                    theDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            isDialogShowing = false;
                        }
                    });


                    theDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            isDialogShowing = false;
                        }
                    });

                } else {
                    PlaylistDialog theDialog = new PlaylistDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                    theDialog.show();


                    theDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            isDialogShowing = false;
                        }
                    });


                    theDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            isDialogShowing = false;
                        }
                    });
                }

            } else {

                if (this.isDarkTheme) {
                    PlaylistDialog theDialog = new PlaylistDialog(this, android.R.style.Theme_Holo_Dialog);
                    theDialog.show();

                    theDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            isDialogShowing = false;
                        }
                    });


                    theDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            isDialogShowing = false;
                        }
                    });
                } else {

                    PlaylistDialog theDialog = new PlaylistDialog(this, android.R.style.Theme_Holo_Light_Dialog);
                    theDialog.show();


                    theDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            isDialogShowing = false;
                        }
                    });


                    theDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            isDialogShowing = false;
                        }
                    });
                }


            }
        } else {
            isAccountPicking = true;
            // The fourth argument makes the chooser prompt even when only one matching account
            // exists. isAccountPicking keeps onPause from minimizing while the chooser is on
            // screen.
            Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, true, null, null, null, null);
            startActivityForResult(intent, 42);

        }

    }

    /**
     * onRequestPermissionsResult calls this after GET_ACCOUNTS is denied. true arrives when the
     * system will not show a rationale, and the dialog then only closes. false arrives when it
     * would, and the button then requests the permission again with code 45678. That request leads
     * back here or to checkGmailAccount.
     */
    public final void showAccountDialog(boolean isAccountPermissionGranted) {


        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);

        if (isAccountPermissionGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

                if (isDarkTheme) {
                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)

                            .setTitle(getString(2131689598))
                            .setMessage(getString(2131689572)
                                    + System.getProperty("line.separator") + System.getProperty("line.separator")
                                    + getString(2131689574))
                            .setPositiveButton(getString(2131689728), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Lowering isAccountPicking lets onPause minimize again once
                                    // this dialog is gone.
                                    isAccountPicking = false;
                                    dialog.dismiss();

                                }
                            })
                            .setIcon(2131165376)
                            .create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                } else {
                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)

                            .setTitle(getString(2131689598))
                            .setMessage(getString(2131689572)
                                    + System.getProperty("line.separator") + System.getProperty("line.separator")
                                    + getString(2131689574))
                            .setPositiveButton(getString(2131689728), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    isAccountPicking = false;
                                    dialog.dismiss();

                                }
                            })
                            .setIcon(2131165375)
                            .create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                }
            } else {
                if (isDarkTheme) {
                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog)

                            .setTitle(getString(2131689598))
                            .setMessage(getString(2131689572)
                                    + System.getProperty("line.separator") + System.getProperty("line.separator")
                                    + getString(2131689574))
                            .setPositiveButton(getString(2131689728), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    isAccountPicking = false;
                                    dialog.dismiss();

                                }
                            })
                            .setIcon(2131165376)
                            .create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                } else {
                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)

                            .setTitle(getString(2131689598))
                            .setMessage(getString(2131689572)
                                    + System.getProperty("line.separator") + System.getProperty("line.separator")
                                    + getString(2131689574))
                            .setPositiveButton(getString(2131689728), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    isAccountPicking = false;
                                    dialog.dismiss();

                                }
                            })
                            .setIcon(2131165375)
                            .create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                }
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (isDarkTheme) {
                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                            .setTitle(getString(2131689598))
                            .setMessage(getString(2131689573)
                                    + System.getProperty("line.separator") + System.getProperty("line.separator")
                                    + getString(2131689574))
                            .setPositiveButton(getString(2131689728), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // isAccountPicking is raised before the system permission
                                    // dialog appears, so onPause does not minimize underneath it.
                                    isAccountPicking = true;
                                    ActivityCompat.requestPermissions(Minimize_Activity.this, new String[]{Manifest.permission.GET_ACCOUNTS}, 45678);
                                    dialog.dismiss();

                                }
                            })
                            .setIcon(2131165376)
                            .create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                } else {
                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                            .setTitle(getString(2131689598))
                            .setMessage(getString(2131689573)
                                    + System.getProperty("line.separator") + System.getProperty("line.separator")
                                    + getString(2131689574))
                            .setPositiveButton(getString(2131689728), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    isAccountPicking = true;
                                    ActivityCompat.requestPermissions(Minimize_Activity.this, new String[]{Manifest.permission.GET_ACCOUNTS}, 45678);
                                    dialog.dismiss();

                                }
                            })
                            .setIcon(2131165375)
                            .create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                }
            } else {
                if (isDarkTheme) {

                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog)
                            .setTitle(getString(2131689598))
                            .setMessage(getString(2131689573)
                                    + System.getProperty("line.separator") + System.getProperty("line.separator")
                                    + getString(2131689574))
                            .setPositiveButton(getString(2131689728), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    isAccountPicking = true;
                                    ActivityCompat.requestPermissions(Minimize_Activity.this, new String[]{Manifest.permission.GET_ACCOUNTS}, 45678);
                                    dialog.dismiss();

                                }
                            })
                            .setIcon(2131165376)
                            .create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                } else {
                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)
                            .setTitle(getString(2131689598))
                            .setMessage(getString(2131689573)
                                    + System.getProperty("line.separator") + System.getProperty("line.separator")
                                    + getString(2131689574))
                            .setPositiveButton(getString(2131689728), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    isAccountPicking = true;
                                    ActivityCompat.requestPermissions(Minimize_Activity.this, new String[]{Manifest.permission.GET_ACCOUNTS}, 45678);
                                    dialog.dismiss();

                                }
                            })
                            .setIcon(2131165375)
                            .create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                }


            }

        }
    }

    /**
     * Ghost mode moves the player into the service window with touch input disabled, at the stored
     * opacity, and then sends the task to the back. With music mode on it hands over to
     * minimizeSilently instead.
     */
    public final void applyPlaybackSettings() {

        // While the screen is locked, a "pause_playback" broadcast is sent only if dimming is
        // enabled and music mode is off.
        if (Minimize_Service.isScreenLocked) {

            SharedPreferences dimmingEnabled = getSharedPreferences("shouldIEnableDimmingMode",
                    MODE_PRIVATE);
            boolean shouldPlay = dimmingEnabled.getBoolean("isItGoodtoEnableDimmingMode", false);
            SharedPreferences musicMode = getSharedPreferences("shouldEnableMusicMode", MODE_PRIVATE);
            boolean musicModeEnabled = musicMode.getBoolean("enableMusicMode", false);
            if (shouldPlay && !musicModeEnabled)
                sendBroadcast(new Intent("pause_playback"));
        }

        // While the screen is locked and the server check has not stored allow, the page's first
        // video is paused.
        if (Minimize_Service.isScreenLocked) {

            SharedPreferences allowSharedPrefs = getSharedPreferences("allow_shared_prefs",
                    MODE_PRIVATE);
            boolean allowPlayback = allowSharedPrefs.getBoolean("allow", false);

            if (!allowPlayback) {

                String encodedPauseUrl = "javascript:";
                encodedPauseUrl = encodedPauseUrl
                        + "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";

                encodedPauseUrl = encodedPauseUrl + "_ytrp_html5_video.pause();";
                webView.loadUrl(encodedPauseUrl);
            }

        }
        // If a tour is running, it is cancelled and stored as seen, so leaving the app during the
        // tour ends it for good.
        if (isFrunHelpShown) {
            tutorialSequence.cancel();

            SharedPreferences frunHelpPrefs = getSharedPreferences("shouldShowFrunHelp",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = frunHelpPrefs.edit();
            editor.putBoolean("showFrunHelp", false);
            editor.apply();


        }
        // The menu is hidden before the view tree moves, whichever branch follows.
        hideMenu();


        SharedPreferences musicModePreferences = getSharedPreferences("shouldEnableMusicMode",
                MODE_PRIVATE);
        // This flag is read from the shouldEnableMusicMode store under the key enableMusicMode.
        boolean isMusicModeActive = musicModePreferences.getBoolean("enableMusicMode", false);

        if (isMusicModeActive) {

            minimizeSilently();

        } else {

            // The overlay path installs its own chrome client. A fullscreen request from the page
            // moves the video view into videoContainer and hides slidingLayer; leaving fullscreen
            // puts them back as FullscreenChromeClient does.
            webView.setWebChromeClient(new FullscreenChromeClient(Minimize_Activity.this) {



                @Override
                public Bitmap getDefaultVideoPoster() {
                    // Poster shown before the video loads, decoded from a drawable resource on
                    // each call.
                    return BitmapFactory.decodeResource(context.getResources(), 2131165418);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {

                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.addView(view);

                    slidingLayer.setVisibility(View.GONE);
                }
            });

            // These flags keep FLAG_NOT_TOUCHABLE, unlike minimizeToOverlay, so touches fall
            // through to whatever lies under the overlay.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            ((ViewGroup) overlayLayout.getParent()).removeView(overlayLayout);
            // overlayLayout was detached from its current parent on the previous statement,
            // because a view may have only one parent. It is now added to the service's root view.
            service.rootView.addView(overlayLayout);
            SharedPreferences sharedPreferences = getSharedPreferences(
                    "PREFS_OPACITY", Context.MODE_PRIVATE);
            // Opacity comes from PREFS_OPACITY with a default of 0.5, so with no stored value the
            // overlay is half transparent.
            float opacityInt = sharedPreferences.getFloat("opacitySettingInt", 0.5f);
            overlayLayout.setAlpha(opacityInt);
            // The layout parameters are applied to service.rootView, which must already be
            // attached to the window manager for updateViewLayout to succeed.
            service.windowManager.updateViewLayout(service.rootView, layoutParams);
            // moveTaskToBack(true) sends the whole task behind other apps without finishing it.
            // onStop then runs and unbinds, while the service keeps the views.
            moveTaskToBack(true);

            // isInMusicMode is raised on this path too, so onPause treats ghost mode like music
            // mode and does not minimize again.
            isInMusicMode = true;

        }
    }

    /**
     * First tour, over five toolbar views. Four of the ids are the ones bound to minimizeButton,
     * ghostModeButton, closeButton and menuButton in startMinimizeService.
     */
    public final void showIntroTutorial() {


        // The menu is made visible but fully transparent. Its rows then get laid out for
        // showMenuTutorial, which the finish callback starts, while staying unseen during this
        // tour.
        navigationView.setVisibility(View.VISIBLE);
        navigationView.setAlpha(0f);

        this.isFrunHelpShown = true;
        TapTargetSequence tutorial = new TapTargetSequence(this);
        TapTarget[] targets = new TapTarget[5];

        TapTarget target = TapTarget.forView(findViewById(2131230956),
                getString(2131689674));
        target.outerCircleColor(2131034321);
        target.outerCircleAlpha(0.9F);
        target.tintTarget(true);
        target.targetRadius(26);
        targets[0] = target;

        target = TapTarget.forView(findViewById(2131230911),
                getString(2131689631));
        target.outerCircleColor(2131034321);
        target.outerCircleAlpha(0.9F);
        target.tintTarget(true);
        target.targetRadius(26);
        targets[1] = target;

        target = TapTarget.forView(findViewById(2131230789),
                getString(2131689507));
        target.outerCircleColor(2131034321);
        target.outerCircleAlpha(0.9F);
        target.tintTarget(true);
        target.targetRadius(26);
        targets[2] = target;

        target = TapTarget.forView(findViewById(2131230884),
                getString(2131689549));
        target.outerCircleColor(2131034321);
        target.outerCircleAlpha(0.9F);
        target.tintTarget(true);
        target.targetRadius(26);
        targets[3] = target;

        target = TapTarget.forView(findViewById(2131230949),
                getString(2131689669));
        target.outerCircleColor(2131034321);
        target.outerCircleAlpha(0.9F);
        target.tintTarget(true);
        target.targetRadius(26);
        targets[4] = target;

        tutorial.targets(targets);

        // onSequenceStep is empty; only cancellation and finishing have effects.
        tutorial.listener(new TapTargetSequence.Listener() {

            @Override
            public void onSequenceCanceled(TapTarget anchorView) {
                // Cancelling the tour: the menu is hidden again, the alpha is restored, and
                // showFrunHelp is stored as false so the tour is not repeated.
                Minimize_Activity.this.isFrunHelpShown = false;
                navigationView.setVisibility(View.GONE);
                navigationView.setAlpha(1f);
                Minimize_Activity.this.getSharedPreferences("shouldShowFrunHelp", MODE_PRIVATE)
                        .edit().putBoolean("showFrunHelp", false).apply();
            }

            @Override
            public void onSequenceFinish() {
                // Only the alpha is restored, because the menu is already visible for
                // showMenuTutorial. Exceptions from that second tour are swallowed so they do not
                // escape the callback.
                navigationView.setAlpha(1f);

                try {
                    showMenuTutorial(Minimize_Activity.this);
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onSequenceStep(TapTarget anchorView, boolean fromUser) {

            }
        });

        this.tutorialSequence = tutorial;
        tutorial.start();


    }

    /**
     * Full first-start setup, called from onStart and onActivityResult when the service is not
     * running. The order of steps matters. The theme comes before setContentView, views are found
     * before listeners are attached, and the service is started and bound near the end, after the
     * views and listeners are in place.
     */
    public final void startMinimizeService() {

        // Ad counter
        int adCounter = getSharedPreferences("ad_counter_preferences", Context.MODE_PRIVATE).getInt("ad_counter", 0) + 1;
        getSharedPreferences("ad_counter_preferences", Context.MODE_PRIVATE).edit().putInt("ad_counter", adCounter).apply();

        // Frun video ad not shown
        getSharedPreferences("frunAd_Prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("frunAd_Bool", true)
                .apply();

        // Set default background service action and its shared preference editor
        actionPrefs = getApplicationContext().getSharedPreferences("action_Shared_Preferences", Context.MODE_PRIVATE);
        // Writing minimize makes onPause minimize by default. frunAd_Bool was just set to true, so
        // the first ready ad of this start counts as the first-run ad, and
        // MinimizeUnityAdsListener switches the action to notMinimize while it shows.
        actionPrefsEditor = actionPrefs.edit();
        actionPrefsEditor.putString("action_String", "minimize");
        actionPrefsEditor.apply();

        // Set default adPlaying and its shared preference editor
        adPlayingPrefs = getApplicationContext().getSharedPreferences("adPlaying_Shared_Preferences", Context.MODE_PRIVATE);
        adPlayingEditor = adPlayingPrefs.edit();
        // adPlaying starts as false, so onPageFinished's autoplay click is allowed until an ad
        // starts.
        adPlayingEditor.putBoolean("adPlaying", false);
        adPlayingEditor.apply();

        context = this;

        // Load proper theme
        checkPrefs = getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
        // setTheme must run before setContentView inflates the layout further down, otherwise the
        // views would be inflated with the previous theme.
        if (isDarkTheme) {
            setTheme(2131755017);
        } else {
            setTheme(2131755015);
        }

        // Create the billing client
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchasesUpdatedListener).build();

        // Check owned subscriptions once billing is set up, otherwise show ads
        BillingClientStateListener stateListener = new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK. On success, owned subscriptions are
                // checked. The ads_free_patch_classic product marks the user ad-free, hides the
                // purchase item and shows adContainer. Otherwise, when the paid patch is absent
                // and the start counter has reached adInterval, ads are initialised and a notice
                // is shown.
                if (billingResult.getResponseCode() == 0) {
                    billingClient.queryPurchasesAsync("subs", (purchasesResult, alreadyPurchases) -> {
                    if (alreadyPurchases != null && alreadyPurchases.size() != 0) {
                        for (int i = 0; i < alreadyPurchases.size(); i++) {
                            if (alreadyPurchases.get(i).getSkus().contains("ads_free_patch_classic")) {
                                isAdFree = true;
                                navigationView.getMenu().findItem(2131231048).setVisible(false);
                                adContainer.setVisibility(View.VISIBLE);
                            } else if (!isPaidPatchInstalled()) {
                                if (getSharedPreferences("ad_counter_preferences", Context.MODE_PRIVATE).getInt("ad_counter", 0) >= adInterval) {
                                    MinimizeUnityAdsListener adsListener = new MinimizeUnityAdsListener();
                                    // The ad SDK is initialised only on this path, with test mode
                                    // off. The listener then drives the first ad through
                                    // onUnityAdsReady.
                                    UnityAds.initialize(Minimize_Activity.this, "YOUR_UNITY_GAME_ID", false);
                                    UnityAds.addListener(adsListener);
                                    try {
                                        // Snackbar.make throws IllegalArgumentException when it
                                        // finds no suitable parent above overlayLayout, and the
                                        // catch absorbs that. The notice lasts indefinitely and
                                        // closes only through its own action.
                                        snackbar = Snackbar.make(overlayLayout, getResources().getString(2131689655), Snackbar.LENGTH_INDEFINITE);
                                        snackbar.setAction(getString(2131689547), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();
                                    } catch (IllegalArgumentException ignored) {
                                    }
                                }
                            }
                        }
                    } else if (!isPaidPatchInstalled()) {
                        if (getSharedPreferences("ad_counter_preferences", Context.MODE_PRIVATE).getInt("ad_counter", 0) >= adInterval) {
                            MinimizeUnityAdsListener adsListener = new MinimizeUnityAdsListener();
                            UnityAds.initialize(Minimize_Activity.this, "YOUR_UNITY_GAME_ID", false);
                            UnityAds.addListener(adsListener);
                            try {
                                snackbar = Snackbar.make(overlayLayout, getResources().getString(2131689655), Snackbar.LENGTH_INDEFINITE);
                                snackbar.setAction(getString(2131689547), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                    }
                    });
                } else {
                    // A failed setup still allows ads, and billingFailed records the failure.
                    billingFailed = true;
                    if (!isPaidPatchInstalled()) {
                        if (getSharedPreferences("ad_counter_preferences", Context.MODE_PRIVATE).getInt("ad_counter", 0) >= adInterval) {
                            MinimizeUnityAdsListener adsListener = new MinimizeUnityAdsListener();
                            UnityAds.initialize(Minimize_Activity.this, "YOUR_UNITY_GAME_ID", false);
                            UnityAds.addListener(adsListener);
                            try {
                                snackbar = Snackbar.make(overlayLayout, getResources().getString(2131689655), Snackbar.LENGTH_INDEFINITE);
                                snackbar.setAction(getString(2131689547), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                    }
                }
            }

            public void onBillingServiceDisconnected() {
            }
        };

        // Connect to the billing service
        billingClient.startConnection(stateListener);

        // Register shareReceiver
        shareReceiver = new ShareReceiver();
        // Receivers are registered through registerAppReceiver, so they are not exported on
        // Android 13 and later.
        registerAppReceiver(shareReceiver, new IntentFilter("share_URL_Intent"));

        // Register sleep timer receiver
        timerReceiver = new TimerReceiver();
        registerAppReceiver(timerReceiver, new IntentFilter("ytm.sleeper.timer.tick"));

        // Video Snackbar Post Receiver
        registerAppReceiver(new SnackbarStatusReceiver(), new IntentFilter("video_snackbar_post"));

        // Minimizer Playlists Broadcast Receiver
        registerAppReceiver(new PlaylistStatusReceiver(), new IntentFilter("minimizer_playlists_broadcast"));

        // Choose layout according to shut-off button position
        if (getSharedPreferences("checkIfBottom", Context.MODE_PRIVATE).getBoolean("IsBottomLayoutActive", false)) {
            // Both layouts must contain every id looked up below, because the static fields are
            // used afterwards without checks.
            setContentView(2131427357);
        } else {
            setContentView(2131427381);
        }

        // Find views by id
        rootView = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
        // These lookups fill the static fields that other classes and the reattachment fallbacks
        // use. Each call overwrites them.
        webView = (AdblockWebView) findViewById(2131231163);
        adContainer = (ConstraintLayout) findViewById(2131230824);
        videoContainer = (ConstraintLayout) findViewById(2131230902);
        refreshLayout = (SwipeRefreshLayout) findViewById(2131231114);
        overlayLayout = (ConstraintLayout) findViewById(2131230933);

        // Get navigation view according to theme
        if (isDarkTheme) {
            navigationView = (NavigationView) findViewById(2131230990);
        } else {
            navigationView = (NavigationView) findViewById(2131230991);
        }

        adOverlay = (ConstraintLayout) findViewById(2131230903);
        slidingLayer = (SlidingLayer) findViewById(2131231019);
        playlistView = (RecyclerView) findViewById(2131231017);
        progressBar = (ProgressBar) findViewById(2131231022);
        constraintLayout = (ConstraintLayout) findViewById(2131231020);
        bottomBar = (LinearLayout) findViewById(2131231026);
        controlsLayout = (ConstraintLayout) findViewById(2131230765);
        fab = (FloatingActionButton) findViewById(2131230898);
        backButton = (ImageButton) findViewById(2131231112);
        minimizeButton = (ImageButton) findViewById(2131230956);
        ghostModeButton = (ImageButton) findViewById(2131230911);
        closeButton = (ImageButton) findViewById(2131230884);
        menuButton = (ImageButton) findViewById(2131230949);
        addToPlaylistButton = findViewById(R.id.addToPlaylistButton);
        playToggleButton = (ImageButton) findViewById(2131231037);
        shuffleButton = (ImageButton) findViewById(2131231080);
        loopButton = findViewById(R.id.loopButton);
        homeButton = (ImageButton) findViewById(2131231106);
        playToggleLabel = (TextView) findViewById(2131231038);
        shuffleLabel = (TextView) findViewById(2131231081);
        loopLabel = (TextView) findViewById(2131231036);
        homeLabel = (TextView) findViewById(2131231107);
        timeText = (TextView) findViewById(2131231088);

        // Determine dimensions of screen
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait both sizes come from the screen's pixel size using integer division. A
            // 1080 x 1920 display gives a height of 1080 / 100 * 20 = 200 and a width of 1920 /
            // 100 * 18 = 342, the same numbers used as defaults below. The division truncates
            // before the multiplication, so 1079 also gives 200.
            Display display = this.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            overlayHeight = size.x / 100 * 20;
            overlayWidth = size.y / 100 * 18;

            // Save and store dimensions for screen ready
            getSharedPreferences("thisIsScreenWidthSharedPref", Context.MODE_PRIVATE)
                    .edit().putInt("screenWidth", overlayWidth).apply();
            getSharedPreferences("thisIsScreenHeightSharedPref", Context.MODE_PRIVATE)
                    .edit().putInt("screenHeight", overlayHeight).apply();
        } else {
            // A start in landscape forces portrait and reuses the sizes stored by an earlier
            // portrait start.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            overlayWidth = getSharedPreferences("thisIsScreenWidthSharedPref", Context.MODE_PRIVATE).getInt("screenWidth", 342);
            overlayHeight = getSharedPreferences("thisIsScreenHeightSharedPref", Context.MODE_PRIVATE).getInt("screenHeight", 200);
        }

        // Determine window layout parameters
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE serves older
            // releases. The window starts non-focusable and non-touchable, and TRANSLUCENT allows
            // alpha.
            layoutParams = new WindowManager.LayoutParams(
                    overlayWidth,
                    overlayHeight,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    PixelFormat.TRANSLUCENT
            );
        } else {
            layoutParams = new WindowManager.LayoutParams(
                    overlayWidth,
                    overlayHeight,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    PixelFormat.TRANSLUCENT
            );
        }
        // Bottom and end gravity place the overlay in the bottom corner on the end side, which is
        // the right side in left-to-right layouts.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;

        // Android 4.4
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // KitKat and older report Android 4.4.2, and later releases report the real version.
            // For release 11, model M and build B the string is 'Mozilla/5.0 (Linux; U; Android
            // 11; M Build/B)'.
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4.2; " + Build.MODEL + " Build/" + Build.ID + ")");
        } else {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")");
        }

        // Enable JavaScript for webView
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Set webView priority to HIGH
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // LOAD_NO_CACHE loads resources from the network instead of the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Set caching to true and set maximum application cache size
        webView.getSettings().setAppCacheEnabled(true);
        // 32 MiB, written with digit separators as 33_554_432 bytes.
        webView.getSettings().setAppCacheMaxSize(33_554_432L);

        // Define cache directory
        String cachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cachePath);

        // Draw scrollbars over the content
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Enable DOM storage for webView
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setEnableSmoothTransition(true);

        // Inject YouTubeJavaScriptBridge interface to webView
        webView.addJavascriptInterface(new Minimize_Service.YouTubeJavaScriptBridge(this), "Android");

        // Load the last visited page
        String webpage = getSharedPreferences("thisIsTheLastPage", Context.MODE_PRIVATE).getString("loadTheLastPage", "https://m.youtube.com/");

        // If webpage is an error page load youtube home page
        if (webpage.equals("file:///android_asset/no_internet_error.html") || webpage.equals("file:///android_asset/general_webview_error.html")) {
            // A stored error page is replaced by the home page so a restart does not reopen an
            // error. Otherwise the stored page loads, or the bundled version block page when
            // versionBlocked is set.
            webView.loadUrl("https://m.youtube.com/");
        } else {
            if (versionBlocked) {
                webView.loadUrl("file:///android_asset/version_block.html");
            } else {
                webView.loadUrl(webpage);
            }
        }

        // Handle the YouTube page methods
        webView.setWebViewClient(new WebViewClient() {

            // Runs on every finished load. The stored theme is applied to the page and to the menu
            // check. Unless an ad is marked as playing, a click is then sent to the first video
            // element to start it.
            @Override
            public void onPageFinished(WebView view, String url) {
                // The dark flag is re-read on every load, so a toggle from the menu also affects
                // the next page.
                isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                if (isDarkTheme) {
                    navigationView.getMenu().findItem(2131231137).setCheckable(true).setChecked(true);
                    applyDarkWebTheme(Minimize_Activity.this);
                } else {
                    applyLightWebTheme(Minimize_Activity.this);
                }

                // Play the video automatically when the page is finished if the video is not an ad
                if (!adPlayingPrefs.getBoolean("adPlaying", false)) {
                    // The click targets the first video element. A page without one only gets a
                    // script error inside the page.
                    String javaScriptFinalProduct = DialogHelper.concat("javascript:", "document.getElementsByTagName('video')[0].click();");
                    webView.loadUrl(javaScriptFinalProduct);
                }
            }

            // Error loading webView page
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Check if Wi-Fi or Mobile Data is enabled
                boolean isConnected = false;
                // Uses the activity context stored by startMinimizeService. On newer releases this
                // deprecated signature is still called for main-frame errors, by the default body
                // of the newer onReceivedError.
                ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conMan != null) {
                    // Only Wi-Fi and cellular count as connected: before Android M through the
                    // NetworkInfo type, afterwards through transport capabilities. Any other
                    // transport, such as Ethernet, leads to the no-internet page.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
                        isConnected = (netInfo != null && netInfo.isConnected() && (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_MOBILE));
                    } else {
                        Network activeNetwork = conMan.getActiveNetwork();
                        if (activeNetwork != null) {
                            NetworkCapabilities networkCapabilities = conMan.getNetworkCapabilities(activeNetwork);
                            isConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        }
                    }
                }

                // Load no internet connection error page if Wi-Fi and Mobile Data are not enabled
                if (!isConnected) {
                    webView.loadUrl("file:///android_asset/no_internet_error.html");
                } else {
                    // With a connection, the generic error page loads and a snackbar shows the
                    // error description, allowed to wrap to three lines.
                    webView.loadUrl("file:///android_asset/general_webview_error.html");

                    // If there is internet connection (Wi-Fi or Mobile Data) then show a snackbar detailing error status
                    Snackbar snackbarError = Snackbar.make(rootView, getString(2131689870) + description, Snackbar.LENGTH_INDEFINITE);
                    ((TextView) snackbarError.getView().findViewById(2131231093)).setMaxLines(3);
                    snackbarError.show();
                }
            }
        });

        // Refresh page
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads and stops the spinner at once, so the indicator does not wait for the
                // page to finish.
                webView.reload();
                refreshLayout.setRefreshing(false);
            }
        });

        // Custom video view web chrome client
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public Bitmap getDefaultVideoPoster() {
                return BitmapFactory.decodeResource(context.getResources(), 2131165418);
            }

            // Undoes onShowCustomView. The system bars come back, the fullscreen view is removed,
            // the playlist layer reappears only in playlist mode, and orientation is released.
            @Override
            public void onHideCustomView() {
                // Make sure status ui and toolbar ui are back
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                videoContainer.removeAllViews();
                videoContainer.invalidate();
                videoContainer.setVisibility(View.GONE);
                if (Minimize_Service.playlistModeActive) {
                    slidingLayer.setVisibility(View.VISIBLE);
                }

                // Let the screen orientation follow the sensor again
                Minimize_Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            // A fullscreen request from the page puts the video view into videoContainer and hides
            // the playlist layer. It also hides the system bars, sticky immersive from KitKat, and
            // requests landscape that follows the sensor.
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(view);
                slidingLayer.setVisibility(View.GONE);

                // Hide system bars while in fullscreen
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }

                // Request landscape screen orientation
                Minimize_Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        });

        // Handle navigation view item selection
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // Every selection closes the menu first and then acts on the item id. The method
                // always returns true, so the item shows as selected.
                hideMenu(Minimize_Activity.this);
                final Menu menu = navigationView.getMenu();

                switch (menuItem.getItemId()) {
                    // Dimming toggle. While music mode is on it is refused with a message;
                    // otherwise it flips the stored flag and the item's check.
                    case 2131230861: {

                        // Toggle dimming mode unless music mode is active
                        boolean isEnabled = getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false);
                        if (!getSharedPreferences("shouldEnableMusicMode", Context.MODE_PRIVATE).getBoolean("enableMusicMode", false)) {
                            if (isEnabled) {
                                // Disable dimming mode
                                DialogHelper.showSnackbar(Minimize_Activity.this, 2131689592, rootView, Snackbar.LENGTH_LONG, "Action", null);
                                DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldIEnableDimmingMode", Context.MODE_PRIVATE, "isItGoodtoEnableDimmingMode", false);
                                DialogHelper.setMenuItemChecked(menu, 2131230861, false, false);
                                break;
                            }
                            // Enable dimming mode
                            DialogHelper.showSnackbar(Minimize_Activity.this, 2131689610, rootView, Snackbar.LENGTH_LONG, "Action", null);
                            DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldIEnableDimmingMode", Context.MODE_PRIVATE, "isItGoodtoEnableDimmingMode", true);
                            DialogHelper.setMenuItemChecked(menu, 2131230861, true, true);
                            break;
                        }
                        // Inform user that dimming and music mode cannot coexist
                        DialogHelper.showSnackbar(Minimize_Activity.this, 2131689589, rootView, Snackbar.LENGTH_LONG, "Action", null);
                        break;
                    }
                    // Runs the metered-network and storage-permission checks that lead to
                    // DownloadDialog.
                    case 2131230876:

                        // Clean & Reset YTM
                        checkConnectionAndStorage(Minimize_Activity.this);
                        break;

                    case 2131230916:

                        // Display tutorial
                        showIntroTutorial();
                        break;

                    // Opens the video menu, or the account chooser first when no account is
                    // stored.
                    case 2131230958:

                        checkGmailAccount();
                        break;

                    // Music mode dialog. Confirming stores music mode on, checks its item and
                    // unchecks dimming. Declining stores music mode off and re-checks dimming if
                    // dimming is still enabled. The four theme branches share these button
                    // actions.
                    case 2131230989: {

                        // Ask whether to enable music mode
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                        .setTitle(getString(2131689609));
                                StringBuilder builder = new StringBuilder();
                                DialogHelper.appendParagraph(Minimize_Activity.this, 2131689717, builder, "line.separator", "line.separator");
                                Dialog allowAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689718, builder, dialogBuilder)
                                        .setPositiveButton(getString(2131689608), (dialog, which) -> {
                                            // Enable music mode
                                            DialogHelper.showSnackbar(Minimize_Activity.this, 2131689611, rootView, Snackbar.LENGTH_LONG, "Action", null);
                                            DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", true);
                                            DialogHelper.setMenuItemChecked(menu, 2131230989, true, true);

                                            // Disable dimming mode
                                            menu.findItem(2131230861).setCheckable(false).setChecked(false);
                                            dialog.dismiss();
                                        }).setNegativeButton(getString(2131689591), (dialog, which) -> {
                                            // Disable music mode
                                            DialogHelper.showSnackbar(Minimize_Activity.this, 2131689593, rootView, Snackbar.LENGTH_LONG, "Action", null);
                                            DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", false);
                                            DialogHelper.setMenuItemChecked(menu, 2131230989, false, false);

                                            // Restore the dimming mode check if it is enabled
                                            if (getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false)) {
                                                DialogHelper.setMenuItemChecked(menu, 2131230861, true, true);
                                            }
                                            dialog.dismiss();
                                        }).setIcon(2131165345).create();
                                allowAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                allowAlertDialog.setCanceledOnTouchOutside(false);
                                allowAlertDialog.setCancelable(false);
                                allowAlertDialog.show();
                                break;
                            }
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                    .setTitle(getString(2131689609));
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689717, builder, "line.separator", "line.separator");
                            Dialog allowAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689718, builder, dialogBuilder)
                                    .setPositiveButton(getString(2131689608), (dialog, which) -> {
                                        // Enable music mode
                                        DialogHelper.showSnackbar(Minimize_Activity.this, 2131689611, rootView, Snackbar.LENGTH_LONG, "Action", null);
                                        DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", true);
                                        DialogHelper.setMenuItemChecked(menu, 2131230989, true, true);

                                        // Disable dimming mode
                                        menu.findItem(2131230861).setCheckable(false).setChecked(false);
                                        dialog.dismiss();
                                    }).setNegativeButton(getString(2131689591), (dialog, which) -> {
                                        // Disable music mode
                                        DialogHelper.showSnackbar(Minimize_Activity.this, 2131689593, rootView, Snackbar.LENGTH_LONG, "Action", null);
                                        DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", false);
                                        DialogHelper.setMenuItemChecked(menu, 2131230989, false, false);

                                        // Restore the dimming mode check if it is enabled
                                        if (getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false)) {
                                            DialogHelper.setMenuItemChecked(menu, 2131230861, true, true);
                                        }
                                        dialog.dismiss();
                                    }).setIcon(2131165342).create();
                            allowAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            allowAlertDialog.setCanceledOnTouchOutside(false);
                            allowAlertDialog.setCancelable(false);
                            allowAlertDialog.show();
                            break;
                        }
                        if (isDarkTheme) {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog)
                                    .setTitle(getString(2131689609));
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689717, builder, "line.separator", "line.separator");
                            Dialog allowAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689718, builder, dialogBuilder)
                                    .setPositiveButton(getString(2131689608), (dialog, which) -> {
                                        // Enable music mode
                                        DialogHelper.showSnackbar(Minimize_Activity.this, 2131689611, rootView, Snackbar.LENGTH_LONG, "Action", null);
                                        DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", true);
                                        DialogHelper.setMenuItemChecked(menu, 2131230989, true, true);

                                        // Disable dimming mode
                                        menu.findItem(2131230861).setCheckable(false).setChecked(false);
                                        dialog.dismiss();
                                    }).setNegativeButton(getString(2131689591), (dialog, which) -> {
                                        // Disable music mode
                                        DialogHelper.showSnackbar(Minimize_Activity.this, 2131689593, rootView, Snackbar.LENGTH_LONG, "Action", null);
                                        DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", false);
                                        DialogHelper.setMenuItemChecked(menu, 2131230989, false, false);

                                        // Restore the dimming mode check if it is enabled
                                        if (getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false)) {
                                            DialogHelper.setMenuItemChecked(menu, 2131230861, true, true);
                                        }
                                        dialog.dismiss();
                                    }).setIcon(2131165345).create();
                            allowAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            allowAlertDialog.setCanceledOnTouchOutside(false);
                            allowAlertDialog.setCancelable(false);
                            allowAlertDialog.show();
                            break;
                        }
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog)
                                .setTitle(getString(2131689609));
                        StringBuilder builder = new StringBuilder();
                        DialogHelper.appendParagraph(Minimize_Activity.this, 2131689717, builder, "line.separator", "line.separator");
                        Dialog allowAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689718, builder, dialogBuilder)
                                .setPositiveButton(getString(2131689608), (dialog, which) -> {
                                    // Enable music mode
                                    DialogHelper.showSnackbar(Minimize_Activity.this, 2131689611, rootView, Snackbar.LENGTH_LONG, "Action", null);
                                    DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", true);
                                    DialogHelper.setMenuItemChecked(menu, 2131230989, true, true);

                                    // Disable dimming mode
                                    menu.findItem(2131230861).setCheckable(false).setChecked(false);
                                    dialog.dismiss();
                                }).setNegativeButton(getString(2131689591), (dialog, which) -> {
                                    // Disable music mode
                                    DialogHelper.showSnackbar(Minimize_Activity.this, 2131689593, rootView, Snackbar.LENGTH_LONG, "Action", null);
                                    DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", false);
                                    DialogHelper.setMenuItemChecked(menu, 2131230989, false, false);

                                    // Restore the dimming mode check if it is enabled
                                    if (getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false)) {
                                        DialogHelper.setMenuItemChecked(menu, 2131230861, true, true);
                                    }
                                    dialog.dismiss();
                                }).setIcon(2131165342).create();
                        allowAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        allowAlertDialog.setCanceledOnTouchOutside(false);
                        allowAlertDialog.setCancelable(false);
                        allowAlertDialog.show();
                        break;
                    }
                    case 2131230994: {

                        // Show changelog
                        PackageInfo info = null;
                        // getPackageInfo is called for the app's own package, and its versionName
                        // is appended to the title. The message is eleven strings plus the closing
                        // one that setBuilderMessage adds.
                        try {
                            info = getPackageManager().getPackageInfo(getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        String versionName = info.versionName;
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                        .setTitle(getString(2131689871) + versionName);
                                StringBuilder builder = new StringBuilder();
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689842, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689843, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689844, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689845, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689846, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689847, builder, "line.separator");
                                DialogHelper.appendParagraph(Minimize_Activity.this, 2131689848, builder, "line.separator", "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689849, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689850, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689851, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689852, builder, "line.separator");
                                AlertDialog changelogAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689853, builder, dialogBuilder)
                                        .setPositiveButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                                        .setIcon(2131165330).create();
                                changelogAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(changelogAlertDialog, false, false);
                                break;
                            }
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                    .setTitle(getString(2131689871) + versionName);
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689842, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689843, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689844, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689845, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689846, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689847, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689848, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689849, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689850, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689851, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689852, builder, "line.separator");
                            AlertDialog changelogAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689853, builder, dialogBuilder)
                                    .setPositiveButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                                    .setIcon(2131165329).create();
                            changelogAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(changelogAlertDialog, false, false);
                            break;
                        }
                        if (isDarkTheme) {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog)
                                    .setTitle(getString(2131689871) + versionName);
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689842, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689843, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689844, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689845, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689846, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689847, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689848, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689849, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689850, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689851, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689852, builder, "line.separator");
                            AlertDialog changelogAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689853, builder, dialogBuilder)
                                    .setPositiveButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                                    .setIcon(2131165330).create();
                            changelogAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(changelogAlertDialog, false, false);
                            break;
                        }
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog)
                                .setTitle(getString(2131689871) + versionName);
                        StringBuilder builder = new StringBuilder();
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689842, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689843, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689844, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689845, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689846, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689847, builder, "line.separator");
                        DialogHelper.appendParagraph(Minimize_Activity.this, 2131689848, builder, "line.separator", "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689849, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689850, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689851, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689852, builder, "line.separator");
                        AlertDialog changelogAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689853, builder, dialogBuilder)
                                .setPositiveButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                                .setIcon(2131165329).create();
                        changelogAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        DialogHelper.configureDialog(changelogAlertDialog, false, false);
                        break;
                    }
                    case 2131231030:

                        // Navigate to privacy policy page
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        break;

                    // Purchase offer. The positive button runs queryOwnedSubscriptions and the
                    // negative one only closes. The dark check here reads the store directly
                    // instead of checkPrefs.
                    case 2131231048: {

                        // Offer the ad free patch purchase
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                        .setTitle(getString(2131689513));
                                StringBuilder builder = new StringBuilder();
                                DialogHelper.appendParagraph(Minimize_Activity.this, 2131689510, builder, "line.separator", "line.separator");
                                DialogHelper.appendParagraph(Minimize_Activity.this, 2131689511, builder, "line.separator", "line.separator");
                                AlertDialog startPurchaseMenuAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689512, builder, dialogBuilder)
                                        .setPositiveButton(getString(2131689472), (dialog, which) -> {
                                            // queryOwnedSubscriptions starts an asynchronous
                                            // product query, and the dialog is dismissed right
                                            // after.
                                            queryOwnedSubscriptions(Minimize_Activity.this);
                                            dialog.dismiss();
                                        })
                                        .setNegativeButton(getString(2131689725), (dialog, which) -> dialog.dismiss())
                                        .setIcon(2131165338).create();
                                startPurchaseMenuAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(startPurchaseMenuAlertDialog, false, false);
                                break;
                            }
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                    .setTitle(getString(2131689513));
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689510, builder, "line.separator", "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689511, builder, "line.separator", "line.separator");
                            AlertDialog startPurchaseMenuAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689512, builder, dialogBuilder)
                                    .setPositiveButton(getString(2131689472), (dialog, which) -> {
                                        queryOwnedSubscriptions(Minimize_Activity.this);
                                        dialog.dismiss();
                                    })
                                    .setNegativeButton(getString(2131689725), (dialog, which) -> dialog.dismiss())
                                    .setIcon(2131165337).create();
                            startPurchaseMenuAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(startPurchaseMenuAlertDialog, false, false);
                            break;
                        }
                        if (getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog)
                                    .setTitle(getString(2131689513));
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689510, builder, "line.separator", "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689511, builder, "line.separator", "line.separator");
                            AlertDialog startPurchaseMenuAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689512, builder, dialogBuilder)
                                    .setPositiveButton(getString(2131689472), (dialog, which) -> {
                                        queryOwnedSubscriptions(Minimize_Activity.this);
                                        dialog.dismiss();
                                    })
                                    .setNegativeButton(getString(2131689725), (dialog, which) -> dialog.dismiss())
                                    .setIcon(2131165338).create();
                            startPurchaseMenuAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(startPurchaseMenuAlertDialog, false, false);
                            break;
                        }
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog)
                                .setTitle(getString(2131689513));
                        StringBuilder builder = new StringBuilder();
                        DialogHelper.appendParagraph(Minimize_Activity.this, 2131689510, builder, "line.separator", "line.separator");
                        DialogHelper.appendParagraph(Minimize_Activity.this, 2131689511, builder, "line.separator", "line.separator");
                        AlertDialog startPurchaseMenuAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689512, builder, dialogBuilder)
                                .setPositiveButton(getString(2131689472), (dialog, which) -> {
                                    queryOwnedSubscriptions(Minimize_Activity.this);
                                    dialog.dismiss();
                                })
                                .setNegativeButton(getString(2131689725), (dialog, which) -> dialog.dismiss())
                                .setIcon(2131165337).create();
                        startPurchaseMenuAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        DialogHelper.configureDialog(startPurchaseMenuAlertDialog, false, false);
                        break;
                    }
                    // The settings dialog can be closed with back but not by a touch outside it.
                    // The sleep timer dialog below allows neither.
                    case 2131231074: {

                        // Show settings dialog
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                Dialog settingsDialog = new SettingsDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                                settingsDialog.setCanceledOnTouchOutside(false);
                                settingsDialog.show();
                                break;
                            }
                            Dialog settingsDialog = new SettingsDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                            settingsDialog.setCanceledOnTouchOutside(false);
                            settingsDialog.show();
                            break;
                        }
                        if (isDarkTheme) {
                            Dialog settingsDialog = new SettingsDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog);
                            settingsDialog.setCanceledOnTouchOutside(false);
                            settingsDialog.show();
                            break;
                        }
                        Dialog settingsDialog = new SettingsDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog);
                        settingsDialog.setCanceledOnTouchOutside(false);
                        settingsDialog.show();
                        break;
                    }
                    case 2131231084: {

                        // Show sleep timer dialog
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                Dialog sleeper = new SleepTimerDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                                sleeper.setCanceledOnTouchOutside(false);
                                sleeper.setCancelable(false);
                                sleeper.show();
                                break;
                            }
                            Dialog sleeper = new SleepTimerDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                            sleeper.setCanceledOnTouchOutside(false);
                            sleeper.setCancelable(false);
                            sleeper.show();
                            break;
                        }
                        if (isDarkTheme) {
                            Dialog sleeper = new SleepTimerDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog);
                            sleeper.setCanceledOnTouchOutside(false);
                            sleeper.setCancelable(false);
                            sleeper.show();
                            break;
                        }
                        Dialog sleeper = new SleepTimerDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog);
                        sleeper.setCanceledOnTouchOutside(false);
                        sleeper.setCancelable(false);
                        sleeper.show();
                        break;
                    }
                    case 2131231111:

                        // Show about dialog
                        showAboutDialog(Minimize_Activity.this);
                        break;

                    // Dark theme toggle: flips the stored flag, the item's check and the page
                    // styling. The activity theme itself is applied again only by the next
                    // startMinimizeService.
                    case 2131231137: {

                        // Toggle dark theme
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (isDarkTheme) {
                            // getSharedPreferences returns the same store for the same name, and
                            // apply updates it in memory at once, so later reads see the new flag.
                            checkPrefs = getBaseContext().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
                            SharedPreferences.Editor themeEditor = checkPrefs.edit();
                            themeEditor.putBoolean("IsDarkThemeActive", false);
                            themeEditor.apply();

                            // Make the check indicator of menuItem invisible
                            menu.findItem(2131231137).setCheckable(false).setChecked(false);
                            applyLightWebTheme(Minimize_Activity.this);
                            break;
                        }
                        checkPrefs = getBaseContext().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
                        SharedPreferences.Editor themeEditor = checkPrefs.edit();
                        themeEditor.putBoolean("IsDarkThemeActive", true);
                        themeEditor.apply();

                        // Make the check indicator of menuItem visible
                        menu.findItem(2131231137).setCheckable(true).setChecked(true);
                        applyDarkWebTheme(Minimize_Activity.this);
                        break;
                    }
                    case 2131231144:

                        // Navigate to terms and conditions page
                        webView.loadUrl("file:///android_asset/terms_and_conditions.html");
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        // Restore check state of dimming and music mode items
        boolean shouldFabEnableDimmingMode = getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false);
        boolean isAllowed = getSharedPreferences("shouldEnableMusicMode", Context.MODE_PRIVATE).getBoolean("enableMusicMode", false);
        if (shouldFabEnableDimmingMode && !isAllowed) {
            navigationView.getMenu().findItem(2131230861).setCheckable(true).setChecked(true);
        }
        if (isAllowed) {
            navigationView.getMenu().findItem(2131230989).setCheckable(true).setChecked(true);
        }

        // Hide the ad free patch item if the paid patch is installed
        if (isPaidPatchInstalled()) {
            navigationView.getMenu().findItem(2131231048).setVisible(false);
        }

        // Back overlay button onClick webView listener
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: go back in history when possible. Otherwise the first
                // press arms backPressed and shows a hint, and a second press within 2000 ms
                // clicks closeButton, which opens showStopServiceDialog. Presses at 0 ms and 1500
                // ms close the player; presses at 0 ms and 2500 ms only re-arm it.
                WebView currentWebView = webView;
                if (currentWebView != null) {
                    // Single back press behavior
                    if (currentWebView.canGoBack()) {
                        webView.goBack();
                    } else {
                        // Close on the second back press
                        if (backPressed) {
                            closeButton.performClick();
                        }
                        backPressed = true;

                        // Provide a small duration tip
                        Snackbar.make(rootView, 2131689533, Snackbar.LENGTH_SHORT).show();

                        // Wait 2 seconds for allowing back press again
                        new Handler().postDelayed(() -> backPressed = false, 2_000L);
                    }
                }
            }
        });

        // Minimize overlay button onClick webView listener
        minimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On first use an explanation is shown. The flag is stored as false before the
                // dialog appears, so the explanation shows only once, and its button runs
                // minimizeToOverlay. Later uses minimize straight away.
                if (getSharedPreferences("shouldShowMinimizeFrun", Context.MODE_PRIVATE).getBoolean("showMinimizeFrun", true)) {
                    DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldShowMinimizeFrun", Context.MODE_PRIVATE, "showMinimizeFrun", false);
                    isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (isDarkTheme) {
                            AlertDialog minimizeButtonDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689673, minimizeButtonDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689679, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689680, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689786, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689787, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689794, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            minimizeButtonDialog.setMessage(builder.append(getString(2131689576)).toString());
                            minimizeButtonDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialog, which) -> minimizeToOverlay(Minimize_Activity.this));
                            minimizeButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(minimizeButtonDialog, false, false);
                        } else {
                            AlertDialog minimizeButtonDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689673, minimizeButtonDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689679, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689680, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689786, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689787, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689794, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            minimizeButtonDialog.setMessage(builder.append(getString(2131689576)).toString());
                            minimizeButtonDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialog, which) -> minimizeToOverlay(Minimize_Activity.this));
                            minimizeButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(minimizeButtonDialog, false, false);
                        }
                    } else {
                        if (isDarkTheme) {
                            AlertDialog minimizeButtonDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689673, minimizeButtonDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689679, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689680, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689786, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689787, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689794, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            minimizeButtonDialog.setMessage(builder.append(getString(2131689576)).toString());
                            minimizeButtonDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialog, which) -> minimizeToOverlay(Minimize_Activity.this));
                            minimizeButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(minimizeButtonDialog, false, false);
                        } else {
                            AlertDialog minimizeButtonDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689673, minimizeButtonDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689679, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689680, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689786, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689787, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689794, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            minimizeButtonDialog.setMessage(builder.append(getString(2131689576)).toString());
                            minimizeButtonDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialog, which) -> minimizeToOverlay(Minimize_Activity.this));
                            minimizeButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(minimizeButtonDialog, false, false);
                        }
                    }
                } else {
                    minimizeToOverlay(Minimize_Activity.this);
                }
            }
        });

        // Ghost Mode overlay button onClick webView listener
        ghostModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ghost mode gets the same show-once explanation, and its button runs
                // applyPlaybackSettings.
                if (getSharedPreferences("shouldShowGhostModeFrun", Context.MODE_PRIVATE).getBoolean("showGhostModeFrun", true)) {
                    DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldShowGhostModeFrun", Context.MODE_PRIVATE, "showGhostModeFrun", false);
                    isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (isDarkTheme) {
                            AlertDialog ghostModeDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689630, ghostModeDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689791, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689792, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            ghostModeDialog.setMessage(builder.append(getString(2131689576)).toString());
                            ghostModeDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialogInterface, i) -> applyPlaybackSettings(Minimize_Activity.this));
                            ghostModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(ghostModeDialog, false, false);
                        } else {
                            AlertDialog ghostModeDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689630, ghostModeDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689791, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689792, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            ghostModeDialog.setMessage(builder.append(getString(2131689576)).toString());
                            ghostModeDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialogInterface, i) -> applyPlaybackSettings(Minimize_Activity.this));
                            ghostModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(ghostModeDialog, false, false);
                        }
                    } else {
                        if (isDarkTheme) {
                            AlertDialog ghostModeDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689630, ghostModeDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689791, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689792, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            ghostModeDialog.setMessage(builder.append(getString(2131689576)).toString());
                            ghostModeDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialogInterface, i) -> applyPlaybackSettings(Minimize_Activity.this));
                            ghostModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(ghostModeDialog, false, false);
                        } else {
                            AlertDialog ghostModeDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689630, ghostModeDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689791, builder, "line.separator");
                            DialogHelper.appendParagraph(Minimize_Activity.this, 2131689792, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            ghostModeDialog.setMessage(builder.append(getString(2131689576)).toString());
                            ghostModeDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialogInterface, i) -> applyPlaybackSettings(Minimize_Activity.this));
                            ghostModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(ghostModeDialog, false, false);
                        }
                    }
                } else {
                    applyPlaybackSettings(Minimize_Activity.this);
                }
            }
        });

        // Close overlay button Listener
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing always goes through showStopServiceDialog, which asks for confirmation
                // only while a download is running.
                showStopServiceDialog(Minimize_Activity.this);
            }
        });

        // Show or hide menu
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button toggles based on the menu's current visibility.
                if (navigationView.getVisibility() == View.VISIBLE) {
                    hideMenu();
                } else {
                    showMenuAnimation(Minimize_Activity.this);
                }
            }
        });

        // Open the video menu for the current video
        addToPlaylistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Minimize_Service.playlistModeActive) {
                    Snackbar.make(rootView, 2131689754, Snackbar.LENGTH_SHORT).show();
                } else if (webView.getUrl() != null && (webView.getUrl().contains("://youtu.be/") || webView.getUrl().contains("youtube.com/watch?v="))) {
                    lastStatus = webView.getUrl();
                    isDialogShowing = true;
                    checkGmailAccount();
                } else {
                    Snackbar.make(rootView, 2131689724, Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Play or Pause
        playToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips Minimize_Service.playToggleActive and recolours the button and its label.
                // Active uses one colour resource in the light theme or darker_gray in the dark
                // one; inactive uses another resource or black. The label's listener below repeats
                // this.
                if (Minimize_Service.playToggleActive) {
                    Minimize_Service.playToggleActive = false;
                    // The theme flag is read through instanceRef, the latest activity, rather than
                    // through this listener's own activity.
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034321, playToggleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034321, playToggleLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.black, playToggleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.black, playToggleLabel);
                    }
                } else {
                    Minimize_Service.playToggleActive = true;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034320, playToggleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034320, playToggleLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.darker_gray, playToggleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.darker_gray, playToggleLabel);
                    }
                }
            }
        });

        // Shuffle
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning shuffle off refills the playlist lists from the backup lists in index
                // order and then clears the backups, so a later shuffle backs up the current
                // order. All four backups must be as long as originalVideoIds, or get(i) throws.
                if (Minimize_Service.shuffleActive) {
                    // Restore the original playlist order
                    Minimize_Service.playlistVideoIds.clear();
                    Minimize_Service.playlistTitles.clear();
                    Minimize_Service.playlistThumbnails.clear();
                    Minimize_Service.playlistUrls.clear();
                    for (int i = 0; i < Minimize_Service.originalVideoIds.size(); i++) {
                        Minimize_Service.playlistVideoIds.add(Minimize_Service.originalVideoIds.get(i));
                        Minimize_Service.playlistTitles.add(Minimize_Service.originalTitles.get(i));
                        Minimize_Service.playlistThumbnails.add(Minimize_Service.originalThumbnails.get(i));
                        Minimize_Service.playlistUrls.add(Minimize_Service.originalExtras.get(i));
                    }

                    Minimize_Service.originalVideoIds.clear();
                    Minimize_Service.originalTitles.clear();
                    Minimize_Service.originalThumbnails.clear();
                    Minimize_Service.originalExtras.clear();

                    PlaylistAdapter playlistAdapter = new PlaylistAdapter(Minimize_Activity.this, Minimize_Activity.this);
                    playlistView.setAdapter(playlistAdapter);
                    playlistAdapter.notifyDataSetChanged();

                    Minimize_Service.shuffleActive = false;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034321, shuffleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034321, shuffleLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.black, shuffleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.black, shuffleLabel);
                    }

                    // Highlight the current video
                    new Handler().postDelayed(() -> {
                        // After 500 ms, which gives the list time to lay out, the row of the
                        // current video is highlighted. findViewHolderForAdapterPosition returns
                        // null for rows that are not on screen, and the guard then skips the
                        // highlight.
                        if (playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)) == null) return;
                        if (!getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                            View itemView = playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)).itemView;
                            DialogHelper.setItemColor(Minimize_Activity.this, 2131034320, itemView);
                        } else {
                            View itemView = playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)).itemView;
                            DialogHelper.setItemColor(Minimize_Activity.this, android.R.color.darker_gray, itemView);
                        }
                    }, 500L);
                } else {
                    // Keep the original order and shuffle all lists with the same seed
                    for (int i = 0; i < Minimize_Service.playlistVideoIds.size(); i++) {
                        // Turning shuffle on backs up the current order and then shuffles all four
                        // lists with Random objects built from one seed. Collections.shuffle draws
                        // the same random sequence for lists of equal size. All four lists
                        // therefore get the same permutation, and index i still describes one
                        // video.
                        Minimize_Service.originalVideoIds.add(Minimize_Service.playlistVideoIds.get(i));
                        Minimize_Service.originalTitles.add(Minimize_Service.playlistTitles.get(i));
                        Minimize_Service.originalThumbnails.add(Minimize_Service.playlistThumbnails.get(i));
                        Minimize_Service.originalExtras.add(Minimize_Service.playlistUrls.get(i));
                    }
                    // System.nanoTime gives a fresh seed for each shuffle, so repeated shuffles
                    // give different orders.
                    long seed = System.nanoTime();
                    Collections.shuffle(Minimize_Service.playlistVideoIds, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistTitles, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistThumbnails, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistUrls, new Random(seed));

                    PlaylistAdapter playlistAdapter = new PlaylistAdapter(Minimize_Activity.this, Minimize_Activity.this);
                    playlistView.setAdapter(playlistAdapter);
                    playlistAdapter.notifyDataSetChanged();

                    Minimize_Service.shuffleActive = true;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034320, shuffleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034320, shuffleLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.darker_gray, shuffleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.darker_gray, shuffleLabel);
                    }

                    // Highlight the current video
                    new Handler().postDelayed(() -> {
                        if (playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)) == null) return;
                        if (!getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                            View itemView = playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)).itemView;
                            DialogHelper.setItemColor(Minimize_Activity.this, 2131034320, itemView);
                        } else {
                            View itemView = playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)).itemView;
                            DialogHelper.setItemColor(Minimize_Activity.this, android.R.color.darker_gray, itemView);
                        }
                    }, 500L);
                }
            }
        });

        // Loop
        loopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loop toggles Minimize_Service.loopActive with the same colour scheme as play.
                // Its label's listener below repeats this.
                if (Minimize_Service.loopActive) {
                    Minimize_Service.loopActive = false;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034321, loopButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034321, loopLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.black, loopButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.black, loopLabel);
                    }
                } else {
                    Minimize_Service.loopActive = true;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034320, loopButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034320, loopLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.darker_gray, loopButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.darker_gray, loopLabel);
                    }
                }
            }
        });

        // Home
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving playlist mode hides the playlist layer, list, panel, bottom bar and
                // progress bar, then loads the site's home page.
                Minimize_Service.playlistModeActive = false;
                slidingLayer.setVisibility(View.GONE);
                playlistView.setVisibility(View.INVISIBLE);
                constraintLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                webView.loadUrl("https://m.youtube.com/");
            }
        });

        // Play or Pause
        playToggleLabel.setOnClickListener(new View.OnClickListener() {
            // Same behaviour as the play button, so the icon and its text act alike.
            @Override
            public void onClick(View v) {
                if (Minimize_Service.playToggleActive) {
                    Minimize_Service.playToggleActive = false;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034321, playToggleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034321, playToggleLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.black, playToggleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.black, playToggleLabel);
                    }
                } else {
                    Minimize_Service.playToggleActive = true;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034320, playToggleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034320, playToggleLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.darker_gray, playToggleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.darker_gray, playToggleLabel);
                    }
                }
            }
        });

        // Shuffle
        shuffleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same shuffle logic as the shuffle button. Both listeners use the backup lists in
                // Minimize_Service, so toggling from either one keeps them consistent.
                if (Minimize_Service.shuffleActive) {
                    // Restore the original playlist order
                    Minimize_Service.playlistVideoIds.clear();
                    Minimize_Service.playlistTitles.clear();
                    Minimize_Service.playlistThumbnails.clear();
                    Minimize_Service.playlistUrls.clear();
                    for (int i = 0; i < Minimize_Service.originalVideoIds.size(); i++) {
                        Minimize_Service.playlistVideoIds.add(Minimize_Service.originalVideoIds.get(i));
                        Minimize_Service.playlistTitles.add(Minimize_Service.originalTitles.get(i));
                        Minimize_Service.playlistThumbnails.add(Minimize_Service.originalThumbnails.get(i));
                        Minimize_Service.playlistUrls.add(Minimize_Service.originalExtras.get(i));
                    }
                    Minimize_Service.originalVideoIds.clear();
                    Minimize_Service.originalTitles.clear();
                    Minimize_Service.originalThumbnails.clear();
                    Minimize_Service.originalExtras.clear();
                    PlaylistAdapter playlistAdapter = new PlaylistAdapter(Minimize_Activity.this, Minimize_Activity.this);
                    playlistView.setAdapter(playlistAdapter);
                    playlistAdapter.notifyDataSetChanged();
                    Minimize_Service.shuffleActive = false;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034321, shuffleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034321, shuffleLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.black, shuffleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.black, shuffleLabel);
                    }
                    new Handler().postDelayed(() -> {
                        if (playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)) == null) return;
                        if (!getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                            View itemView = playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)).itemView;
                            DialogHelper.setItemColor(Minimize_Activity.this, 2131034320, itemView);
                        } else {
                            View itemView = playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)).itemView;
                            DialogHelper.setItemColor(Minimize_Activity.this, android.R.color.darker_gray, itemView);
                        }
                    }, 500L);
                } else {
                    // Keep the original order and shuffle all lists with the same seed
                    for (int i = 0; i < Minimize_Service.playlistVideoIds.size(); i++) {
                        Minimize_Service.originalVideoIds.add(Minimize_Service.playlistVideoIds.get(i));
                        Minimize_Service.originalTitles.add(Minimize_Service.playlistTitles.get(i));
                        Minimize_Service.originalThumbnails.add(Minimize_Service.playlistThumbnails.get(i));
                        Minimize_Service.originalExtras.add(Minimize_Service.playlistUrls.get(i));
                    }
                    long seed = System.nanoTime();
                    Collections.shuffle(Minimize_Service.playlistVideoIds, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistTitles, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistThumbnails, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistUrls, new Random(seed));
                    PlaylistAdapter playlistAdapter = new PlaylistAdapter(Minimize_Activity.this, Minimize_Activity.this);
                    playlistView.setAdapter(playlistAdapter);
                    playlistAdapter.notifyDataSetChanged();
                    Minimize_Service.shuffleActive = true;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034320, shuffleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034320, shuffleLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.darker_gray, shuffleButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.darker_gray, shuffleLabel);
                    }
                    new Handler().postDelayed(() -> {
                        if (playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)) == null) return;
                        if (!getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                            View itemView = playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)).itemView;
                            DialogHelper.setItemColor(Minimize_Activity.this, 2131034320, itemView);
                        } else {
                            View itemView = playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)).itemView;
                            DialogHelper.setItemColor(Minimize_Activity.this, android.R.color.darker_gray, itemView);
                        }
                    }, 500L);
                }
            }
        });

        // Loop
        loopLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Minimize_Service.loopActive) {
                    Minimize_Service.loopActive = false;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034321, loopButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034321, loopLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.black, loopButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.black, loopLabel);
                    }
                } else {
                    Minimize_Service.loopActive = true;
                    if (!instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        DialogHelper.setButtonColor(Minimize_Activity.this, 2131034320, loopButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, 2131034320, loopLabel);
                    } else {
                        DialogHelper.setButtonColor(Minimize_Activity.this, android.R.color.darker_gray, loopButton);
                        DialogHelper.setTextColor(Minimize_Activity.this, android.R.color.darker_gray, loopLabel);
                    }
                }
            }
        });

        // Home
        homeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Minimize_Service.playlistModeActive = false;
                slidingLayer.setVisibility(View.GONE);
                playlistView.setVisibility(View.INVISIBLE);
                constraintLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                webView.loadUrl("https://m.youtube.com/");
            }
        });

        // Show over the lock screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // setShowWhenLocked exists from Android 8.1, and the flag added below covers earlier
            // releases.
            setShowWhenLocked(true);
        }

        // Show when locked and keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Get SharedPreference to check if it should increment rating counter
        if (this.getSharedPreferences("shouldICountforRating", Context.MODE_PRIVATE).getBoolean("isItGoodtoCountforRate", true)) {
            // The rating prompt appears once rate_counter reaches 35. A stored 34 becomes 35 on
            // this start, and the next start, finding 35, shows the dialog instead of counting.
            // Counting stops entirely once isItGoodtoCountforRate is stored as false.
            if (this.getSharedPreferences("rate_counter_preferences", Context.MODE_PRIVATE).getInt("rate_counter", 0) < 35) {
                int rateCounter = this.getSharedPreferences("rate_counter_preferences", Context.MODE_PRIVATE).getInt("rate_counter", 0) + 1;
                this.getSharedPreferences("rate_counter_preferences", Context.MODE_PRIVATE)
                        .edit().putInt("rate_counter", rateCounter).apply();
            } else {
                boolean darkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                isDarkTheme = darkTheme;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (darkTheme) {
                        // Each theme branch has its own trio of listeners for the positive,
                        // negative and neutral buttons. Title and message come from the same
                        // strings in every branch.
                        AlertDialog rateDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                .setTitle(getString(2131689775) + getString(2131689515) + "?")
                                .setMessage(getString(2131689770) + getString(2131689515) + getString(2131689771))
                                .setPositiveButton(getString(2131689774), new RateClickListener(this))
                                .setNegativeButton(getString(2131689772), new RateResetClickListener(this))
                                .setNeutralButton(getString(2131689773), new RatingCountDismissListener(this))
                                .setIcon(2131558401)
                                .create();
                        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        DialogHelper.configureDialog(rateDialog, false, false);
                    } else {
                        AlertDialog rateDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                .setTitle(getString(2131689775) + getString(2131689515) + "?")
                                .setMessage(getString(2131689770) + getString(2131689515) + getString(2131689771))
                                .setPositiveButton(getString(2131689774), new RateAppClickListener(this))
                                .setNegativeButton(getString(2131689772), new RateCounterResetListener(this))
                                .setNeutralButton(getString(2131689773), new RatingNeverListener(this))
                                .setIcon(2131558401)
                                .create();
                        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        DialogHelper.configureDialog(rateDialog, false, false);
                    }
                } else if (darkTheme) {
                    AlertDialog rateDialog = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog)
                            .setTitle(getString(2131689775) + getString(2131689515) + "?")
                            .setMessage(getString(2131689770) + getString(2131689515) + getString(2131689771))
                            .setPositiveButton(getString(2131689774), new HoloDarkRateAppClickListener(this))
                            .setNegativeButton(getString(2131689772), new HoloDarkRateCounterResetListener(this))
                            .setNeutralButton(getString(2131689773), new RatingLaterListener(this))
                            .setIcon(2131558401)
                            .create();
                    rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.configureDialog(rateDialog, false, false);
                } else {
                    AlertDialog rateDialog = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)
                            .setTitle(getString(2131689775) + getString(2131689515) + "?")
                            .setMessage(getString(2131689770) + getString(2131689515) + getString(2131689771))
                            .setPositiveButton(getString(2131689774), new HoloLightRateAppClickListener(this))
                            .setNegativeButton(getString(2131689772), new ClearRatingClickListener(this))
                            .setNeutralButton(getString(2131689773), new ResetRatingClickListener(this))
                            .setIcon(2131558401)
                            .create();
                    rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.configureDialog(rateDialog, false, false);
                }
            }
        }

        // Check whether the paid patch app is installed
        PackageManager manager = this.getPackageManager();
        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
        // next statement proves the package is installed.
        boolean isAppInstalled = false;
        try {
            manager.getPackageInfo("com.valnerel.vlasis.minimizerpaidpatch", PackageManager.GET_ACTIVITIES);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // The package is installed but is not the version that isPaidPatchInstalled accepts. A
        // dialog offers a store link, trying its first form and falling back to the second when no
        // app can open the first.
        if (isAppInstalled && !isPaidPatchInstalled()) {
            boolean darkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
            isDarkTheme = darkTheme;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (darkTheme) {
                    AlertDialog paidPatchIsInstalledDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                            .setTitle(2131689741)
                            .setMessage(getString(2131689736)
                                    + System.getProperty("line.separator")
                                    + getString(2131689737)
                                    + System.getProperty("line.separator") + getString(2131689738)
                                    + System.getProperty("line.separator") + getString(2131689739))
                            .setPositiveButton(2131689740, (dialog, which) -> {
                                try {
                                    // Both addresses are started from the application context with
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131689665)));
                                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplication().startActivity(webIntent);
                                } catch (ActivityNotFoundException e) {
                                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131689666)));
                                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplication().startActivity(webIntent);
                                }
                                dialog.dismiss();
                            })
                            .setNegativeButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .create();
                    paidPatchIsInstalledDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.configureDialog(paidPatchIsInstalledDialog, false, false);
                } else {
                    AlertDialog paidPatchIsInstalledDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                            .setTitle(2131689741)
                            .setMessage(getString(2131689736)
                                    + System.getProperty("line.separator")
                                    + getString(2131689737)
                                    + System.getProperty("line.separator") + getString(2131689738)
                                    + System.getProperty("line.separator") + getString(2131689739))
                            .setPositiveButton(2131689740, (dialog, which) -> {
                                try {
                                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131689665)));
                                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplication().startActivity(webIntent);
                                } catch (ActivityNotFoundException e) {
                                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131689666)));
                                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplication().startActivity(webIntent);
                                }
                                dialog.dismiss();
                            })
                            .setNegativeButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .create();
                    paidPatchIsInstalledDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.configureDialog(paidPatchIsInstalledDialog, false, false);
                }
            } else if (darkTheme) {
                AlertDialog paidPatchIsInstalledDialog = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog)
                        .setTitle(2131689741)
                        .setMessage(getString(2131689736)
                                + System.getProperty("line.separator")
                                + getString(2131689737)
                                + System.getProperty("line.separator") + getString(2131689738)
                                + System.getProperty("line.separator") + getString(2131689739))
                        .setPositiveButton(2131689740, (dialog, which) -> {
                            try {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131689665)));
                                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplication().startActivity(webIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131689666)));
                                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplication().startActivity(webIntent);
                            }
                            dialog.dismiss();
                        })
                        .setNegativeButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .create();
                paidPatchIsInstalledDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.configureDialog(paidPatchIsInstalledDialog, false, false);
            } else {
                AlertDialog paidPatchIsInstalledDialog = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)
                        .setTitle(2131689741)
                        .setMessage(getString(2131689736)
                                + System.getProperty("line.separator")
                                + getString(2131689737)
                                + System.getProperty("line.separator") + getString(2131689738)
                                + System.getProperty("line.separator") + getString(2131689739))
                        .setPositiveButton(2131689740, (dialog, which) -> {
                            try {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131689665)));
                                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplication().startActivity(webIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131689666)));
                                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplication().startActivity(webIntent);
                            }
                            dialog.dismiss();
                        })
                        .setNegativeButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .create();
                paidPatchIsInstalledDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.configureDialog(paidPatchIsInstalledDialog, false, false);
            }
        }

        // Version checker
        AppUpdaterUtils versionChecker = new AppUpdaterUtils(this);
        // Checks the store listing for a newer version; UpdateCheckListener handles the result.
        versionChecker.setUpdateFrom(UpdateFrom.GOOGLE_PLAY);
        versionChecker.withListener(new UpdateCheckListener(this));
        versionChecker.start();

        // First run tutorial
        if (this.getSharedPreferences("shouldShowFrunHelp", Context.MODE_PRIVATE).getBoolean("showFrunHelp", true)) {
            showIntroTutorial();
        }

        // Start and bind to the service
        Intent intent = new Intent(this, Minimize_Service.class);
        // From Android O, ContextCompat uses startForegroundService, which obliges the service to
        // call startForeground soon; before O it uses startService. bindService then connects with
        // isAdShowing still false, so onServiceConnected only stores the service and installs the
        // drag listener.
        ContextCompat.startForegroundService(this, intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Log the service start
        Log.d("Service connected: ", "creation");

        // Cancel sleep timer action
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // service is set only after the connection callback has run, so this listener
                // relies on the click coming after binding.
                service.sleepTimer.cancel();
                timeText.setVisibility(View.GONE);
                // The message is anchored on overlayLayout, so it appears inside the player.
                Snackbar.make(overlayLayout, context.getString(2131689819), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Menu item enable/disable after check
        Menu menuNav = navigationView.getMenu();
        // Without the server's allow flag, the music, dimming and one further menu item stay
        // disabled.
        if (!getSharedPreferences("allow_shared_prefs", Context.MODE_PRIVATE).getBoolean("allow", false)) {
            menuNav.findItem(2131230989).setEnabled(false);
            menuNav.findItem(2131230861).setEnabled(false);
            menuNav.findItem(2131230876).setEnabled(false);
        }

        // Disable purchase item if billing fails
        if (billingFailed) {
            menuNav.findItem(2131231048).setEnabled(false);
        }

        // Accept third party cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
    }

    // Registers a receiver for broadcasts sent from within this app
    private void registerAppReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED, available from Android 13, keeps out broadcasts from other apps,
        // while the app's own sendBroadcast calls still arrive. Earlier releases register without
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Dispatches on the request codes used in this class: 556 from checkConnectionAndStorage
        // and 45678 from showAccountDialog.
        switch (requestCode) {
            // Ask for read storage permission
            case 556: {
                // If the request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If granted, the download dialog opens for the current page. Either way
                    // isAccountPicking is lowered, since the permission dialog is gone.
                    isAccountPicking = false;
                    DownloadDialog.videoUrl = webView.getUrl();
                    isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (isDarkTheme) {
                            new DownloadDialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert, false).show();
                        } else {
                            new DownloadDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, false).show();
                        }
                    } else {
                        if (isDarkTheme) {
                            new DownloadDialog(this, android.R.style.Theme_Holo_Dialog, false).show();
                        } else {
                            new DownloadDialog(this, android.R.style.Theme_Holo_Light_Dialog, false).show();
                        }
                    }
                } else {
                    isAccountPicking = false;
                }
            }
            break;
            case 45678: {
                // The permission state is re-read instead of relying on grantResults. If it is
                // still denied, the rationale answer picks the dialog; if granted, the account
                // flow restarts in checkGmailAccount.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) !=
                        PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.GET_ACCOUNTS)) {
                        showAccountDialog(false);
                    } else {
                        showAccountDialog(true);
                    }
                } else {
                    checkGmailAccount();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Minimizing on leave needs a bound service and no account or permission UI in front. It
        // is skipped when already minimized or in music mode, while a blocking dialog is up, or
        // when action_String is not minimize, as during the first-run ad.
        if (service != null && !isAccountPicking) {
            SharedPreferences shouldHomeEnable = getSharedPreferences("PREFS_HOME", Context.MODE_PRIVATE);
            final boolean isItGoodToGoHome = shouldHomeEnable.getBoolean("homeSetting", false);
            if (!isInMinimizedMode && !isInMusicMode && !blockingDialogShown) {
                // actionPrefs must already be set, by startMinimizeService or the reattachment
                // block, since it is read here without a check.
                String actionSetting = actionPrefs.getString("action_String", "minimize");
                if (actionSetting.equals("minimize")) {
                    // homeSetting false picks ghost mode and true picks the touchable overlay.
                    // Each mode shows its explanation toast only on its first such pause, because
                    // the flag is stored as false before the toast is shown.
                    if (!isItGoodToGoHome) {
                        SharedPreferences prefs = getSharedPreferences("shouldShowGhostModeFrunToast", Context.MODE_PRIVATE);
                        if (prefs.getBoolean("showGhostModeFrunToast", true)) {
                            getSharedPreferences("shouldShowGhostModeFrunToast", Context.MODE_PRIVATE).edit()
                                    .putBoolean("showGhostModeFrunToast", false).apply();
                            Toast ghostModeFrunToast = Toast.makeText(this,
                                    getString(R.string.ghost_mode_frun_help_message), Toast.LENGTH_LONG);
                            // The toast is centred and shown only on the first ghost-mode pause.
                            ghostModeFrunToast.setGravity(Gravity.CENTER, 0, 0);
                            ghostModeFrunToast.show();
                        }
                        applyPlaybackSettings();
                    } else {
                        SharedPreferences prefs = getSharedPreferences("shouldShowMinimizeFrunToast", Context.MODE_PRIVATE);
                        if (prefs.getBoolean("showMinimizeFrunToast", true)) {
                            getSharedPreferences("shouldShowMinimizeFrunToast", Context.MODE_PRIVATE).edit()
                                    .putBoolean("showMinimizeFrunToast", false).apply();
                            Toast minimizeFrunToast = Toast.makeText(this,
                                    getString(R.string.play_minimize_dialog_line_one) + System.getProperty("line.separator")
                                            + System.getProperty("line.separator") + getString(R.string.frun_help_message), Toast.LENGTH_LONG);
                            minimizeFrunToast.setGravity(Gravity.CENTER, 0, 0);
                            minimizeFrunToast.show();
                        }
                        minimizeToOverlay();
                    }
                }
            }
        }
        super.onPause();
    }

    /**
     * Touchable overlay. Like applyPlaybackSettings, it ends the tour, hides the menu and hands
     * over to minimizeSilently in music mode. Otherwise the window keeps touch input and shows
     * adOverlay, which carries the drag listener.
     */
    public final void minimizeToOverlay() {
        // While the screen is locked, a pause broadcast is sent only when dimming mode is on and
        // music mode is off.
        if (Minimize_Service.isScreenLocked) {
            SharedPreferences prefs = getSharedPreferences("shouldIEnableDimmingMode",
                    Context.MODE_PRIVATE);
            final boolean shouldDimmingModeBeEnabled = prefs.getBoolean("isItGoodtoEnableDimmingMode", false);
            if (shouldDimmingModeBeEnabled &&
                    !getSharedPreferences("shouldEnableMusicMode", Context.MODE_PRIVATE).getBoolean("enableMusicMode", false)) {
                sendBroadcast(new Intent("pause_playback"));
            }
        }
        // allowToPause is true when the server check has not stored allow, so the pause script
        // runs on a locked screen only then.
        final boolean allowToPause = !getSharedPreferences("allow_shared_prefs", Context.MODE_PRIVATE)
                .getBoolean("allow", false);
        if (Minimize_Service.isScreenLocked && allowToPause) {
            // pause the html5 video of the page
            String javascript = "javascript:";
            String commandToExecute = "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
            javascript = javascript + commandToExecute;
            commandToExecute = "_ytrp_html5_video.pause();";
            javascript = javascript + commandToExecute;
            webView.loadUrl(javascript);
        }
        if (isFrunHelpShown) {
            tutorialSequence.cancel();
            getSharedPreferences("shouldShowFrunHelp", Context.MODE_PRIVATE).edit()
                    .putBoolean("showFrunHelp", false).apply();
        }
        hideMenu();
        SharedPreferences prefs = getSharedPreferences("shouldEnableMusicMode",
                Context.MODE_PRIVATE);
        final boolean enableMusicMode = prefs.getBoolean("enableMusicMode", false);
        if (enableMusicMode) {
            minimizeSilently();
        } else {
            // A fresh chrome client is set on every minimize. Fullscreen video is redirected into
            // videoContainer and the sliding layer is hidden, so fullscreen plays inside the
            // overlay; leaving fullscreen puts them back as FullscreenChromeClient does.
            webView.setWebChromeClient(new FullscreenChromeClient(Minimize_Activity.this) {
                @Override
                public Bitmap getDefaultVideoPoster() {
                    // Here the poster bitmap comes from the exo pause drawable, whereas
                    // applyPlaybackSettings uses another resource.
                    return BitmapFactory.decodeResource(context.getResources(), R.drawable.exo_baseline_pause_24dp);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.addView(view);
                    slidingLayer.setVisibility(View.GONE);
                }
            });
            // adOverlay is shown so the drag listener that the service installed on connection has
            // a visible surface to receive touches.
            adOverlay.setVisibility(View.VISIBLE);
            // Without FLAG_NOT_TOUCHABLE the overlay window takes touches on its own area.
            // FLAG_NOT_FOCUSABLE still leaves key input and the keyboard with the app underneath.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            final ViewParent viewParent = overlayLayout.getParent();
            ((ViewGroup) viewParent).removeView(overlayLayout);
            // service.rootView is emptied, then overlayLayout is added, followed by the service's
            // own overlay, so the service overlay draws on top.
            service.rootView.removeAllViews();
            service.overlayLayout.setVisibility(View.VISIBLE);
            service.rootView.addView(overlayLayout);
            service.rootView.addView(service.overlayLayout);
            service.windowManager.updateViewLayout(service.rootView, layoutParams);
            // move app in background
            moveTaskToBack(true);
            // isInMinimizedMode stops onPause from moving the views again until a reattachment
            // clears it.
            isInMinimizedMode = true;
        }
    }

    /**
     * Music mode moves the player into the service window fully transparent and non-touchable, so
     * audio continues with nothing visible or clickable, and the task goes to the back.
     */
    public final void minimizeSilently() {
        isInMusicMode = true;
        ((ViewGroup) overlayLayout.getParent()).removeView(overlayLayout);
        // The flags match ghost mode: no touch input and no focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Alpha 0 hides the player while the WebView keeps playing, and reattachment restores
        // alpha 1.
        overlayLayout.setAlpha(0.0f);
        service.rootView.addView(overlayLayout);
        service.windowManager.updateViewLayout(service.rootView, layoutParams);
        moveTaskToBack(true);
    }

    /**
     * Acts only from Android M, where drawing overlays needs the user's grant. blockingDialogShown
     * stays raised until onActivityResult sees the permission granted, so onPause does not
     * minimize in the meantime.
     */
    public final void showOverlayPermissionDialog() {
        blockingDialogShown = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final AlertDialog overlayDialog = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog).create();
            overlayDialog.setTitle(getString(R.string.you_have_to_enable_HERE));
            overlayDialog.setMessage(new StringBuilder()
                    .append(getString(R.string.overlay_permission_line_one)).append(System.getProperty("line.separator"))
                    .append(System.getProperty("line.separator")).append(getString(R.string.overlay_permission_line_two))
                    .toString());
            overlayDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            overlayDialog.dismiss();
                            // intent to open exact app permission window
                            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(new StringBuilder("package:").append(getPackageName()).toString()));
                            try {
                                // Settings returns with request code 5469, which onActivityResult
                                // handles. When no activity handles the intent, an error dialog
                                // appears whose only option is to exit through
                                // showStopServiceDialog.
                                startActivityForResult(intent, 5469);
                            } catch (ActivityNotFoundException e) {
                                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(Minimize_Activity.this)
                                        .setTitle(getString(R.string.alert_startup_error_title));
                                StringBuilder message = new StringBuilder();
                                message.append(getString(R.string.alert_startup_error_message_1))
                                        .append(System.getProperty("line.separator"))
                                        .append(System.getProperty("line.separator"));
                                message.append(getString(R.string.alert_startup_error_message_2))
                                        .append(System.getProperty("line.separator"))
                                        .append(System.getProperty("line.separator"));
                                message.append(getString(R.string.alert_startup_error_message_3));
                                errorBuilder.setMessage(message.toString())
                                        .setPositiveButton(R.string.alert_startup_error_ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                showStopServiceDialog(Minimize_Activity.this);
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                            }
                        }
                    });
            overlayDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.overlay_permission_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    overlayDialog.dismiss();
                    showStopServiceDialog(Minimize_Activity.this);
                }
            });
            overlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is not cancelable, so the user must choose a button. Both paths end in
            // settings or in showStopServiceDialog.
            overlayDialog.setCancelable(false);
            overlayDialog.setCanceledOnTouchOutside(false);
            overlayDialog.show();
        }

    }

    /**
     * Exit path. Without a running download it calls exitApp at once. With one it asks first, and
     * a yes marks playback paused, clears notification 1326, cancels the download task and the
     * snackbar, then exits. isDarkTheme is used as it was last read, not re-read.
     */
    public final void showStopServiceDialog() {
        if (Minimize_Service.downloadRequested) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (isDarkTheme) {
                    AlertDialog android5Dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(getString(R.string.exit_dialog_title)).
                            setMessage(getString(R.string.exit_dialog_message)).
                            setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Minimize_Service.isPlaybackPaused = true;
                                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                                            .cancel(1326);
                                    try {
                                        // cancel(true) interrupts the task if it is running, and
                                        // the catch covers a task that was never created.
                                        Minimize_Service.downloadTask.cancel(true);
                                    } catch (NullPointerException e) {
                                        // download task may still be null
                                    }
                                    // exitApp ends the process, so the snackbar is dismissed and
                                    // the task cancelled before it is called.
                                    serviceSnackbar.dismiss();
                                    exitApp();
                                }
                            }).
                            setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setIcon(R.drawable.ic_action_name).create();
                    android5Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    android5Dialog.setCancelable(false);
                    android5Dialog.setCanceledOnTouchOutside(false);
                    android5Dialog.show();
                } else {
                    AlertDialog android5Dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert).setTitle(getString(R.string.exit_dialog_title)).
                            setMessage(getString(R.string.exit_dialog_message)).
                            setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Minimize_Service.isPlaybackPaused = true;
                                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                                            .cancel(1326);
                                    try {
                                        Minimize_Service.downloadTask.cancel(true);
                                    } catch (NullPointerException e) {
                                        // download task may still be null
                                    }
                                    serviceSnackbar.dismiss();
                                    exitApp();
                                }
                            }).
                            setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setIcon(R.drawable.ic_action_name_2).create();
                    android5Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    android5Dialog.setCancelable(false);
                    android5Dialog.setCanceledOnTouchOutside(false);
                    android5Dialog.show();
                }
            } else {
                if (isDarkTheme) {
                    AlertDialog android5Dialog = new AlertDialog.Builder(this,
                            android.R.style.Theme_Holo_Dialog).setTitle(getString(R.string.exit_dialog_title))
                            .setMessage(getString(R.string.exit_dialog_message))
                            .setPositiveButton(getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Minimize_Service.isPlaybackPaused = true;
                                            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                                                    .cancel(1326);
                                            try {
                                                Minimize_Service.downloadTask.cancel(true);
                                            } catch (NullPointerException e) {
                                                // download task may still be null
                                            }
                                            serviceSnackbar.dismiss();
                                            exitApp();
                                        }
                                    }).
                                    setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setIcon(R.drawable.ic_action_name).create();
                    android5Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    android5Dialog.setCancelable(false);
                    android5Dialog.setCanceledOnTouchOutside(false);
                    android5Dialog.show();
                } else {
                    AlertDialog android5Dialog = new AlertDialog.Builder(this,
                            android.R.style.Theme_Holo_Light_Dialog)
                            .setTitle(getString(R.string.exit_dialog_title))
                            .setMessage(getString(R.string.exit_dialog_message))
                            .setPositiveButton(getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Minimize_Service.isPlaybackPaused = true;
                                            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                                                    .cancel(1326);
                                            try {
                                                Minimize_Service.downloadTask.cancel(true);
                                            } catch (NullPointerException e) {
                                                // download task may still be null
                                            }
                                            serviceSnackbar.dismiss();
                                            exitApp();
                                        }
                                    }).setNegativeButton(getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setIcon(R.drawable.ic_action_name_2).create();
                    android5Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    android5Dialog.setCancelable(false);
                    android5Dialog.setCanceledOnTouchOutside(false);
                    android5Dialog.show();
                }
            }
        } else {
            exitApp();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so fragments still receive their own results.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 42 is the account chooser result. A chosen name is stored and the video menu opens;
            // a cancelled choice only shows a message.
            case 42:
                isAccountPicking = false;
                if (data != null && data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null) {
                    getSharedPreferences("gmail_prefs", Context.MODE_PRIVATE).edit()
                            .putString("gmail",
                                    data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)).apply();
                    checkGmailAccount();
                } else {
                    Snackbar.make(rootView, R.string.account_selection_cancelled_message, Snackbar.LENGTH_LONG).show();
                }
                break;
            // 9876 is the return from the uninstall prompt that showUninstallDialog opens. The
            // tail of onStart's start-up runs again: from Android M the overlay permission is
            // checked, then the service is started, or the running one is bound with isAdShowing
            // set.
            case 9876:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        showOverlayPermissionDialog();
                    } else {
                        boolean isServiceRunning = isServiceRunning(Minimize_Service.class);
                        if (!isServiceRunning) {
                            startMinimizeService();
                        } else {
                            Intent intent = new Intent(this, Minimize_Service.class);
                            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                            Log.d("Service connected: ", "re-connection");
                            isAdShowing = true;
                        }
                    }
                } else {
                    boolean isServiceRunning = isServiceRunning(Minimize_Service.class);
                    if (!isServiceRunning) {
                        startMinimizeService();
                    } else {
                        Intent intent = new Intent(this, Minimize_Service.class);
                        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                        Log.d("Service connected: ", "re-connection");
                        isAdShowing = true;
                    }

                }
                break;
            // 6789 checks another package first. If it is present, the uninstall dialog appears;
            // otherwise the same start-up tail as for 9876 runs.
            case 6789:
                PackageManager pm = getPackageManager();
                boolean freeVersionInstalled = false;
                try {
                    pm.getPackageInfo("com.example.player.classic5",
                            PackageManager.GET_ACTIVITIES);
                    freeVersionInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (freeVersionInstalled) {
                    showUninstallDialog();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(this)) {
                            showOverlayPermissionDialog();
                        } else {
                            boolean isServiceRunning = isServiceRunning(Minimize_Service.class);
                            if (!isServiceRunning) {
                                startMinimizeService();
                            } else {
                                Intent intent = new Intent(this, Minimize_Service.class);
                                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                                Log.d("Service connected: ", "re-connection");
                                isAdShowing = true;
                            }
                        }
                    } else {
                        boolean isServiceRunning = isServiceRunning(Minimize_Service.class);
                        if (!isServiceRunning) {
                            startMinimizeService();
                        } else {
                            Intent intent = new Intent(this, Minimize_Service.class);
                            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                            Log.d("Service connected: ", "re-connection");
                            isAdShowing = true;
                        }
                    }
                }
                break;
            // 5469 is the return from the overlay settings screen.
            case 5469:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // With the permission granted, blockingDialogShown is lowered, and onStart,
                    // which runs again on return, continues the start-up.
                    if (Settings.canDrawOverlays(this)) {
                        blockingDialogShown = false;
                    } else {
                        // Only on Android O, returning from settings without the permission
                        // finishes the activity. On other releases blockingDialogShown stays true.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            finish();
                        }

                    }
                }
                break;
        }
    }

    /**
     * getRunningServices is restricted from Android O but still lists the caller's own services,
     * which is all this class-name comparison needs.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as the back overlay button: history first, then a second press within 2000 ms
     * closes the player.
     */
    @Override
    public void onBackPressed() {
        // Check if webview can go back
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // a second back press within two seconds closes the player
                if (backPressed) {
                    closeButton.performClick();
                }
                backPressed = true;
                Snackbar.make(rootView, R.string.onBackPressed, Snackbar.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressed = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * The exit animation starts and the view is set GONE in the same step. Callers such as
     * menuButton's visibility check rely on the menu counting as hidden immediately.
     */
    public final void hideMenu() {
        Animation exitMenu = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide_drawer);
        navigationView.startAnimation(exitMenu);
        navigationView.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Runs the three server requests in order before onStart: the allow flag, the latest
        // version and the ad interval. instanceRef is assigned last.
        super.onCreate(savedInstanceState);
        // The activity is registered as a process lifecycle observer until onDestroy.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Lets AppCompat load vector drawables from resources on releases without native vector
        // support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AsyncTask<String, Void, String> allowTask = new ServerTextTask();
        String allowText = "";
        try {
            // Each server check blocks the main thread on get() until its task finishes, which
            // ServerTextTask's timeouts bound. allowText stays empty on interruption or failure,
            // so only an exact "1" sets the flag, and the flag is never cleared here.
            allowText = allowTask.execute("https://www.backend.example/PATH_TOKEN/allow_check_classic_862020.php").get();
        } catch (ExecutionException | InterruptedException ignored) {
        }
        if (allowText != null && allowText.equals("1")) {
            getSharedPreferences("allow_shared_prefs", Context.MODE_PRIVATE).edit()
                    .putBoolean("allow", true).apply();
        }
        // get current version from updates file
        AsyncTask<String, Void, String> versionTask = new ServerTextTask();
        int serverVersion;
        try {
            // A failure string, a null body or a non-number all leave serverVersion at 0, which
            // disables the update prompt.
            String versionText = versionTask.execute("https://www.backend.example/PATH_TOKEN/version_check_classic_playstore.php").get();
            if (!versionText.equals("Server connection failed") && !versionText.equals("Value retrieval failed")) {
                serverVersion = Integer.parseInt(versionText);
            } else {
                serverVersion = 0;
            }
        } catch (Exception e) {
            serverVersion = 0;
        }
        int installedVersion = 0;
        try {
            installedVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (serverVersion != 0 && installedVersion != 0) {
            // ask for an update once the server version is at least two ahead
            if (installedVersion + 2 <= serverVersion) {
                // Example: an installed version code of 10 prompts when the server reports 12 or
                // more, but not when it reports 11. The prompt cannot be cancelled, and
                // updateDialogShown records that it appeared.
                updateDialogShown = true;
                // The update button's broadcast opens the store page
                registerAppReceiver(new OpenStorePageReceiver(), new IntentFilter("initiateUpdateProcess"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // On Lollipop MR1 and later the listeners are UpdateClickListener and
                    // MinimizeCloseListener. Older releases get HoloUpdateClickListener and
                    // ShowInfoClickListener instead, so the two branches differ in behaviour, not
                    // just in theme.
                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                            .setTitle(getString(R.string.new_update_title)).
                                    setMessage(getString(R.string.old_version) + getString(R.string.dot_blank) + getString(R.string.is_outdated)).
                                    setPositiveButton(getString(R.string.update),
                                            new UpdateClickListener(this))
                                    .setNegativeButton(getString(R.string.cancel),
                                            new MinimizeCloseListener(this))
                                    .setIcon(R.drawable.ic_action_name_2).create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                } else {
                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)
                            .setTitle(getString(R.string.new_update_title)).
                                    setMessage(getString(R.string.old_version) + getString(R.string.dot_blank) + getString(R.string.is_outdated)).
                                    setPositiveButton(getString(R.string.update),
                                            new HoloUpdateClickListener(this)).
                                    setNegativeButton(getString(R.string.cancel),
                                            new ShowInfoClickListener(this))
                                    .setIcon(R.drawable.ic_action_name_2).create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            }
        }
        // Ads control
        AsyncTask<String, Void, String> adsValueTextTask = new ServerTextTask();
        try {
            // A numeric answer replaces adInterval. Failure strings keep the default 4, and a
            // non-number throws NumberFormatException, caught below, with the same result.
            String adsText = adsValueTextTask.execute("https://www.backend.example/PATH_TOKEN/ads_try_classic.php").get();
            if (!adsText.equals("Server connection failed") && !adsText.equals("Value retrieval failed")) {
                adInterval = Integer.parseInt(adsText);
            }
        } catch (Exception ignored) {
        }
        // Assigned after the blocking checks, so static code sees this instance from this point
        // on.
        instanceRef = new WeakReference<>(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is cleared after super has written into it, so a recreated activity receives
        // an empty bundle and no view or fragment state is restored.
        outState.clear();
    }

    @Override
    public void onDestroy() {
        try {
            // IllegalArgumentException means the receiver is not registered, for instance after
            // exitApp has already unregistered shareReceiver.
            unregisterReceiver(shareReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        try {
            unregisterReceiver(timerReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        // Pairs with addObserver in onCreate, so the process lifecycle no longer calls
        // onAppBackgrounded on a destroyed activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Runs on every start, including a return from the overlay. onStop has unbound the
        // service, so binding here with isAdShowing set makes onServiceConnected pull the views
        // back.
        super.onStart();

        PackageManager pm = getPackageManager();
        boolean oldAppInstalled;
        try {
            pm.getPackageInfo("com.valnerel.vlasis.youtubeminimizer", PackageManager.GET_ACTIVITIES);
            oldAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            oldAppInstalled = false;
        }
        // When the first package checked is installed, start-up stops at a dialog whose only
        // button goes to UninstallClickListener, and blockingDialogShown keeps onPause from
        // minimizing.
        if (oldAppInstalled) {
            blockingDialogShown = true;

            AlertDialog dialog = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog)
                    .setTitle(getString(R.string.please_uninstall))
                    .setMessage(getString(R.string.please_uninstall_desc))
                    .setPositiveButton(getString(R.string.positive_button_test), new UninstallClickListener(Minimize_Activity.this))
                    .setIcon(R.drawable.ic_error_black_24dp)
                    .create();

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            DialogHelper.configureDialog(dialog, false, false);
        } else {

            boolean version5Installed;
            try {
                pm.getPackageInfo("com.valnerel.vlasis.youtubeminimizerclassic5", PackageManager.GET_ACTIVITIES);
                version5Installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                version5Installed = false;
            }
            // When the second package checked is installed, showUninstallDialog runs, and its
            // result returns through onActivityResult with code 9876.
            if (version5Installed) {
                showUninstallDialog();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //Check if we have permission to draw over other apps
                    if (!Settings.canDrawOverlays(this)) {
                        //Since we don't have the permission, ask for it...
                        showOverlayPermissionDialog();
                    } else {

                        // Without a running service the full setup runs. With one, binding with
                        // isAdShowing set triggers the reattachment.
                        if (!isServiceRunning(Minimize_Service.class)) {

                            startMinimizeService();

                        } else {
                            Intent intent = new Intent(Minimize_Activity.this, Minimize_Service.class);
                            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                            Log.d("Service connected: ", "re-connection");

                            isAdShowing = true;

                        }

                    }
                } else {

                    if (!isServiceRunning(Minimize_Service.class)) {

                        startMinimizeService();

                    } else {
                        Intent intent = new Intent(Minimize_Activity.this, Minimize_Service.class);
                        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                        Log.d("Service connected: ", "re-connection");

                        isAdShowing = true;

                    }
                }
            }
        }
    }

    // Reports whether the paid patch is installed in version 1.2.
    public final boolean isPaidPatchInstalled() {
        PackageManager pm = getPackageManager();
        String version;
        try {
            version = pm.getPackageInfo("com.valnerel.vlasis.minimizerpaidpatch", PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        // Exact string match: versionName 1.2 gives true, while 1.2.1 or 1.3 give false, and an
        // absent package gives false through the catch.
        return version.equals("1.2");
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unbinding only when connected avoids the IllegalArgumentException from unbinding a
        // connection that is not bound. The service keeps running because it was also started, not
        // only bound.
        if (connected) {
            unbindService(serviceConnection);
            connected = false;
        }
    }

    @SuppressLint("ApplySharedPref")
    public final void exitApp(){

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1324);

        // With reset_homescreen set, the stored last page is cleared so the next start loads the
        // home page default, and the flag itself is cleared.
        if(getSharedPreferences("reset_homescreen_prefs", MODE_PRIVATE).getBoolean("reset_homescreen", false)) {
            getSharedPreferences("thisIsTheLastPage", MODE_PRIVATE).edit().clear().commit();
            getSharedPreferences("reset_homescreen_prefs", MODE_PRIVATE).edit().putBoolean("reset_homescreen", false).commit();
        }

        try {
            unregisterReceiver(shareReceiver);
        } catch (IllegalArgumentException ignored) {
        }

        // The service's wake lock and Wi-Fi lock are released if held. The catches cover service
        // being null when no connection was ever made.
        try {
            if (service.wakeLock != null && service.wakeLock.isHeld()) {
                service.wakeLock.release();
            }
        } catch (NullPointerException ignored) {
        }
        try {
            if (service.wifiLock != null && service.wifiLock.isHeld()) {
                service.wifiLock.release();
            }
        } catch (NullPointerException ignored) {
        }

        // finishAffinity closes this activity and those below it in the task before the service is
        // stopped. stopForeground(true) removes the service's notification and stopSelf ends the
        // service. System.exit(0) then ends the process, static state included.
        ActivityCompat.finishAffinity(this);

        try {
            service.stopForeground(true);
            service.stopSelf();
        } catch (NullPointerException ignored) {
        }

        System.exit(0);
    }

    public final void showUninstallDialog() {

        // Blocking dialog: the flag keeps onPause from minimizing. Its only button starts the
        // system uninstall prompt for another package with code 9876.
        blockingDialogShown = true;

        AlertDialog dialog = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(getString(R.string.uninstall_classic_5))
                .setMessage(getString(R.string.uninstall_desc))
                .setPositiveButton(getString(R.string.uninstall), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Uri packageURI = Uri.parse("package:com.valnerel.vlasis.youtubeminimizerclassic5");
                        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                        startActivityForResult(uninstallIntent, 9876);
                    }
                })
                .setIcon(R.drawable.ic_error_black_24dp)
                .create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogHelper.configureDialog(dialog, false, false);

    }

    /**
     * Updates the playlist panel from service broadcasts carrying videoID and playlist_status.
     * start builds the list, refresh moves the highlight, and loading shows the panel with a
     * progress bar.
     */
    public class PlaylistStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // playlist_status must be present, because a switch on a null String throws
            // NullPointerException. vid is captured by the delayed highlight below.
            String vid = intent.getStringExtra("videoID");
            String status = intent.getStringExtra("playlist_status");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Minimize_Activity.this);

            switch (status) {
                case "start":

                    // start sets up a fresh adapter, a vertical layout manager and a swipe helper
                    // over SwipeActionCallback. The panel and bottom bar then appear and the
                    // progress bar hides.
                    final PlaylistAdapter playlistAdapter = new PlaylistAdapter(Minimize_Activity.this, Minimize_Activity.this);
                    playlistView.setAdapter(playlistAdapter);

                    playlistView.setAdapter(playlistAdapter);
                    playlistView.setLayoutManager(new LinearLayoutManager(Minimize_Activity.this));
                    ItemTouchHelper.Callback callback = new SwipeActionCallback(playlistAdapter);
                    ItemTouchHelper helper = new ItemTouchHelper(callback);
                    helper.attachToRecyclerView(playlistView);

                    constraintLayout.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    // The highlight waits 500 ms for the rows to be laid out. A row that is not on
                    // screen yields a null holder, and the resulting NullPointerException is
                    // ignored.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            boolean isDarkThemeActive = getSharedPreferences("checkIfDark", MODE_PRIVATE).getBoolean("IsDarkThemeActive", false);

                            try {

                                if (!isDarkThemeActive) {
                                    playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(vid)).itemView.setBackgroundColor(getResources().getColor(R.color.positive));
                                } else {
                                    playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(vid)).itemView.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
                                }

                            } catch (NullPointerException error) {


                            }
                        }
                    }, 500);

                    break;
                case "refresh":
                    // refresh resets every row's background and then highlights the row of
                    // videoID. Rows that are off screen throw and are skipped one by one.
                    if (!getSharedPreferences("checkIfDark", MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        for (int aux = 0; aux < Minimize_Service.playlistVideoIds.size(); aux++) {
                            try {
                                playlistView.findViewHolderForAdapterPosition(aux).itemView.setBackgroundColor(getResources().getColor(R.color.original));
                            } catch (NullPointerException error) {

                            }
                        }
                        try {
                            playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(vid)).itemView.setBackgroundColor(getResources().getColor(R.color.positive));
                        } catch (NullPointerException error) {
                        }
                    } else {
                        for (int aux = 0; aux < Minimize_Service.playlistVideoIds.size(); aux++) {
                            try {
                                playlistView.findViewHolderForAdapterPosition(aux).itemView.setBackgroundColor(getResources().getColor(android.R.color.black));
                            } catch (NullPointerException error) {

                            }
                        }
                        try {
                            playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(vid)).itemView.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
                        } catch (NullPointerException error) {
                        }
                    }
                    break;
                case "loading":
                    // With the bottom layout, loading reverses the list so it grows from the
                    // bottom. The layout manager created above is used only in this case.
                    if (getSharedPreferences("checkIfBottom", MODE_PRIVATE).getBoolean("IsBottomLayoutActive", false)) {
                        linearLayoutManager.setReverseLayout(true);
                    }
                    playlistView.setLayoutManager(linearLayoutManager);
                    playlistView.setVisibility(View.VISIBLE);
                    slidingLayer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows download progress and results from service broadcasts. start and update build or feed
     * a progress snackbar, finish shows a restore snackbar, and failed shows a short error.
     */
    public class SnackbarStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getExtras() != null) {
                // snackbarStatus must be present when extras exist, because the switch below
                // cannot take a null String.
                String status = intent.getExtras().getString("snackbarStatus");

                switch (status) {
                    case "start": {

                        // The bar is built empty and indefinite, with its default action hidden,
                        // and the inflated layout is inserted at index 0, ahead of the default
                        // children.
                        serviceSnackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_INDEFINITE);

                        Snackbar.SnackbarLayout serviceSnackbarLayout = (Snackbar.SnackbarLayout) serviceSnackbar.getView();
                        View actionView = serviceSnackbarLayout.findViewById(R.id.snackbar_action);
                        actionView.setVisibility(View.INVISIBLE);

                        @SuppressLint("InflateParams") View downloadSnackbar = LayoutInflater.from(Minimize_Activity.this).inflate(R.layout.download_snackbar_layout, null);

                        serviceSnackbarLayout.addView(downloadSnackbar, 0);

                        ImageView closeAction = downloadSnackbar.findViewById(R.id.closeDownload);

                        TextView downloadStatusText = downloadSnackbar.findViewById(R.id.download_status_text);

                        TextView videoTitle = downloadSnackbar.findViewById(R.id.snackbarText);

                        downloadProgressBar = downloadSnackbar.findViewById(R.id.download_progress);
                        // The bar's range is 0 to 100, so downloadProgress is read as a
                        // percentage.
                        downloadProgressBar.setMax(100);

                        // A mediaType of video picks the video text, and any other value picks the
                        // audio one. An absent mediaType throws here.
                        if (intent.getExtras().getString("mediaType").equals("video")) {
                            downloadStatusText.setText(getString(R.string.downloading_video_text));
                        } else {
                            downloadStatusText.setText(getString(R.string.downloading_audio_text));
                        }

                        videoTitle.setText(intent.getExtras().getString("videoTitle"));

                        closeAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Closing stops the download. It clears downloadRequested so
                                // exiting no longer asks, marks playback paused, removes
                                // notification 1326 and cancels the task, whose field may still be
                                // null.
                                Minimize_Service.downloadRequested = false;
                                Minimize_Service.isPlaybackPaused = true;

                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.cancel(1326);

                                try {

                                    Minimize_Service.downloadTask.cancel(true);

                                } catch (NullPointerException ignored) {
                                }

                                serviceSnackbar.dismiss();

                            }
                        });

                        serviceSnackbar.show();

                        break;
                    }

                    case "update": {
                        try {
                            // An update that arrives when this instance has no progress bar, for
                            // example after reattachment in a new activity, rebuilds the whole bar
                            // and then sets the progress.
                            downloadProgressBar.setProgress(intent.getExtras().getInt("downloadProgress"));
                        } catch (NullPointerException e) {
                            serviceSnackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_INDEFINITE);

                            Snackbar.SnackbarLayout serviceSnackbarLayout = (Snackbar.SnackbarLayout) serviceSnackbar.getView();
                            View actionView = serviceSnackbarLayout.findViewById(R.id.snackbar_action);
                            actionView.setVisibility(View.INVISIBLE);

                            @SuppressLint("InflateParams") View downloadSnackbar = LayoutInflater.from(Minimize_Activity.this).inflate(R.layout.download_snackbar_layout, null);

                            serviceSnackbarLayout.addView(downloadSnackbar, 0);

                            ImageView closeAction = downloadSnackbar.findViewById(R.id.closeDownload);

                            TextView downloadStatusText = downloadSnackbar.findViewById(R.id.download_status_text);

                            TextView videoTitle = downloadSnackbar.findViewById(R.id.snackbarText);

                            downloadProgressBar = downloadSnackbar.findViewById(R.id.download_progress);
                            downloadProgressBar.setMax(100);
                            downloadProgressBar.setProgress(intent.getExtras().getInt("downloadProgress"));

                            if (intent.getExtras().getString("mediaType").equals("video")) {
                                downloadStatusText.setText(getString(R.string.downloading_video_text));
                            } else {
                                downloadStatusText.setText(getString(R.string.downloading_audio_text));
                            }

                            videoTitle.setText(intent.getExtras().getString("videoTitle"));

                            closeAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Minimize_Service.downloadRequested = false;
                                    Minimize_Service.isPlaybackPaused = true;

                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    notificationManager.cancel(1326);

                                    try {

                                        Minimize_Service.downloadTask.cancel(true);

                                    } catch (NullPointerException ignored) {
                                    }

                                    serviceSnackbar.dismiss();

                                }
                            });

                            serviceSnackbar.show();

                        }
                        break;
                    }

                    case "finish": {

                        // finish builds a bar from normal_service_layout. It has a close icon that
                        // clears notification 1326, a restore button that opens showRestoreDialog,
                        // and the video title.
                        serviceSnackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_INDEFINITE);

                        Snackbar.SnackbarLayout serviceSnackbarLayout = (Snackbar.SnackbarLayout) serviceSnackbar.getView();
                        View actionView = serviceSnackbarLayout.findViewById(R.id.snackbar_action);
                        actionView.setVisibility(View.INVISIBLE);

                        @SuppressLint("InflateParams") View serviceRequiredSnackbar = LayoutInflater.from(Minimize_Activity.this).inflate(R.layout.normal_service_layout, null);

                        ImageView closeAction = serviceRequiredSnackbar.findViewById(R.id.closeSnack);

                        // Stored in the field because reattachment checks it before showing the
                        // restore dialog.
                        actionTextView = serviceRequiredSnackbar.findViewById(R.id.restore_button);

                        TextView message = serviceRequiredSnackbar.findViewById(R.id.snackbarText);

                        closeAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.cancel(1326);

                                serviceSnackbar.dismiss();
                            }
                        });

                        actionTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRestoreDialog();
                            }
                        });

                        message.setText(intent.getExtras().getString("videoTitle"));

                        serviceSnackbarLayout.addView(serviceRequiredSnackbar, 0);

                        serviceSnackbar.show();
                        break;
                    }
                    case "failed":
                        // A new snackbar takes the place of the download's progress snackbar
                        Snackbar.make(rootView, R.string.videoDownloadError, Snackbar.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // Unity Ads Listener
    public class MinimizeUnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {
            // Only the video placement matters here. The ad shows while frunAd_Bool is true.
            // startMinimizeService sets it on every start and onUnityAdsFinish clears it, so after
            // an ad finishes, no further ready event in the same start shows another.
            if (zoneId.equals("video")) {
                SharedPreferences frunAdPrefs = getSharedPreferences("frunAd_Prefs", 0);
                boolean isFrunAdFirstTime = frunAdPrefs.getBoolean("frunAd_Bool", true);
                if (isFrunAdFirstTime) {
                    // commit writes synchronously, so onPause, which runs as the ad activity
                    // covers this one, already reads notMinimize.
                    actionPrefsEditor = actionPrefs.edit();
                    actionPrefsEditor.putString("action_String", "notMinimize").commit();
                    try {
                        snackbar.dismiss();
                    } catch (Exception ignored) {
                    }
                    // Show the user's first ad
                    if (UnityAds.isReady("video")) {
                        // isReady is checked again right before show, because the ready callback
                        // and show are separate steps.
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
                pauseVideoRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Pause the webView video every second while the ad plays
                            String url = "javascript:" +
                                    "var _ytrp_html5_video = document.getElementsByTagName('video')[0];"
                                    + "_ytrp_html5_video.pause();";
                            webView.loadUrl(url);
                        handler.postDelayed(this, 1000);
                    }
                };
                handler.postDelayed(pauseVideoRunnable, 1000);

            }
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            // pauseVideoRunnable is null if a finish event arrives without a preceding start, so removal
            // only happens when one was created.
            if (handler != null && pauseVideoRunnable !=null) {
                handler.removeCallbacks(pauseVideoRunnable);
            }
            if (zoneId.equals("video")) {
                // A completed ad resets the start counter to 0, so the next ad waits for
                // adInterval more starts. A skipped ad leaves the counter at or above adInterval,
                // so the next start is eligible again.
                if (finishState==UnityAds.FinishState.COMPLETED) {
                    SharedPreferences adCounterPrefs = getSharedPreferences("ad_counter_preferences",MODE_PRIVATE);
                    adCounterPrefs.edit().putInt("ad_counter",0).apply();
                }
                // Code to handle when ad view is closed
                adPlayingEditor = adPlayingPrefs.edit();
                // adPlaying is committed synchronously before the page is told to play. After that
                // the action returns to minimize, the video resumes by script, and resume_playback
                // is broadcast for the service.
                adPlayingEditor.putBoolean("adPlaying", false).commit();

                // Mark the first-run ad as shown
                DialogHelper.saveBooleanPref(Minimize_Activity.this, "frunAd_Prefs", 0, "frunAd_Bool", false);

                actionPrefsEditor = actionPrefs.edit();
                actionPrefsEditor.putString("action_String", "minimize").apply();


                // Resume webView video
                String url = "javascript:" +
                        "var _ytrp_html5_video = document.getElementsByTagName('video')[0];"
                        + "_ytrp_html5_video.play();";
                webView.loadUrl(url);
                Intent playbackIntent = new Intent("resume_playback");
                sendBroadcast(playbackIntent);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError err, String msg) {
            // The message is the error's text, not a placement: whichever ad failed, none plays,
            // so the normal "minimize" action is restored.
            actionPrefsEditor = actionPrefs.edit();
            actionPrefsEditor.putString("action_String", "minimize").apply();
        }
    }
}
