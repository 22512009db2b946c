package com.valnerel.vlasis.youtubeminimizerclassic;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.wunderlist.slidinglayer.SlidingLayer;

import app.minimizer.ui.MinimizeCloseListener;
import app.minimizer.ui.ServerTextTask;
import app.minimizer.ui.ShowInfoClickListener;
import app.minimizer.ui.UpdateClickListener;
import app.minimizer.ui.UpdateClickListener2;
import app.minimizer.ui.VideoPickerDialog;
import d.b.a.a.c_2;
import d.e.a.d_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

public class Minimize_Activity extends AppCompatActivity implements LifecycleObserver {
    public static SlidingLayer slidingLayer;
    public static WeakReference<Minimize_Activity> instanceRef;
    public static AdblockWebView webView;
    public static ConstraintLayout videoContainer;
    public static ConstraintLayout overlayLayout;
    public static ConstraintLayout adOverlay;
    public static NavigationView navigationView;
    public static WindowManager.LayoutParams layoutParams;
    public static ImageButton closeButton;
    public static boolean isInMinimizedMode = false;
    public static boolean isInMusicMode = false;
    public boolean isDarkTheme;
    public d_2 adsHelper;
    public SharedPreferences checkPrefs;
    public SharedPreferences actionPrefs;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public c_2 billingClient;
    public RecyclerView playlistView;
    public LinearLayout bottomBar;
    public ConstraintLayout constraintLayout;
    public Snackbar snackbar;
    public Snackbar serviceSnackbar;
    public ProgressBar progressBar2;
    public Context context;
    public BroadcastReceiver shareReceiver;
    public BroadcastReceiver receiver;
    public Minimize_Service service;
    public ViewGroup rootView;
    public boolean connected = false;
    public boolean dialogShown2 = false;
    public boolean isAccountPicking = false;
    public boolean isFrunHelpShown = false;
    public boolean isAdShowing = false;
    public boolean dialogShown = false;
    public int adInterval = 4;
    public boolean backPressed = false;

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Ask for read storage permission
            case 556: {
                // If the request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Any result for request 556 ends account picking, so onPause will minimize
                    // again. On grant, the picker opens for the current page URL.
                    isAccountPicking = false;
                    VideoPickerDialog.videoUrl = webView.getUrl();
                    isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                    // The dialog theme depends on OS level and on the dark theme preference, which
                    // is reread here rather than trusting the field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (isDarkTheme) {
                            new VideoPickerDialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert, false).show();
                        } else {
                            new VideoPickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, false).show();
                        }
                    } else {
                        if (isDarkTheme) {
                            new VideoPickerDialog(this, android.R.style.Theme_Holo_Dialog, false).show();
                        } else {
                            new VideoPickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, false).show();
                        }
                    }
                } else {
                    isAccountPicking = false;
                }
            }
            break;
            case 45678: {
                // For request 45678 the permission is rechecked instead of reading grantResults. A
                // denial with a rationale available shows the account dialog with false, and a
                // permanent denial passes true.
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
        // Nothing happens while an account or file picker is open, or before the service is bound.
        // Leaving for a picker must not minimize the player.
        if (service != null && !isAccountPicking) {
            SharedPreferences shouldHomeEnable = getSharedPreferences("PREFS_HOME", Context.MODE_PRIVATE);
            final boolean isItGoodToGoHome = shouldHomeEnable.getBoolean("homeSetting", false);
            // The activity minimizes only from normal mode and only when the overlay permission
            // dialog is not up. This avoids minimizing twice or while the user is in system
            // settings.
            if (!isInMinimizedMode && !isInMusicMode && !dialogShown2) {
                String actionSetting = actionPrefs.getString("action_String", "minimize");
                // Any action setting other than "minimize" leaves onPause doing nothing beyond
                // super.
                if (actionSetting.equals("minimize")) {
                    // Here false picks the ghost mode path, and true moves the player into the
                    // overlay. Each path shows its first-run toast once, then writes false so it
                    // never shows again.
                    if (!isItGoodToGoHome) {
                        SharedPreferences prefs = getSharedPreferences("shouldShowGhostModeFrunToast", Context.MODE_PRIVATE);
                        if (prefs.getBoolean("showGhostModeFrunToast", true)) {
                            // The flag is written before the toast is shown, so a crash in the
                            // toast still counts as shown.
                            getSharedPreferences("shouldShowGhostModeFrunToast", Context.MODE_PRIVATE).edit()
                                    .putBoolean("showGhostModeFrunToast", false).apply();
                            Toast ghostModeFrunToast = Toast.makeText(this,
                                    getString(R.string.ghost_mode_frun_help_message), Toast.LENGTH_LONG);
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

    public final void minimizeToOverlay() {
        // While the screen is locked, a pause broadcast is sent only when dimming mode is on and
        // music mode is not allowed.
        if (Minimize_Service.isScreenLocked) {
            SharedPreferences prefs = getSharedPreferences("shouldIEnableDimmingMode",
                    Context.MODE_PRIVATE);
            final boolean shouldDimmingModeBeEnabled = prefs.getBoolean("isItGoodtoEnableDimmingMode", false);
            if (shouldDimmingModeBeEnabled &&
                    !getSharedPreferences("enableMusicMode", Context.MODE_PRIVATE).getBoolean("allow", false)) {
                sendBroadcast(new Intent("pause_playback"));
            }
        }
        final boolean allowToPause = !getSharedPreferences("allow_shared_prefs", Context.MODE_PRIVATE)
                .getBoolean("allow", false);
        // When the allow flag is true, the HTML5 video keeps playing under the lock screen.
        if (Minimize_Service.isScreenLocked && allowToPause) {
            // pause the html5 video of the page
            String javascript = "javascript:";
            // This pauses only the first video element on the page. If the page has no video
            // element, the script throws inside the page and nothing is paused.
            String commandToExecute = "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
            javascript = javascript + commandToExecute;
            commandToExecute = "_ytrp_html5_video.pause();";
            javascript = javascript + commandToExecute;
            webView.loadUrl(javascript);
        }
        // Reaching the overlay while the first-run help is up counts as having seen it, so the
        // help is turned off for later launches.
        if (isFrunHelpShown) {
            adsHelper.a();
            getSharedPreferences("shouldShowFrunHelp", Context.MODE_PRIVATE).edit()
                    .putBoolean("showFrunHelp", false).apply();
        }
        hideMenu();
        SharedPreferences prefs = getSharedPreferences("shouldEnableMusicMode",
                Context.MODE_PRIVATE);
        final boolean enableMusicMode = prefs.getBoolean("enableMusicMode", false);
        // Music mode takes a separate path that hides the player rather than showing the floating
        // window.
        if (enableMusicMode) {
            minimizeSilently();
        } else {
            // A fresh chrome client is set on every minimize. Fullscreen video is redirected into
            // videoContainer and the sliding layer is hidden, so fullscreen plays inside the
            // overlay.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public Bitmap getDefaultVideoPoster() {
                    // This poster replaces the default video poster.
                    return BitmapFactory.decodeResource(context.getResources(), R.drawable.exo_baseline_pause_24dp);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.addView(view);
                    slidingLayer.setVisibility(View.GONE);
                }
            });
            adOverlay.setVisibility(View.VISIBLE);
            // Without FLAG_NOT_FOCUSABLE the overlay would take key focus from whatever app is in
            // front. KEEP_SCREEN_ON holds the display on during playback.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            // A view can have only one parent. overlayLayout must be detached from the activity
            // before it is added to the service root, or addView throws.
            final ViewParent viewParent = overlayLayout.getParent();
            ((ViewGroup) viewParent).removeView(overlayLayout);
            // The service root is cleared first, so repeated minimizes do not stack duplicate
            // children. Order matters: the player goes first, then the service's own overlay is
            // drawn above it.
            service.rootView.removeAllViews();
            service.overlayLayout.setVisibility(View.VISIBLE);
            service.rootView.addView(overlayLayout);
            service.rootView.addView(service.overlayLayout);
            // The new flags take effect only through updateViewLayout on the window that is
            // already attached.
            service.windowManager.updateViewLayout(service.rootView, layoutParams);
            // move app in background
            moveTaskToBack(true);
            // This is set only after the views have moved, and onPause checks it to avoid
            // minimizing again.
            isInMinimizedMode = true;
        }
    }

    public final void minimizeSilently() {
        // The flag is set first, so an onPause triggered by moveTaskToBack below skips minimizing.
        isInMusicMode = true;
        ((ViewGroup) overlayLayout.getParent()).removeView(overlayLayout);
        // NOT_TOUCHABLE and NOT_TOUCH_MODAL pass every touch through. Together with alpha 0, the
        // player keeps playing audio while it is invisible and cannot be interacted with.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        overlayLayout.setAlpha(0.0f);
        // The service root is not cleared here, unlike in minimizeToOverlay.
        service.rootView.addView(overlayLayout);
        service.windowManager.updateViewLayout(service.rootView, layoutParams);
        moveTaskToBack(true);
    }

    public final void showOverlayPermissionDialog() {
        // This stays true until the permission result arrives with the permission granted (request
        // 5469). Meanwhile onPause will not minimize while the user is in settings.
        dialogShown2 = true;
        // Before Marshmallow no runtime overlay permission exists, so nothing is shown but the
        // flag is still set.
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
                                                runPendingRefresh(Minimize_Activity.this);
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
                    runPendingRefresh(Minimize_Activity.this);
                }
            });
            overlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is not cancelable, so the user must choose a button. Both paths end in
            // settings or in runPendingRefresh.
            overlayDialog.setCancelable(false);
            overlayDialog.setCanceledOnTouchOutside(false);
            overlayDialog.show();
        }

    }

    public final void showStopServiceDialog() {
        // The confirmation is shown only while a download is requested. Otherwise the app exits at
        // once.
        if (Minimize_Service.downloadRequested) {
            // The four branches differ only in dialog theme and icon, chosen by OS level and dark
            // theme. Keep their yes handlers identical.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (isDarkTheme) {
                    AlertDialog android5Dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(getString(R.string.exit_dialog_title)).
                            setMessage(getString(R.string.exit_dialog_message)).
                            setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Playback is flagged as paused and notification 1326 is
                                    // removed before exiting, so nothing is left showing after
                                    // exit.
                                    Minimize_Service.isPlaybackPaused = true;
                                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                                            .cancel(1326);
                                    try {
                                        // cancel(true) may interrupt the running download. A null
                                        // task is expected when none has started yet.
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
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 42:
                isAccountPicking = false;
                // An account name must be present. Either a missing extra or null data counts as
                // the user cancelling.
                if (data != null && data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null) {
                    getSharedPreferences("gmail_prefs", Context.MODE_PRIVATE).edit()
                            .putString("gmail",
                                    data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)).apply();
                    checkGmailAccount();
                } else {
                    Snackbar.make(rootView, R.string.account_selection_cancelled_message, Snackbar.LENGTH_LONG).show();
                }
                break;
            // Requests 9876 and 6789 share the same flow. On Marshmallow and later the overlay
            // permission is checked first. If the service is already running, the activity binds
            // to it instead of starting a second one.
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
                            l.a.a_2.c("Service connected: ").a("re-connection");
                            // Rebinding to a running service marks an ad as showing.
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
                        l.a.a_2.c("Service connected: ").a("re-connection");
                        isAdShowing = true;
                    }

                }
                break;
            case 6789:
                PackageManager pm = getPackageManager();
                boolean freeVersionInstalled = false;
                try {
                    // If this package is present, the uninstall dialog is shown instead of
                    // continuing with start-up.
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
                                l.a.a_2.c("Service connected: ").a("re-connection");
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
                            l.a.a_2.c("Service connected: ").a("re-connection");
                            isAdShowing = true;
                        }
                    }
                }
                break;
            case 5469:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        dialogShown2 = false;
                    } else {
                        // Only on Android O, returning from settings without the permission
                        // finishes the activity. On other releases dialogShown2 stays true.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            finish();
                        }

                    }
                }
                break;
        }
    }

    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningServices with MAX_VALUE lists every service visible to this app. Matching is
        // by the full class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Check if webview can go back
        if (webView != null) {
            // Web history is consumed first, and only at the start of history does the
            // double-press logic apply.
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

    public final void hideMenu() {
        Animation exitMenu = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide_drawer);
        navigationView.startAnimation(exitMenu);
        // The view is set to GONE right after the animation starts.
        navigationView.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered as a process lifecycle observer. Registration is never
        // removed in onDestroy.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AsyncTask<String, Void, String> allowTask = new ServerTextTask();
        String allowText = "";
        try {
            // Each server check blocks the main thread on get() until its task finishes. allowText
            // stays empty on interruption or failure, so only an exact "1" sets the flag, and the
            // flag is never cleared here.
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
            // The two failure strings are compared literally. Any other non-numeric reply makes
            // parseInt throw, and the catch below treats that the same as a failure, with version
            // 0.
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
        // Zero means unknown on either side, so a failed lookup never triggers the update dialog.
        if (serverVersion != 0 && installedVersion != 0) {
            // ask for an update once the server version is at least two ahead
            if (installedVersion + 2 <= serverVersion) {
                // This is recorded before the dialog is built, so other code can see a prompt is
                // up even if showing it fails.
                dialogShown = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // On Lollipop MR1 and later the listeners are UpdateClickListener and
                    // MinimizeCloseListener. Older releases get UpdateClickListener2 and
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
                    // The dialog is not cancelable and ignores outside touches, so the user must
                    // pick update or cancel.
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                } else {
                    AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)
                            .setTitle(getString(R.string.new_update_title)).
                                    setMessage(getString(R.string.old_version) + getString(R.string.dot_blank) + getString(R.string.is_outdated)).
                                    setPositiveButton(getString(R.string.update),
                                            new UpdateClickListener2(this)).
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
            String adsText = adsValueTextTask.execute("https://www.backend.example/PATH_TOKEN/ads_try_classic.php").get();
            // adInterval keeps its default of 4 unless the server returns a parseable number. A
            // non-numeric reply throws and is ignored.
            if (!adsText.equals("Server connection failed") && !adsText.equals("Value retrieval failed")) {
                adInterval = Integer.parseInt(adsText);
            }
        } catch (Exception ignored) {
        }
        // This is set last, so a weak reference to this activity is published only after the
        // blocking checks have run. The weak reference does not keep the activity alive after it
        // is destroyed.
        instanceRef = new WeakReference<>(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved state is emptied after super writes it, so nothing, including view hierarchy
        // state, is restored on re-creation.
        outState.clear();
    }

    @Override
    public void onDestroy() {
        try {
            // Either receiver may never have been registered. The platform throws
            // IllegalArgumentException in that case, and each unregister is wrapped on its own so
            // a failure on the first does not skip the second.
            unregisterReceiver(shareReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        super.onDestroy();
    }

}
