package com.valnerel.vlasis.youtubeminimizerclassic;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.p.h_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.wunderlist.slidinglayer.SlidingLayer;
import logging.util.Logger;
import minimizer.app.ui.main.RemovedItemsAdapter;
import app.minimizer.ui.SwipeActionCallback;
import app.minimizer.ui.UninstallClickListener;
import minimizer.common.dialogs.util.DialogHelper;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

public class Minimize_Activity extends AppCompatActivity implements h_2 {

    public Minimize_Service service;
    public boolean connected = false;

    public Snackbar serviceSnackbar;

    public static AdblockWebView webView;
    public ViewGroup rootView;

    public static WindowManager.LayoutParams layoutParams;
    public LinearLayout bottomBar;

    public RecyclerView playlistView;
    public static SlidingLayer slidingLayer;

    public ProgressBar progressBar;
    public ProgressBar progressBar2;

    public TextView actionTextView;

    public BroadcastReceiver shareReceiver;

    public Context context;

    public ConstraintLayout constraintLayout;

    public static TextView timeText;

    public static FloatingActionButton fab;

    public boolean dialogShown2 = false;
    public boolean isAccountPicking = false;

    public boolean isFrunHelpShown = false;

    public boolean isAdShowing = false;
    public boolean backPressed = false;

    @Override
    public void onStart() {
        super.onStart();

        PackageManager pm = getPackageManager();
        boolean app_installed2;
        try {
            pm.getPackageInfo("com.valnerel.vlasis.youtubeminimizer", PackageManager.GET_ACTIVITIES);
            app_installed2 = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed2 = false;
        }
        if (app_installed2) {
            dialogShown2 = true;

            AlertDialog dialog = new AlertDialog.Builder(Minimize_Activity.this, android.R.style.Theme_Holo_Light_Dialog)
                    .setTitle(getString(R.string.please_uninstall))
                    .setMessage(getString(R.string.please_uninstall_desc))
                    .setPositiveButton(getString(R.string.positive_button_test), new UninstallClickListener(Minimize_Activity.this))
                    .setIcon(R.drawable.ic_error_black_24dp)
                    .create();

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            DialogHelper.show(dialog, false, false);
        } else {

            PackageManager pm2 = getPackageManager();
            boolean app_installed;
            try {
                pm2.getPackageInfo("com.valnerel.vlasis.youtubeminimizerclassic5", PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }
            if (app_installed) {
                showUninstallDialog();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //Check if we have permission to draw over other apps
                    if (!Settings.canDrawOverlays(this)) {
                        //Since we don't have the permission, ask for it...
                        showOverlayPermissionDialog();
                    } else {

                        if (!isServiceRunning(Minimize_Service.class)) {

                            startMinimizeService();

                        } else {
                            Intent intent = new Intent(Minimize_Activity.this, Minimize_Service.class);
                            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                            Logger.begin("Service connected: ").log("re-connection");

                            isAdShowing = true;

                        }

                    }
                } else {

                    if (!isServiceRunning(Minimize_Service.class)) {

                        startMinimizeService();

                    } else {
                        Intent intent = new Intent(Minimize_Activity.this, Minimize_Service.class);
                        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                        Logger.begin("Service connected: ").log("re-connection");

                        isAdShowing = true;

                    }
                }
            }
        }
    }

    // Always reports true; the version comparison has no effect on the result.
    public final boolean isPaidPatchInstalled() {
        PackageManager pm = getPackageManager();
        String version;
        try {
            version = pm.getPackageInfo("com.valnerel.vlasis.minimizerpaidpatch", PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }

        version.equals("1.2");
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();

        if (connected) {
            unbindService(serviceConnection);
            connected = false;
        }
    }

    @SuppressLint("ApplySharedPref")
    public final void exitApp(){

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1324);

        if(getSharedPreferences("reset_homescreen_prefs", MODE_PRIVATE).getBoolean("reset_homescreen", false)) {
            getSharedPreferences("thisIsTheLastPage", MODE_PRIVATE).edit().clear().commit();
            getSharedPreferences("reset_homescreen_prefs", MODE_PRIVATE).edit().putBoolean("reset_homescreen", false).commit();
        }

        try {
            unregisterReceiver(shareReceiver);
        } catch (IllegalArgumentException ignored) {
        }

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

        b.i.a.a_2.l(this);

        try {
            service.stopForeground(true);
            service.stopSelf();
        } catch (NullPointerException ignored) {
        }

        System.exit(0);
    }

    public final void showUninstallDialog() {

        dialogShown2 = true;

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

        DialogHelper.show(dialog, false, false);

    }

    public class PlaylistStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String vid = intent.getStringExtra("videoID");
            String status = intent.getStringExtra("playlist_status");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Minimize_Activity.this);

            switch (status) {
                case "start":

                    final RemovedItemsAdapter removedItemsAdapter = new RemovedItemsAdapter(Minimize_Activity.this, Minimize_Activity.this);
                    playlistView.setAdapter(removedItemsAdapter);

                    playlistView.setAdapter(removedItemsAdapter);
                    playlistView.setLayoutManager(new LinearLayoutManager(Minimize_Activity.this));
                    ItemTouchHelper.Callback callback = new SwipeActionCallback(removedItemsAdapter);
                    ItemTouchHelper helper = new ItemTouchHelper(callback);
                    helper.attachToRecyclerView(playlistView);

                    constraintLayout.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            boolean IsDarkThemeActive = getSharedPreferences("checkIfDark", MODE_PRIVATE).getBoolean("IsDarkThemeActive", false);

                            try {

                                if (!IsDarkThemeActive) {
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

    public class SnackbarStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getExtras() != null) {
                String status = intent.getExtras().getString("snackbarStatus");

                switch (status) {
                    case "start": {

                        serviceSnackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_INDEFINITE);

                        Snackbar.SnackbarLayout serviceSnackbarLayout = (Snackbar.SnackbarLayout) serviceSnackbar.getView();
                        View actionView = serviceSnackbarLayout.findViewById(R.id.snackbar_action);
                        actionView.setVisibility(View.INVISIBLE);

                        @SuppressLint("InflateParams") View downloadSnackbar = LayoutInflater.from(Minimize_Activity.this).inflate(R.layout.download_snackbar_layout, null);

                        serviceSnackbarLayout.addView(downloadSnackbar, 0);

                        ImageView closeAction = downloadSnackbar.findViewById(R.id.closeDownload);

                        TextView downloadStatusText = downloadSnackbar.findViewById(R.id.download_status_text);

                        TextView videoTitle = downloadSnackbar.findViewById(R.id.snackbarText);

                        progressBar2 = downloadSnackbar.findViewById(R.id.download_progress);
                        progressBar2.setMax(100);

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

                        break;
                    }

                    case "update": {
                        try {
                            progressBar2.setProgress(intent.getExtras().getInt("downloadProgress"));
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

                            progressBar2 = downloadSnackbar.findViewById(R.id.download_progress);
                            progressBar2.setMax(100);
                            progressBar2.setProgress(intent.getExtras().getInt("downloadProgress"));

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

                        serviceSnackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_INDEFINITE);

                        Snackbar.SnackbarLayout serviceSnackbarLayout = (Snackbar.SnackbarLayout) serviceSnackbar.getView();
                        View actionView = serviceSnackbarLayout.findViewById(R.id.snackbar_action);
                        actionView.setVisibility(View.INVISIBLE);

                        @SuppressLint("InflateParams") View serviceRequiredSnackbar = LayoutInflater.from(Minimize_Activity.this).inflate(R.layout.normal_service_layout, null);

                        ImageView closeAction = serviceRequiredSnackbar.findViewById(R.id.closeSnack);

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
                    default:
                        break;
                }
            }
        }
    }

    public static class TimerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if(timeText.getVisibility() == View.GONE) {
                timeText.setVisibility(View.VISIBLE);
            }
            timeText.setText(intent.getExtras().getString("time"));
        }
    }

    public static class ShareReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String shareBody = webView.getUrl().replace("&feature=youtu.be#dialog", "");
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setType("text/plain");
            context.startActivity(sharingIntent);
        }
    }

    public class CloseDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_market_link)));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(marketIntent);
            } catch (ActivityNotFoundException anfe) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_web_link)));
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(webIntent);
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1324);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

}
