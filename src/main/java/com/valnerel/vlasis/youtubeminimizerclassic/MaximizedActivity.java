/*
 * Runs the app's main full-screen screen: a shared WebView with its action bar, navigation drawer
 * and settings panel, plus the ad and subscription startup around it. onCreate settles the night
 * mode and the overlay permission, then calls setupMainView at once if MinimizerService already
 * runs, or goes through showAdThenStart and its consent request first. setupMainView either builds
 * the WebView or moves the existing one onto the new layout, starts the service, re-registers six
 * broadcast receivers and loads every control from SharedPreferences. startBillingSetup,
 * queryActiveSubscriptions and onPurchasesUpdated handle the subscription check and fall back to
 * loading ads when it fails. onPause and onResume send "AdjustWindow" broadcasts that minimize or
 * restore the player window.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.AdSettings;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.InitializationListener;

import java.util.List;

import w.FeatureFlags;
import w.AlertDialogBuilder;
import w.PurchaseTokenHolder;
import w.AlertDialogHandle;
import w.ServiceStarter;
import w.WindowController;
import w.ResponseCodes;
import w.UiEventListener;
import w.BillingLogger;
import w.PermissionChecker;
import w.DialogRequest;
import w.PackageInfoCompat;
import w.ActivityEventListener;
import w.DialogClickListener;
import w.ButtonClickListener;
import w.ResultCallback;
import w.ScrollListener;
import w.ViewClickListener;
import w.ConsentInfoProvider;
import w.WebViewClientImpl;
import w.DelayedRunnable;
import w.BillingClient;
import w.WebChromeClientImpl;
import w.Snackbar;
import w.CheckedChangeListener;
import w.LifecycleCallbacks;
import w.LastPageListener;
import w.InterstitialListener;
import w.AppState;
import w.PreferenceToggleListener;
import w.FlagUtils;
import w.ThemeHelper;
import w.ConsentTask;
import w.BillingResult;
import w.PermissionDialogListener;
import w.ReceiverRegistrar;
import w.DismissListener;
import w.TimeoutRunnable;
import w.CrashReporter;
import w.EmptyDialogListener;
import w.WebViewDarkMode;
import w.BillingCallback;
import w.DownloadClickListener;
import w.BillingServiceConnection;
import w.DragHelper;
import w.BackPressCallback;
import w.SeekBarListener;
import w.DialogParams;
import w.ResultContract;
import w.BillingResponse;
import w.StringTable;
import w.DelayedAction;
import w.ActionReceiver;

/**
 * Implements several listener interfaces so that helper objects built with this activity and a
 * numeric code can call back into it, and so the ad SDK can report initialization. Nearly all
 * lasting state lives in the AppState.getInstance() singleton rather than in fields here. That
 * lets the WebView, the window state and the playback toggles survive recreate() and a new
 * activity instance.
 */
public class MaximizedActivity extends AppCompatActivity implements ActivityEventListener, UiEventListener, LifecycleCallbacks, InitializationListener {
    /**
     * Created in onInitializationComplete; onDestroy hands it to IronSource.destroyBanner only
     * when it is non-null, because the ad path may never have run.
     */
    public IronSourceBannerLayout bannerLayout;
    /**
     * Replaced on every startBillingSetup call. queryActiveSubscriptions and onPurchasesUpdated
     * read this field, so they rely on startBillingSetup having run before them.
     */
    public BillingClient billingClient;
    public boolean isInitialized = false;
    /**
     * Set true only as the last step of setupMainView. onConfigurationChanged, onPause and
     * onResume check it, so they do nothing until the views, navigationView and lastConfiguration
     * exist.
     */
    public boolean isLayoutReady = false;
    /**
     * Holds the last snackbar built by showSnackbar. onPause calls setMode(3) on it before the
     * player is minimized.
     */
    public Snackbar snackbar;
    /**
     * A YouTube URL shared to the app, waiting to be handed to AppState.handleSharedText. That
     * happens at the end of the first-run block in setupMainView or in onResume. The empty string
     * means nothing is pending, and both consumers reset the field to it after use.
     */
    public String pendingSharedText = "";
    public final ThemeHelper resourceHelper = new ThemeHelper(19, null);

    /**
     * Each receiver is recreated and registered in setupMainView and unregistered in onDestroy.
     * The number given to ActionReceiver picks which action it performs for this activity.
     */
    public ActionReceiver terminateReceiver;
    public ActionReceiver fullscreenReceiver;
    public ActionReceiver ghostInPlaceReceiver;
    public ActionReceiver shareVideoReceiver;
    public ActionReceiver downloadResponseReceiver;
    public ActionReceiver pendingInterstitialReceiver;

    public NavigationView navigationView;
    /**
     * An overlay shown with the navigation drawer; clicks on it go to ViewClickListener code 2,
     * and hideNavigationView hides it again.
     */
    public ConstraintLayout navViewCanceler;
    public AppCompatImageView ghostModeButton, downloadButton;
    /**
     * Snapshot of the configuration last seen. onConfigurationChanged diffs against it to detect a
     * night-mode flip.
     */
    public Configuration lastConfiguration;

    /**
     * Result launchers must be registered as field initializers, before the activity reaches
     * STARTED, or AndroidX throws. Codes 0, 1 and 2 pick which branch of ResultCallback handles
     * each result.
     */
    public final ActivityResultLauncher overlayPermissionLauncher = registerForActivityResult(new ResultContract(), new ResultCallback(this, 0));
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new ResultContract(), new ResultCallback(this, 1));
    public final ActivityResultLauncher notificationLauncher = registerForActivityResult(new ResultContract(), new ResultCallback(this, 2));

    /**
     * Ignores its argument and returns the WebView kept in AppState, so callers get the shared
     * view even across recreated activities.
     */
    public static WebView getWebView(MaximizedActivity activity) {
        return AppState.getInstance().webView;
    }

    @Override
    @SuppressWarnings({"ConstantConditions"})
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only a change of the night bit matters here; other uiMode changes (for example a car or
        // desk mode bit) fall through to the snapshot update. Example: last night NO (0x10) and
        // new night YES (0x20) sets CONFIG_UI_MODE in the diff, false != true enters the branch,
        // and the dark path runs.
        super.onConfigurationChanged(newConfig);
        if (isLayoutReady) {
            // lastConfiguration is non-null here, because setupMainView assigns it before it sets
            // isLayoutReady.
            int diff = newConfig.diff(lastConfiguration);
            if ((diff & ActivityInfo.CONFIG_UI_MODE) != 0) {
                if (((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) != ((lastConfiguration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)) {
                    if ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                        // recreating is set before recreate() so that the onPause of the torn-down
                        // instance records window state 3 and does not broadcast a minimize.
                        AppState.getInstance().recreating = true;
                        recreate();
                        // needsRefresh makes the next setupMainView on the recreated instance post
                        // DelayedAction code 10 after one second.
                        AppState.getInstance().needsRefresh = true;
                        if (FeatureFlags.isEnabled("ALGORITHMIC_DARKENING")) {
                            WebViewDarkMode.apply(AppState.getInstance().webView.getSettings(), true);
                        }
                        // Persists the theme under "checkIfDark"/"IsDarkThemeActive". onCreate
                        // reads this preference to force night mode and setupMainView reads it to
                        // check the drawer item.
                        getSharedPreferences("checkIfDark", MODE_PRIVATE).edit().putBoolean("IsDarkThemeActive", true).apply();
                        navigationView.getMenu().findItem(R.id.theme).setCheckable(true).setChecked(true);
                        // Tells the minimized action bar to re-theme. setPackage limits delivery
                        // to receivers in this app's own package.
                        Intent intentUpdate = new Intent("ChangeMinimizedActionBarThemeBroadcastReceiver");
                        intentUpdate.putExtra("dark_theme_active", true);
                        intentUpdate.setPackage(getApplicationContext().getPackageName());
                        sendBroadcast(intentUpdate);
                    } else {
                        // The light branch mirrors the dark one with false in every place: the
                        // WebView darkening, the stored preference, the drawer item and the
                        // broadcast extra.
                        AppState.getInstance().recreating = true;
                        recreate();
                        AppState.getInstance().needsRefresh = true;
                        if (FeatureFlags.isEnabled("ALGORITHMIC_DARKENING")) {
                            WebViewDarkMode.apply(AppState.getInstance().webView.getSettings(), false);
                        }
                        getSharedPreferences("checkIfDark", MODE_PRIVATE).edit().putBoolean("IsDarkThemeActive", false).apply();
                        navigationView.getMenu().findItem(R.id.theme).setCheckable(false).setChecked(false);
                        Intent intentUpdate = new Intent("ChangeMinimizedActionBarThemeBroadcastReceiver");
                        intentUpdate.putExtra("dark_theme_active", false);
                        intentUpdate.setPackage(getApplicationContext().getPackageName());
                        sendBroadcast(intentUpdate);
                    }
                }
            }
            // Stores a copy rather than the passed object, so the next diff compares against this
            // exact state.
            lastConfiguration = new Configuration(newConfig);
        }
    }

    /**
     * Used as a listener code 0, as the default of the rating counter and as array index 0 in
     * onRequestPermissionsResult.
     */
    public static final int defaultState = 0;

    public final void showWhatsNewDialog() {
        String version;
        PackageInfo pInfo = null;
        // On API 33+ the lookup passes flags from PackageInfoCompat; older releases pass 0. A
        // failed lookup is only reported to CrashReporter.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageInfoCompat.getPackageFlags());
            } else {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            CrashReporter.getInstance().log(e);
        }
        version = pInfo.versionName;

        int iconID;
        // NIGHT_YES (0x20) | NIGHT_NO (0x10) gives 0x30, the same bits as
        // Configuration.UI_MODE_NIGHT_MASK. Example: uiMode 0x21 masked gives 0x20, so the white
        // icon is picked for a dark background.
        int UI_MODE_NIGHT_MASK = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_NIGHT_NO;
        iconID = (getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? R.drawable.ic_assignment_turned_in_white_24dp : R.drawable.ic_assignment_turned_in_black_24dp;

        // The handle from create() is used only to give DismissListener code 1 something to
        // dismiss; the dialog itself is shown by the builder.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        AlertDialogHandle alertDialog = alertDialogBuilder.create();
        alertDialogBuilder.setIcon(iconID);
        alertDialogBuilder.setTitle(String.format(getString(R.string.whatsNew), getString(R.string.app_name), version));
        String message = "";

        // The message is four StringTable entries, with two line separators between the second and
        // third.
        message += StringTable.get(new byte[]{});
        message += StringTable.get(new byte[]{});

        message += System.getProperty("line.separator");
        message += System.getProperty("line.separator");

        message += StringTable.get(new byte[]{});
        message += StringTable.get(new byte[]{});
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setNeutralButton(getString(R.string.close), new DismissListener(alertDialog, 1));

        if (!this.isFinishing() || !this.isChangingConfigurations()) {
            alertDialogBuilder.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake during the consent and ad startup phase; setupMainView clears the
        // flag once the real UI is built.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.root_layout);

        // Registered before any branch below, so an interstitial shown on the startup path reports
        // to InterstitialListener code 15.
        IronSource.setLevelPlayInterstitialListener(new InterstitialListener(this, 15));

        // Because && binds tighter than ||, this reads as (saved dark AND system night NO) OR
        // system night UNDEFINED. Example: saved dark true and system light forces MODE_NIGHT_YES
        // and recreates. The recreated instance then sees night YES, fails both parts and takes
        // the else branch.
        if (getSharedPreferences("checkIfDark", MODE_PRIVATE).getBoolean("IsDarkThemeActive", false) && (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO || (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_UNDEFINED) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            // This branch calls neither setupMainView nor the permission check. Setup happens in
            // the instance built by recreate().
            recreate();
            AppState.getInstance().needsRefresh = true;
        } else {
            // Without the draw-over-other-apps permission a non-cancelable dialog is shown.
            // DialogClickListener code 0 handles the positive button and code 1 the negative, and
            // setup is left to them.
            if (!Settings.canDrawOverlays(MaximizedActivity.this)) {
                AlertDialogBuilder permAlert = new AlertDialogBuilder(MaximizedActivity.this);
                permAlert.setTitle(String.format(getString(R.string.permissionAlertTitle), getString(R.string.app_name)));
                permAlert.setMessage(String.format(getString(R.string.permissionAlertText), getString(R.string.app_name)));
                permAlert.setCancelable(false);
                permAlert.setPositiveButton(getString(R.string.permissionAlertPositive), new DialogClickListener(MaximizedActivity.this, defaultState));
                permAlert.setNegativeButton(getString(R.string.permissionAlertNegative), new DialogClickListener(MaximizedActivity.this, 1));
                AlertDialogHandle retConfirm = permAlert.create();
                retConfirm.show();
            } else {
                // A running MinimizerService means the player already exists (for example after a
                // theme recreate), so the ad and consent step is skipped.
                if (isServiceRunning()) {
                    setupMainView();
                } else {
                    showAdThenStart();
                }
            }
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // on destroy. It starts enabled and routes back presses to BackPressCallback code 1.
        BackPressCallback callback = new BackPressCallback(1, this, true);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    public final void setupMainView() {
        // Ends the keep-awake period started in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Baseline for onConfigurationChanged; it must be set before isLayoutReady becomes true at
        // the end of this method.
        lastConfiguration = new Configuration(getResources().getConfiguration());

        Intent mIntent = getIntent();
        String action = mIntent.getAction();
        String type = mIntent.getType();

        // Only ACTION_SEND of text/plain whose text passes AppState.isYouTubeUrl is kept. Any
        // other share intent is ignored without notice.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                if (mIntent.getStringExtra(Intent.EXTRA_TEXT) != null) {
                    if (AppState.isYouTubeUrl(mIntent.getStringExtra(Intent.EXTRA_TEXT))) {
                        pendingSharedText = mIntent.getStringExtra(Intent.EXTRA_TEXT);
                    }
                }
            }
        }

        // Two paths. Without the service this is a first start that builds a new WebView. With the
        // service running, the existing AppState WebView is moved onto this activity's freshly
        // inflated layout.
        if (!isServiceRunning()) {
            ConstraintLayout mainLayout = findViewById(R.id.main_layout);
            ConstraintLayout refreshLayout = findViewById(R.id.mYTView_refresh);
            FloatingActionButton home = findViewById(R.id.totop);
            ConstraintLayout actionBarLayout = findViewById(R.id.included_action_bar);

            boolean incognitoMode = getSharedPreferences("incognito_preferences", MODE_PRIVATE).getBoolean("incognito_setting", false);
            boolean adBlocker = getSharedPreferences("adblocker_preferences", MODE_PRIVATE).getBoolean("adblocker_active", true);

            // The WebView is built on a MutableContextWrapper so that a later activity can swap
            // the base context (see the reuse path below) instead of building a new WebView and
            // losing the page.
            AppState.getInstance().contextWrapper = new MutableContextWrapper(this);
            // The assignment inside addView creates the WebView, stores it in AppState and adds it
            // filling the refresh container, all in one step.
            refreshLayout.addView(AppState.getInstance().webView = new WebView(AppState.getInstance().contextWrapper), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AppState.getInstance().mainLayout = mainLayout;
            AppState.getInstance().refreshLayout = refreshLayout;
            AppState.getInstance().toTopButton = home;
            AppState.getInstance().actionBarLayout = actionBarLayout;
            AppState.getInstance().incognito = incognitoMode;
            AppState.getInstance().adBlocker = adBlocker;
            AppState.getInstance().dragHelper = new DragHelper();
            AppState.getInstance().dragHelper.attach(AppState.getInstance().mainLayout);
            // The action bar goes to the bottom only when "checkIfBottom"/"IsBottomLayoutActive"
            // is true; the default is the top.
            AppState.getInstance().setBottomLayout(YouTubeMinimizer.appContext.getSharedPreferences("checkIfBottom", MODE_PRIVATE).getBoolean("IsBottomLayoutActive", false));

            String ua;
            // The two user-agent strings differ only in the "Mobile" token before Safari. Devices
            // whose isTablet resource is true send the string without it.
            if (YouTubeMinimizer.appContext.getResources().getBoolean(R.bool.isTablet)) {
                ua = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.127 Safari/537.36";
            } else {
                ua = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.127 Mobile Safari/537.36";
            }

            AppState.getInstance().webView.getSettings().setUserAgentString(ua);

            WebSettings webSettings = AppState.getInstance().webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
            AppState.getInstance().webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            AppState.getInstance().webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            AppState.getInstance().webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);

            // A transparent background lets the layout behind show through until the page paints.
            AppState.getInstance().webView.setBackgroundColor(Color.TRANSPARENT);

            AppState.getInstance().webView.setWebViewClient(new WebViewClientImpl(AppState.getInstance()));
            AppState.getInstance().webView.setWebChromeClient(new WebChromeClientImpl(AppState.getInstance()));

            // The first-start path binds the five shared buttons with ButtonClickListener codes 5
            // to 9, the reuse path with codes 0 to 4. Keep both sets in step with
            // ButtonClickListener when adding a button.
            AppState.getInstance().toTopButton.setOnClickListener(new ButtonClickListener(AppState.getInstance(), 5));

            // Scroll listener for the web view
            AppState.getInstance().webView.setOnScrollChangeListener(new ScrollListener(AppState.getInstance()));

            // Set up the sleep bar
            AppState.getInstance().sleepTimerText = AppState.getInstance().actionBarLayout.findViewById(R.id.sleep_timer_time);
            AppCompatImageView stopSleepButton = AppState.getInstance().actionBarLayout.findViewById(R.id.stop_sleep_timer);
            stopSleepButton.setOnClickListener(new ButtonClickListener(AppState.getInstance(), 6));

            // Repeat one on/off
            AppState.getInstance().repeatOneButton = AppState.getInstance().actionBarLayout.findViewById(R.id.repeatone);
            AppState.getInstance().repeatOneButton.setOnClickListener(new ButtonClickListener(AppState.getInstance(), 7));

            // Download button
            AppState.getInstance().downloadButton = AppState.getInstance().actionBarLayout.findViewById(R.id.download);

            // Repeat playlist on/off
            AppState.getInstance().repeatPlaylistButton = AppState.getInstance().actionBarLayout.findViewById(R.id.repeatplaylist);
            AppState.getInstance().repeatPlaylistButton.setOnClickListener(new ButtonClickListener(AppState.getInstance(), 8));

            // Shuffle playlist on/off
            AppState.getInstance().shuffleButton = AppState.getInstance().actionBarLayout.findViewById(R.id.shuffleplaylist);
            AppState.getInstance().shuffleButton.setOnClickListener(new ButtonClickListener(AppState.getInstance(), 9));

            Context context1 = YouTubeMinimizer.appContext;

            // The service is started from the application context so it is not tied to this
            // activity instance. API 26+ goes through ServiceStarter, older releases use
            // startService.
            Intent service = new Intent(YouTubeMinimizer.appContext, MinimizerService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceStarter.start(context1, service);
            } else {
                context1.startService(service);
            }

            // isPaidPatchInstalled is true only for the patch at version "1.2". In that case
            // adsRemoved is set false, the billing setup below is skipped and a 3 second info
            // snackbar is shown (showSnackbar multiplies by 1000).
            if (isPaidPatchInstalled()) {
                AppState.getInstance().adsRemoved = false;
                showSnackbar(R.drawable.ic_twotone_info_24, 3, getString(R.string.ads_free_patch_installed)).show();
            } else {
                // success stays true when the patch package exists at any version. Together with
                // the isPaidPatchInstalled check below, this finds a patch installed at another
                // version. Example: patch at "1.1" gives success true and isPaidPatchInstalled
                // false, so the update dialog appears.
                boolean success = true;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PackageInfoCompat.queryMatchingPackageInfo(getPackageManager(), PackageInfoCompat.getMatchFlags());
                    } else {
                        getPackageManager().getPackageInfo("com.example.minimizerpaidpatch", PackageManager.GET_ACTIVITIES);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    success = false;
                }

                if (success && !isPaidPatchInstalled()) {
                    AlertDialogBuilder alertDBuilder = new AlertDialogBuilder(this);
                    AlertDialogHandle alertD = alertDBuilder.create();
                    alertDBuilder.setIcon(R.drawable.ic_twotone_warning_24);
                    alertDBuilder.setTitle(getString(R.string.patchUpdateTitle));
                    alertDBuilder.setMessage(String.format(getString(R.string.patchUpdateMessage01), getString(R.string.app_name)) + System.getProperty("line.separator") + System.getProperty("line.separator") + String.format(getString(R.string.patchUpdateMessage02), getString(R.string.app_name)) + System.getProperty("line.separator") + System.getProperty("line.separator") + getString(R.string.patchUpdateMessage03) + System.getProperty("line.separator") + System.getProperty("line.separator") + getString(R.string.patchUpdateMessage04));
                    alertDBuilder.setCancelable(false);
                    // DialogClickListener code 5 handles the update button, DismissListener code 3
                    // the close button. The dialog cannot be cancelled by tapping outside.
                    alertDBuilder.setPositiveButton(getString(R.string.patchUpdateNowButton), new DialogClickListener(this, 5));
                    alertDBuilder.setNegativeButton(getString(R.string.close), new DismissListener(alertD, 3));
                    alertDBuilder.show();

                    // Billing setup starts on both sides of this if, whenever featuresEnabled is
                    // set. It starts even while the update dialog is still on screen.
                    if (AppState.getInstance().featuresEnabled) {
                        startBillingSetup();
                    }
                } else {
                    if (AppState.getInstance().featuresEnabled) {
                        startBillingSetup();
                    }
                }
            }
        } else {
            ConstraintLayout mainLayout = findViewById(R.id.main_layout);
            ConstraintLayout refreshLayout = findViewById(R.id.mYTView_refresh);
            FloatingActionButton home = findViewById(R.id.totop);
            ConstraintLayout actionBarLayout = findViewById(R.id.included_action_bar);

            boolean incognitoMode = getSharedPreferences("incognito_preferences", MODE_PRIVATE).getBoolean("incognito_setting", false);
            boolean adBlocker = getSharedPreferences("adblocker_preferences", MODE_PRIVATE).getBoolean("adblocker_active", true);

            // contextWrapper is null when no WebView was built in this process. Otherwise its base
            // is moved to this activity, so the reused WebView resolves resources and windows
            // through the live instance.
            if (AppState.getInstance().contextWrapper != null) {
                AppState.getInstance().contextWrapper.setBaseContext(this);

                if (AppState.getInstance().needsRefresh) {
                    AppState.getInstance().needsRefresh = false;
                    // Clearing needsRefresh first makes the delayed DelayedAction code 10 run once
                    // per recreate. It is posted to the main looper with a 1000 ms delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(AppState.getInstance(), 10), 1000);
                }
            }

            // Re-initialize instance variables
            AppState.getInstance().mainLayout = mainLayout;
            // When windowState carries flag 3 per FlagUtils.hasFlag, the new layout's empty
            // refresh container is dropped. AppState then keeps its old refreshLayout, which still
            // holds the WebView. Otherwise the new container is adopted and emptied.
            if (FlagUtils.hasFlag(AppState.getInstance().windowState, 3)) {
                // Remove old layout
                mainLayout.removeView(refreshLayout);
            } else {
                AppState.getInstance().refreshLayout = refreshLayout;
                AppState.getInstance().refreshLayout.removeAllViews();
            }
            AppState.getInstance().toTopButton = home;
            AppState.getInstance().actionBarLayout = actionBarLayout;
            AppState.getInstance().incognito = incognitoMode;
            AppState.getInstance().adBlocker = adBlocker;
            AppState.getInstance().dragHelper = new DragHelper();
            AppState.getInstance().dragHelper.attach(AppState.getInstance().mainLayout);
            AppState.getInstance().setBottomLayout(YouTubeMinimizer.appContext.getSharedPreferences("checkIfBottom", MODE_PRIVATE).getBoolean("IsBottomLayoutActive", false));

            // Reattach all buttons
            AppState.getInstance().toTopButton.setOnClickListener(new ButtonClickListener(AppState.getInstance(), 0)); // - Home button
            // The new layout starts from its XML defaults, so the sleep bar is made visible again
            // when AppState says it was showing.
            AppState.getInstance().sleepTimerText = AppState.getInstance().actionBarLayout.findViewById(R.id.sleep_timer_time); // - Sleep timer bar
            if (AppState.getInstance().sleepBarVisible) {
                AppState.getInstance().actionBarLayout.findViewById(R.id.sleep_bar).setVisibility(View.VISIBLE); // Restore visibility
            }
            AppCompatImageView stopSleepButton = AppState.getInstance().actionBarLayout.findViewById(R.id.stop_sleep_timer); // - Stop sleep timer button
            stopSleepButton.setOnClickListener(new ButtonClickListener(AppState.getInstance(), 1));
            AppState.getInstance().repeatOneButton = AppState.getInstance().actionBarLayout.findViewById(R.id.repeatone); // - Repeat one on/off
            AppState.getInstance().repeatOneButton.setOnClickListener(new ButtonClickListener(AppState.getInstance(), 2));
            AppState.getInstance().downloadButton = AppState.getInstance().actionBarLayout.findViewById(R.id.download); // - Download button
            AppState.getInstance().repeatPlaylistButton = AppState.getInstance().actionBarLayout.findViewById(R.id.repeatplaylist); // - Repeat playlist on/off
            AppState.getInstance().repeatPlaylistButton.setOnClickListener(new ButtonClickListener(AppState.getInstance(), 3));
            AppState.getInstance().shuffleButton = AppState.getInstance().actionBarLayout.findViewById(R.id.shuffleplaylist); // - Shuffle playlist on/off
            AppState.getInstance().shuffleButton.setOnClickListener(new ButtonClickListener(AppState.getInstance(), 4));

            // The player controls appear only when the WebView's current URL is a YouTube URL. The
            // download button also needs both featuresEnabled and extendedFeatures.
            if (AppState.isYouTubeUrl(AppState.getInstance().webView.getUrl())) {
                AppState.getInstance().actionBarLayout.findViewById(R.id.minimize).setVisibility(View.VISIBLE); // Show minimize button

                AppState.getInstance().actionBarLayout.findViewById(R.id.ghostmode_layout).setVisibility(View.VISIBLE);
                AppState.getInstance().repeatOneButton.setVisibility(View.VISIBLE);
                if (AppState.getInstance().featuresEnabled && AppState.getInstance().extendedFeatures) {
                    AppState.getInstance().downloadButton.setVisibility(View.VISIBLE);
                }

                // Any URL containing "list" counts as a playlist. For other pages the playlist
                // controls are hidden and the repeat-playlist and shuffle flags are reset, so they
                // do not carry over to a single video.
                if (AppState.getInstance().webView.getUrl().contains("list")) {
                    AppState.getInstance().actionBarLayout.findViewById(R.id.action_bar_playlists).setVisibility(View.VISIBLE);
                } else {
                    AppState.getInstance().actionBarLayout.findViewById(R.id.action_bar_playlists).setVisibility(View.GONE);
                    AppState.getInstance().repeatPlaylistActive = false;
                    AppState.getInstance().repeatPlaylistButton.setImageResource(R.drawable.repeat_actiobar_icon);
                    AppState.getInstance().shuffleActive = false;
                    AppState.getInstance().shuffleButton.setImageResource(R.drawable.random_actionbar_icon);
                }

                // Paint the button according to its state
                int repeatOneButtonActiveResource = AppState.getInstance().repeatOneActive ? R.drawable.repeatone_actionbar_icon_active : R.drawable.repeatone_actionbar_icon;
                AppState.getInstance().repeatOneButton.setImageResource(repeatOneButtonActiveResource);
                int repeatPlaylistButtonActiveResource = AppState.getInstance().repeatPlaylistActive ? R.drawable.repeat_actiobar_icon_active : R.drawable.repeat_actiobar_icon;
                AppState.getInstance().repeatPlaylistButton.setImageResource(repeatPlaylistButtonActiveResource);
                int shuffleButtonActiveResource = AppState.getInstance().shuffleActive ? R.drawable.random_actionbar_icon_active : R.drawable.random_actionbar_icon;
                AppState.getInstance().shuffleButton.setImageResource(shuffleButtonActiveResource);
            }

            // Re-initialize/reopen window
            if (FlagUtils.hasFlag(AppState.getInstance().windowState, 1)) {
                Intent changeIntent = new Intent("AdjustWindow");
                changeIntent.putExtra("window_action", "maximize");
                changeIntent.setPackage(getApplicationContext().getPackageName());
                YouTubeMinimizer.appContext.sendBroadcast(changeIntent);
            } else {
                AppState.getInstance().recreating = false;
                AppState.getInstance().previousWindowState = 3;
                AppState.getInstance().windowState = 2;
                // A View that still has a parent cannot be added to another ViewGroup without an
                // IllegalStateException, so it is detached first.
                if (AppState.getInstance().refreshLayout.getParent() != null) {
                    ((ViewGroup) AppState.getInstance().refreshLayout.getParent()).removeView(AppState.getInstance().refreshLayout);
                }
                // Index 0 makes it the first child, so it is drawn beneath the action bar and
                // other overlays of mainLayout.
                AppState.getInstance().mainLayout.addView(AppState.getInstance().refreshLayout, 0);
                AppState.getInstance().setBottomLayout(YouTubeMinimizer.appContext.getSharedPreferences("checkIfBottom", MODE_PRIVATE).getBoolean("IsBottomLayoutActive", false));
                AppState.getInstance().needsRefresh = true;
            }

            // On this reuse path billing restarts only when adsRemoved and featuresEnabled are
            // both true.
            if (AppState.getInstance().adsRemoved && AppState.getInstance().featuresEnabled) {
                startBillingSetup();
            }
        }

        // Each receiver is unregistered before it is replaced, so repeated setupMainView calls
        // never leave two live copies. IllegalArgumentException, thrown when the receiver was
        // never registered, is ignored. API 33+ registers through ReceiverRegistrar, older
        // releases call registerReceiver directly.
        try { // Receiver to terminate this activity
            unregisterReceiver(terminateReceiver);
        } catch (IllegalArgumentException ignored) {

        }
        // ActionReceiver codes: 5 terminate, 1 fullscreen changes, 2 ghost in place, 4 share
        // video, 0 download response, 3 pending interstitial.
        terminateReceiver = new ActionReceiver(this, 5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, terminateReceiver, new IntentFilter("TerminateActivity"));
        } else {
            registerReceiver(terminateReceiver, new IntentFilter("TerminateActivity"));
        }

        try { // Receiver for fullscreen changes
            unregisterReceiver(fullscreenReceiver);
        } catch (IllegalArgumentException ignored) {

        }
        fullscreenReceiver = new ActionReceiver(this, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, fullscreenReceiver, new IntentFilter("FullscreenChanges"));
        } else {
            registerReceiver(fullscreenReceiver, new IntentFilter("FullscreenChanges"));
        }

        try { // Receiver for ghost in place
            unregisterReceiver(ghostInPlaceReceiver);
        } catch (IllegalArgumentException ignored) {

        }
        ghostInPlaceReceiver = new ActionReceiver(this, 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, ghostInPlaceReceiver, new IntentFilter("GhostInPlace"));
        } else {
            registerReceiver(ghostInPlaceReceiver, new IntentFilter("GhostInPlace"));
        }

        try { // Receiver to share the video
            unregisterReceiver(shareVideoReceiver);
        } catch (IllegalArgumentException ignored) {

        }
        shareVideoReceiver = new ActionReceiver(this, 4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, shareVideoReceiver, new IntentFilter("ShareVideo"));
        } else {
            registerReceiver(shareVideoReceiver, new IntentFilter("ShareVideo"));
        }

        try { // Receiver to get download response
            unregisterReceiver(downloadResponseReceiver);
        } catch (IllegalArgumentException ignored) {

        }
        downloadResponseReceiver = new ActionReceiver(this, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, downloadResponseReceiver, new IntentFilter("DownloadResponse"));
        } else {
            registerReceiver(downloadResponseReceiver, new IntentFilter("DownloadResponse"));
        }

        try { // Receiver for pending interstitials
            unregisterReceiver(pendingInterstitialReceiver);
        } catch (IllegalArgumentException ignored) {

        }
        pendingInterstitialReceiver = new ActionReceiver(this, 3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, pendingInterstitialReceiver, new IntentFilter("PendingInterstitial"));
        } else {
            registerReceiver(pendingInterstitialReceiver, new IntentFilter("PendingInterstitial"));
        }

        // The action bar and settings views below send their clicks to ViewClickListener with
        // codes 1 to 11. Code 0 is used by the ad snackbar action.
        AppCompatImageView home = findViewById(R.id.home_top);
        home.setOnClickListener(new ViewClickListener(this, 4));

        AppCompatImageView minimize = findViewById(R.id.minimize);
        minimize.setOnClickListener(new ViewClickListener(this, 5));

        ghostModeButton = findViewById(R.id.ghostmode);
        ghostModeButton.setOnClickListener(new ViewClickListener(this, 6));

        downloadButton = findViewById(R.id.download);
        // A disabled View does not deliver clicks, so the listener attached below stays silent
        // while downloadDisabled is set.
        if (AppState.getInstance().downloadDisabled) {
            downloadButton.setEnabled(false);
            downloadButton.setImageResource(R.drawable.download_actionbar_icon_disabled);
        }
        downloadButton.setOnClickListener(new ViewClickListener(this, 7));

        View closeApp = findViewById(R.id.exitapp);
        closeApp.setOnClickListener(new ViewClickListener(this, 1));

        navViewCanceler = findViewById(R.id.nav_view_canceler);
        navViewCanceler.setOnClickListener(new ViewClickListener(this, 2));

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new ResultCallback(this, 3));
        if (AppState.getInstance().extendedFeatures && AppState.getInstance().featuresEnabled) {
            // checkable and checked both come from the same preference, so with music mode off the
            // item is not even checkable. The theme item below follows the same pattern.
            navigationView.getMenu().findItem(R.id.musicMode).setCheckable(getSharedPreferences("shouldEnableMusicMode", MODE_PRIVATE).getBoolean("enableMusicMode", false)).setChecked(getSharedPreferences("shouldEnableMusicMode", MODE_PRIVATE).getBoolean("enableMusicMode", false));
        } else {
            navigationView.getMenu().findItem(R.id.musicMode).setVisible(false);
        }
        navigationView.getMenu().findItem(R.id.theme).setCheckable(getSharedPreferences("checkIfDark", MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)).setChecked(getSharedPreferences("checkIfDark", MODE_PRIVATE).getBoolean("IsDarkThemeActive", false));
        // The remove-ads item stays visible only while adsRemoved is true.
        if (!AppState.getInstance().adsRemoved) {
            navigationView.getMenu().findItem(R.id.rmvAds).setVisible(false);
        }
        // Manage subscription shows only when featuresEnabled is true, adsRemoved is false and the
        // "1.2" patch is absent.
        if (!AppState.getInstance().featuresEnabled || AppState.getInstance().adsRemoved || isPaidPatchInstalled()) {
            navigationView.getMenu().findItem(R.id.manageSubscription).setVisible(false);
        }
        if (!AppState.getInstance().extendedFeatures || !AppState.getInstance().featuresEnabled) {
            navigationView.getMenu().findItem(R.id.news).setVisible(false);
        }

        AppCompatImageView menu = findViewById(R.id.mainmenu);
        menu.setOnClickListener(new ViewClickListener(this, 3));

        if (!AppState.getInstance().featuresEnabled || !AppState.getInstance().extendedFeatures) {
            findViewById(R.id.GhostMode_transparency).setVisibility(View.GONE);
        }
        if (!AppState.getInstance().featuresEnabled) {
            findViewById(R.id.incognito).setVisibility(View.GONE);
            findViewById(R.id.adblocker).setVisibility(View.GONE);
        }

        AppCompatImageView closeSettings = findViewById(R.id.close_settings);
        closeSettings.setOnClickListener(new ViewClickListener(this, 9));

        AppCompatImageView sampleOpacity = findViewById(R.id.GhostMode_transparency_sample);
        SeekBar opacityBar = findViewById(R.id.GhostMode_transparency_seekBar);
        // Opacity is stored as a float from 0 to 1, default 0.5. The seek bar works in tenths, so
        // progress is the opacity times ten, rounded. Example: 0.5 gives progress 5, and
        // SeekBarListener code 0 updates the sample image's alpha.
        sampleOpacity.setAlpha(getSharedPreferences("PREFS_OPACITY", MODE_PRIVATE).getFloat("opacitySettingInt", 0.5f));
        opacityBar.setProgress(Math.round(getSharedPreferences("PREFS_OPACITY", MODE_PRIVATE).getFloat("opacitySettingInt", 0.5f) * 10));
        opacityBar.setOnSeekBarChangeListener(new SeekBarListener(this, sampleOpacity, 0));

        SwitchCompat default_minimize_behaviour_switch = findViewById(R.id.default_minimize_behaviour_switch);
        TextView minimize_mode = findViewById(R.id.default_minimize_behaviour_minimize);
        TextView ghost_mode = findViewById(R.id.default_minimize_behaviour_ghostmode);
        // Each two-label switch keeps exactly one label enabled: the one naming the current
        // choice. Here homeSetting true means ghost mode. CheckedChangeListener gets both labels
        // and a code (4 here) so it can swap them when the switch flips.
        if (getSharedPreferences("PREFS_HOME", MODE_PRIVATE).getBoolean("homeSetting", false)) {
            default_minimize_behaviour_switch.setChecked(true);
            minimize_mode.setEnabled(false);
            ghost_mode.setEnabled(true);
        } else {
            default_minimize_behaviour_switch.setChecked(false);
            minimize_mode.setEnabled(true);
            ghost_mode.setEnabled(false);
        }
        default_minimize_behaviour_switch.setOnCheckedChangeListener(new CheckedChangeListener(this, minimize_mode, ghost_mode, 4));

        SwitchCompat incognito = findViewById(R.id.incognito_switch);
        TextView incognito_on = findViewById(R.id.incognito_on);
        TextView incognito_off = findViewById(R.id.incognito_off);
        if (getSharedPreferences("incognito_preferences", MODE_PRIVATE).getBoolean("incognito_setting", false)) {
            incognito.setChecked(true);
            incognito_off.setEnabled(false);
            incognito_on.setEnabled(true);
        } else {
            incognito.setChecked(false);
            incognito_off.setEnabled(true);
            incognito_on.setEnabled(false);
        }
        incognito.setOnCheckedChangeListener(new CheckedChangeListener(this, incognito_off, incognito_on, 5));

        SwitchCompat adblocker = findViewById(R.id.adblocker_switch);
        TextView adblocker_on = findViewById(R.id.adblocker_on);
        TextView adblocker_off = findViewById(R.id.adblocker_off);
        // The ad blocker defaults to on (true), unlike incognito, which defaults to off.
        if (getSharedPreferences("adblocker_preferences", MODE_PRIVATE).getBoolean("adblocker_active", true)) {
            adblocker.setChecked(true);
            adblocker_off.setEnabled(false);
            adblocker_on.setEnabled(true);
        } else {
            adblocker.setChecked(false);
            adblocker_off.setEnabled(true);
            adblocker_on.setEnabled(false);
        }
        adblocker.setOnCheckedChangeListener(new CheckedChangeListener(this, adblocker_off, adblocker_on, 6));

        SwitchCompat lastPageSwitch = findViewById(R.id.remember_last_page);
        SwitchCompat lastVideoPositionSwitch = findViewById(R.id.remember_last_video_position);
        // Remember-last-page defaults to true. The video-position switch is only enabled here when
        // it is on. LastPageListener receives that switch so it can enable or disable it when the
        // page switch changes.
        if (getSharedPreferences("thisIsTheLastPage", MODE_PRIVATE).getBoolean("rememberLastPage", true)) {
            lastPageSwitch.setChecked(true);
            lastVideoPositionSwitch.setEnabled(true);
        }
        if (getSharedPreferences("thisIsTheLastPage", MODE_PRIVATE).getBoolean("rememberLastVideoPosition", true)) {
            lastVideoPositionSwitch.setChecked(true);
        }
        lastPageSwitch.setOnCheckedChangeListener(new LastPageListener(this, lastVideoPositionSwitch));
        // PreferenceToggleListener codes: 0 last video position, 1 window position, 2 window size.
        // All three switches default to checked.
        lastVideoPositionSwitch.setOnCheckedChangeListener(new PreferenceToggleListener(this, defaultState));

        View reset_page = findViewById(R.id.reset_last_page);
        reset_page.setOnClickListener(new ViewClickListener(this, 10));

        SwitchCompat lastWindowPositionSwitch = findViewById(R.id.remember_last_window_position);
        SwitchCompat lastWindowSizeSwitch = findViewById(R.id.remember_last_window_size);
        // Both window switches read "persistent_storage_settings"; a missing key counts as true.
        if (getSharedPreferences("persistent_storage_settings", MODE_PRIVATE).getBoolean("remember_window_position", true)) {
            lastWindowPositionSwitch.setChecked(true);
        }
        if (getSharedPreferences("persistent_storage_settings", MODE_PRIVATE).getBoolean("remember_window_size", true)) {
            lastWindowSizeSwitch.setChecked(true);
        }
        lastWindowPositionSwitch.setOnCheckedChangeListener(new PreferenceToggleListener(this, 1));
        lastWindowSizeSwitch.setOnCheckedChangeListener(new PreferenceToggleListener(this, 2));

        View reset_minimize_tutorial = findViewById(R.id.reset_minimize_tutorial);
        reset_minimize_tutorial.setOnClickListener(new ViewClickListener(this, 11));

        TextView actionbar_position_top = findViewById(R.id.action_bar_position_top);
        TextView actionbar_position_bottom = findViewById(R.id.action_bar_position_bottom);
        SwitchCompat actionbar_position_chooser = findViewById(R.id.action_bar_position_switch);
        if (getSharedPreferences("checkIfBottom", MODE_PRIVATE).getBoolean("IsBottomLayoutActive", false)) {
            actionbar_position_chooser.setChecked(true);
            actionbar_position_top.setEnabled(false);
            actionbar_position_bottom.setEnabled(true);
        } else {
            actionbar_position_chooser.setChecked(false);
            actionbar_position_top.setEnabled(true);
            actionbar_position_bottom.setEnabled(false);
        }
        // Code 0 handles the top/bottom choice. Haptic switches use codes 1 (action bar), 2
        // (notification) and 3 (minimized action bar), and all three default to on.
        actionbar_position_chooser.setOnCheckedChangeListener(new CheckedChangeListener(this, actionbar_position_top, actionbar_position_bottom, 0));

        SwitchCompat actionbar_haptic_switch = findViewById(R.id.actionbar_haptic_switch);
        TextView actionbar_haptic_on = findViewById(R.id.actionbar_haptic_on);
        TextView actionbar_haptic_off = findViewById(R.id.actionbar_haptic_off);
        if (getSharedPreferences("haptic_preferences", MODE_PRIVATE).getBoolean("actiobar_setting", true)) {
            actionbar_haptic_switch.setChecked(true);
            actionbar_haptic_off.setEnabled(false);
            actionbar_haptic_on.setEnabled(true);
        } else {
            actionbar_haptic_switch.setChecked(false);
            actionbar_haptic_off.setEnabled(true);
            actionbar_haptic_on.setEnabled(false);
        }
        actionbar_haptic_switch.setOnCheckedChangeListener(new CheckedChangeListener(this, actionbar_haptic_off, actionbar_haptic_on, 1));

        SwitchCompat notification_haptic_switch = findViewById(R.id.notification_haptic_switch);
        TextView notification_haptic_on = findViewById(R.id.notification_haptic_on);
        TextView notification_haptic_off = findViewById(R.id.notification_haptic_off);
        if (getSharedPreferences("haptic_preferences", MODE_PRIVATE).getBoolean("notification_bar_setting", true)) {
            notification_haptic_switch.setChecked(true);
            notification_haptic_off.setEnabled(false);
            notification_haptic_on.setEnabled(true);
        } else {
            notification_haptic_switch.setChecked(false);
            notification_haptic_off.setEnabled(true);
            notification_haptic_on.setEnabled(false);
        }
        notification_haptic_switch.setOnCheckedChangeListener(new CheckedChangeListener(this, notification_haptic_off, notification_haptic_on, 2));

        SwitchCompat minimized_actionbar_haptic_switch = findViewById(R.id.minimized_actionbar_haptic_switch);
        TextView minimized_actionbar_haptic_on = findViewById(R.id.minimized_actionbar_haptic_on);
        TextView minimized_actionbar_haptic_off = findViewById(R.id.minimized_actionbar_haptic_off);
        if (getSharedPreferences("haptic_preferences", MODE_PRIVATE).getBoolean("minimizer_window_actionbar_setting", true)) {
            minimized_actionbar_haptic_switch.setChecked(true);
            minimized_actionbar_haptic_off.setEnabled(false);
            minimized_actionbar_haptic_on.setEnabled(true);
        } else {
            minimized_actionbar_haptic_switch.setChecked(false);
            minimized_actionbar_haptic_off.setEnabled(true);
            minimized_actionbar_haptic_on.setEnabled(false);
        }
        minimized_actionbar_haptic_switch.setOnCheckedChangeListener(new CheckedChangeListener(this, minimized_actionbar_haptic_off, minimized_actionbar_haptic_on, 3));

        SeekBar skipSecondsSeekBar = findViewById(R.id.skip_seconds_seekBar);
        skipSecondsSeekBar.incrementProgressBy(5);
        TextView skipSecondsShowCase = findViewById(R.id.skip_seconds_showcase);
        // The label and the seek bar both show the stored skip length in seconds, default 10. The
        // label is formatted with the configuration's locale and SeekBarListener code 1 keeps it
        // current.
        skipSecondsShowCase.setText(String.format(getResources().getConfiguration().locale, "%d seconds", getSharedPreferences("seek_preferences", MODE_PRIVATE).getInt("seconds", 10)));
        skipSecondsSeekBar.setProgress(getSharedPreferences("seek_preferences", MODE_PRIVATE).getInt("seconds", 10));
        skipSecondsSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, skipSecondsShowCase, 1));

        // firstRunDone lives in AppState, so this block runs once per AppState lifetime, not once
        // per activity instance or recreate.
        if (!AppState.getInstance().firstRunDone) { // This part of the code is executed only in first run
            if (AppState.getInstance().featuresEnabled) {
                // What's new dialog
                PackageInfo tempInfo = null;
                try {
                    // The stored value 0 means no version was ever recorded; the current
                    // versionCode is saved without showing anything. Later, a larger versionCode
                    // is saved and the dialog shown. Example: stored 40 and installed 41 shows the
                    // dialog; stored 41 and installed 41 does nothing.
                    tempInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (getSharedPreferences("whats_new_frun_prefs", MODE_PRIVATE).getInt("whats_new_frun", 0) == 0) {
                    getSharedPreferences("whats_new_frun_prefs", MODE_PRIVATE).edit().
                            putInt("whats_new_frun", tempInfo.versionCode).apply();
                } else {
                    if (getSharedPreferences("whats_new_frun_prefs", MODE_PRIVATE).getInt("whats_new_frun", 0) < tempInfo.versionCode) {
                        getSharedPreferences("whats_new_frun_prefs", MODE_PRIVATE).edit().
                                putInt("whats_new_frun", tempInfo.versionCode).apply();
                        showWhatsNewDialog();
                    }
                }
            }

            // The rating counter only advances while "isItGoodtoCountforRate" is true. Starting
            // from 0, counted runs 1 to 50 raise it to 50. Run 51 resets it to 0 and shows the
            // rating dialog, so the prompt comes once every 51 counted runs.
            if (getSharedPreferences("shouldICountforRating", MODE_PRIVATE).getBoolean("isItGoodtoCountforRate", true)) {
                if (getSharedPreferences("rate_counter_preferences", MODE_PRIVATE).getInt("rate_counter", defaultState) < 50) {
                    int sharedPreferenceInt1 = getSharedPreferences("rate_counter_preferences", MODE_PRIVATE).getInt("rate_counter", defaultState);
                    sharedPreferenceInt1++;
                    getSharedPreferences("rate_counter_preferences", MODE_PRIVATE).edit().putInt("rate_counter", sharedPreferenceInt1).apply();
                } else {
                    getSharedPreferences("rate_counter_preferences", MODE_PRIVATE).edit().putInt("rate_counter", defaultState).apply();
                    //Initiate rate request
                    int iconID;
                    int UI_MODE_NIGHT_MASK = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_NIGHT_NO;
                    iconID = (getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? R.drawable.ic_twotone_rate_review_white_24 : R.drawable.ic_twotone_rate_review_black_24;

                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(MaximizedActivity.this);
                    AlertDialogHandle alertDialog = alertDialogBuilder.create();
                    alertDialogBuilder.setIcon(iconID);
                    alertDialogBuilder.setTitle(String.format(getResources().getString(R.string.rateAppDialogTitle), getResources().getString(R.string.app_name)));
                    alertDialogBuilder.setMessage(String.format(getResources().getString(R.string.rateAppDialogMessage), getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), getResources().getString(R.string.support)));
                    // Rating dialog buttons: DialogClickListener code 3 positive, DismissListener
                    // code 2 negative, DialogClickListener code 4 neutral.
                    alertDialogBuilder.setPositiveButton(getString(R.string.rateAppDialogPositiveButton), new DialogClickListener(this, 3));
                    alertDialogBuilder.setNegativeButton(getString(R.string.rateAppDialogNegativeButton), new DismissListener(alertDialog, 2));
                    alertDialogBuilder.setNeutralButton(getString(R.string.rateAppDialogNeutralButton), new DialogClickListener(MaximizedActivity.this, 4));
                    alertDialogBuilder.show();
                }
            }

            AppState.getInstance().firstRunDone = true;

            // The shared URL is handed over only inside the first-run block. On later setups it
            // waits in pendingSharedText until onResume.
            AppState.getInstance().handleSharedText(pendingSharedText);
            pendingSharedText = "";
        }

        // Set last, so the lifecycle hooks never act on a half-built screen.
        isLayoutReady = true;
    }

    /**
     * True only when the patch package exists and its versionName equals "1.2" exactly. A missing
     * package gives false through the NameNotFoundException catch. API 33+ looks it up through
     * PackageInfoCompat.
     */
    public final boolean isPaidPatchInstalled() {
        try {
            PackageInfo packageInfo;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = PackageInfoCompat.queryPackageInfo(getPackageManager(), PackageInfoCompat.getPackageFlags());
            } else {
                packageInfo = getPackageManager().getPackageInfo("com.example.minimizerpaidpatch", 0);
            }
            return packageInfo.versionName.equals("1.2");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void hideNavigationView() {
        // The tap-to-close overlay is hidden first. The fade-out animation is then started on the
        // drawer before its visibility is set to GONE.
        navViewCanceler.setVisibility(View.GONE);
        Animation hideAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.menu_fade_out);
        navigationView.startAnimation(hideAnim);
        navigationView.setVisibility(View.GONE);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cleared on every result, including failures, so a new purchase can start.
        AppState.getInstance().purchaseInProgress = false;
        // Code 1 returns with no dialog; in Play Billing's numbering that is a user cancel. Code 7
        // shows the "already active" dialog, and every other non-zero code shows the generic
        // failure dialog. Each case inside the 0 branch returns, so control never falls into case
        // 1.
        switch (billingResult.responseCode) {
            case 0:
                // Only the first purchase in the list is examined.
                switch (purchases.get(0).getPurchaseState()) {
                    case Purchase.PurchaseState.PURCHASED:
                        // An already acknowledged purchase needs no action. Otherwise four checks
                        // run in order: client ready, token non-empty, subscriptions supported,
                        // task scheduled. The first failure is logged through ResponseCodes.build
                        // with reason 2, 26, 27 or 25 and operation 3, and passed to
                        // handleSubscriptionResult.
                        if (!purchases.get(0).isAcknowledged()) {
                            String purchaseToken = purchases.get(0).getPurchaseToken();

                            if (purchaseToken == null) {
                                // A null token throws at once instead of becoming a BillingResult
                                // like the other failures.
                                throw new IllegalArgumentException("Purchase token must be set");
                            }

                            PurchaseTokenHolder acknowledgePurchaseParams = new PurchaseTokenHolder();
                            acknowledgePurchaseParams.purchaseToken = purchaseToken;
                            BillingClient billingClient = this.billingClient;
                            if (!billingClient.isReady()) {
                                BillingLogger billingLogger = billingClient.logger;
                                BillingResult result = BillingResponse.SERVICE_DISCONNECTED;
                                billingLogger.logResponse(ResponseCodes.build(2, 3, result));
                                handleSubscriptionResult(result);
                            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                BillingLogger billingLogger2 = billingClient.logger;
                                BillingResult result2 = BillingResponse.EMPTY_TOKEN;
                                billingLogger2.logResponse(ResponseCodes.build(26, 3, result2));
                                handleSubscriptionResult(result2);
                            } else if (!billingClient.subscriptionsSupported) {
                                BillingLogger billingLogger3 = billingClient.logger;
                                BillingResult result3 = BillingResponse.NOT_SUPPORTED;
                                billingLogger3.logResponse(ResponseCodes.build(27, 3, result3));
                                handleSubscriptionResult(result3);
                            } else if (billingClient.executeAsync(new BillingCallback(billingClient, acknowledgePurchaseParams, this, 1), 30000L, new TimeoutRunnable(billingClient, this, 13), billingClient.getHandler()) == null) {
                                BillingResult result4 = billingClient.getErrorResult();
                                billingClient.logger.logResponse(ResponseCodes.build(25, 3, result4));
                                handleSubscriptionResult(result4);
                            }
                        }
                        return;
                    // A pending payment shows a non-cancelable notice; DismissListener code 4
                    // closes it.
                    case Purchase.PurchaseState.PENDING:
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                        AlertDialogHandle alertDialog = alertDialogBuilder.create();
                        alertDialogBuilder.setIcon(R.drawable.ic_twotone_warning_24);
                        alertDialogBuilder.setTitle(getString(R.string.transaction_pending_title));
                        alertDialogBuilder.setMessage(getString(R.string.transaction_pending_message));
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setNeutralButton(getString(R.string.close), new DismissListener(alertDialog, 4));
                        alertDialogBuilder.show();
                        return;
                    // An unspecified state gets the same failure dialog as an unknown response
                    // code, closed by DismissListener code 5.
                    case Purchase.PurchaseState.UNSPECIFIED_STATE:
                        AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(this);
                        AlertDialogHandle alertDialog2 = alertDialogBuilder2.create();
                        alertDialogBuilder2.setIcon(R.drawable.ic_twotone_error_24);
                        alertDialogBuilder2.setTitle(getString(R.string.transaction_failed_title));
                        alertDialogBuilder2.setMessage(getString(R.string.transaction_failed_message));
                        alertDialogBuilder2.setCancelable(false);
                        alertDialogBuilder2.setNeutralButton(getString(R.string.close), new DismissListener(alertDialog2, 5));
                        alertDialogBuilder2.show();
                        return;
                    default:
                        return;
                }
            case 1:
                return;
            case 7:
                AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(this);
                AlertDialogHandle alertDialog4 = alertDialogBuilder4.create();
                alertDialogBuilder4.setIcon(R.drawable.ic_twotone_error_24);
                alertDialogBuilder4.setTitle(getString(R.string.subscription_already_active_title));
                alertDialogBuilder4.setMessage(getString(R.string.subscription_already_active_message));
                alertDialogBuilder4.setCancelable(false);
                alertDialogBuilder4.setNeutralButton(getString(R.string.close), new DismissListener(alertDialog4, 6));
                alertDialogBuilder4.show();
                return;
            default:
                AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(this);
                AlertDialogHandle alertDialog3 = alertDialogBuilder3.create();
                alertDialogBuilder3.setIcon(R.drawable.ic_twotone_error_24);
                alertDialogBuilder3.setTitle(getString(R.string.transaction_failed_title));
                alertDialogBuilder3.setMessage(getString(R.string.transaction_failed_message));
                alertDialogBuilder3.setCancelable(false);
                alertDialogBuilder3.setNeutralButton(getString(R.string.close), new DismissListener(alertDialog3, 7));
                alertDialogBuilder3.show();
                return;
        }
    }

    public final Snackbar showSnackbar(int iconID, int duration, String message) {
        // -2 is passed through unchanged; Material's Snackbar treats it as indefinite. Any other
        // duration counts as seconds and becomes milliseconds, e.g. 3 becomes 3000.
        if (duration == -2) {
            snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), message, -2);
        } else {
            snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), message, duration * 1000);
        }
        // The snackbar is also stored in the field so onPause can reach it. Its text view gets the
        // icon at the start and up to five lines.
        snackbar.snackbarView.setAnimationMode(0);

        TextView tv = snackbar.snackbarView.findViewById(R.id.snackbar_text);
        tv.setCompoundDrawablesWithIntrinsicBounds(iconID, 0, 0, 0);
        tv.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));

        tv.setMaxLines(5);

        return snackbar;
    }

    public final void showSupportDialog() {
        int iconID;
        int UI_MODE_NIGHT_MASK = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_NIGHT_NO;
        iconID = (getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? R.drawable.ic_headset_mic_white_24dp : R.drawable.ic_headset_mic_black_24dp;

        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        AlertDialogHandle alertDialog = alertDialogBuilder.create();
        alertDialogBuilder.setIcon(iconID);
        alertDialogBuilder.setTitle(String.format(getString(R.string.supportTitle), getString(R.string.app_name)));
        alertDialogBuilder.setMessage(String.format(getString(R.string.supportMsgLine1), getString(R.string.app_name)) + System.getProperty("line.separator") + System.getProperty("line.separator") + String.format(getString(R.string.supportMsgLine2), getString(R.string.app_name)) + System.getProperty("line.separator") + System.getProperty("line.separator") + String.format(getString(R.string.supportMsgLine3), getString(R.string.support)) + System.getProperty("line.separator") + System.getProperty("line.separator") + getString(R.string.supportMsgLine4) + System.getProperty("line.separator") + String.format(getString(R.string.supportMsgLine5), getString(R.string.app_name), getString(R.string.ghost_mode)) + System.getProperty("line.separator") + getString(R.string.supportMsgLine6) + System.getProperty("line.separator") + getString(R.string.supportMsgLine7));
        alertDialogBuilder.setCancelable(false);
        // The buttons are set by writing DialogParams directly rather than through builder
        // setters. Positive "support" goes to PermissionDialogListener code 2 and negative "not
        // now" to DismissListener code 9.
        PermissionDialogListener supportListener = new PermissionDialogListener(this, alertDialog, 2);
        DialogParams params = (DialogParams) alertDialogBuilder.params;
        params.positiveButtonText = params.context.getText(R.string.support);
        params.positiveButtonListener = supportListener;
        DismissListener dismissListener = new DismissListener(alertDialog, 9);
        params.negativeButtonText = params.context.getText(R.string.not_now);
        params.negativeButtonListener = dismissListener;
        alertDialogBuilder.show();
    }

    /**
     * Compares class names of running services with MinimizerService. Since API 26,
     * getRunningServices reports only the caller's own services, which is enough for this check.
     */
    public final boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (MinimizerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public final void startBillingSetup() {
        // A new client is built on every call, so the isReady and state checks below look at a
        // fresh instance.
        billingClient = new BillingClient(this, this);

        BillingClient client = billingClient;
        // A ready connection skips binding and goes straight to queryActiveSubscriptions with OK.
        // Otherwise state 1 (connecting) and state 3 (closed) are reported as CONNECTING and
        // SERVICE_DISCONNECTED with reasons 37 and 38.
        if (client.isReady()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.logger.logEvent(ResponseCodes.ofCode(6));
            queryActiveSubscriptions(BillingResponse.OK);
        } else {
            int i = 1;
            if (client.connectionState == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                BillingLogger billingLogger2 = client.logger;
                BillingResult result = BillingResponse.CONNECTING;
                billingLogger2.logResponse(ResponseCodes.build(37, 6, result));
                queryActiveSubscriptions(result);
            } else if (client.connectionState == 3) {
                zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                BillingLogger billingLogger3 = client.logger;
                BillingResult result2 = BillingResponse.SERVICE_DISCONNECTED;
                billingLogger3.logResponse(ResponseCodes.build(38, 6, result2));
                queryActiveSubscriptions(result2);
            } else {
                // The state is set to connecting before the bind, and reset to 0 if the bind does
                // not happen.
                client.connectionState = 1;
                zzb.zzj("BillingClient", "Starting in-app billing setup.");
                client.serviceConnection = new BillingServiceConnection(client, this);
                // The bind intent is limited to the Play Store package. The service found must
                // also belong to that package and have a class name before an explicit
                // ComponentName intent is built.
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> queryIntentServices = client.context.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String str = serviceInfo.packageName;
                        String str2 = serviceInfo.name;
                        if ("com.android.vending".equals(str) && str2 != null) {
                            ComponentName componentName = new ComponentName(str, str2);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", client.billingLibraryVersion);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On a successful bind the method
                            // returns without querying; later progress comes through the
                            // BillingServiceConnection built with this activity.
                            if (client.context.bindService(intent2, client.serviceConnection, 1)) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                            // Failure reasons: 39 bind refused, 40 wrong package or missing class
                            // name, 41 no matching service. The initial 1 remains when the first
                            // match has no serviceInfo.
                            i = 39;
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                            i = 40;
                        }
                    }
                } else {
                    i = 41;
                }
                client.connectionState = 0;
                zzb.zzj("BillingClient", "Billing service unavailable on device.");
                BillingResult result4 = BillingResponse.SERVICE_UNAVAILABLE;
                client.logger.logResponse(ResponseCodes.build(i, 6, result4));
                // SERVICE_UNAVAILABLE is not OK, so queryActiveSubscriptions goes down its
                // ad-loading fallback.
                queryActiveSubscriptions(result4);
            }
        }
    }

    public final void handleSubscriptionResult(BillingResult billingResult) {
        switch (billingResult.responseCode) {
            // Response 0 sets adsRemoved false and posts DelayedRunnable code 4 to the UI thread,
            // since billing callbacks may arrive on another thread. Any other code shows a failure
            // dialog whose support button uses PermissionDialogListener code 3.
            case 0:
                AppState.getInstance().adsRemoved = false;
                runOnUiThread(new DelayedRunnable(this, 4));
                break;
            default:
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(MaximizedActivity.this);
                AlertDialogHandle alertDialog = alertDialogBuilder.create();
                alertDialogBuilder.setIcon(R.drawable.ic_twotone_error_24);
                alertDialogBuilder.setTitle(getString(R.string.subscription_activation_failed));
                alertDialogBuilder.setMessage(getString(R.string.subscription_activation_failed_message));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(getString(R.string.support), new PermissionDialogListener(this, alertDialog, 3));
                alertDialogBuilder.setNegativeButton(getString(R.string.close), new DismissListener(alertDialog, 10));
                alertDialogBuilder.show();
                break;
        }
    }

    public final void showAdThenStart() {
        // Setup continues from the consent request callbacks: ResultCallback code 4 for one
        // outcome and code 5 for the other.
        ConsentTask consentTask = ConsentInfoProvider.getInstance(this);
        DialogRequest request;

        request = new DialogRequest(StringTable.get(new byte[]{}),
                new ResultCallback(this, 4),
                new ResultCallback(this, 5));

        consentTask.request(request);
    }

    public final void showDownloadDialog() {
        // Before Android 10 writing downloads needs WRITE_EXTERNAL_STORAGE. Without it the
        // permission is requested with code 4631, which onRequestPermissionsResult matches to
        // reopen this dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (PermissionChecker.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4631);
            } else {
                // A 10 ms vibration confirms the tap when action bar haptics are on
                // ("actiobar_setting", default true).
                if (getSharedPreferences("haptic_preferences", MODE_PRIVATE).getBoolean("actiobar_setting", true)) {
                    ((Vibrator) YouTubeMinimizer.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                }

                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                // On a metered network, the first call sets meteredWarningShown and calls itself.
                // The inner call sees the flag set, so it builds the selector dialog, and the
                // outer call then adds a 3 second warning snackbar. Later calls go straight to the
                // dialog.
                if (connectivityManager.isActiveNetworkMetered() && !AppState.getInstance().meteredWarningShown) {
                    AppState.getInstance().meteredWarningShown = true;
                    showDownloadDialog();
                    showSnackbar(R.drawable.ic_twotone_info_24, 3, getString(R.string.meteredConnectionDetectedMessage)).show();
                } else {
                    int iconID;
                    int UI_MODE_NIGHT_MASK = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_NIGHT_NO;
                    iconID = (getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? R.drawable.download_actionbar_icon : R.drawable.download_actionbar_icon_black;

                    View view = getLayoutInflater().inflate(R.layout.download_selector, null);

                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(MaximizedActivity.this);
                    alertDialogBuilder.setIcon(iconID);
                    DialogParams params = (DialogParams) alertDialogBuilder.params;
                    params.title = params.context.getText(R.string.choose_your_download_title);
                    ((DialogParams) alertDialogBuilder.params).view = view;

                    alertDialogBuilder.setNegativeButton(getString(R.string.close), new EmptyDialogListener());

                    AlertDialogHandle alertDialog = alertDialogBuilder.create();
                    if (!this.isFinishing() || !this.isChangingConfigurations()) {
                        // The dialog is not shown while AppState says the activity is paused. The
                        // listeners are still attached below.
                        if (!AppState.getInstance().paused) {
                            alertDialog.show();
                        }
                    }

                    // Each icon and its title share a target, and DownloadClickListener codes 0 to
                    // 5 pair up: 0 and 1 video, 2 and 3 audio, 4 and 5 thumbnail. Each listener
                    // gets the dialog so it can close it.
                    view.findViewById(R.id.video).setOnClickListener(new DownloadClickListener(this, alertDialog, 0));
                    view.findViewById(R.id.download_video_title).setOnClickListener(new DownloadClickListener(this, alertDialog, 1));
                    view.findViewById(R.id.audio).setOnClickListener(new DownloadClickListener(this, alertDialog, 2));
                    view.findViewById(R.id.download_audio_title).setOnClickListener(new DownloadClickListener(this, alertDialog, 3));
                    view.findViewById(R.id.thumbnail).setOnClickListener(new DownloadClickListener(this, alertDialog, 4));
                    view.findViewById(R.id.download_thumbnail_title).setOnClickListener(new DownloadClickListener(this, alertDialog, 5));
                }
            }
        } else {
            // From Android 10 on, no storage permission is asked for; the rest repeats the older
            // branch step for step.
            if (getSharedPreferences("haptic_preferences", MODE_PRIVATE).getBoolean("actiobar_setting", true)) {
                ((Vibrator) YouTubeMinimizer.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager.isActiveNetworkMetered() && !AppState.getInstance().meteredWarningShown) {
                AppState.getInstance().meteredWarningShown = true;
                showDownloadDialog();
                showSnackbar(R.drawable.ic_twotone_info_24, 3, getString(R.string.meteredConnectionDetectedMessage)).show();
            } else {
                int iconID;
                int UI_MODE_NIGHT_MASK = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_NIGHT_NO;
                iconID = (getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? R.drawable.download_actionbar_icon : R.drawable.download_actionbar_icon_black;

                View view = getLayoutInflater().inflate(R.layout.download_selector, null);

                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(MaximizedActivity.this);
                alertDialogBuilder.setIcon(iconID);
                DialogParams params = (DialogParams) alertDialogBuilder.params;
                params.title = params.context.getText(R.string.choose_your_download_title);
                ((DialogParams) alertDialogBuilder.params).view = view;

                alertDialogBuilder.setNegativeButton(getString(R.string.close), new EmptyDialogListener());

                AlertDialogHandle alertDialog = alertDialogBuilder.create();
                if (!this.isFinishing() || !this.isChangingConfigurations()) {
                    if (!AppState.getInstance().paused) {
                        alertDialog.show();
                    }
                }

                view.findViewById(R.id.video).setOnClickListener(new DownloadClickListener(this, alertDialog, 0));
                view.findViewById(R.id.download_video_title).setOnClickListener(new DownloadClickListener(this, alertDialog, 1));
                view.findViewById(R.id.audio).setOnClickListener(new DownloadClickListener(this, alertDialog, 2));
                view.findViewById(R.id.download_audio_title).setOnClickListener(new DownloadClickListener(this, alertDialog, 3));
                view.findViewById(R.id.thumbnail).setOnClickListener(new DownloadClickListener(this, alertDialog, 4));
                view.findViewById(R.id.download_thumbnail_title).setOnClickListener(new DownloadClickListener(this, alertDialog, 5));
            }
        }
    }

    @Override
    public final void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        String type = intent.getType();

        // Same filter as setupMainView. The URL is only stored here, and onResume hands it over
        // because it runs right after onNewIntent.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
                    if (AppState.isYouTubeUrl(intent.getStringExtra(Intent.EXTRA_TEXT))) {
                        pendingSharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);

        // The paused flag keeps showDownloadDialog from showing while the activity is in the
        // background.
        AppState.getInstance().paused = true;

        if (AppState.getInstance().toTopButton != null) {
            AppState.getInstance().toTopButton.hide();
        }

        if (navigationView != null) {
            if (navigationView.getVisibility() == View.VISIBLE) {
                hideNavigationView();
            }
        }

        if (Settings.canDrawOverlays(MaximizedActivity.this)) {
            if (isLayoutReady) {
                // No WebView, a page that is not a YouTube URL, or a recreate in progress records
                // window state 3 and leaves the player alone.
                if (AppState.getInstance().webView == null || !AppState.isYouTubeUrl(AppState.getInstance().webView.getUrl()) || AppState.getInstance().recreating) {
                    AppState.getInstance().windowState = 3;
                } else {
                    // If the previous state carries flag 3, it is replaced by the user's default:
                    // 2 when "homeSetting" (ghost mode) is on, 1 otherwise.
                    if (FlagUtils.hasFlag(AppState.getInstance().previousWindowState, 3)) {
                        if (getSharedPreferences("PREFS_HOME", MODE_PRIVATE).getBoolean("homeSetting", false)) {
                            AppState.getInstance().previousWindowState = 2;
                        } else {
                            AppState.getInstance().previousWindowState = 1;
                        }
                    }

                    WindowController currentSnackbar = snackbar;
                    if (currentSnackbar != null) {
                        currentSnackbar.setMode(3);
                    }

                    // Minimizing is requested only when the player is not already minimized and
                    // the WebView is still attached to a parent.
                    if (!AppState.getInstance().minimized) {
                        if (AppState.getInstance().webView.getParent() != null) {
                            Intent changeIntent = new Intent("AdjustWindow");
                            changeIntent.setPackage(getApplicationContext().getPackageName());
                            changeIntent.putExtra("window_action", "minimize");
                            YouTubeMinimizer.appContext.sendBroadcast(changeIntent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);

        AppState.getInstance().paused = false;

        if (Settings.canDrawOverlays(this)) {
            if (isLayoutReady) {
                // Coming back with a WebView that is not minimized asks the window to maximize.
                // Otherwise a pending interstitial is re-broadcast to pendingInterstitialReceiver
                // (code 3), or the state is set to 2 when there is none.
                if (AppState.getInstance().webView != null && !AppState.getInstance().minimized) {
                    Intent changeIntent = new Intent("AdjustWindow");
                    changeIntent.putExtra("window_action", "maximize");
                    changeIntent.setPackage(getApplicationContext().getPackageName());
                    YouTubeMinimizer.appContext.sendBroadcast(changeIntent);
                } else {
                    if (AppState.getInstance().pendingInterstitial) {
                        sendBroadcast(new Intent("PendingInterstitial").setPackage(getApplicationContext().getPackageName()));
                    } else {
                        AppState.getInstance().windowState = 2;
                    }
                }

                // A URL received through onNewIntent while the screen was already set up is handed
                // over here.
                if (!pendingSharedText.equals("")) {
                    AppState.getInstance().handleSharedText(pendingSharedText);
                    pendingSharedText = "";
                }

                // The flag is cleared before showDownloadDialog is called, so the dialog is
                // reopened once.
                if (AppState.getInstance().pendingDownloadPermission) {
                    AppState.getInstance().pendingDownloadPermission = false;
                    showDownloadDialog();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Receivers are unregistered one by one. An IllegalArgumentException for one that was
        // never registered, for example when setupMainView did not run, is ignored so the rest are
        // still released.
        super.onDestroy();
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }

        try { // Receiver to terminate this activity
            unregisterReceiver(terminateReceiver);
        } catch (IllegalArgumentException ignored) {

        }

        try { // Receiver to manage fullscreen
            unregisterReceiver(fullscreenReceiver);
        } catch (IllegalArgumentException ignored) {

        }

        try { // Receiver to manage ghost in place
            unregisterReceiver(ghostInPlaceReceiver);
        } catch (IllegalArgumentException ignored) {

        }

        try { // Receiver to share the video
            unregisterReceiver(shareVideoReceiver);
        } catch (IllegalArgumentException ignored) {

        }

        try { // Receiver to manage download responses
            unregisterReceiver(downloadResponseReceiver);
        } catch (IllegalArgumentException ignored) {

        }

        try { // Receiver to manage pending interstitials
            unregisterReceiver(pendingInterstitialReceiver);
        } catch (IllegalArgumentException ignored) {

        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made by showDownloadDialog is handled here. An empty
        // grantResults, which happens when the request is interrupted, counts as denied.
        if (requestCode == 4631) {
            if (grantResults.length > 0 && grantResults[defaultState] == PackageManager.PERMISSION_GRANTED) {
                showDownloadDialog();
            } else {
                // The variable holds the negation: it is true when the system would no longer show
                // a rationale. In that case the button opens the permission settings
                // (PermissionDialogListener code 0); otherwise a plain "understood" button uses
                // code 1.
                boolean shouldShowRationale = !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(MaximizedActivity.this);
                AlertDialogHandle alertDialog = alertDialogBuilder.create();
                alertDialogBuilder.setIcon(R.drawable.ic_twotone_info_24);
                alertDialogBuilder.setMessage(String.format(getString(R.string.externalWritePermissionExpl), getString(R.string.app_name)));
                alertDialogBuilder.setCancelable(false);
                if (shouldShowRationale) {
                    alertDialogBuilder.setPositiveButton(getString(R.string.showPermissionSettings), new PermissionDialogListener(MaximizedActivity.this, alertDialog, defaultState));
                } else {
                    alertDialogBuilder.setPositiveButton(getString(R.string.understood), new PermissionDialogListener(MaximizedActivity.this, alertDialog, 1));
                }
                alertDialogBuilder.setNegativeButton(getString(R.string.not_now), new DismissListener(alertDialog, defaultState));
                alertDialogBuilder.show();
            }
        }
    }

    @Override
    public final void onInitializationComplete() {
        //Banners
        bannerLayout = IronSource.createBanner(this, ISBannerSize.SMART);
        // The SMART banner goes into the ad_banner_view container, which BillingLogger code 15
        // receives as the banner listener.
        ConstraintLayout bannerContainer = findViewById(R.id.ad_banner_view);
        BillingLogger bannerListener = new BillingLogger(this, bannerContainer, 15);
        bannerLayout.setLevelPlayBannerListener(bannerListener);
        IronSource.loadBanner(bannerLayout);

        //Interstitials
        IronSource.loadInterstitial();

        // An indefinite snackbar (-2) announces the skippable ad; its action goes to
        // ViewClickListener code 0.
        Snackbar adLoadingSnackbar = showSnackbar(R.drawable.ic_twotone_info_24, -2, getString(R.string.loading_skippable_advertisement));
        adLoadingSnackbar.setAction(new ViewClickListener(this, 0));
        adLoadingSnackbar.show();
    }

    public final void queryActiveSubscriptions(BillingResult billingResult) {
        switch (billingResult.responseCode) {
            // Response 0 queries purchases of type "subs", with results going to ResultCallback
            // code 6. Failures before scheduling report to the same listener, with zzaf.zzk() as
            // the list argument, and are logged under operation 9.
            case 0:
                BillingClient billingClient = this.billingClient;
                ResultCallback listener = new ResultCallback(this, 6);

                if (!billingClient.isReady()) {
                    BillingLogger billingLogger = billingClient.logger;
                    BillingResult result = BillingResponse.SERVICE_DISCONNECTED;
                    billingLogger.logResponse(ResponseCodes.build(2, 9, result));
                    listener.onResult(result, zzaf.zzk());
                    return;
                }

                if (TextUtils.isEmpty("subs")) {
                    zzb.zzk("BillingClient", "Please provide a valid product type.");
                    BillingLogger billingLogger2 = billingClient.logger;
                    BillingResult result2 = BillingResponse.EMPTY_PRODUCT_TYPE;
                    billingLogger2.logResponse(ResponseCodes.build(50, 9, result2));
                    listener.onResult(result2, zzaf.zzk());
                    return;
                }

                // The query uses BillingCallback code 2 and a 30000 ms timeout handled by
                // TimeoutRunnable code 15. A null return means it was not scheduled.
                if (billingClient.executeAsync(new BillingCallback(billingClient, "subs", listener, 2), 30000L, new TimeoutRunnable(billingClient, listener, 15), billingClient.getHandler()) == null) {
                    BillingResult result3 = billingClient.getErrorResult();
                    billingClient.logger.logResponse(ResponseCodes.build(25, 9, result3));
                    listener.onResult(result3, zzaf.zzk());
                    return;
                }
                break;
            default:
                // Any non-OK billing result falls back to ads. With consent already given, banner
                // and interstitial loading starts immediately.
                if (AppState.getInstance().adConsentGiven) {
                    onInitializationComplete();
                } else {
                    // Without recorded consent, a warning snackbar with ViewClickListener code 8
                    // is shown, ad SDK metadata is set, and DelayedRunnable code 1 runs after 6000
                    // ms on the main looper.
                    Snackbar adLoadingSnackbar2 = showSnackbar(R.drawable.ic_twotone_warning_24, -2, getString(R.string.possibly_not_loggedinplay_loading_skippable_advertisement));
                    adLoadingSnackbar2.setAction(new ViewClickListener(this, 8));
                    adLoadingSnackbar2.show();
                    AdSettings.setDataProcessingOptions(new String[]{""}, 0, 0);
                    IronSource.setMetaData("UnityAds_coppa", "false");
                    IronSource.setMetaData("Vungle_coppa", "false");
                    IronSource.setMetaData("InMobi_AgeRestricted", "false");
                    IronSource.setMetaData("Pangle_COPPA", "0");
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 1), 6000);
                }
                break;
        }
    }
}
