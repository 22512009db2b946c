package com.valnerel.vlasis.youtubeminimizerclassic;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.p.h_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.wunderlist.slidinglayer.SlidingLayer;

import app.minimizer.ui.ShowPlaylistRunnable;
import app.minimizer.ui.AdsRemovedDarkListener;
import app.minimizer.ui.RestoredChromeClient;
import app.minimizer.ui.AdsRemovedLightListener;
import app.minimizer.ui.DimCountDownTimer;
import app.minimizer.ui.DismissDialogListener;
import app.minimizer.ui.DismissPromptListener;
import app.minimizer.ui.DontShowDimHintListener;
import app.minimizer.ui.DimExplanationClickListener;
import app.minimizer.ui.DimModeHintListener;
import app.minimizer.ui.DimModeRatingListener;
import app.minimizer.ui.MinimizerWebViewClient;
import app.minimizer.ui.DimModeConfirmListener;
import app.minimizer.ui.RefreshListener;
import app.minimizer.ui.DimmingDialogClickListener;
import app.minimizer.ui.FullscreenChromeClient;
import app.minimizer.ui.DimHintClickListener;
import app.minimizer.ui.NavigationItemListener;
import app.minimizer.ui.DimModeEnableListener;
import app.minimizer.ui.BackButtonListener;
import app.minimizer.ui.BrightnessResetTouchListener;
import app.minimizer.ui.MinimizeFrunClickListener;
import app.minimizer.ui.GhostModeFrunClickListener;
import app.minimizer.ui.MinimizeButtonClickListener;
import app.minimizer.ui.DismissClickListener2;
import app.minimizer.ui.ControlsToggleClickListener;
import app.minimizer.ui.CancelDialogClickListener;
import app.minimizer.ui.CloseDialogClickListener;
import app.minimizer.ui.DownloadButtonListener;
import app.minimizer.ui.ThemeToggleClickListener;
import app.minimizer.ui.DismissDialogClickListener;
import app.minimizer.ui.ShuffleToggleListener;
import app.minimizer.ui.ActivityDialogDismissListener;
import app.minimizer.ui.ThemeToggleListener;
import app.minimizer.ui.PermissionDialogDismissListener;
import app.minimizer.ui.ClosePlaylistViewListener;
import app.minimizer.ui.StorageDialogDismissListener;
import app.minimizer.ui.ThemeToggleClickListener2;
import app.minimizer.ui.DismissClickListener3;
import app.minimizer.ui.PlaylistAdapter;
import app.minimizer.ui.ShuffleClickListener;
import app.minimizer.ui.CancelClickListener;
import app.minimizer.ui.MinimizeToggleButtonListener;
import app.minimizer.ui.MinimizeDialogDismissListener;
import app.minimizer.ui.MinimizeHomeClickListener;
import app.minimizer.ui.MinimizeCancelDialogListener;
import app.minimizer.ui.MinimizeCancelActionListener;
import app.minimizer.ui.MinimizeDismissDialogListener;

import app.minimizer.util.DialogHelper;
import d.b.a.a.c_2;
import d.e.a.d_2;

import java.lang.ref.WeakReference;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

public class Minimize_Activity extends AppCompatActivity implements h_2 {
    public static boolean isInMinimizedMode = false, isInMusicMode = false, isDialogShowing = false;
    public static SlidingLayer slidingLayer;
    public static WeakReference<Minimize_Activity> instanceRef;
    public static WindowManager.LayoutParams layoutParams;
    public static ConstraintLayout adContainer, videoContainer, overlayLayout, adOverlay, controlsLayout;
    public static SwipeRefreshLayout refreshLayout;
    public static NavigationView navigationView;
    public static ImageButton closeButton, minimizeButton, ghostModeButton, menuButton, closeButton2, backButton, playToggleButton, shuffleButton, forwardButton, homeButton;
    public static FloatingActionButton fab;
    public static AdblockWebView webView;
    public static TextView timeText, playToggleLabel, shuffleLabel, loopLabel, homeLabel;
    public static String lastStatus;
    public static int dimLevel, retryCount;
    public static boolean adRequested;
    // Moves the service's floating views into this activity once the service is bound.
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            Minimize_Service.LocalBinder localBinder = (Minimize_Service.LocalBinder) binder;
            service = localBinder.getService();
            connected = true;
            if (isAdShowing) {
                if (Minimize_Service.isDownloadRunning && !receiversRegistered) {
                    actionPrefs = getApplicationContext().getSharedPreferences("action_Shared_Preferences", Context.MODE_PRIVATE);
                    context = Minimize_Activity.this;
                    checkPrefs = getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
                    registerReceiver(shareReceiver = new ShareReceiver(), new IntentFilter("share_URL_Intent"));
                    registerReceiver(receiver = new TimerReceiver(), new IntentFilter("ytm.sleeper.timer.tick"));
                    registerReceiver(new VideoSnackbarReceiver(), new IntentFilter("video_snackbar_post"));
                    registerReceiver(new PlaylistsReceiver(), new IntentFilter("minimizer_playlists_broadcast"));
                    rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                    webView = (AdblockWebView) service.floatingLayout.findViewById(2131231163);
                    adContainer = (ConstraintLayout) service.floatingLayout.findViewById(2131230824);
                    videoContainer = (ConstraintLayout) service.floatingLayout.findViewById(2131230902);
                    refreshLayout = (SwipeRefreshLayout) service.floatingLayout.findViewById(2131231114);
                    overlayLayout = (ConstraintLayout) service.floatingLayout.findViewById(2131230933);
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
                    closeButton2 = (ImageButton) service.floatingLayout.findViewById(2131230789);
                    playToggleButton = (ImageButton) service.floatingLayout.findViewById(2131231037);
                    shuffleButton = (ImageButton) service.floatingLayout.findViewById(2131231080);
                    forwardButton = (ImageButton) service.floatingLayout.findViewById(2131231035);
                    homeButton = (ImageButton) service.floatingLayout.findViewById(2131231106);
                    playToggleLabel = (TextView) service.floatingLayout.findViewById(2131231038);
                    shuffleLabel = (TextView) service.floatingLayout.findViewById(2131231081);
                    loopLabel = (TextView) service.floatingLayout.findViewById(2131231036);
                    homeLabel = (TextView) service.floatingLayout.findViewById(2131231107);
                    timeText = (TextView) service.floatingLayout.findViewById(2131231088);
                    if (webView == null)
                        webView = Minimize_Service.webView;
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webView.getSettings().setCacheMode(2);
                    webView.getSettings().setAppCacheEnabled(true);
                    webView.getSettings().setAppCacheMaxSize(33554432L);
                    webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
                    webView.setScrollBarStyle(0);
                    settings.setDomStorageEnabled(true);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                    settings.setUseWideViewPort(true);
                    settings.setSavePassword(true);
                    settings.setSaveFormData(true);
                    settings.setEnableSmoothTransition(true);
                    webView.addJavascriptInterface(new Minimize_Service.WebAppInterface(Minimize_Activity.this), "Android");
                    if (Build.VERSION.SDK_INT <= 19) {
                        webView.getSettings().setUserAgentString(DialogHelper.newBuilder("Mozilla/5.0 (Linux; U; Android 4.4.2; ")
                                .append(Build.MODEL).append(" Build/").append(Build.ID).append(")").toString());
                    } else {
                        webView.getSettings().setUserAgentString(DialogHelper.newBuilder("Mozilla/5.0 (Linux; U; Android ")
                                .append(Build.VERSION.RELEASE).append("; ").append(Build.MODEL).append(" Build/")
                                .append(Build.ID).append(")").toString());
                    }
                    webView.setWebViewClient(new MinimizerWebViewClient(Minimize_Activity.this));
                    if (refreshLayout == null)
                        refreshLayout = Minimize_Service.refreshLayout;
                    refreshLayout.setOnRefreshListener(new RefreshListener(Minimize_Activity.this));
                    webView.setWebChromeClient(new FullscreenChromeClient(Minimize_Activity.this));
                    if (navigationView == null)
                        navigationView = Minimize_Service.navigationMenu;
                    navigationView.setNavigationItemSelectedListener(new NavigationItemListener(Minimize_Activity.this));
                    boolean dimEnabled = getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE)
                            .getBoolean("isItGoodtoEnableDimmingMode", false);
                    boolean musicEnabled = getSharedPreferences("shouldEnableMusicMode", Context.MODE_PRIVATE)
                            .getBoolean("enableMusicMode", false);
                    if (dimEnabled && !musicEnabled)
                        navigationView.getMenu().findItem(2131230861).setCheckable(true).setChecked(true);
                    if (musicEnabled)
                        navigationView.getMenu().findItem(2131230989).setCheckable(true).setChecked(true);
                    if (isPaidPatchInstalled())
                        navigationView.getMenu().findItem(R.id.adsRemoval).setVisible(false);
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
                    if (closeButton2 == null)
                        closeButton2 = Minimize_Service.closeButton2;
                    closeButton2.setOnClickListener(new DownloadButtonListener(Minimize_Activity.this));
                    if (playToggleButton == null)
                        playToggleButton = Minimize_Service.playToggleButton;
                    playToggleButton.setOnClickListener(new ThemeToggleClickListener(Minimize_Activity.this));
                    if (shuffleButton == null)
                        shuffleButton = Minimize_Service.shuffleButton;
                    shuffleButton.setOnClickListener(new ShuffleToggleListener(Minimize_Activity.this));
                    if (forwardButton == null)
                        forwardButton = Minimize_Service.forwardButton;
                    forwardButton.setOnClickListener(new ThemeToggleListener(Minimize_Activity.this));
                    if (homeButton == null)
                        homeButton = Minimize_Service.homeButton;
                    homeButton.setOnClickListener(new ClosePlaylistViewListener(Minimize_Activity.this));
                    if (playToggleLabel == null)
                        playToggleLabel = Minimize_Service.playToggleLabel;
                    playToggleLabel.setOnClickListener(new ThemeToggleClickListener2(Minimize_Activity.this));
                    if (shuffleLabel == null)
                        shuffleLabel = Minimize_Service.shuffleLabel;
                    shuffleLabel.setOnClickListener(new ShuffleClickListener(Minimize_Activity.this));
                    if (loopLabel == null)
                        loopLabel = Minimize_Service.loopLabel;
                    loopLabel.setOnClickListener(new MinimizeToggleButtonListener(Minimize_Activity.this));
                    if (homeLabel == null)
                        homeLabel = Minimize_Service.homeLabel;
                    homeLabel.setOnClickListener(new MinimizeHomeClickListener(Minimize_Activity.this));
                    if (Build.VERSION.SDK_INT >= 27) {
                        setShowWhenLocked(true);
                    }
                    getWindow().addFlags(524416);
                    if (timeText == null)
                        timeText = Minimize_Service.titleView;
                    timeText.setOnClickListener(new MinimizeCancelActionListener(Minimize_Activity.this));
                    if (Build.VERSION.SDK_INT >= 21) {
                        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                    } else {
                        CookieManager.getInstance().setAcceptCookie(true);
                    }
                    Minimize_Service.isDownloadRunning = false;
                }
                adPlayingPrefs = getApplicationContext().getSharedPreferences("adPlaying_Shared_Preferences", Context.MODE_PRIVATE);
                if (adPlayingPrefs.getBoolean("adPlaying", false))
                    showStopServiceDialog();
                if (adRequested)
                    showStopServiceDialog();
                isInMinimizedMode = false;
                isInMusicMode = false;
                try {
                    adOverlay.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                String JS = "javascript:";
                JS = DialogHelper.concat(JS, "var _ytrp_html5_video = document.getElementsByTagName('video')[0];");
                JS = DialogHelper.concat(JS, "_ytrp_html5_video.webkitExitFullscreen();");
                webView.loadUrl(JS);
                if (overlayLayout == null)
                    overlayLayout = Minimize_Service.webContainer;
                overlayLayout.removeAllViews();
                if (adContainer == null)
                    adContainer = Minimize_Service.miniPlayerLayout;
                adContainer.removeAllViews();
                if (refreshLayout == null)
                    refreshLayout = Minimize_Service.refreshLayout;
                refreshLayout.removeAllViews();
                service.floatingLayout.removeAllViews();
                if (overlayLayout == null)
                    overlayLayout = Minimize_Service.webContainer;
                try {
                    rootView.addView(overlayLayout);
                } catch (IllegalStateException e) {
                }
                if (adContainer == null)
                    adContainer = Minimize_Service.miniPlayerLayout;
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
                    controlsLayout = Minimize_Service.playlistLayout;
                adContainer.addView(controlsLayout);
                if (timeText == null)
                    timeText = Minimize_Service.titleView;
                adContainer.addView(timeText);
                if (videoContainer == null)
                    videoContainer = Minimize_Service.downloadsLayout;
                adContainer.addView(videoContainer);
                if (adOverlay == null)
                    adOverlay = Minimize_Service.settingsLayout;
                adContainer.addView(adOverlay);
                if (slidingLayer == null)
                    slidingLayer = Minimize_Service.slidingPanel;
                adContainer.addView(slidingLayer);
                if (fab == null)
                    fab = Minimize_Service.actionFab;
                adContainer.addView(fab);
                if (Minimize_Service.showPlaylist) {
                    final PlaylistAdapter playlistAdapter = new PlaylistAdapter(Minimize_Activity.this, Minimize_Activity.this);
                    playlistView.setAdapter(playlistAdapter);
                    new Handler().postDelayed(new ShowPlaylistRunnable(Minimize_Activity.this), 500);
                }
                overlayLayout.setAlpha(1);
                layoutParams.flags = 16777400;
                service.windowManager.updateViewLayout(service.floatingLayout, layoutParams);
                service.windowManager.removeViewImmediate(service.floatingLayout);//closes window
                service.windowManager.addView(service.floatingLayout, layoutParams);
                webView.setWebChromeClient(new RestoredChromeClient(Minimize_Activity.this));

                SharedPreferences enableDimming = getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE);
                SharedPreferences enableMusicMode = getSharedPreferences("shouldEnableMusicMode", Context.MODE_PRIVATE);
                boolean dimMode = enableDimming.getBoolean("isItGoodtoEnableDimmingMode", false);
                boolean musicMode = enableMusicMode.getBoolean("enableMusicMode", false);
                if (Minimize_Service.isScreenLocked && dimMode && !musicMode) {
                    countDownTimer = new DimCountDownTimer(Minimize_Activity.this, 3000, 1000);
                    countDownTimer.start();
                    SharedPreferences hasImplicated = getSharedPreferences("SHOW_DIM_EXPL", Context.MODE_PRIVATE);
                    boolean isItTime = hasImplicated.getBoolean("showDimExpl", true);
                    if (isItTime) {
                        countDownTimer.cancel();
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                AlertDialog dimDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                                StringBuilder msgBuilder = DialogHelper.messageBuilder(Minimize_Activity.this, 2131689585, dimDialog);
                                msgBuilder.append(getString(2131689586));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(getString(2131689587));
                                dimDialog.setMessage(msgBuilder.toString());
                                dimDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(2131689584), new DontShowDimHintListener(Minimize_Activity.this, hasImplicated, dimDialog));
                                dimDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(2131689583), new DimExplanationClickListener(Minimize_Activity.this, hasImplicated));
                                dimDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dimDialog.setCanceledOnTouchOutside(false);
                                dimDialog.setCancelable(false);
                                if (!dimDialog.isShowing())
                                    dimDialog.show();
                            } else {
                                AlertDialog dimDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                                StringBuilder msgBuilder = DialogHelper.messageBuilder(Minimize_Activity.this, 2131689585, dimDialog);
                                msgBuilder.append(getString(2131689586));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(getString(2131689587));
                                dimDialog.setMessage(msgBuilder.toString());
                                dimDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(2131689584), new DimModeHintListener(Minimize_Activity.this, hasImplicated, dimDialog));
                                dimDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(2131689583), new DimModeRatingListener(Minimize_Activity.this, hasImplicated));
                                dimDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dimDialog.setCanceledOnTouchOutside(false);
                                dimDialog.setCancelable(false);
                                if (!dimDialog.isShowing())
                                    dimDialog.show();
                            }
                        } else {
                            if (isDarkTheme) {
                                AlertDialog dimDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog);
                                StringBuilder msgBuilder = DialogHelper.messageBuilder(Minimize_Activity.this, 2131689585, dimDialog);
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
                                StringBuilder msgBuilder = DialogHelper.messageBuilder(Minimize_Activity.this, 2131689585, dimDialog);
                                msgBuilder.append(getString(2131689586));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(System.getProperty("line.separator"));
                                msgBuilder.append(getString(2131689587));
                                dimDialog.setMessage(msgBuilder.toString());
                                dimDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(2131689584), new DimHintClickListener(Minimize_Activity.this, hasImplicated, dimDialog));
                                dimDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(2131689583), new DimModeEnableListener(Minimize_Activity.this, hasImplicated));
                                dimDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dimDialog.setCanceledOnTouchOutside(false);
                                dimDialog.setCancelable(false);
                                if (!dimDialog.isShowing())
                                    dimDialog.show();
                            }
                        }
                    }
                    webView.setOnTouchListener(new BrightnessResetTouchListener(Minimize_Activity.this));
                } else {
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
                switch (purchaseStatus) {
                    case "none":
                        break;
                    case "pending": {
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                AlertDialog pendingDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert, "Transaction status Pending", "Your transaction is in pending status, please confirm your payment method and also check the purchase status on Play Store. You can always contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new DismissClickListener2(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(pendingDialog, false, false);
                            } else {
                                AlertDialog pendingDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, "Transaction status Pending", "Your transaction is in pending status, please confirm your payment method and also check the purchase status on Play Store. You can always contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new CancelDialogClickListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(pendingDialog, false, false);
                            }
                        } else {
                            if (isDarkTheme) {
                                AlertDialog pendingDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog, "Transaction status Pending", "Your transaction is in pending status, please confirm your payment method and also check the purchase status on Play Store. You can always contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new CloseDialogClickListener(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(pendingDialog, false, false);
                            } else {
                                AlertDialog pendingDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog, "Transaction status Pending", "Your transaction is in pending status, please confirm your payment method and also check the purchase status on Play Store. You can always contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new DismissDialogClickListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(pendingDialog, false, false);
                            }
                        }
                        purchaseStatus = "none";
                        break;
                    }
                    case "error": {
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                AlertDialog errorDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert, "Transaction failed", "Unfortunately the transaction has failed, please check your payment method on Play Store and try again. If you keep getting this message, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new ActivityDialogDismissListener(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(errorDialog, false, false);
                            } else {
                                AlertDialog errorDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, "Transaction failed", "Unfortunately the transaction has failed, please check your payment method on Play Store and try again. If you keep getting this message, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new PermissionDialogDismissListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(errorDialog, false, false);
                            }
                        } else {
                            if (isDarkTheme) {
                                AlertDialog errorDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog, "Transaction failed", "Unfortunately the transaction has failed, please check your payment method on Play Store and try again. If you keep getting this message, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new StorageDialogDismissListener(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(errorDialog, false, false);
                            } else {
                                AlertDialog errorDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog, "Transaction failed", "Unfortunately the transaction has failed, please check your payment method on Play Store and try again. If you keep getting this message, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new DismissClickListener3(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(errorDialog, false, false);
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
                                DialogHelper.configure(failedDialog, false, false);
                            } else {
                                AlertDialog failedDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, "Transaction failed", "Unfortunately the transaction has failed, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new MinimizeDialogDismissListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(failedDialog, false, false);
                            }
                        } else {
                            if (isDarkTheme) {
                                AlertDialog failedDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog, "Transaction failed", "Unfortunately the transaction has failed, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new MinimizeCancelDialogListener(Minimize_Activity.this))
                                        .setIcon(2131165376).create();
                                failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(failedDialog, false, false);
                            } else {
                                AlertDialog failedDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog, "Transaction failed", "Unfortunately the transaction has failed, please contact us using the Request Support option from the Menu to help you with your transaction.")
                                        .setPositiveButton(getString(2131689547), new MinimizeDismissDialogListener(Minimize_Activity.this))
                                        .setIcon(2131165375).create();
                                failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(failedDialog, false, false);
                            }
                        }
                        purchaseStatus = "none";
                        break;
                    }
                    case "success": {
                        navigationView.getMenu().findItem(R.id.adsRemoval).setVisible(false);
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                AlertDialog successDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert, "Ads removed!", "The Remove Ads subscription has been activated.")
                                        .setPositiveButton(getString(2131689547), new AdsRemovedDarkListener(Minimize_Activity.this))
                                        .setIcon(2131165330).create();
                                successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(successDialog, false, false);
                            } else {
                                AlertDialog successDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, "Ads removed!", "The Remove Ads subscription has been activated.")
                                        .setPositiveButton(getString(2131689547), new AdsRemovedLightListener(Minimize_Activity.this))
                                        .setIcon(2131165329).create();
                                successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(successDialog, false, false);
                            }
                        } else {
                            if (isDarkTheme) {
                                AlertDialog successDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog, "Ads removed!", "The Remove Ads subscription has been activated.")
                                        .setPositiveButton(getString(2131689547), new DismissDialogListener(Minimize_Activity.this))
                                        .setIcon(2131165330).create();
                                successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(successDialog, false, false);
                            } else {
                                AlertDialog successDialog = DialogHelper.createMessageDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog, "Ads removed!", "The Remove Ads subscription has been activated.")
                                        .setPositiveButton(getString(2131689547), new DismissPromptListener(Minimize_Activity.this))
                                        .setIcon(2131165329).create();
                                successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configure(successDialog, false, false);
                            }
                        }
                        purchaseStatus = "none";
                        break;
                    }
                }
                service.overlayLayout.setVisibility(View.GONE);
                if (Minimize_Service.restoreOnWake) {
                    if (actionTextView != null) {
                        showRestoreDialog();
                        Minimize_Service.restoreOnWake = false;
                    }
                }
                isAdShowing = false;
            }
            adOverlay.setOnTouchListener(service.dragListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            connected = false;
        }
    };
    public SharedPreferences checkPrefs;
    public d_2 adsHelper;
    public SharedPreferences adPlayingPrefs;
    public CountDownTimer countDownTimer;
    public ViewGroup rootView;
    public Snackbar snackbar, serviceSnackbar;
    public TextView actionTextView;
    public LinearLayout bottomBar;
    public ProgressBar progressBar, progressBar2;
    public ConstraintLayout constraintLayout;
    public SharedPreferences.Editor adPlayingEditor;
    public SharedPreferences actionPrefs;
    public SharedPreferences.Editor actionPrefsEditor;
    public Minimize_Service service;
    public RecyclerView playlistView;
    public c_2 billingClient;
    public BroadcastReceiver shareReceiver, receiver;
    public boolean receiversRegistered = false, connected = false, dialogShown2 = false, isAccountPicking = false, isDarkTheme, isFrunHelpShown = false, isAdShowing = false, isAdFree = false, billingFailed = false, dialogShown = false;
    public String purchaseStatus = "none";
    public int adInterval = 4;
    public Runnable hideRunnable;
    public Context context;
    public final Handler handler = new Handler();

    public class CloseDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131689663)));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131689664)));
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent3);
            }
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1324);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public static class ShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = Minimize_Activity.webView.getUrl();
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_SEND);
            url = url.replace("&feature=youtu.be#dialog", "");
            intent2.putExtra(Intent.EXTRA_TEXT, url);
            intent2.setType("text/plain");
            context.startActivity(intent2);
        }
    }

    public static class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String timerLabel = intent.getExtras().getString("time");
            if (Minimize_Activity.timeText.getVisibility() == View.GONE) {
                Minimize_Activity.timeText.setVisibility(View.VISIBLE);
            }
            Minimize_Activity.timeText.setText(timerLabel);
        }
    }

}
