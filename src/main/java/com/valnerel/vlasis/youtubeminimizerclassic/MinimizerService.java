/*
 * Runs a floating overlay window that hosts the shared WebView, alongside a foreground media
 * notification and a media session that carry the playback controls. onCreate inflates the layout,
 * publishes the service through the static weak reference, registers the broadcast receivers whose
 * pending intents back the notification buttons, builds the session and notification, enters the
 * foreground and adds the overlay to the window manager. onDestroy unregisters those receivers,
 * removes the window and releases the session. The static helpers startDownload and
 * setLoadingVisible dereference instance directly, so they only work after onCreate has set it and
 * while the service is still alive. Configuration changes shrink the window when the screen
 * becomes narrower than it.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.media.AudioAttributes;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import common.ActionInput;
import common.ActionReceiver;
import common.AppState;
import common.Caches;
import common.ColorHelper;
import common.ConsentInfoProvider;
import common.ConsentTask;
import common.ContextLock;
import common.ControlClickListener;
import common.CrashReporter;
import common.DialogRequest;
import common.DownloadFormat;
import common.DownloadReceiver;
import common.DrawableLoader;
import common.ErrorListener;
import common.GestureListener;
import common.GestureTouchListener;
import common.JavascriptBridge;
import common.LayoutChangeListener;
import common.MediaCallback;
import common.MediaNotificationStyle;
import common.MessageCallback;
import common.NotificationAction;
import common.NotificationBuilder;
import common.ReceiverRegistrar;
import common.RequestRetryPolicy;
import common.StringTable;
import common.SuccessListener;
import common.ThemeHelper;

public class MinimizerService extends Service {
    /**
     * Weak, so this static slot does not by itself keep the service alive; set in onCreate and
     * read by the static helpers, which assume get() returns the live service.
     */
    public static WeakReference<MinimizerService> instance;
    public NotificationBuilder notificationBuilder;
    /**
     * Parameters of the overlay window; built in onCreate with a 0 by 0 size and later narrowed by
     * onConfigurationChanged, which pushes changes back through updateViewLayout.
     */
    public WindowManager.LayoutParams layoutParams;
    public AppCompatImageView loadingView;
    public LinearLayoutCompat gestureLayout;
    public ConstraintLayout rootLayout, webviewContainer;
    public GestureDetector gestureDetector;
    /**
     * orientation comes from the current Configuration; screenWidth is in pixels and is refreshed
     * on each configuration change.
     */
    public int orientation, screenWidth;
    public float scale = 0;
    public WindowManager windowManager;
    //receivers
    public ActionReceiver rewindReceiver, adjustReceiver, skipReceiver, terminateReceiver, forwardReceiver, maximizeReceiver, backReceiver, playPauseReceiver, screenOffReceiver, userPresentReceiver, themeReceiver;
    /**
     * Registered for the system DOWNLOAD_COMPLETE broadcast rather than one of this app's custom
     * actions.
     */
    public DownloadReceiver downloadReceiver;
    /**
     * Pixels added to the height whenever the height is derived from the width; read from the
     * "window_position" preferences, defaulting to 58.
     */
    public int extraHeight = 0;
    public final ThemeHelper theme = new ThemeHelper(19, null);
    public AnimatedVectorDrawable loadingAnimation;
    /**
     * Kept on the service, unlike the other notification pending intents, which are only locals of
     * onCreate.
     */
    public PendingIntent playPauseIntent;
    public PlaybackState playbackState;
    public MediaSession mediaSession;
    /**
     * Runs on the main looper; every message it receives is handled by a MessageCallback bound to
     * this service.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback(this));
    public String label;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    public NotificationManager notificationManager;
    public Cursor cursor;
    public boolean ready = false, active = true, dirty = false;

    /**
     * Announces the pending download with a "DownloadResponse" broadcast, marks AppState as
     * downloading, then queues a request against a randomly chosen mirror; the downloading flag is
     * set before the request exists, so it stays set even if building the URL fails.
     */
    public static void startDownload(DownloadFormat format, String youtubelink) {
        Intent downloadIntent = new Intent("DownloadResponse");
        // The format's enum name is substituted into the localized preparing text.
        downloadIntent.putExtra("message", String.format(instance.get().getString(R.string.preparing_download), format.name()));
        downloadIntent.putExtra("icon", R.drawable.ic_twotone_info_24);
        downloadIntent.putExtra("show_length", Snackbar.LENGTH_INDEFINITE);
        downloadIntent.putExtra("download_available", false);
        // Restricting the broadcast to this package keeps it from reaching receivers in other
        // apps.
        downloadIntent.setPackage(YouTubeMinimizer.appContext.getPackageName());
        YouTubeMinimizer.appContext.sendBroadcast(downloadIntent);
        AppState.getInstance().downloading = true;
        String block = StringTable.decode(new byte[]{});
        // The png format selects its own path block; every other format keeps the first one.
        if (format.equals(DownloadFormat.png)) {
            block = StringTable.decode(new byte[]{});
        }
        String url = "";
        try {
            // Picks an index in [0, length); an empty mirrors array makes nextInt(0) throw
            // IllegalArgumentException, which this JSONException catch does not handle.
            url = AppState.getInstance().mirrors.getJSONObject(new Random().nextInt(AppState.getInstance().mirrors.length())).getString("url");
        } catch (JSONException e) {
            // On a JSON failure url stays "", so the request URL starts directly with the block.
            CrashReporter.getInstance().report(e);
        }
        // Uri.encode percent-encodes the link so any ? or & inside it cannot split the query
        // string.
        String apiURL = url + block + ".php?youtubelink=" + Uri.encode(youtubelink) + "&format=" + format.name();
        // The request queue is created with the live service as its Context.
        ConsentTask apiRequest = ConsentInfoProvider.newQueue((Context) instance.get());
        DialogRequest downloadRequest = new DialogRequest(apiURL, new SuccessListener(format, 2), new ErrorListener(0));
        // 600 seconds converted to milliseconds gives a 600000 ms timeout for this single request.
        downloadRequest.retryPolicy = new RequestRetryPolicy((int) TimeUnit.SECONDS.toMillis(600), 0);
        apiRequest.add(downloadRequest);
    }

    /**
     * Shows or hides the spinner inside the gesture layout; the background is black only while the
     * spinner is visible.
     */
    public static void setLoadingVisible(boolean visible) {
        if (visible) {
            instance.get().gestureLayout.setBackgroundColor(Color.BLACK);
            instance.get().loadingView.setVisibility(View.VISIBLE);
            instance.get().loadingAnimation.start();
        } else {
            instance.get().loadingView.setVisibility(View.GONE);
            // Stopping and then resetting returns the animation to its first frame, so the next
            // start begins from the beginning.
            instance.get().loadingAnimation.stop();
            instance.get().loadingAnimation.reset();
            instance.get().gestureLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The argument is ignored; the WebView always comes from AppState.
     */
    public static WebView getWebView(MinimizerService minimizerService) {
        return AppState.getInstance().webView;
    }

    /**
     * densityDpi / 160 is the dp-to-pixel factor, multiplied by 150; for example 480 dpi gives 3.0
     * × 150 = 450.
     */
    public static float dpScale(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / 160.0f * 150.0f;
    }

    /**
     * Publishes track info to the media session; the single subtitle fills the artist, author and
     * composer keys, and the single bitmap fills all three image keys.
     */
    public final void updateMetadata(String title, Long duration, String subtitle, String description, Bitmap bitmap) {
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_ARTIST, subtitle)
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_AUTHOR, subtitle)
                .putString(MediaMetadata.METADATA_KEY_COMPOSER, subtitle)
                .putString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION, description)
                .putBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON, bitmap)
                .putBitmap(MediaMetadata.METADATA_KEY_ART, bitmap)
                .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, bitmap);
        // A null duration leaves the key out entirely; otherwise the value is multiplied by 1000
        // because the key is in milliseconds, so 212 becomes 212000.
        if (duration != null) {
            metadataBuilder.putLong(MediaMetadata.METADATA_KEY_DURATION, duration * 1000);
        }
        mediaSession.setMetadata(metadataBuilder.build());
    }

    /**
     * Only shrinks the window: when it is wider than the new screen it takes the full width and a
     * derived height, while narrower windows keep their size.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        orientation = configuration.orientation;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        if (layoutParams.width > screenWidth) {
            layoutParams.width = screenWidth;
            // Height is width / 1.78, rounded, plus extraHeight; a 1080 px screen with the default
            // 58 gives round(606.74) + 58 = 665.
            layoutParams.height = Math.round(screenWidth / 1.78f) + extraHeight;
            windowManager.updateViewLayout(rootLayout, layoutParams);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Initialize and show the layout
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent because it becomes the root view of its own overlay window.
        rootLayout = (ConstraintLayout) inflater.inflate(R.layout.minimizer_service_layout, null, false);
        webviewContainer = rootLayout.findViewById(R.id.webview_container);
        SharedPreferences sharedPref = getSharedPreferences("window_position", Context.MODE_PRIVATE);
        extraHeight = sharedPref.getInt("extra_height_space", 58);
        rootLayout.addOnLayoutChangeListener(new LayoutChangeListener(this, 2));
        // static field read kept for its class initialization
        Object contextLock = ContextLock.lock;
        rootLayout.findViewById(R.id.move).setBackgroundColor(ColorHelper.getColor(this, R.color.selected_red));
        // All four window controls share ControlClickListener and differ only by the index 0 to 3.
        rootLayout.findViewById(R.id.move).setOnClickListener(new ControlClickListener(this, 0));
        rootLayout.findViewById(R.id.resize).setOnClickListener(new ControlClickListener(this, 1));
        rootLayout.findViewById(R.id.ghost_in_place).setOnClickListener(new ControlClickListener(this, 2));
        rootLayout.findViewById(R.id.maximize).setOnClickListener(new ControlClickListener(this, 3));
        gestureLayout = rootLayout.findViewById(R.id.gesture_layout);
        // -1 is MATCH_PARENT, so the spinner fills the gesture layout in both directions.
        ViewGroup.LayoutParams loadingLayoutParams = new ViewGroup.LayoutParams(-1, -1);
        loadingView = new AppCompatImageView(this);
        // static field read kept for its class initialization
        ThreadLocal threadCache = Caches.threadCache;
        loadingView.setImageDrawable(DrawableLoader.load(getResources(), R.drawable.ic_round_autorenew_white_24_anim, null));
        gestureLayout.addView(loadingView, loadingLayoutParams);
        // The cast holds only while the loaded resource is an AnimatedVectorDrawable; any other
        // drawable throws ClassCastException here.
        loadingAnimation = (AnimatedVectorDrawable) loadingView.getDrawable();
        // Hidden until setLoadingVisible(true) is called.
        loadingView.setVisibility(View.GONE);
        //expose the service and other classes to web scripts
        MinimizerService.instance = new WeakReference<>(this);
        // Page scripts reach the bridge as the global object "Android"; AppState must already hold
        // the WebView when the service is created.
        AppState.getInstance().webView.addJavascriptInterface(new JavascriptBridge(this), "Android");
        orientation = getResources().getConfiguration().orientation;
        //begin notification initialization
        Intent maximizeNotification = new Intent("Maximize_Notification");
        maximizeReceiver = new ActionReceiver(this, 4);
        // From API 33 registration goes through ReceiverRegistrar; older releases call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, maximizeReceiver, new IntentFilter("Maximize_Notification"));
        } else {
            registerReceiver(maximizeReceiver, new IntentFilter("Maximize_Notification"));
        }
        // Every PendingIntent uses request code 0, but their actions differ, so the system still
        // treats them as separate intents rather than reusing one.
        PendingIntent pendingMaximizeNotification = PendingIntent.getBroadcast(this, 0, maximizeNotification, PendingIntent.FLAG_IMMUTABLE);
        Intent backNotification = new Intent("Back_Notification");
        backReceiver = new ActionReceiver(this, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, backReceiver, new IntentFilter("Back_Notification"));
        } else {
            registerReceiver(backReceiver, new IntentFilter("Back_Notification"));
        }
        PendingIntent pendingBackNotification = PendingIntent.getBroadcast(this, 0, backNotification, PendingIntent.FLAG_IMMUTABLE);
        Intent rewindNotification = new Intent("Rewind_Notification");
        rewindReceiver = new ActionReceiver(this, 7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, rewindReceiver, new IntentFilter("Rewind_Notification"));
        } else {
            registerReceiver(rewindReceiver, new IntentFilter("Rewind_Notification"));
        }
        PendingIntent pendingRewindNotification = PendingIntent.getBroadcast(this, 0, rewindNotification, PendingIntent.FLAG_IMMUTABLE);
        Intent playPauseNotification = new Intent("Play_Pause_Notification");
        playPauseReceiver = new ActionReceiver(this, 6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, playPauseReceiver, new IntentFilter("Play_Pause_Notification"));
        } else {
            registerReceiver(playPauseReceiver, new IntentFilter("Play_Pause_Notification"));
        }
        playPauseIntent = PendingIntent.getBroadcast(this, 0, playPauseNotification, PendingIntent.FLAG_IMMUTABLE);
        Intent fastForwardNotification = new Intent("Forward_Notification");
        forwardReceiver = new ActionReceiver(this, 3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, forwardReceiver, new IntentFilter("Forward_Notification"));
        } else {
            registerReceiver(forwardReceiver, new IntentFilter("Forward_Notification"));
        }
        PendingIntent pendingFastForwardNotification = PendingIntent.getBroadcast(this, 0, fastForwardNotification, PendingIntent.FLAG_IMMUTABLE);
        Intent skipNextNotification = new Intent("Skip_Notification");
        skipReceiver = new ActionReceiver(this, 9);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, skipReceiver, new IntentFilter("Skip_Notification"));
        } else {
            registerReceiver(skipReceiver, new IntentFilter("Skip_Notification"));
        }
        PendingIntent pendingSkipNextNotification = PendingIntent.getBroadcast(this, 0, skipNextNotification, PendingIntent.FLAG_IMMUTABLE);
        // The terminate receiver gets no PendingIntent here, so no notification button sends its
        // action.
        terminateReceiver = new ActionReceiver(this, 10);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, terminateReceiver, new IntentFilter("Terminate_Notification"));
        } else {
            registerReceiver(terminateReceiver, new IntentFilter("Terminate_Notification"));
        }
        mediaSession = new MediaSession(this, "YouTubeMinimizerMediaSession");
        MediaSession.Callback mediaSessionCallback = new MediaCallback(this);
        mediaSession.setCallback(mediaSessionCallback);
        // With these flags, media buttons and transport controls are delivered to the
        // MediaCallback set above.
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setActive(true);
        playbackState = new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_REWIND | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_FAST_FORWARD | PlaybackState.ACTION_SEEK_TO)
                .setState(PlaybackState.STATE_NONE, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 0)
                .build();
        mediaSession.setPlaybackState(playbackState);
        // Placeholder metadata: app name as title, no duration, empty subtitle and description,
        // and the placeholder thumbnail.
        instance.get().updateMetadata(instance.get().getString(R.string.app_name), null, "", "", BitmapFactory.decodeResource(instance.get().getResources(), R.drawable.thumbnail_placeholder));
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android O a notification channel must exist before the notification is posted, so
        // it is created first; older releases set sound, priority and visibility on the
        // notification itself instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverRegistrar.prepareChannels();
            NotificationChannel channel = ReceiverRegistrar.createChannel(getString(R.string.runningNotification));
            channel.setDescription(getString(R.string.notificationChannelDescription));
            ReceiverRegistrar.configure(channel);
            ReceiverRegistrar.enableLights(channel);
            ReceiverRegistrar.enableVibration(channel);
            ReceiverRegistrar.setShowBadge(channel);
            ReceiverRegistrar.setLockscreen(channel);
            notificationManager.createNotificationChannel(channel);
            // This local shadows the field; it is copied into this.notificationBuilder at the end
            // of each branch because startForeground below reads the field.
            NotificationBuilder notificationBuilder = new NotificationBuilder(this, "ytm_default");
            notificationBuilder.notification.icon = R.drawable.notification_icon;
            notificationBuilder.addFlag(2);
            notificationBuilder.addFlag(8);
            notificationBuilder.contentIntent = pendingMaximizeNotification;
            notificationBuilder.contentTitle = NotificationBuilder.limitLength(getString(R.string.tap_to_maximize));
            // Actions are added in the order Previous, Rewind, Play/Pause, Forward, Next, giving
            // indices 0 to 4; both ActionInput arguments are always null because a fresh ArrayList
            // is always empty.
            notificationBuilder.addAction(new NotificationAction(IconCompat.createWithResource(null, "", R.drawable.notification_back_icon),
                            NotificationBuilder.limitLength("Previous"),
                            pendingBackNotification,
                            new Bundle(),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            true,
                            0,
                            true,
                            false,
                            false
                    ));
            notificationBuilder.addAction(new NotificationAction(IconCompat.createWithResource(null, "", R.drawable.notification_rewind_icon),
                            NotificationBuilder.limitLength("Rewind"),
                            pendingRewindNotification,
                            new Bundle(),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            true,
                            0,
                            true,
                            false,
                            false
                    ));
            notificationBuilder.addAction(new NotificationAction(IconCompat.createWithResource(null, "", R.drawable.notification_play_icon),
                            NotificationBuilder.limitLength("Play/Pause"),
                            playPauseIntent,
                            new Bundle(),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            true,
                            0,
                            true,
                            false,
                            false
                    ));
            notificationBuilder.addAction(new NotificationAction(IconCompat.createWithResource(null, "", R.drawable.notification_fast_forward_icon),
                            NotificationBuilder.limitLength("Forward"),
                            pendingFastForwardNotification,
                            new Bundle(),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            true,
                            0,
                            true,
                            false,
                            false
                    ));
            notificationBuilder.addAction(new NotificationAction(IconCompat.createWithResource(null, "", R.drawable.notification_skip_icon),
                            NotificationBuilder.limitLength("Next"),
                            pendingSkipNextNotification,
                            new Bundle(),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            true,
                            0,
                            true,
                            false,
                            false
                    ));
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.thumbnail_placeholder));
            MediaNotificationStyle mediaStyle = new MediaNotificationStyle();
            // Indices 0, 2 and 4 put Previous, Play/Pause and Next in the collapsed media view.
            mediaStyle.compactViewActions = new int[]{0, 2, 4};
            MediaSession.Token token = mediaSession.getSessionToken();
            // The session token is wrapped in its compat form; a null token stays null.
            mediaStyle.token = (token == null) ? null : MediaSessionCompat.Token.fromToken(token);
            notificationBuilder.setStyle(mediaStyle);
            this.notificationBuilder = notificationBuilder;
        } else {
            NotificationBuilder notificationBuilder = new NotificationBuilder(this, "ytm_default");
            notificationBuilder.notification.icon = R.drawable.notification_icon;
            notificationBuilder.addFlag(2);
            notificationBuilder.addFlag(8);
            notificationBuilder.contentIntent = pendingMaximizeNotification;
            notificationBuilder.contentTitle = NotificationBuilder.limitLength(getString(R.string.tap_to_maximize));
            notificationBuilder.addAction(new NotificationAction(IconCompat.createWithResource(null, "", R.drawable.notification_back_icon),
                            NotificationBuilder.limitLength("Previous"),
                            pendingBackNotification,
                            new Bundle(),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            true,
                            0,
                            true,
                            false,
                            false
                    ));
            notificationBuilder.addAction(new NotificationAction(IconCompat.createWithResource(null, "", R.drawable.notification_rewind_icon),
                            NotificationBuilder.limitLength("Rewind"),
                            pendingRewindNotification,
                            new Bundle(),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            true,
                            0,
                            true,
                            false,
                            false
                    ));
            notificationBuilder.addAction(new NotificationAction(IconCompat.createWithResource(null, "", R.drawable.notification_play_icon),
                            NotificationBuilder.limitLength("Play/Pause"),
                            playPauseIntent,
                            new Bundle(),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            true,
                            0,
                            true,
                            false,
                            false
                    ));
            notificationBuilder.addAction(new NotificationAction(IconCompat.createWithResource(null, "", R.drawable.notification_fast_forward_icon),
                            NotificationBuilder.limitLength("Forward"),
                            pendingFastForwardNotification,
                            new Bundle(),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            true,
                            0,
                            true,
                            false,
                            false
                    ));
            notificationBuilder.addAction(new NotificationAction(IconCompat.createWithResource(null, "", R.drawable.notification_skip_icon),
                            NotificationBuilder.limitLength("Next"),
                            pendingSkipNextNotification,
                            new Bundle(),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            new ArrayList<>().isEmpty() ? null : new ArrayList<>().toArray(new ActionInput[new ArrayList<>().size()]),
                            true,
                            0,
                            true,
                            false,
                            false
                    ));
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.thumbnail_placeholder));
            MediaNotificationStyle mediaStyle = new MediaNotificationStyle();
            mediaStyle.compactViewActions = new int[]{0, 2, 4};
            MediaSession.Token token = mediaSession.getSessionToken();
            mediaStyle.token = (token == null) ? null : MediaSessionCompat.Token.fromToken(token);
            notificationBuilder.setStyle(mediaStyle);
            // Maximum priority and public visibility so the controls show fully, including on the
            // lock screen.
            notificationBuilder.priority = Notification.PRIORITY_MAX;
            notificationBuilder.visibility = Notification.VISIBILITY_PUBLIC;
            Notification notification = notificationBuilder.notification;
            // No sound and no vibration, so each update of this notification stays silent.
            notification.sound = null;
            notification.audioStreamType = Notification.STREAM_DEFAULT;
            notification.audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationBuilder.notification.vibrate = null;
            this.notificationBuilder = notificationBuilder;
        }
        //end notification initialization
        startForeground(8423, notificationBuilder.build());
        // TYPE_APPLICATION_OVERLAY is the overlay type required from Android O; earlier releases
        // use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to the app underneath, and
        // KEEP_SCREEN_ON holds the display on while the window is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(0, 0,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new WindowManager.LayoutParams(0, 0,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        // With bottom and end gravity, the x and y offsets count from the bottom end corner of the
        // screen.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        if (getSharedPreferences("window_position", Context.MODE_PRIVATE).getInt("", 0) != 0) {
            layoutParams.x = sharedPref.getInt("", 0);
            layoutParams.y = sharedPref.getInt("", 0);
        }
        // The window manager throws here if the app lacks permission to draw over other apps.
        windowManager.addView(rootLayout, layoutParams);
        //create broadcast receivers
        adjustReceiver = new ActionReceiver(this, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, adjustReceiver, new IntentFilter("AdjustWindow"));
        } else {
            registerReceiver(adjustReceiver, new IntentFilter("AdjustWindow"));
        }
        screenOffReceiver = new ActionReceiver(this, 8);
        // SCREEN_OFF and USER_PRESENT are system broadcasts and are registered directly on every
        // API level; SCREEN_OFF is only delivered to receivers registered at runtime.
        registerReceiver(screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        userPresentReceiver = new ActionReceiver(this, 5);
        registerReceiver(userPresentReceiver, new IntentFilter("android.intent.action.USER_PRESENT"));
        downloadReceiver = new DownloadReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // DOWNLOAD_COMPLETE uses the registerSystem variant on API 33 and later.
            ReceiverRegistrar.registerSystem(this, downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        } else {
            registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        }
        themeReceiver = new ActionReceiver(this, 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, themeReceiver, new IntentFilter("ChangeMinimizedActionBarThemeBroadcastReceiver"));
        } else {
            registerReceiver(themeReceiver, new IntentFilter("ChangeMinimizedActionBarThemeBroadcastReceiver"));
        }
        gestureDetector = new GestureDetector(this, new GestureListener(this));
        // Touches on the gesture layout go to a GestureTouchListener bound to this service.
        gestureLayout.setOnTouchListener(new GestureTouchListener(this, 0));
    }

    // Undoes what onCreate registered, added and activated, so nothing outlives the service
    @Override
    public final void onDestroy() {
        // Lists the same twelve receivers that onCreate registers; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so this array and the
        // registrations in onCreate must change together.
        for (BroadcastReceiver receiver : new BroadcastReceiver[]{maximizeReceiver, backReceiver, rewindReceiver, playPauseReceiver, forwardReceiver, skipReceiver, terminateReceiver, adjustReceiver, screenOffReceiver, userPresentReceiver, downloadReceiver, themeReceiver}) {
            unregisterReceiver(receiver);
        }
        windowManager.removeView(rootLayout);
        // Releasing the session removes its media controls from the system.
        mediaSession.release();
        super.onDestroy();
    }

    /**
     * Started-only service: returning null means clients cannot bind to it.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * The intent is ignored, and START_NOT_STICKY stops the system from recreating the service
     * after its process is killed.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }
}
