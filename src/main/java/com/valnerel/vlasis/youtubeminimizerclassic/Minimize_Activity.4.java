package com.valnerel.vlasis.youtubeminimizerclassic;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.b.a.j_2;
import b.b.a.k_2;
import b.p.h_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.unity3d.ads.UnityAds;
import com.wunderlist.slidinglayer.SlidingLayer;

import app.minimizer.support.DialogHelper;
import app.minimizer.ui.ClearRatingClickListener;
import app.minimizer.ui.MinimizeActivityRef;
import app.minimizer.ui.PlaylistAdapter;
import app.minimizer.ui.RateAppClickListener;
import app.minimizer.ui.RateAppClickListener2;
import app.minimizer.ui.RateAppClickListener3;
import app.minimizer.ui.RateClickListener;
import app.minimizer.ui.RateCounterResetListener;
import app.minimizer.ui.RateCounterResetListener2;
import app.minimizer.ui.RateResetClickListener;
import app.minimizer.ui.RatingCountDismissListener;
import app.minimizer.ui.RatingLaterListener;
import app.minimizer.ui.RatingNeverListener;
import app.minimizer.ui.ResetRatingClickListener;
import app.minimizer.ui.SettingsDialog;
import app.minimizer.ui.SleepTimerDialog;

import d.b.a.a.c_2;
import d.b.a.a.g_2;
import d.b.a.a.i_2;
import d.b.a.a.o;
import d.b.a.a.u;
import d.e.a.d_2;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

public class Minimize_Activity extends k_2 implements h_2 {
    public static int overlayWidth;
    public static TextView timeText;
    public static TextView playToggleLabel;
    public static TextView shuffleLabel;
    public static TextView loopLabel;
    public static TextView homeLabel;

    // URL of the video shown before opening the video menu
    public static String lastStatus;
    public static SlidingLayer slidingLayer;
    public static WeakReference<Minimize_Activity> instanceRef;
    public static AdblockWebView webView;
    public static ConstraintLayout adContainer;
    public static ConstraintLayout controlsLayout;
    public static ConstraintLayout videoContainer;
    public static ConstraintLayout overlayLayout;
    public static SwipeRefreshLayout refreshLayout;
    public static ConstraintLayout adOverlay;
    public static NavigationView navigationView;
    public static WindowManager.LayoutParams layoutParams;
    public static FloatingActionButton fab;
    public static ImageButton closeButton;
    public static ImageButton minimizeButton;
    public static ImageButton ghostModeButton;
    public static ImageButton menuButton;
    public static ImageButton videoOptionsButton;
    public static ImageButton backButton;
    public static ImageButton playToggleButton;
    public static ImageButton shuffleButton;
    public static ImageButton loopButton;
    public static ImageButton homeButton;
    public static int overlayHeight;
    public static boolean isDialogShowing = false;
    public boolean isDarkTheme;
    public CountDownTimer countDownTimer;
    public d_2 tutorial;
    public SharedPreferences checkPrefs;
    public SharedPreferences actionPrefs;
    public SharedPreferences.Editor actionPrefsEditor;
    public SharedPreferences adPlayingPrefs;
    public SharedPreferences.Editor adPlayingEditor;
    public c_2 billingClient;
    public RecyclerView playlistView;
    public ProgressBar progressBar;
    public LinearLayout bottomBar;
    public ConstraintLayout constraintLayout;
    public Snackbar snackbar;
    public ProgressBar loadingBar;
    public Runnable pendingTask;
    public Context context;
    public BroadcastReceiver shareReceiver;
    public BroadcastReceiver receiver;
    public Minimize_Service service;
    public ViewGroup rootView;
    public boolean initialized = false;
    public boolean paused = false;
    public boolean minimized = false;
    public boolean restarting = false;
    public boolean purchaseChecked = false;
    public boolean isAdFree = false;
    public boolean billingFailed = false;
    public boolean versionBlocked = false;
    public String pendingAction = "none";
    public int adInterval = 4;
    public boolean backPressed = false;

    // Shows the remaining sleep timer time
    public static class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (timeText.getVisibility() == View.GONE) {
                timeText.setVisibility(View.VISIBLE);
            }
            timeText.setText(intent.getExtras().getString("time"));
        }
    }

    // Shares the URL of the current page
    public static class ShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    webView.getUrl().replace("&feature=youtu.be#dialog", ""));
            shareIntent.setType("text/plain");
            context.startActivity(shareIntent);
        }
    }

    public final void setupActivity() {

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
        actionPrefsEditor = actionPrefs.edit();
        actionPrefsEditor.putString("action_String", "minimize");
        actionPrefsEditor.apply();

        // Set default adPlaying and its shared preference editor
        adPlayingPrefs = getApplicationContext().getSharedPreferences("adPlaying_Shared_Preferences", Context.MODE_PRIVATE);
        adPlayingEditor = adPlayingPrefs.edit();
        adPlayingEditor.putBoolean("adPlaying", false);
        adPlayingEditor.apply();

        context = this;

        // Load proper theme
        checkPrefs = getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
        if (isDarkTheme) {
            setTheme(2131755017);
        } else {
            setTheme(2131755015);
        }

        // Create the billing client
        i_2 listener = purchasesUpdatedListener;
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        d.b.a.a.d_2 billingClientImpl = new d.b.a.a.d_2(null, true, 0, this, listener, 0);
        billingClient = billingClientImpl;

        // Check owned subscriptions once billing is set up, otherwise show ads
        d.b.a.a.e_2 stateListener = new d.b.a.a.e_2() {
            public void a(g_2 billingResult) {
                if (billingResult.a == 0) {
                    d.b.a.a.d_2 client = (d.b.a.a.d_2) billingClient;
                    d.b.a.a.h_2.a_2 purchasesResult;
                    if (!client.a()) {
                        purchasesResult = new d.b.a.a.h_2.a_2(u.n, null);
                    } else if (TextUtils.isEmpty("subs")) {
                        d.b.a.b.a_2.g("BillingClient", "Please provide a valid SKU type.");
                        purchasesResult = new d.b.a.a.h_2.a_2(u.g, null);
                    } else {
                        Future future = client.c(new o(client, "subs"), 5000L, null);
                        try {
                            purchasesResult = (d.b.a.a.h_2.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                        } catch (TimeoutException | CancellationException e) {
                            purchasesResult = new d.b.a.a.h_2.a_2(u.o, null);
                        } catch (Exception e) {
                            purchasesResult = new d.b.a.a.h_2.a_2(u.j, null);
                        }
                    }
                    List<d.b.a.a.h_2> alreadyPurchases = purchasesResult.a;
                    if (alreadyPurchases != null && alreadyPurchases.size() != 0) {
                        for (int i = 0; i < purchasesResult.a.size(); i++) {
                            if (purchasesResult.a.get(i).c.optString("productId").equals("ads_free_patch_classic")) {
                                isAdFree = true;
                                navigationView.getMenu().findItem(2131231048).setVisible(false);
                                adContainer.setVisibility(View.VISIBLE);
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
                } else {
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
        };

        // Connect to the billing service
        if (billingClientImpl.a()) {
            d.b.a.b.a_2.f("BillingClient", "Service connection is valid. No need to re-initialize.");
            stateListener.a(u.m);
        } else {
            int connectionState = billingClientImpl.a;
            if (connectionState == 1) {
                d.b.a.b.a_2.g("BillingClient", "Client is already in the process of connecting to billing service.");
                stateListener.a(u.d_4);
            } else if (connectionState == 3) {
                d.b.a.b.a_2.g("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                stateListener.a(u.n);
            } else {
                billingClientImpl.a = 1;
                d.b.a.a.w broadcastManager = billingClientImpl.d_4;
                d.b.a.a.x receiverHolder = broadcastManager.b;
                Context appContext = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                if (!receiverHolder.b) {
                    appContext.registerReceiver(receiverHolder.c.b, filter);
                    receiverHolder.b = true;
                }
                d.b.a.b.a_2.f("BillingClient", "Starting in-app billing setup.");
                billingClientImpl.i = billingClientImpl.new a_2(stateListener, null);
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                List<ResolveInfo> services = billingClientImpl.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent explicitIntent = new Intent(serviceIntent);
                            explicitIntent.setComponent(component);
                            explicitIntent.putExtra("playBillingLibraryVersion", billingClientImpl.b);
                            if (billingClientImpl.e.bindService(explicitIntent, billingClientImpl.i, Context.BIND_AUTO_CREATE)) {
                                d.b.a.b.a_2.f("BillingClient", "Service was bonded successfully.");
                            } else {
                                d.b.a.b.a_2.g("BillingClient", "Connection to Billing service is blocked.");
                                billingClientImpl.a = 0;
                                d.b.a.b.a_2.f("BillingClient", "Billing service unavailable on device.");
                                stateListener.a(u.c);
                            }
                        } else {
                            d.b.a.b.a_2.g("BillingClient", "The device doesn't have valid Play Store.");
                            billingClientImpl.a = 0;
                            d.b.a.b.a_2.f("BillingClient", "Billing service unavailable on device.");
                            stateListener.a(u.c);
                        }
                    } else {
                        billingClientImpl.a = 0;
                        d.b.a.b.a_2.f("BillingClient", "Billing service unavailable on device.");
                        stateListener.a(u.c);
                    }
                } else {
                    billingClientImpl.a = 0;
                    d.b.a.b.a_2.f("BillingClient", "Billing service unavailable on device.");
                    stateListener.a(u.c);
                }
            }
        }

        // Register shareReceiver
        shareReceiver = new ShareReceiver();
        registerAppReceiver(shareReceiver, new IntentFilter("share_URL_Intent"));

        // Register sleep timer receiver
        receiver = new TimerReceiver();
        registerAppReceiver(receiver, new IntentFilter("ytm.sleeper.timer.tick"));

        // Video Snackbar Post Receiver
        registerAppReceiver(new VideoSnackbarReceiver(), new IntentFilter("video_snackbar_post"));

        // Minimizer Playlists Broadcast Receiver
        registerAppReceiver(new PlaylistBroadcastReceiver(), new IntentFilter("minimizer_playlists_broadcast"));

        // Choose layout according to shut-off button position
        if (getSharedPreferences("checkIfBottom", Context.MODE_PRIVATE).getBoolean("IsBottomLayoutActive", false)) {
            setContentView(2131427357);
        } else {
            setContentView(2131427381);
        }

        // Find views by id
        rootView = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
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
        videoOptionsButton = (ImageButton) findViewById(2131230789);
        playToggleButton = (ImageButton) findViewById(2131231037);
        shuffleButton = (ImageButton) findViewById(2131231080);
        loopButton = (ImageButton) findViewById(2131231035);
        homeButton = (ImageButton) findViewById(2131231106);
        playToggleLabel = (TextView) findViewById(2131231038);
        shuffleLabel = (TextView) findViewById(2131231081);
        loopLabel = (TextView) findViewById(2131231036);
        homeLabel = (TextView) findViewById(2131231107);
        timeText = (TextView) findViewById(2131231088);

        // Determine dimensions of screen
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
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
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            overlayWidth = getSharedPreferences("thisIsScreenWidthSharedPref", Context.MODE_PRIVATE).getInt("screenWidth", 342);
            overlayHeight = getSharedPreferences("thisIsScreenHeightSharedPref", Context.MODE_PRIVATE).getInt("screenHeight", 200);
        }

        // Determine window layout parameters
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;

        // Android 4.4
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4.2; " + Build.MODEL + " Build/" + Build.ID + ")");
        } else {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")");
        }

        // Enable JavaScript for webView
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Set webView priority to HIGH
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Set caching to true and set maximum application cache size
        webView.getSettings().setAppCacheEnabled(true);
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

            @Override
            public void onPageFinished(WebView view, String url) {
                isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                if (isDarkTheme) {
                    navigationView.getMenu().findItem(2131231137).setCheckable(true).setChecked(true);
                    applyDarkWebTheme(Minimize_Activity.this);
                } else {
                    applyLightWebTheme(Minimize_Activity.this);
                }

                // Play the video automatically when the page is finished if the video is not an ad
                if (!adPlayingPrefs.getBoolean("adPlaying", false)) {
                    String javaScriptFinalProduct = DialogHelper.buildScript("javascript:", "document.getElementsByTagName('video')[0].click();");
                    webView.loadUrl(javaScriptFinalProduct);
                }
            }

            // Error loading webView page
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Check if Wi-Fi or Mobile Data is enabled
                boolean isConnected = false;
                ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conMan != null) {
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

            @Override
            public void onHideCustomView() {
                // Make sure status ui and toolbar ui are back
                getWindow().getDecorView().setSystemUiVisibility(0);
                videoContainer.removeAllViews();
                videoContainer.invalidate();
                videoContainer.setVisibility(View.GONE);
                if (Minimize_Service.playlistModeActive) {
                    slidingLayer.setVisibility(View.VISIBLE);
                }

                // Let the screen orientation follow the sensor again
                Minimize_Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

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

                runDeferredTask(Minimize_Activity.this);
                final Menu menu = navigationView.getMenu();

                switch (menuItem.getItemId()) {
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
                    case 2131230876:

                        // Clean & Reset YTM
                        checkConnectionAndStorage(Minimize_Activity.this);
                        break;

                    case 2131230916:

                        // Display tutorial
                        showIntroTutorial();
                        break;

                    case 2131230958:

                        checkGmailAccount();
                        break;

                    case 2131230989: {

                        // Ask whether to enable music mode
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                        .setTitle(getString(2131689609));
                                StringBuilder builder = new StringBuilder();
                                DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689717, builder, "line.separator", "line.separator");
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
                            j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                    .setTitle(getString(2131689609));
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689717, builder, "line.separator", "line.separator");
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
                            j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog)
                                    .setTitle(getString(2131689609));
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689717, builder, "line.separator", "line.separator");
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
                        j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog)
                                .setTitle(getString(2131689609));
                        StringBuilder builder = new StringBuilder();
                        DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689717, builder, "line.separator", "line.separator");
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
                        try {
                            info = getPackageManager().getPackageInfo(getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        String versionName = info.versionName;
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (isDarkTheme) {
                                j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                        .setTitle(getString(2131689871) + versionName);
                                StringBuilder builder = new StringBuilder();
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689842, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689843, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689844, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689845, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689846, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689847, builder, "line.separator");
                                DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689848, builder, "line.separator", "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689849, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689850, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689851, builder, "line.separator");
                                DialogHelper.appendLine(Minimize_Activity.this, 2131689852, builder, "line.separator");
                                j_2 changelogAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689853, builder, dialogBuilder)
                                        .setPositiveButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                                        .setIcon(2131165330).create();
                                changelogAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                DialogHelper.configureDialog(changelogAlertDialog, false, false);
                                break;
                            }
                            j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                    .setTitle(getString(2131689871) + versionName);
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689842, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689843, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689844, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689845, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689846, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689847, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689848, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689849, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689850, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689851, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689852, builder, "line.separator");
                            j_2 changelogAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689853, builder, dialogBuilder)
                                    .setPositiveButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                                    .setIcon(2131165329).create();
                            changelogAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(changelogAlertDialog, false, false);
                            break;
                        }
                        if (isDarkTheme) {
                            j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog)
                                    .setTitle(getString(2131689871) + versionName);
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689842, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689843, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689844, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689845, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689846, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689847, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689848, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689849, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689850, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689851, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689852, builder, "line.separator");
                            j_2 changelogAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689853, builder, dialogBuilder)
                                    .setPositiveButton(getString(2131689547), (dialog, which) -> dialog.dismiss())
                                    .setIcon(2131165330).create();
                            changelogAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(changelogAlertDialog, false, false);
                            break;
                        }
                        j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog)
                                .setTitle(getString(2131689871) + versionName);
                        StringBuilder builder = new StringBuilder();
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689842, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689843, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689844, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689845, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689846, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689847, builder, "line.separator");
                        DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689848, builder, "line.separator", "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689849, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689850, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689851, builder, "line.separator");
                        DialogHelper.appendLine(Minimize_Activity.this, 2131689852, builder, "line.separator");
                        j_2 changelogAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689853, builder, dialogBuilder)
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

                    case 2131231048: {

                        // Offer the ad free patch purchase
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                                j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                        .setTitle(getString(2131689513));
                                StringBuilder builder = new StringBuilder();
                                DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689510, builder, "line.separator", "line.separator");
                                DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689511, builder, "line.separator", "line.separator");
                                j_2 startPurchaseMenuAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689512, builder, dialogBuilder)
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
                            j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                    .setTitle(getString(2131689513));
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689510, builder, "line.separator", "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689511, builder, "line.separator", "line.separator");
                            j_2 startPurchaseMenuAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689512, builder, dialogBuilder)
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
                            j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog)
                                    .setTitle(getString(2131689513));
                            StringBuilder builder = new StringBuilder();
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689510, builder, "line.separator", "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689511, builder, "line.separator", "line.separator");
                            j_2 startPurchaseMenuAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689512, builder, dialogBuilder)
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
                        j_2.a_2 dialogBuilder = new j_2.a_2(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog)
                                .setTitle(getString(2131689513));
                        StringBuilder builder = new StringBuilder();
                        DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689510, builder, "line.separator", "line.separator");
                        DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689511, builder, "line.separator", "line.separator");
                        j_2 startPurchaseMenuAlertDialog = DialogHelper.setBuilderMessage(Minimize_Activity.this, 2131689512, builder, dialogBuilder)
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

                    case 2131231137: {

                        // Toggle dark theme
                        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                        if (isDarkTheme) {
                            checkPrefs = getBaseContext().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
                            SharedPreferences.Editor preferencesEditor3 = checkPrefs.edit();
                            preferencesEditor3.putBoolean("IsDarkThemeActive", false);
                            preferencesEditor3.apply();

                            // Make the check indicator of menuItem invisible
                            menu.findItem(2131231137).setCheckable(false).setChecked(false);
                            applyLightWebTheme(Minimize_Activity.this);
                            break;
                        }
                        checkPrefs = getBaseContext().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
                        SharedPreferences.Editor preferencesEditor2 = checkPrefs.edit();
                        preferencesEditor2.putBoolean("IsDarkThemeActive", true);
                        preferencesEditor2.apply();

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
                if (getSharedPreferences("shouldShowMinimizeFrun", Context.MODE_PRIVATE).getBoolean("showMinimizeFrun", true)) {
                    DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldShowMinimizeFrun", Context.MODE_PRIVATE, "showMinimizeFrun", false);
                    isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (isDarkTheme) {
                            j_2 minimizeButtonDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689673, minimizeButtonDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689679, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689680, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689786, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689787, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689794, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            minimizeButtonDialog.c(builder.append(getString(2131689576)).toString());
                            minimizeButtonDialog.b(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialog, which) -> runPendingUpdate(Minimize_Activity.this));
                            minimizeButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(minimizeButtonDialog, false, false);
                        } else {
                            j_2 minimizeButtonDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689673, minimizeButtonDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689679, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689680, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689786, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689787, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689794, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            minimizeButtonDialog.c(builder.append(getString(2131689576)).toString());
                            minimizeButtonDialog.b(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialog, which) -> runPendingUpdate(Minimize_Activity.this));
                            minimizeButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(minimizeButtonDialog, false, false);
                        }
                    } else {
                        if (isDarkTheme) {
                            j_2 minimizeButtonDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689673, minimizeButtonDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689679, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689680, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689786, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689787, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689794, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            minimizeButtonDialog.c(builder.append(getString(2131689576)).toString());
                            minimizeButtonDialog.b(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialog, which) -> runPendingUpdate(Minimize_Activity.this));
                            minimizeButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(minimizeButtonDialog, false, false);
                        } else {
                            j_2 minimizeButtonDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689673, minimizeButtonDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689679, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689680, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689786, builder, "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689787, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689794, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            minimizeButtonDialog.c(builder.append(getString(2131689576)).toString());
                            minimizeButtonDialog.b(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialog, which) -> runPendingUpdate(Minimize_Activity.this));
                            minimizeButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(minimizeButtonDialog, false, false);
                        }
                    }
                } else {
                    runPendingUpdate(Minimize_Activity.this);
                }
            }
        });

        // Ghost Mode overlay button onClick webView listener
        ghostModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSharedPreferences("shouldShowGhostModeFrun", Context.MODE_PRIVATE).getBoolean("showGhostModeFrun", true)) {
                    DialogHelper.saveBooleanPref(Minimize_Activity.this, "shouldShowGhostModeFrun", Context.MODE_PRIVATE, "showGhostModeFrun", false);
                    isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (isDarkTheme) {
                            j_2 ghostModeDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689630, ghostModeDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689791, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689792, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            ghostModeDialog.c(builder.append(getString(2131689576)).toString());
                            ghostModeDialog.b(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialogInterface, i) -> runPendingPurchase(Minimize_Activity.this));
                            ghostModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(ghostModeDialog, false, false);
                        } else {
                            j_2 ghostModeDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689630, ghostModeDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689791, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689792, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            ghostModeDialog.c(builder.append(getString(2131689576)).toString());
                            ghostModeDialog.b(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialogInterface, i) -> runPendingPurchase(Minimize_Activity.this));
                            ghostModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(ghostModeDialog, false, false);
                        }
                    } else {
                        if (isDarkTheme) {
                            j_2 ghostModeDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Dialog);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689630, ghostModeDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689791, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689792, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            ghostModeDialog.c(builder.append(getString(2131689576)).toString());
                            ghostModeDialog.b(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialogInterface, i) -> runPendingPurchase(Minimize_Activity.this));
                            ghostModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(ghostModeDialog, false, false);
                        } else {
                            j_2 ghostModeDialog = DialogHelper.createAlertDialog(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog);
                            StringBuilder builder = DialogHelper.startDialogMessage(Minimize_Activity.this, 2131689630, ghostModeDialog);
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689791, builder, "line.separator");
                            DialogHelper.appendLineBreak(Minimize_Activity.this, 2131689792, builder, "line.separator", "line.separator");
                            DialogHelper.appendLine(Minimize_Activity.this, 2131689575, builder, "line.separator");
                            ghostModeDialog.c(builder.append(getString(2131689576)).toString());
                            ghostModeDialog.b(DialogInterface.BUTTON_POSITIVE, getString(2131689636), (dialogInterface, i) -> runPendingPurchase(Minimize_Activity.this));
                            ghostModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(ghostModeDialog, false, false);
                        }
                    }
                } else {
                    runPendingPurchase(Minimize_Activity.this);
                }
            }
        });

        // Close overlay button Listener
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runPendingRefresh(Minimize_Activity.this);
            }
        });

        // Show or hide menu
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationView.getVisibility() == View.VISIBLE) {
                    hideMenu();
                } else {
                    showMenuAnimation(Minimize_Activity.this);
                }
            }
        });

        // Open the video menu for the current video
        videoOptionsButton.setOnClickListener(new View.OnClickListener() {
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
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Minimize_Service.shuffleActive) {
                    // Restore the original playlist order
                    Minimize_Service.playlistVideoIds.clear();
                    Minimize_Service.playlistTitles.clear();
                    Minimize_Service.playlistThumbnails.clear();
                    Minimize_Service.playlistExtras.clear();
                    for (int i = 0; i < Minimize_Service.originalVideoIds.size(); i++) {
                        Minimize_Service.playlistVideoIds.add(Minimize_Service.originalVideoIds.get(i));
                        Minimize_Service.playlistTitles.add(Minimize_Service.originalTitles.get(i));
                        Minimize_Service.playlistThumbnails.add(Minimize_Service.originalThumbnails.get(i));
                        Minimize_Service.playlistExtras.add(Minimize_Service.originalExtras.get(i));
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
                        Minimize_Service.originalExtras.add(Minimize_Service.playlistExtras.get(i));
                    }
                    long seed = System.nanoTime();
                    Collections.shuffle(Minimize_Service.playlistVideoIds, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistTitles, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistThumbnails, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistExtras, new Random(seed));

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
                if (Minimize_Service.shuffleActive) {
                    // Restore the original playlist order
                    Minimize_Service.playlistVideoIds.clear();
                    Minimize_Service.playlistTitles.clear();
                    Minimize_Service.playlistThumbnails.clear();
                    Minimize_Service.playlistExtras.clear();
                    for (int i = 0; i < Minimize_Service.originalVideoIds.size(); i++) {
                        Minimize_Service.playlistVideoIds.add(Minimize_Service.originalVideoIds.get(i));
                        Minimize_Service.playlistTitles.add(Minimize_Service.originalTitles.get(i));
                        Minimize_Service.playlistThumbnails.add(Minimize_Service.originalThumbnails.get(i));
                        Minimize_Service.playlistExtras.add(Minimize_Service.originalExtras.get(i));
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
                        Minimize_Service.originalExtras.add(Minimize_Service.playlistExtras.get(i));
                    }
                    long seed = System.nanoTime();
                    Collections.shuffle(Minimize_Service.playlistVideoIds, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistTitles, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistThumbnails, new Random(seed));
                    Collections.shuffle(Minimize_Service.playlistExtras, new Random(seed));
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
            setShowWhenLocked(true);
        }

        // Show when locked and keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Get SharedPreference to check if it should increment rating counter
        if (this.getSharedPreferences("shouldICountforRating", Context.MODE_PRIVATE).getBoolean("isItGoodtoCountforRate", true)) {
            if (this.getSharedPreferences("rate_counter_preferences", Context.MODE_PRIVATE).getInt("rate_counter", 0) < 35) {
                int rateCounter = this.getSharedPreferences("rate_counter_preferences", Context.MODE_PRIVATE).getInt("rate_counter", 0) + 1;
                this.getSharedPreferences("rate_counter_preferences", Context.MODE_PRIVATE)
                        .edit().putInt("rate_counter", rateCounter).apply();
            } else {
                boolean darkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
                isDarkTheme = darkTheme;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (darkTheme) {
                        j_2 rateDialog = new j_2.a_2(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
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
                        j_2 rateDialog = new j_2.a_2(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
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
                    j_2 rateDialog = new j_2.a_2(this, android.R.style.Theme_Holo_Dialog)
                            .setTitle(getString(2131689775) + getString(2131689515) + "?")
                            .setMessage(getString(2131689770) + getString(2131689515) + getString(2131689771))
                            .setPositiveButton(getString(2131689774), new RateAppClickListener2(this))
                            .setNegativeButton(getString(2131689772), new RateCounterResetListener2(this))
                            .setNeutralButton(getString(2131689773), new RatingLaterListener(this))
                            .setIcon(2131558401)
                            .create();
                    rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.configureDialog(rateDialog, false, false);
                } else {
                    j_2 rateDialog = new j_2.a_2(this, android.R.style.Theme_Holo_Light_Dialog)
                            .setTitle(getString(2131689775) + getString(2131689515) + "?")
                            .setMessage(getString(2131689770) + getString(2131689515) + getString(2131689771))
                            .setPositiveButton(getString(2131689774), new RateAppClickListener3(this))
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
        boolean isAppInstalled = false;
        try {
            manager.getPackageInfo("com.example.minimizerpaidpatch", PackageManager.GET_ACTIVITIES);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (isAppInstalled && !isPaidPatchInstalled()) {
            boolean darkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
            isDarkTheme = darkTheme;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (darkTheme) {
                    j_2 paidPatchIsInstalledDialog = new j_2.a_2(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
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
                    j_2 paidPatchIsInstalledDialog = new j_2.a_2(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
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
                j_2 paidPatchIsInstalledDialog = new j_2.a_2(this, android.R.style.Theme_Holo_Dialog)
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
                j_2 paidPatchIsInstalledDialog = new j_2.a_2(this, android.R.style.Theme_Holo_Light_Dialog)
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
        d.f.a.a.b_2 versionChecker = new d.f.a.a.b_2(this);
        versionChecker.d_4 = d.f.a.a.h.b_2.GOOGLE_PLAY;
        versionChecker.b = new MinimizeActivityRef(this);
        versionChecker.e = new d.f.a.a.g_2(versionChecker.a, Boolean.TRUE, versionChecker.d_4, null, new d.f.a.a.a_2(versionChecker));
        versionChecker.e.execute(new Void[0]);

        // First run tutorial
        if (this.getSharedPreferences("shouldShowFrunHelp", Context.MODE_PRIVATE).getBoolean("showFrunHelp", true)) {
            showIntroTutorial();
        }

        // Start and bind to the service
        Intent intent = new Intent(this, Minimize_Service.class);
        b.i.b.a_2.k(this, intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Log the service start
        l.a.a_2.c("Service connected: ").a("creation");

        // Cancel sleep timer action
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                service.sleepTimer.cancel();
                timeText.setVisibility(View.GONE);
                Snackbar.make(overlayLayout, context.getString(2131689819), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Menu item enable/disable after check
        Menu menuNav = navigationView.getMenu();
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }
}
