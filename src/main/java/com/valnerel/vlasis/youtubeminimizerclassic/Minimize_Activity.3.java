package com.valnerel.vlasis.youtubeminimizerclassic;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.wunderlist.slidinglayer.SlidingLayer;
import app.minimizer.ui.PlaylistDialog;
import app.minimizer.ui.FrunHelpListener;
import app.minimizer.ui.MinimizeFrunHelpListener;
import d.b.a.a.c_2;
import d.e.a.d_2;
import java.util.Collections;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

public class Minimize_Activity extends AppCompatActivity implements LifecycleObserver {

    public boolean receiversRegistered = false;

    public ConstraintLayout constraintLayout;

    public SharedPreferences.Editor adPlayingEditor;

    public SharedPreferences checkPrefs;

    public Context context;

    public boolean connected = false;

    public Minimize_Service service;
    public BroadcastReceiver shareReceiver;

    public static AdblockWebView webView;


    public static NavigationView navigationView;


    public int adInterval = 4;
    public static boolean isDialogShowing = false;

    public boolean dialogShown2 = false;

    public static boolean isInMusicMode = false;

    public boolean isAccountPicking = false;
    public static WindowManager.LayoutParams layoutParams;
    public static SlidingLayer slidingLayer;
    public static ConstraintLayout videoContainer;
    public static ConstraintLayout overlayLayout;
    public boolean isFrunHelpShown = false;
    public boolean isDarkTheme;
    public CountDownTimer countDownTimer;

    public d_2 adsHelper;

    public c_2 billingClient;

    public RecyclerView playlistView;

    public boolean isAdFree = false;


    /**
     * Walks the user through the navigation menu entries in order. Child 0 of navigationView must
     * be a NavigationMenuView, or the cast throws ClassCastException. Menu rows are read from
     * child index 1 upward, so index 0 of the menu view is never a target.
     */
    public static void showMenuTutorial(Minimize_Activity minimizeActivity) {

        minimizeActivity.isFrunHelpShown = true;

        ViewGroup viewGroup = (NavigationMenuView) navigationView.getChildAt(0);

        // The two branches differ only in the first entry and the listener. This branch has 11
        // targets on children 1..11 and starts with string 2131689799. The other has 10 targets on
        // children 1..10 without that string. The menu therefore needs at least 12 or 11 children;
        // getChildAt returns null for an index past the end.
        if (!minimizeActivity.isPaidPatchInstalled() &&
                !minimizeActivity.isAdFree) {
            d_2 ads = new d_2(minimizeActivity);
            // The array length must equal the number of slots filled below. An unfilled slot would
            // be added to ads.c as null.
            d.e.a.c_2[] targets = new d.e.a.c_2[11];

            d.e.a.c_2 target = d.e.a.c_2.c(viewGroup.getChildAt(1),
                    minimizeActivity.getString(2131689799));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[0] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(2),
                    minimizeActivity.getString(2131689765));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[1] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(3),
                    minimizeActivity.getString(2131689594));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[2] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(4),
                    minimizeActivity.getString(2131689590));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[3] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(5),
                    minimizeActivity.getString(2131689719));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[4] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(6),
                    minimizeActivity.getString(2131689839));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[5] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(7),
                    minimizeActivity.getString(2131689818));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[6] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(8),
                    minimizeActivity.getString(2131689813));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[7] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(9),
                    minimizeActivity.getString(2131689638));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[8] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(10),
                    minimizeActivity.getString(2131689827));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[9] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(11),
                    minimizeActivity.getString(2131689722));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[10] = target;

            // Collections.addAll keeps array order, so the order of the targets above is the order
            // in which they are shown.
            Collections.addAll(ads.c, targets);
            // The listener type is the only other difference between the two branches, so changes
            // to the completion behaviour must be made in both listener classes.
            ads.f = new MinimizeFrunHelpListener(minimizeActivity);

            // Stored so that applyPlaybackSettings can call adsHelper.a() while isFrunHelpShown is
            // true. Both tutorials must assign it before the flag is read.
            minimizeActivity.adsHelper = ads;
            ads.c();
        } else {
            // Used when isPaidPatchInstalled() or isAdFree is true. The menu has one row fewer
            // here, so each string sits one child index lower than in the branch above.
            d_2 ads = new d_2(minimizeActivity);
            d.e.a.c_2[] targets = new d.e.a.c_2[10];

            d.e.a.c_2 target = d.e.a.c_2.c(viewGroup.getChildAt(1),
                    minimizeActivity.getString(2131689765));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[0] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(2),
                    minimizeActivity.getString(2131689594));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[1] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(3),
                    minimizeActivity.getString(2131689590));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[2] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(4),
                    minimizeActivity.getString(2131689719));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[3] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(5),
                    minimizeActivity.getString(2131689839));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[4] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(6),
                    minimizeActivity.getString(2131689818));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[5] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(7),
                    minimizeActivity.getString(2131689813));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[6] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(8),
                    minimizeActivity.getString(2131689638));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[7] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(9),
                    minimizeActivity.getString(2131689827));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[8] = target;

            target = d.e.a.c_2.c(viewGroup.getChildAt(10),
                    minimizeActivity.getString(2131689722));
            target.i = 2131034321;
            target.e(0.9F);
            target.z = true;
            target.d = 26;
            targets[9] = target;

            Collections.addAll(ads.c, targets);
            ads.f = new FrunHelpListener(minimizeActivity);

            minimizeActivity.adsHelper = ads;
            ads.c();
        }


    }



    /**
     * This runs only if the activity is registered as an observer of a lifecycle. The annotation
     * alone does not subscribe it. It sets a static flag on Minimize_Service, so the value is
     * shared by every instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onAppBackgrounded() {

        Minimize_Service.isDownloadRunning = true;
        receiversRegistered = true;
    }



    /**
     * With a saved address in gmail_prefs, the PlaylistDialog opens at once. Without one, the
     * system account chooser is started first.
     */
    public final void checkGmailAccount() {
        SharedPreferences gmailPrefs = getSharedPreferences("gmail_prefs", MODE_PRIVATE);
        String user_gmail = gmailPrefs.getString("gmail", null);

        // isAccountPicking is cleared here because no chooser is needed. It is set to true below
        // while the chooser is open.
        if (user_gmail != null) {
            isAccountPicking = false;

            isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);
            // The dialog theme is picked by API level: DeviceDefault alert themes on 22 and up,
            // Holo themes below. Inside each level, the IsDarkThemeActive preference picks dark or
            // light. The four branches differ only in the theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (this.isDarkTheme) {
                    PlaylistDialog theDialog = new PlaylistDialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                    theDialog.show();

                    // Listeners are attached after show(). They still take effect for any
                    // dismissal or cancel that happens later, which both reset the static
                    // isDialogShowing.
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
            // Only accounts of type "com.google" are offered, and the chooser is always shown
            // because of the true flag. The result comes back through onActivityResult with
            // request code 42, so any handler must match that code.
            Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, true, null, null, null, null);
            startActivityForResult(intent, 42);

        }

    }

    /**
     * Informs the user about the account permission. When it is granted, the button only closes
     * the dialog. When it is not, the button asks for GET_ACCOUNTS.
     */
    public final void showAccountDialog(boolean isAccountPermissionGranted) {


        isDarkTheme = checkPrefs.getBoolean("IsDarkThemeActive", false);

        // The granted case uses message 2131689572 and the refused case uses 2131689573. Both
        // append two line separators and 2131689574.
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
                                    isAccountPicking = false;
                                    dialog.dismiss();

                                }
                            })
                            .setIcon(2131165376)
                            .create();
                    // requestWindowFeature must be called before the dialog's content is created,
                    // so it has to come before show().
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The dialog cannot be cancelled by back or by an outside touch, so the
                    // positive button is the only way out. That makes isAccountPicking always end
                    // up updated.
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
                                    // isAccountPicking stays true while the permission prompt is
                                    // open. The answer arrives in onRequestPermissionsResult with
                                    // request code 45678.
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
     * Runs when the app is being minimized. It first applies the pause rules for a locked screen,
     * then closes any running tutorial and the menu, and then either minimizes silently or moves
     * the page into the floating overlay.
     */
    public final void applyPlaybackSettings() {

        // While the screen is locked, a "pause_playback" broadcast is sent only if dimming is
        // enabled and music mode is off. The music mode here is read from the enableMusicMode
        // store under the key "allow", which is separate from the store read further down.
        if (Minimize_Service.isScreenLocked) {

            SharedPreferences dimmingEnabled = getSharedPreferences("shouldIEnableDimmingMode",
                    MODE_PRIVATE);
            boolean shouldPlay = dimmingEnabled.getBoolean("isItGoodtoEnableDimmingMode", false);
            SharedPreferences musicMode = getSharedPreferences("enableMusicMode", MODE_PRIVATE);
            boolean musicModeEnabled = musicMode.getBoolean("allow", false);
            if (shouldPlay && !musicModeEnabled)
                sendBroadcast(new Intent("pause_playback"));
        }

        if (Minimize_Service.isScreenLocked) {

            SharedPreferences allowSharedPrefs = getSharedPreferences("allow_shared_prefs",
                    MODE_PRIVATE);
            boolean allowPlayback = allowSharedPrefs.getBoolean("allow", false);

            // When background playback is not allowed, the first <video> element in the page is
            // paused through JavaScript. If the page has no video element, the script fails inside
            // the page and nothing happens on the Java side.
            if (!allowPlayback) {

                String encodedPauseUrl = "javascript:";
                encodedPauseUrl = encodedPauseUrl
                        + "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";

                encodedPauseUrl = encodedPauseUrl + "_ytrp_html5_video.pause();";
                webView.loadUrl(encodedPauseUrl);
            }

        }
        // An open tutorial is closed and marked as seen, so it does not come back on the next
        // launch.
        if (isFrunHelpShown) {
            adsHelper.a();

            SharedPreferences frunHelpPrefs = getSharedPreferences("shouldShowFrunHelp",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = frunHelpPrefs.edit();
            editor.putBoolean("showFrunHelp", false);
            editor.apply();


        }
        hideMenu();


        SharedPreferences musicModePreferences = getSharedPreferences("shouldEnableMusicMode",
                MODE_PRIVATE);
        // This flag is read from the shouldEnableMusicMode store under the key enableMusicMode. It
        // is not the same flag as the one checked for a locked screen above.
        boolean isMusicModeActive = musicModePreferences.getBoolean("enableMusicMode", false);

        if (isMusicModeActive) {

            minimizeSilently();

        } else {

            // The overlay path installs its own chrome client. A fullscreen request from the page
            // moves the video view into videoContainer and hides slidingLayer.
            webView.setWebChromeClient(new WebChromeClient() {



                @Override
                public Bitmap getDefaultVideoPoster() {
                    // The default poster is built from a bundled resource through the context
                    // field, so context must be set before the page asks for a poster.
                    return BitmapFactory.decodeResource(context.getResources(), 2131165418);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {

                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.addView(view);

                    slidingLayer.setVisibility(View.GONE);
                }
            });

            layoutParams.flags = 16777400;
            ((ViewGroup) overlayLayout.getParent()).removeView(overlayLayout);
            service.rootView.addView(overlayLayout);
            SharedPreferences sharedPreferences = getSharedPreferences(
                    "PREFS_OPACITY", Context.MODE_PRIVATE);
            // The opacity defaults to 0.5 when the user has not set one. A stored value of 0 makes
            // the overlay fully transparent.
            float opacityInt = sharedPreferences.getFloat("opacitySettingInt", 0.5f);
            overlayLayout.setAlpha(opacityInt);
            // The new flags take effect only when the layout is pushed to the window manager
            // again.
            service.windowManager.updateViewLayout(service.rootView, layoutParams);
            // Moving the task to the back leaves the overlay window as the visible player.
            moveTaskToBack(true);

            isInMusicMode = true;

        }
    }

    /**
     * First-run tour of the main screen controls. When it finishes it continues into
     * showMenuTutorial.
     */
    public final void showIntroTutorial() {


        // The navigation view is made visible but transparent, so its menu rows exist for the
        // later menu tour without being seen yet.
        navigationView.setVisibility(View.VISIBLE);
        navigationView.setAlpha(0f);

        this.isFrunHelpShown = true;
        d_2 ads = new d_2(this);
        // Five targets in this order. Every view id must exist in the current layout, or the
        // target is built on a null view.
        d.e.a.c_2[] targets = new d.e.a.c_2[5];

        d.e.a.c_2 target = d.e.a.c_2.c(findViewById(2131230956),
                getString(2131689674));
        target.i = 2131034321;
        target.e(0.9F);
        target.z = true;
        target.d = 26;
        targets[0] = target;

        target = d.e.a.c_2.c(findViewById(2131230911),
                getString(2131689631));
        target.i = 2131034321;
        target.e(0.9F);
        target.z = true;
        target.d = 26;
        targets[1] = target;

        target = d.e.a.c_2.c(findViewById(2131230789),
                getString(2131689507));
        target.i = 2131034321;
        target.e(0.9F);
        target.z = true;
        target.d = 26;
        targets[2] = target;

        target = d.e.a.c_2.c(findViewById(2131230884),
                getString(2131689549));
        target.i = 2131034321;
        target.e(0.9F);
        target.z = true;
        target.d = 26;
        targets[3] = target;

        target = d.e.a.c_2.c(findViewById(2131230949),
                getString(2131689669));
        target.i = 2131034321;
        target.e(0.9F);
        target.z = true;
        target.d = 26;
        targets[4] = target;

        Collections.addAll(ads.c, targets);

        ads.f = new d_2.b_2() {

            @Override
            public void a(d.e.a.c_2 anchorView) {
                // Completion of the tour: the menu is hidden again, the alpha is restored, and
                // showFrunHelp is stored as false so the tour is not repeated.
                Minimize_Activity.this.isFrunHelpShown = false;
                navigationView.setVisibility(View.GONE);
                navigationView.setAlpha(1f);
                Minimize_Activity.this.getSharedPreferences("shouldShowFrunHelp", MODE_PRIVATE)
                        .edit().putBoolean("showFrunHelp", false).apply();
            }

            @Override
            public void b() {
                // The menu is made visible before its own tour starts, because that tour points at
                // its rows.
                navigationView.setAlpha(1f);

                // Any exception from the menu tour is swallowed, for example a missing menu child
                // or a failed cast. In that case the menu tour silently does not appear.
                try {
                    showMenuTutorial(Minimize_Activity.this);
                } catch (Exception ignored) {
                }

            }

            @Override
            public void c(d.e.a.c_2 anchorView, boolean fromUser) {

            }
        };

        this.adsHelper = ads;
        ads.c();


    }




}
