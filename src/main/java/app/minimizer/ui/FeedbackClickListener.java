/*
 * Collects device and app details into a feedback email when a dialog button is pressed. onClick
 * dismisses the dialog, reads total memory, OS release and API level, model, maker, brand, screen
 * metrics, language and the app's version name, and writes them as labelled lines into a
 * StringBuilder, partly through DialogHelper's append helpers. The text goes out in an ACTION_SEND
 * intent through a chooser. If no activity can take the intent, a long snackbar on the activity's
 * root view says so instead.
 */
package app.minimizer.ui;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import app.minimizer.util.DialogHelper;

public class FeedbackClickListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public FeedbackClickListener(Minimize_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first, so it is gone whether or not a mail app is found.
        dialog.dismiss();

        ActivityManager actManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // totalMem is in bytes; integer division by 1,000,000 gives decimal megabytes, so
        // 3,950,000,000 bytes becomes 3950.
        long totalMemory = memInfo.totalMem/1000000; // Get the total Mb
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        PackageInfo pinfo=null;
        try {
            // Flags 0 fetch just the basic package record, which is enough for versionName.
            pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pinfo.versionName;

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType(activity.getString(R.string.mail_for_app_type));
        // EXTRA_EMAIL expects an array, here holding one address read from a string resource.
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(2131689826)});
        i.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.mail_subject)+version);
        StringBuilder body = new StringBuilder();
        // Each value follows its localized label; two line separators in a row leave a blank line
        // between groups.
        body.append(activity.getString(R.string.osVersion))
                .append(release).append(activity.getString(R.string.apiLevel)).append(sdkVersion).append(System.getProperty("line.separator"))
                .append(System.getProperty("line.separator"))
                .append(activity.getString(R.string.height)).append(dm.widthPixels)
                .append(activity.getString(R.string.width)).append(dm.heightPixels)
                .append(activity.getString(R.string.currenTdensity)).append(dm.densityDpi);
        DialogHelper.appendParagraph(activity, R.string.eventualError, body, "line.separator", "line.separator");
        body.append(activity.getString(R.string.languageString)).append(Locale.getDefault().getDisplayLanguage()).append(System.getProperty("line.separator"))
                .append(activity.getString(R.string.phoneModel)).append(model).append(System.getProperty("line.separator"))
                .append(activity.getString(R.string.totalMemory)).append(totalMemory);
        DialogHelper.appendLine(activity, 2131689667, body, "line.separator");
        // The body closes with the suggestions label and empty lines, leaving space for the user's
        // own text.
        body.append(activity.getString(R.string.manufacturer)).append(manufacturer).append(System.getProperty("line.separator"))
                .append(activity.getString(R.string.phoneBrand)).append(brand).append(System.getProperty("line.separator"))
                .append(System.getProperty("line.separator"))
                .append(activity.getString(R.string.Suggestions)).append(System.getProperty("line.separator"))
                .append(System.getProperty("line.separator"));
        i.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // createChooser makes the user pick the sending app; if nothing can handle it,
            // startActivity throws ActivityNotFoundException, which is caught below.
            activity.startActivity(Intent.createChooser(i, activity.getString(R.string.mailFeedback)));
        } catch (ActivityNotFoundException ex) {
            Snackbar.make(activity.rootView, R.string.no_mail_app_error,Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }
}
