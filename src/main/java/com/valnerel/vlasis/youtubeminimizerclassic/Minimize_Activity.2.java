package com.valnerel.vlasis.youtubeminimizerclassic;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import b.p.h;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import app.minimizer.ui.StoragePermissionDialogListener;
import app.minimizer.ui.SendFeedbackListener;
import app.minimizer.ui.FeedbackClickListener;
import app.minimizer.ui.FeedbackEmailListener;
import app.minimizer.ui.FeedbackEmailRetryListener;
import app.minimizer.ui.DownloadDialog;
import app.minimizer.ui.DarkThemeStoragePermissionListener;
import app.minimizer.ui.LightThemeStoragePermissionListener;
import app.minimizer.ui.StoragePermissionClickListener;
import app.minimizer.ui.StoragePermissionDialogListener2;
import app.minimizer.ui.MinimizeWritePermissionListener;
import app.minimizer.ui.MinimizeStoragePermissionListener;
import app.minimizer.ui.WritePermissionDialogListener;
import app.minimizer.ui.BillingQueryListener;
import d.b.a.a.AcknowledgePurchaseParams;
import d.b.a.a.AcknowledgePurchaseResponseListener;
import d.b.a.a.BillingClient;
import d.b.a.a.BillingClientImpl;
import d.b.a.a.BillingResult;
import d.b.a.a.Purchase;
import d.b.a.a.PurchasesUpdatedListener;
import d.b.a.a.a0;
import d.b.a.a.c0;
import d.b.a.a.f0;
import d.b.a.a.u;
import d.b.a.a.y;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;
import org.json.JSONObject;

public class Minimize_Activity extends AppCompatActivity implements h
{

    public static WeakReference<Minimize_Activity> instanceRef;
    public static AdblockWebView webView;
    public static ConstraintLayout contentLayout;
    public static ConstraintLayout controlsLayout;
    public static NavigationView navigationView;
    public static FloatingActionButton fab;
    public boolean isDarkTheme;
    public CountDownTimer countDownTimer;
    public d.e.a.d blockerController;
    public SharedPreferences checkPrefs;
    public SharedPreferences actionPrefs;
    public SharedPreferences.Editor actionPrefsEditor;
    public SharedPreferences adPlayingPrefs;

    //Purchase-billing fields
    public BillingClient billingClient;

    public RecyclerView playlistView;
    public ProgressBar progressBar;
    public LinearLayout bottomBar;
    public ConstraintLayout constraintLayout;
    public Snackbar snackbar;
    public ProgressBar loadingProgressBar;
    public Runnable hideRunnable;
    public Context context;
    public BroadcastReceiver receiver;
    public Minimize_Service minimizeService;
    public ViewGroup rootView;
    public boolean serviceStarted = false;
    public boolean minimized = false;
    public boolean isAccountPicking = false;
    public boolean fullscreen = false;
    public boolean playlistVisible = false;
    public boolean isAdFree = false;
    public boolean adPlaying = false;
    public boolean receiverRegistered = false;
    public String purchaseStatus = "none";
    public boolean isBillingConnected = false;

    //purchase done listener
    public final PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) ->
    {
        if(billingResult.a == BillingClient.BillingResponseCode.OK && purchases != null)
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
        if(billingResult.a == BillingClient.BillingResponseCode.OK)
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

        try
        {
            instanceRef.get().serviceSnackbar.dismiss();
        }
        catch (NullPointerException exception)
        {

        }
    }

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
        webView.loadUrl(script);
    }

    public static void applyLightWebTheme(Minimize_Activity currActivity)
    {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(100);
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

    public static void runDeferredTask(Minimize_Activity currActivity)
    {
        currActivity.hideMenu();
    }

    public static void queryOwnedSubscriptions(Minimize_Activity currActivity)
    {
        final List<String> skuList = new ArrayList<>();
        skuList.add("ads_free_patch_classic");
        final List<String> skuListCopy = new ArrayList<>(skuList);


        BillingQueryListener billingListener = new BillingQueryListener(currActivity);

        BillingClientImpl billingClient = (BillingClientImpl) currActivity.billingClient;

        if (!billingClient.isReady())
        {
            billingListener.a(u.n,null);
        }
        else if (TextUtils.isEmpty("subs")) {
            d.b.a.b.a.g("BillingClient", "Please fix the input params. SKU type can't be empty.");
            billingListener.a(u.g, null);
        }
        else
        {
            if((Future) billingClient.c(new y(billingClient, "subs", skuListCopy, null, billingListener),30000L, new a0(billingListener)) == null)
            {
                billingListener.a(billingClient.e(), null);
            }
        }
    }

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
                            Dialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_Holo_Light_Dialog).setTitle(currActivity.getString(R.string.metered_title)).setMessage(currActivity.getString(R.string.metered_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new StoragePermissionDialogListener2(currActivity)).setIcon(R.drawable.warning_icon_light).create();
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
                                    AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_Holo_Dialog).setTitle(currActivity.getString(R.string.storage_title)).setMessage(currActivity.getString(R.string.storage_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new WritePermissionDialogListener(currActivity)).setIcon(R.drawable.error_icon_dark).create();
                                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                }
                                else
                                {
                                    AlertDialog alertDialog = new AlertDialog.Builder(currActivity, android.R.style.Theme_Holo_Light_Dialog).setTitle(currActivity.getString(R.string.storage_title)).setMessage(currActivity.getString(R.string.storage_message)).setPositiveButton(currActivity.getString(R.string.positive_button), new StoragePermissionDialogListener(currActivity)).setIcon(R.drawable.warning_icon_light).create();
                                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                }
                            }
                        }
                        else
                        {
                            currActivity.isAccountPicking = true;
                            ActivityCompat.requestPermissions(currActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 556);
                        }
                    }
                    else
                    {
                        currActivity.isAccountPicking = false;

                        DownloadDialog.pageUrl = webView.getUrl();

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

    public static void runPendingUpdate(Minimize_Activity currActivity)
    {
        currActivity.minimizeToOverlay();
    }

    public static void runPendingPurchase(Minimize_Activity currActivity)
    {
        currActivity.applyPlaybackSettings();
    }

    public static void runPendingRefresh(Minimize_Activity currActivity)
    {
        currActivity.showStopServiceDialog();
    }


    public static void showMenuAnimation(Minimize_Activity currActivity)
    {
        navigationView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(currActivity.getApplicationContext(), R.anim.slide_down);
        navigationView .startAnimation(animation);
    }

    public static void handlePurchase(final Minimize_Activity currActivity, Purchase purchase)
    {
        final int state = purchase.c.optInt("purchaseState", 1);
        // a raw purchase state of 4 marks a pending purchase, any other one a completed purchase
        int errorCode = state != 4 ? 1 : 2;

        if (errorCode == 1)
        {
            if (!purchase.c.optBoolean("acknowledged", true))
            {
                // Acknowledge the purchase if it hasn't already been acknowledged.
                        final JSONObject jsonObject = purchase.c;
                        String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                        AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams(null);
                        acknowledgeParams.a = null;
                        acknowledgeParams.b = token;
                        BillingClient client = currActivity.billingClient;
                        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = currActivity.acknowledgeListener;
                        BillingClientImpl billingClientImpl = (BillingClientImpl) client;
                        String tag = "BillingClient";
                        BillingResult billingResult;
                        if (!billingClientImpl.isReady())
                        {
                            billingResult = u.n;
                            acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(billingResult);
                        }
                        else if (TextUtils.isEmpty((CharSequence)acknowledgeParams.b))
                        {
                            d.b.a.b.a.g(tag, "Please provide a valid purchase token.");
                            billingResult = u.i;
                            acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(billingResult);
                        }
                        else if (!billingClientImpl.n)
                        {
                            billingResult = u.b;
                            acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(billingResult);
                        }
                        else
                        {
                            if ((Future) billingClientImpl.c(new c0(billingClientImpl, acknowledgeParams, acknowledgePurchaseResponseListener), 30000L, new f0(acknowledgePurchaseResponseListener)) == null)
                            {
                                billingResult = billingClientImpl.e();
                                acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(billingResult);
                            }

                        }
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
        else if((purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1) == 2)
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
}
