/*
 * Keeps the minimized player alive as a foreground service. On creation it adds an empty floating
 * window laid out by the activity's static layoutParams, copies the activity's static views, posts
 * the media notification and takes a partial wake lock and a Wi-Fi lock. A receiver turns
 * notification buttons, the sleep timer, download requests and screen events into JavaScript on
 * the activity's web view, or into bringing the activity back. Playlist and download state sit in
 * static fields shared with the activity and helper tasks, which reach the live instance through
 * serviceRef. Downloads run one at a time on a single-thread executor and report through
 * notification 1326 and "video_snackbar_post" broadcasts.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.coremedia.iso.boxes.ChunkOffsetBox;
import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.HandlerBox;
import com.coremedia.iso.boxes.MetaBox;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.UserDataBox;
import com.coremedia.iso.boxes.apple.AppleItemListBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.googlecode.mp4parser.boxes.apple.AppleAlbumBox;
import com.googlecode.mp4parser.boxes.apple.AppleArtistBox;
import com.googlecode.mp4parser.boxes.apple.AppleNameBox;
import com.squareup.picasso.Picasso;
import com.wunderlist.slidinglayer.SlidingLayer;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import app.minimizer.ui.AudioDownloadTask;
import app.minimizer.ui.FullscreenEnforcer;
import app.minimizer.ui.LastPageSaver;
import app.minimizer.ui.MealbarRemover;
import app.minimizer.ui.MediaButtonCallback;
import app.minimizer.ui.NotificationImageTarget;
import app.minimizer.ui.NotificationUpdater;
import app.minimizer.ui.PremiumLinkRemover;
import app.minimizer.ui.ScrollButtonTask;
import app.minimizer.ui.VideoEndPoller;
import app.minimizer.ui.VideoMergeTask;
import app.minimizer.ui.VideoPositionPoller;
import app.minimizer.ui.WatchingDialogDismisser;
import app.minimizer.ui.YoutubeBlockScriptRunner;
import at.huber.youtubeExtractor.VideoMeta;

/**
 * Foreground service that holds the floating window of the minimized player, the media
 * notification, the playlist state and the downloads.
 */
public class Minimize_Service extends Service {
    /**
     * Set in onCreate. Static helpers such as startVideoDownload, sendPlaylistStatus and
     * downloadFailed reach the running service through it, and the weak reference keeps the static
     * field from holding a destroyed service.
     */
    public static WeakReference<Minimize_Service> serviceRef;
    // playlist, and its order before a shuffle
    public static final ArrayList<String> playlistVideoIds = new ArrayList<>(), playlistUrls = new ArrayList<>(), playlistTitles = new ArrayList<>();
    /**
     * sendPlaylistStatus checks the size of this list and of playlistTitles against the expected
     * count before it sends "start".
     */
    public static final ArrayList<Bitmap> playlistThumbnails = new ArrayList<>();
    public static final ArrayList<String> originalVideoIds = new ArrayList<>(), originalExtras = new ArrayList<>(), originalTitles = new ArrayList<>();
    public static final ArrayList<Bitmap> originalThumbnails = new ArrayList<>();
    /**
     * currentVideoId is looked up with indexOf in playlistVideoIds to find the playing row and the
     * next item. currentPosition holds whatever text the page's getPosition call last passed in.
     */
    public static String currentVideoId, currentPosition, pendingLabel = "";
    /**
     * videoEnded advances only when playlistModeActive and playToggleActive are both set.
     * loopActive lets playNextItem wrap from the last item to the first.
     */
    public static boolean playToggleActive, shuffleActive, loopActive, playlistModeActive;
    /**
     * isScreenLocked follows SCREEN_OFF and USER_PRESENT. In this class restoreOnWake is only ever
     * set to true, by a restore broadcast that carries that extra.
     */
    public static boolean isScreenLocked, isDownloadRunning, restoreOnWake;
    // downloads
    public static boolean downloadRequested, isPlaybackPaused, isMergingDownload;
    /**
     * Holds the Future of the last download submitted to the executor; each new submit replaces
     * it.
     */
    public static Future<?> downloadTask;
    public static String videoTitle, videoFileName, videoFileUrl, audioFileName, audioFileUrl, outputLabel, sourceLabel;
    /**
     * Splits a title at its first hyphen, with the lazy group 1 before it, group 5 after it and
     * the spaces around it in groups 2 and 4: "A - B - C" gives "A" and "B - C".
     */
    public static final Pattern titleCleanupPattern = Pattern.compile("(.*?)(\\s*)(-)(\\s*)(.*)");
    /**
     * With a single thread, every task given to it, whether a download, an AudioDownloadTask or a
     * VideoMergeTask, runs after the ones submitted before it and never alongside them.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    // the activity's views, for when it is recreated while minimized
    public static AdblockWebView webView;
    public static SwipeRefreshLayout refreshLayout;
    public static NavigationView navigationMenu;
    public static ConstraintLayout webContainer, adContainer, controlsLayout, videoContainer, adOverlay;
    public static SlidingLayer slidingPanel;
    public static FloatingActionButton actionFab;
    public static TextView timeText, playToggleLabel, shuffleLabel, loopLabel, homeLabel;
    public static ImageButton backButton, minimizeButton, ghostModeButton, closeButton, menuButton, addToPlaylistButton, playToggleButton, shuffleButton, loopButton, homeButton;

    public WindowManager windowManager;
    /**
     * Both name the same FrameLayout that onCreate adds to the window; dragListener moves rootView
     * and onDestroy removes floatingLayout.
     */
    public ViewGroup floatingLayout, rootView;
    /**
     * Created hidden in onCreate and not added to the window there.
     */
    public View overlayLayout;
    /**
     * At most one sleep timer runs, because a new timer broadcast cancels the running one before
     * starting its own.
     */
    public CountDownTimer sleepTimer;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    public RemoteViews notificationView;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public PendingIntent showDownloadsIntent;
    public String lastStatus = "", pendingUrl = "";
    private MediaSession mediaSession;
    // Picasso keeps its targets only weakly
    private NotificationImageTarget thumbnailTarget;
    /**
     * Main-thread handler that carries every periodic runnable posted in onCreate; onDestroy
     * clears all of them in one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Clients bound in the same process get the service object itself through getService.
     */
    public class LocalBinder extends Binder {
        public Minimize_Service getService() {
            return Minimize_Service.this;
        }
    }

    // Moves the floating window; gravity is BOTTOM|END, so x and y count from the bottom right.
    // A tap that does not move it brings the activity back.
    public final View.OnTouchListener dragListener = new View.OnTouchListener() {
        // Window offsets at the moment the finger went down.
        private int startX, startY;
        // Raw screen coordinates of that first touch, so movement is measured independently of the
        // window that is moving.
        private float touchX, touchY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = Minimize_Activity.layoutParams.x;
                    startY = Minimize_Activity.layoutParams.y;
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The finger's movement is subtracted because the offsets count from the
                    // bottom right: with x at 40, dragging 30 px to the right gives 40 - 30 = 10,
                    // nearer the right edge, so the window follows the finger.
                    Minimize_Activity.layoutParams.x = startX - (int) (event.getRawX() - touchX);
                    Minimize_Activity.layoutParams.y = startY - (int) (event.getRawY() - touchY);
                    // The shared layoutParams object now holds the new offsets, and only the view
                    // added in onCreate is re-laid out.
                    windowManager.updateViewLayout(rootView, Minimize_Activity.layoutParams);
                    return true;
                case MotionEvent.ACTION_UP:
                    // A release within 10 px of the start on both axes counts as a tap: a 6 px
                    // drift still opens the activity, while a 12 px drag does not.
                    if (Math.abs(event.getRawX() - touchX) < 10 && Math.abs(event.getRawY() - touchY) < 10) {
                        startActivity(restoreIntent(Minimize_Service.this));
                    }
                    return true;
            }
            // Other actions, such as a cancel, are left unconsumed.
            return false;
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "Play_Pause_Video_Notification":
                    // One broadcast both plays and pauses, choosing by the element's paused flag
                    // at that moment.
                    videoCommand("if (_ytrp_html5_video.paused) { _ytrp_html5_video.play(); } else { _ytrp_html5_video.pause(); }");
                    break;
                case "Skip_Video_Notification":
                    // In playlist mode the next item is loaded directly; otherwise the current
                    // video jumps to its own end.
                    if (playlistModeActive) {
                        playNextItem();
                    } else {
                        videoCommand("_ytrp_html5_video.currentTime = _ytrp_html5_video.duration;");
                    }
                    break;
                case "Restart_Video_Notification":
                    videoCommand("_ytrp_html5_video.currentTime = 0;");
                    break;
                case "Rewind_Notification":
                    // Moves 10 seconds back; the forward case moves 10 seconds on.
                    videoCommand("_ytrp_html5_video.currentTime -= 10;");
                    break;
                case "Forward_Notification":
                    videoCommand("_ytrp_html5_video.currentTime += 10;");
                    break;
                case "Close_Notification":
                    // If the activity is gone, instanceRef.get() yields null, and the
                    // NullPointerException leads to stopping the service on its own.
                    try {
                        Minimize_Activity.instanceRef.get().exitApp();
                    } catch (NullPointerException e) {
                        stopForeground(true);
                        stopSelf();
                    }
                    break;
                case "pause_playback":
                    videoCommand("_ytrp_html5_video.pause();");
                    break;
                case "resume_playback":
                    videoCommand("_ytrp_html5_video.play();");
                    break;
                case "Wakeup_To_Restore_Notification":
                    // showDownloadsIntent asks for the downloads dialog once the activity is back
                    if (intent.getBooleanExtra("restoreOnWake", false)) {
                        restoreOnWake = true;
                    }
                    startActivity(restoreIntent(Minimize_Service.this));
                    break;
                case "ytm.sleeper.timer":
                    if (sleepTimer != null) {
                        sleepTimer.cancel();
                    }
                    // The extra is in minutes, and the long literal keeps the product in long
                    // arithmetic: 15 becomes 900000 ms with a tick each second. A missing extra
                    // gives 0, and the timer finishes at once.
                    sleepTimer = new CountDownTimer(intent.getIntExtra("timer", 0) * 60000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Intent tick = new Intent("ytm.sleeper.timer.tick");
                            // Whole seconds left, formatted: 125999 ms becomes 125 s and then
                            // "2:05".
                            tick.putExtra("time", formatDuration(Minimize_Service.this, Long.toString(millisUntilFinished / 1000)));
                            sendBroadcast(tick);
                        }

                        @Override
                        public void onFinish() {
                            // time is up: the video stops and the countdown is hidden
                            videoCommand("_ytrp_html5_video.pause();");
                            Minimize_Activity.timeText.setVisibility(View.GONE);
                        }
                    }.start();
                    break;
                case "video_download_process":
                    // The title, file names and urls come from this broadcast's extras.
                    startDownload(intent.getExtras());
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // Set when the screen goes off and cleared below once the user unlocks.
                    isScreenLocked = true;
                    break;
                case Intent.ACTION_USER_PRESENT:
                    isScreenLocked = false;
                    // "Return to full screen after unlock" of the settings
                    if ((Minimize_Activity.isInMinimizedMode || Minimize_Activity.isInMusicMode)
                            && getSharedPreferences("unlock_restore", MODE_PRIVATE).getBoolean("isUnlockRestore", false)) {
                        startActivity(restoreIntent(Minimize_Service.this));
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static helpers can reach this instance as soon as it exists.
        serviceRef = new WeakReference<>(this);

        // The window is empty until the activity moves its player into it
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingLayout = new FrameLayout(this);
        rootView = floatingLayout;
        // Minimize_Activity.layoutParams must be set before the service starts, and dragListener
        // later edits that same object.
        windowManager.addView(floatingLayout, Minimize_Activity.layoutParams);
        overlayLayout = new FrameLayout(this);
        overlayLayout.setVisibility(View.GONE);

        // These fields point to the view objects the activity holds at this moment; if the
        // activity later assigns new views, these keep the old ones.
        webView = Minimize_Activity.webView;
        refreshLayout = Minimize_Activity.refreshLayout;
        navigationMenu = Minimize_Activity.navigationView;
        webContainer = Minimize_Activity.overlayLayout;
        adContainer = Minimize_Activity.adContainer;
        controlsLayout = Minimize_Activity.controlsLayout;
        videoContainer = Minimize_Activity.videoContainer;
        adOverlay = Minimize_Activity.adOverlay;
        slidingPanel = Minimize_Activity.slidingLayer;
        actionFab = Minimize_Activity.fab;
        timeText = Minimize_Activity.timeText;
        backButton = Minimize_Activity.backButton;
        minimizeButton = Minimize_Activity.minimizeButton;
        ghostModeButton = Minimize_Activity.ghostModeButton;
        closeButton = Minimize_Activity.closeButton;
        menuButton = Minimize_Activity.menuButton;
        addToPlaylistButton = Minimize_Activity.addToPlaylistButton;
        playToggleButton = Minimize_Activity.playToggleButton;
        shuffleButton = Minimize_Activity.shuffleButton;
        loopButton = Minimize_Activity.loopButton;
        homeButton = Minimize_Activity.homeButton;
        playToggleLabel = Minimize_Activity.playToggleLabel;
        shuffleLabel = Minimize_Activity.shuffleLabel;
        loopLabel = Minimize_Activity.loopLabel;
        homeLabel = Minimize_Activity.homeLabel;

        // Media notification
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from Android O on. The id "ytm_default" is the one both the media builder
        // and the download builders use, and low importance keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ytm_default", getString(R.string.runningNotification), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(getString(R.string.notificationChannelDescription));
            notificationManager.createNotificationChannel(channel);
        }
        // The custom layout gets its button intents in setNotificationClickIntents before the
        // first build.
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_view);
        notificationBuilder = new NotificationCompat.Builder(this, "ytm_default");
        notificationBuilder.setSmallIcon(R.drawable.notification_icon);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContent(notificationView);
        setNotificationClickIntents(this);
        // The extra tells the receiver to set restoreOnWake before it brings the activity back.
        Intent showDownloads = new Intent("Wakeup_To_Restore_Notification");
        showDownloads.putExtra("restoreOnWake", true);
        showDownloadsIntent = PendingIntent.getBroadcast(this, 1, showDownloads, PendingIntent.FLAG_IMMUTABLE);
        // Id 8423 is the player notification; download progress uses 1326, so the two show side by
        // side.
        startForeground(8423, notificationBuilder.build());

        // Both locks are taken without a timeout, keeping the CPU and Wi-Fi awake with the screen
        // off.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Minimizer:WakeLock");
        wakeLock.acquire();
        wifiLock = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "Minimizer:WifiLock");
        wifiLock.acquire();

        mediaSession = new MediaSession(this, "MinimizerMediaSession");
        mediaSession.setCallback(new MediaButtonCallback(this));
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The actions listed here are the ones the session accepts; it starts in STATE_NONE with
        // an unknown position.
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_REWIND | PlaybackState.ACTION_FAST_FORWARD | PlaybackState.ACTION_STOP)
                .setState(PlaybackState.STATE_NONE, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 0)
                .build());
        mediaSession.setActive(true);

        // The page scripts and the notification refresh re-post themselves on the handler
        handler.post(new NotificationUpdater(this, handler));
        handler.post(new LastPageSaver(this, handler));
        handler.post(new ScrollButtonTask(this, handler));
        handler.post(new VideoEndPoller(this, handler));
        handler.post(new VideoPositionPoller(this, handler));
        handler.post(new WatchingDialogDismisser(this, handler));
        handler.post(new FullscreenEnforcer(this, handler));
        handler.post(new YoutubeBlockScriptRunner(this, handler));
        handler.post(new MealbarRemover(this, handler));
        handler.post(new PremiumLinkRemover(this, handler));

        // Each action here needs a matching case in the receiver's switch, and a new case needs
        // its action added here.
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"Play_Pause_Video_Notification", "Skip_Video_Notification", "Restart_Video_Notification",
                "Rewind_Notification", "Forward_Notification", "Close_Notification", "pause_playback", "resume_playback",
                "Wakeup_To_Restore_Notification", "ytm.sleeper.timer", "video_download_process",
                Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT}) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Not exported, so it takes broadcasts sent by this app, including the notification's
            // PendingIntents, as well as system broadcasts such as screen off.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the process is killed, the system does not recreate the service; it runs again
        // only when started explicitly.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        // Incoming broadcasts and all periodic runnables are stopped before the session and the
        // window are released.
        unregisterReceiver(receiver);
        handler.removeCallbacksAndMessages(null);
        mediaSession.release();
        // removeView throws IllegalArgumentException when the view is not attached, and that case
        // is ignored.
        try {
            windowManager.removeView(floatingLayout);
        } catch (IllegalArgumentException ignored) {
        }
        super.onDestroy();
    }

    private static Intent restoreIntent(Context context) {
        Intent intent = new Intent(context, Minimize_Activity.class);
        // NEW_TASK is needed to start an activity from a service context, and REORDER_TO_FRONT
        // brings an existing instance forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    // Runs a command on the first video element of the page
    private static void videoCommand(String command) {
        // The command runs after the first video element is stored in _ytrp_html5_video, the name
        // that every command in the receiver refers to.
        Minimize_Activity.webView.loadUrl("javascript:var _ytrp_html5_video = document.getElementsByTagName('video')[0];" + command);
    }

    // Plays the next playlist item as a tap on it does; with loop on the last one is followed by the first
    private static void playNextItem() {
        // With three items and the current one at index 2, next is 3: with loop off nothing
        // happens, and with loop on item 0 plays. An id not in the list gives indexOf -1, so next
        // is 0, the first item.
        int next = playlistVideoIds.indexOf(currentVideoId) + 1;
        if (next >= playlistVideoIds.size()) {
            if (!loopActive || playlistVideoIds.isEmpty()) return;
            next = 0;
        }
        // The current id changes before the page loads, so the "refresh" broadcast already carries
        // the new id.
        currentVideoId = playlistVideoIds.get(next);
        Minimize_Activity.webView.loadUrl(playlistUrls.get(next));
        sendPlaylistStatus("refresh", 0);
    }

    // Seconds (as text, maybe with decimals) to m:ss or h:mm:ss
    public static String formatDuration(Context context, String seconds) {
        long total;
        try {
            // The cast drops decimals. Text that is null or not a number counts as 0 and shows
            // "0:00".
            total = (long) Double.parseDouble(seconds);
        } catch (NullPointerException | NumberFormatException e) {
            total = 0;
        }
        // From one hour on, the hours are shown: "3725.4" gives 3725 s and "1:02:05", while "75"
        // gives "1:15".
        if (total >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60);
        }
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60);
    }

    /**
     * All six buttons share request code 0, but each has its own action, so their PendingIntents
     * stay distinct; tapping the notification body opens the activity.
     */
    public static void setNotificationClickIntents(Minimize_Service s) {
        s.notificationView.setOnClickPendingIntent(R.id.notification_play_pause, PendingIntent.getBroadcast(s, 0, new Intent("Play_Pause_Video_Notification"), PendingIntent.FLAG_IMMUTABLE));
        s.notificationView.setOnClickPendingIntent(R.id.notification_skip, PendingIntent.getBroadcast(s, 0, new Intent("Skip_Video_Notification"), PendingIntent.FLAG_IMMUTABLE));
        s.notificationView.setOnClickPendingIntent(R.id.notification_restart, PendingIntent.getBroadcast(s, 0, new Intent("Restart_Video_Notification"), PendingIntent.FLAG_IMMUTABLE));
        s.notificationView.setOnClickPendingIntent(R.id.notification_rewind, PendingIntent.getBroadcast(s, 0, new Intent("Rewind_Notification"), PendingIntent.FLAG_IMMUTABLE));
        s.notificationView.setOnClickPendingIntent(R.id.notification_forward, PendingIntent.getBroadcast(s, 0, new Intent("Forward_Notification"), PendingIntent.FLAG_IMMUTABLE));
        s.notificationView.setOnClickPendingIntent(R.id.notification_close, PendingIntent.getBroadcast(s, 0, new Intent("Close_Notification"), PendingIntent.FLAG_IMMUTABLE));
        s.notificationBuilder.setContentIntent(PendingIntent.getActivity(s, 0, restoreIntent(s), PendingIntent.FLAG_IMMUTABLE));
    }

    public static void loadThumbnail(Minimize_Service s, VideoMeta info) {
        // Each call replaces the previous target, so only the latest one stays referenced; the
        // image address passes through serverUrl first.
        s.thumbnailTarget = new NotificationImageTarget(s, info);
        Picasso.get().load(YouTube_Minimizer.serverUrl("https://i.ytimg.com/vi/" + info.getVideoId() + "/default.jpg")).into(s.thumbnailTarget);
    }

    // "start" waits until every thumbnail and title of the playlist has come in
    public static void sendPlaylistStatus(String status, int count) {
        // A "start" with fewer thumbnails or titles than count sends nothing, so count 5 with 4
        // thumbnails returns here. Other statuses always go out.
        if (status.equals("start") && (playlistThumbnails.size() < count || playlistTitles.size() < count)) return;
        Intent intent = new Intent("minimizer_playlists_broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("videoID", currentVideoId);
        bundle.putString("playlist_status", status);
        intent.putExtras(bundle);
        serviceRef.get().sendBroadcast(intent);
    }

    /**
     * The public Music folder with a subfolder named by download_folder; audioContentValues gives
     * the same place as a relative path for MediaStore.
     */
    public static File audioFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), context.getString(R.string.download_folder));
    }

    public static File videoFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), context.getString(R.string.download_folder));
    }

    public static ContentValues audioContentValues(Context context) {
        ContentValues values = new ContentValues();
        // Reads the static audioFileName, so startDownload must have set it first.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, audioFileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/" + context.getString(R.string.download_folder));
        return values;
    }

    public static ContentValues videoContentValues(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, videoFileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + context.getString(R.string.download_folder));
        return values;
    }

    // From the "video_download_process" broadcast: audio first (then the video when both are
    // wanted), or the video alone
    private void startDownload(Bundle extras) {
        // The values go into static fields for the download tasks, and a missing key leaves its
        // field null.
        videoTitle = extras.getString("videoTitle");
        videoFileName = extras.getString("downloadVideoFilename");
        videoFileUrl = extras.getString("videoFileURL");
        audioFileName = extras.getString("downloadAudioFilename");
        audioFileUrl = extras.getString("audioFileURL");
        downloadRequested = true;
        isPlaybackPaused = false;
        // Audio is downloaded first whenever its url is present, and isMergingDownload records
        // whether a video follows. With no audio url, only the video is downloaded.
        if (audioFileUrl != null) {
            isMergingDownload = videoFileUrl != null;
            // Posts the progress notification and the start snackbar, then queues the download
            // with one-element arrays holding 0 and the current time.
            downloadTask = executor.submit(new DownloadTask(audioFileUrl, new long[]{0}, startProgress("audio", R.string.downloading_audio_for), notificationManager, new long[]{new Date().getTime()}));
        } else {
            startVideoDownload(videoFileUrl);
        }
    }

    public static void startVideoDownload(String url) {
        // Needs a running service, since serviceRef.get() supplies the notification manager and
        // the progress builder.
        Minimize_Service service = serviceRef.get();
        downloadTask = executor.submit(new Downloader(url, new long[]{0}, service.startProgress("video", R.string.downloading_video_for), service.notificationManager, new long[]{new Date().getTime()}));
    }

    // Posts the progress notification 1326 and the "start" snackbar of one download
    private NotificationCompat.Builder startProgress(String mediaType, int title) {
        // Same channel as the player. setOnlyAlertOnce keeps progress updates from alerting again,
        // and progress starts at 0 of 100.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ytm_default");
        builder.setSmallIcon(R.drawable.notification_icon_down);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setContentTitle(getString(title) + videoTitle);
        builder.setProgress(100, 0, false);
        // All downloads share id 1326, so a new one replaces the last progress notification, and
        // downloadFailed can cancel it by id.
        notificationManager.notify(1326, builder.build());

        // Tells the activity to show its "start" snackbar for this title and media type.
        Intent intent = new Intent("video_snackbar_post");
        Bundle bundle = new Bundle();
        bundle.putString("videoTitle", videoTitle);
        bundle.putString("snackbarStatus", "start");
        bundle.putString("mediaType", mediaType);
        intent.putExtras(bundle);
        sendBroadcast(intent);
        return builder;
    }

    public static void downloadAudioFile(String path, String title, String artist) {
        // The folder is the path up to and including its last slash: "/a/b/song.m4a" gives
        // "/a/b/", and a path without a slash gives an empty folder.
        executor.execute(new AudioDownloadTask(path, artist, title, path.substring(0, path.lastIndexOf("/") + 1)));
    }

    public static void downloadVideoFile(String audioPath, String videoPath) {
        // Queued on the same executor, so it runs after any download still in progress; the task
        // receives the video path first.
        executor.execute(new VideoMergeTask(videoPath, audioPath));
    }

    // Ends a download that failed: its notification goes and the activity's snackbar says so
    public static void downloadFailed() {
        // Clears the request flag and removes progress notification 1326 before telling the
        // activity.
        downloadRequested = false;
        serviceRef.get().notificationManager.cancel(1326);
        Intent intent = new Intent("video_snackbar_post");
        intent.putExtra("snackbarStatus", "failed");
        serviceRef.get().sendBroadcast(intent);
    }

    // Writes an MP4 container to the file; a write that fails closes it and leaves no partial file
    public static void writeContainer(Container container, File file) throws IOException {
        // The try-with-resources closes the stream before the catch runs, so the delete acts on a
        // closed file and the exception is passed on.
        try (FileOutputStream out = new FileOutputStream(file)) {
            container.writeContainer(out.getChannel());
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }

    // iTunes tags in moov/udta/meta/ilst; the title goes in as name and album
    public static void embedMetadata(Container container, String artist, String album) {
        // The artist box is always added; the name and album boxes only when album is not null.
        AppleItemListBox ilst = new AppleItemListBox();
        AppleArtistBox artistBox = new AppleArtistBox();
        artistBox.setValue(artist);
        ilst.addBox(artistBox);
        if (album != null) {
            AppleNameBox nameBox = new AppleNameBox();
            nameBox.setValue(album);
            ilst.addBox(nameBox);
            AppleAlbumBox albumBox = new AppleAlbumBox();
            albumBox.setValue(album);
            ilst.addBox(albumBox);
        }
        HandlerBox hdlr = new HandlerBox();
        // The handler type mdir marks this meta box as holding a metadata item list.
        hdlr.setHandlerType("mdir");
        MetaBox meta = new MetaBox();
        meta.addBox(hdlr);
        meta.addBox(ilst);
        UserDataBox udta = new UserDataBox();
        udta.addBox(meta);
        // Takes the first moov, and a container without one throws IndexOutOfBoundsException here.
        MovieBox moov = container.getBoxes(MovieBox.class).get(0);
        moov.addBox(udta);
        // moov stands before mdat: the tags push the sound data back by their size, and the chunk
        // offsets move with it
        for (ChunkOffsetBox chunkOffsets : moov.getBoxes(ChunkOffsetBox.class, true)) {
            // The true argument searches nested boxes as well, so the chunk offsets of every track
            // are shifted.
            long[] offsets = chunkOffsets.getChunkOffsets();
            for (int i = 0; i < offsets.length; i++) {
                // Each offset grows by the full size of udta with its children: a 120 byte udta
                // moves 4000 to 4120.
                offsets[i] += udta.getSize();
            }
            chunkOffsets.setChunkOffsets(offsets);
        }
    }

    // The page's "Android" object; the video end hook, the position poll and the share-link check call it
    public static class YouTubeJavaScriptBridge {
        public final Minimize_Activity activity;

        public YouTubeJavaScriptBridge(Minimize_Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void videoEnded() {
            // Bridge calls come on a WebView thread; the next item is loaded on the main one
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Advances only when playlist mode and the play toggle are both on.
                    if (playlistModeActive && playToggleActive) {
                        playNextItem();
                    }
                }
            });
        }

        @JavascriptInterface
        public void getPosition(String position) {
            // Stored exactly as the page sent it, without parsing.
            currentPosition = position;
        }

        @JavascriptInterface
        public void getYTBlocked(int ytBlock) {
            // The page showed its share link; the activity shares the url instead
            if (ytBlock == 1) {
                activity.sendBroadcast(new Intent("share_URL_Intent"));
            }
        }
    }

    /**
     * Adds nothing to YouTubeJavaScriptBridge and exposes the same three bridge methods.
     */
    public static class WebAppInterface extends YouTubeJavaScriptBridge {
        public WebAppInterface(Minimize_Activity activity) {
            super(activity);
        }
    }
}
