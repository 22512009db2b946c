/*
 * Closes the prompt, then gathers device details (OS release and API level, screen size and
 * density, language, model, total RAM, maker and brand) along with the app's version name into a
 * prefilled feedback email. The message goes out through the system chooser. If no app can take
 * it, a snackbar on the activity's root view says so. Everything runs synchronously inside the
 * click.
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

public class SendFeedbackListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity activity;

    public SendFeedbackListener(Minimize_Activity a){
        activity = a;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ActivityManager actManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so totalMem may only be read after this
        // call.
        actManager.getMemoryInfo(memInfo);
        long totalMemory = memInfo.totalMem;
        // Divides by one million, a decimal megabyte: 4,000,000,000 bytes gives 4000, while the
        // binary figure would be about 3814.
        long totalMemoryMB = totalMemory/1000000L;
        String androidOS = Build.VERSION.RELEASE;
        int versionCode = Build.VERSION.SDK_INT;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        PackageInfo pInfo = null;
        String version;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        try {
            // Flags 0 asks for no extra package data; only versionName is read from the result.
            pInfo = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = pInfo.versionName;

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType(activity.getString(R.string.type_to_fetch));
        // EXTRA_EMAIL takes an array of recipients, here a single address from resources.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{
                activity.getString(R.string.email_to_send_id)});
        // The version name follows the subject text directly, with no separator added here.
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject) + version);
        StringBuilder builder = new StringBuilder();
        // Labels come from string resources and values are appended right after them with nothing
        // in between, so any spacing must live in the resources; lines are split with the platform
        // line separator.
        builder.append(activity.getString(R.string.version)).append(androidOS).append(activity.getString(R.string.code_name)).append(versionCode).append(System.getProperty("line.separator"));
        builder.append(System.getProperty("line.separator")).append(activity.getString(R.string.screen_size)).append(metrics.widthPixels).append(activity.getString(R.string.screen_size2)).append(metrics.heightPixels).append(activity.getString(R.string.dpi_string)).append(metrics.densityDpi);
        builder.append(activity.getString(2131689606)).append(System.getProperty("line.separator")).append(System.getProperty("line.separator"));
        builder.append(activity.getString(R.string.locale)).append(Locale.getDefault().getDisplayLanguage()).append(System.getProperty("line.separator"));
        builder.append(activity.getString(R.string.model)).append(model).append(System.getProperty("line.separator"));
        builder.append(activity.getString(R.string.total_ram)).append(totalMemoryMB);
        builder.append(activity.getString(R.string.mb)).append(System.getProperty("line.separator")).append(activity.getString(R.string.manufacturer)).append(manufacturer);
        builder.append(System.getProperty("line.separator")).append(activity.getString(R.string.brand)).append(brand).append(System.getProperty("line.separator"));
        // The body ends with the add-feedback prompt and blank lines, leaving space below for the
        // user's own text.
        builder.append(System.getProperty("line.separator")).append(activity.getString(R.string.add_feedback)).append(System.getProperty("line.separator"));
        builder.append(System.getProperty("line.separator"));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,builder.toString());

        try {
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // createChooser wraps the mail intent so an app is picked each time; if nothing can
            // handle it, ActivityNotFoundException is caught below.
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.send_feedback_prompt)));
        }catch (ActivityNotFoundException ex) {
            Snackbar.make(activity.rootView, R.string.email_missing, Snackbar.LENGTH_LONG) //Informing the user that he needs an email account set up
                    .setAction("Action", null).show();
        }

    }
}
