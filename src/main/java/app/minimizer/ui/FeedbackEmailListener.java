/*
 * Builds a feedback email from a dialog button. After closing the dialog it gathers device facts:
 * total memory, Android release and SDK level, screen width, height and density, the default
 * locale's language, model, manufacturer, brand and the app's versionName. These are interleaved
 * with labels taken from string resources into one StringBuilder, which DialogHelper also writes
 * into twice along the way. The finished text goes into an ACTION_SEND intent with a resource
 * recipient and subject, shown through a chooser; if no app can take it, a long snackbar appears
 * instead.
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
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import app.minimizer.util.DialogHelper;

public class FeedbackEmailListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public FeedbackEmailListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is closed first, so it is already gone when the chooser opens.
        dialogInterface.dismiss();

        PackageInfo packageInfo = null;
        String versionName;

        ActivityManager actManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // totalMem is in bytes; integer division by 1000000 gives whole decimal megabytes, e.g.
        // 3,981,500,000 bytes becomes 3981.
        long totalMemory = memInfo.totalMem / 1000000;
        String androidRelease = String.valueOf(Build.VERSION.RELEASE);
        int androidVersion = Build.VERSION.SDK_INT;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        try {
            // Flags 0 are enough because only versionName is read from the result.
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        versionName = packageInfo.versionName;

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // MIME type, recipient, subject prefix, body labels, chooser title and the error message
        // are all string resources referenced by numeric id.
        emailIntent.setType(activity.getString(2131689828));
        // EXTRA_EMAIL takes a String array even for a single recipient.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { activity.getString(2131689826) });
        // The subject is the resource prefix with versionName appended directly, with no separator
        // added here.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(2131689783) + versionName);

        StringBuilder emailBuilder = new StringBuilder();
        // First block: release and SDK level, two line breaks, then width, height and densityDpi,
        // each preceded by its resource label.
        emailBuilder.append(activity.getString(2131689514))
                .append(androidRelease)
                .append(activity.getString(2131689810))
                .append(androidVersion)
                .append(System.getProperty("line.separator"))
                .append(System.getProperty("line.separator"))
                .append(activity.getString(2131689789))
                .append(displayMetrics.widthPixels)
                .append(activity.getString(2131689874))
                .append(displayMetrics.heightPixels)
                .append(activity.getString(2131689553))
                .append(displayMetrics.densityDpi);

        // DialogHelper receives the same builder, so whatever it appends lands between the density
        // value and the language label below.
        DialogHelper
                .appendParagraph(activity, 2131689606,
                        emailBuilder, "line.separator", "line.separator");

        // getDisplayLanguage() names the language in the default locale itself, so the same device
        // can report different text depending on its language setting.
        emailBuilder.append(activity.getString(2131689643))
                .append(Locale.getDefault().getDisplayLanguage())
                .append(System.getProperty("line.separator"))
                .append(activity.getString(2131689678))
                .append(model)
                .append(System.getProperty("line.separator"))
                .append(activity.getString(2131689769))
                .append(totalMemory);

        // Another DialogHelper append on the shared builder, placed after the memory figure and
        // before the manufacturer label.
        DialogHelper.appendLine(activity, 2131689667,
                emailBuilder, "line.separator");

        // The last labels and values are appended and the whole body is turned into one string at
        // the moment it is put into the intent.
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBuilder
                .append(activity.getString(2131689662))
                .append(manufacturer)
                .append(System.getProperty("line.separator"))
                .append(activity.getString(2131689536))
                .append(brand)
                .append(System.getProperty("line.separator"))
                .append(System.getProperty("line.separator"))
                .append(activity.getString(2131689767))
                .append(System.getProperty("line.separator"))
                .append(System.getProperty("line.separator"))
                .toString());

        try {
            // The flag is set on the email intent itself, not on the chooser intent created below.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // createChooser always shows the app picker, with a title from resources, even if one
            // email app is set as default.
            activity.startActivity(Intent
                    .createChooser(emailIntent, activity.getString(2131689607)));
        } catch (ActivityNotFoundException ex) {
            // Reached only when no activity can handle the chooser; the message is shown on
            // rootView with an "Action" button that has a null listener.
            Snackbar.make(activity.rootView, 2131689723, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }
}
