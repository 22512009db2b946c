/*
 * Decides, on each tap of the minimize control, whether to show a one-time explanatory dialog
 * first or to call minimizeToOverlay at once. A boolean in the "shouldShowMinimizeFrun"
 * preferences file, defaulting to true, chooses the path and is set false before the dialog is
 * built, so the dialog is due only until the first tap. Four branches pick the dialog theme from
 * the API level (device-default alert themes on API 22 and above, Holo below) and the stored
 * dark-theme setting. Each builds the same multi-step message and sets one positive button that
 * calls minimizeToOverlay.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;

import app.minimizer.util.DialogHelper;
import androidx.appcompat.app.AlertDialog;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class MinimizeFrunClickListener implements View.OnClickListener {
    private final Minimize_Activity activity;

    public MinimizeFrunClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap reads the flag anew from its own preferences file.
        SharedPreferences shouldShow = activity.getSharedPreferences("shouldShowMinimizeFrun", Context.MODE_PRIVATE);
        // With nothing stored yet, as on a fresh install, the default of true makes the dialog
        // appear.
        boolean shouldShowMinimizeFrun = shouldShow.getBoolean("showMinimizeFrun", true);

        // True sends this tap through the dialog; false skips to minimizeToOverlay in the else
        // branch.
        if (shouldShowMinimizeFrun) {
            // Saved before the dialog exists, so any later tap goes straight to minimizeToOverlay
            // even if this dialog's button is never pressed.
            DialogHelper.saveBooleanPref(activity, "shouldShowMinimizeFrun", Context.MODE_PRIVATE, "showMinimizeFrun", false);
            //Checking for Dark Theme
            activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);
            // SHOW FRUNs
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                //Below Call the Dialogs based on the theme
                if (activity.isDarkTheme) {
                    //Make an Alert Dialog
                    AlertDialog alertDialog = DialogHelper.createAlertDialog(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                    // The returned StringBuilder collects the whole message; nothing is shown on
                    // the dialog until setMessage runs after the last append.
                    StringBuilder alertDialogStringBuilder = DialogHelper.startDialogMessage(activity, R.string.minimize_frun, alertDialog);
                    //Add the info to the Builder
                    DialogHelper.appendLine(activity, R.string.minimize_frun_info, alertDialogStringBuilder, "line.separator");
                    // Steps go in as line, paragraph, line, line, paragraph, line; the paragraph
                    // calls take two separator arguments where line calls take one.
                    DialogHelper.appendParagraph(activity, R.string.minimize_info_step1frun, alertDialogStringBuilder, "line.separator", "line.separator");
                    // Step resources are appended in this fixed order, and the same order repeats
                    // in all four branches.
                    DialogHelper.appendLine(activity, R.string.minimize_info_step3frun, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendLine(activity, R.string.minimize_info_step5frun, alertDialogStringBuilder, "line.separator");
                    // Second paragraph call, passing two separators like the first one.
                    DialogHelper.appendParagraph(activity, R.string.minimize_info_step6frun, alertDialogStringBuilder, "line.separator", "line.separator");
                    // Closing line; great_frun_two follows it inside setMessage with no trailing
                    // separator.
                    DialogHelper.appendLine(activity, R.string.great_frun, alertDialogStringBuilder, "line.separator");
                    //END Adding the info to the Builder
                    alertDialog.setMessage(alertDialogStringBuilder.append(activity.getString(R.string.great_frun_two)).toString());
                    // The positive button is the only one attached, so it is the dialog's one way
                    // to go on to the overlay.
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.aok_frun), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Matches the call in the else branch that runs once the dialog is no
                            // longer due.
                            activity.minimizeToOverlay();
                        }
                    });
                    //Shows the dialog
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The title feature is dropped before configureDialog, since window features
                    // have to be requested before the dialog content is set up; both false
                    // arguments are identical in all branches.
                    DialogHelper.configureDialog(alertDialog, false, false);
                } else {
                    //Make an Alert Dialog
                    AlertDialog alertDialog = DialogHelper.createAlertDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                    // Light API 22+ variant: same message and button, only the dialog theme
                    // changes.
                    StringBuilder alertDialogStringBuilder = DialogHelper.startDialogMessage(activity, R.string.minimize_frun, alertDialog);
                    //Add the info to the Builder
                    DialogHelper.appendLine(activity, R.string.minimize_frun_info, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendParagraph(activity, R.string.minimize_info_step1frun, alertDialogStringBuilder, "line.separator", "line.separator");
                    DialogHelper.appendLine(activity, R.string.minimize_info_step3frun, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendLine(activity, R.string.minimize_info_step5frun, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendParagraph(activity, R.string.minimize_info_step6frun, alertDialogStringBuilder, "line.separator", "line.separator");
                    DialogHelper.appendLine(activity, R.string.great_frun, alertDialogStringBuilder, "line.separator");
                    //END Adding the info to the Builder
                    alertDialog.setMessage(alertDialogStringBuilder.append(activity.getString(R.string.great_frun_two)).toString());
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.aok_frun), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.minimizeToOverlay();
                        }
                    });
                    //Shows the dialog
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.configureDialog(alertDialog, false, false);
                }
            } else {
                //Below Call the Dialogs based on the theme
                if (activity.isDarkTheme) {
                    //Make an Alert Dialog
                    AlertDialog alertDialog = DialogHelper.createAlertDialog(activity, android.R.style.Theme_Holo_Dialog);
                    // Below API 22 the Holo dark dialog theme replaces the device-default alert
                    // theme; everything else matches the newer branches.
                    StringBuilder alertDialogStringBuilder = DialogHelper.startDialogMessage(activity, R.string.minimize_frun, alertDialog);
                    //Add the info to the Builder
                    DialogHelper.appendLine(activity, R.string.minimize_frun_info, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendParagraph(activity, R.string.minimize_info_step1frun, alertDialogStringBuilder, "line.separator", "line.separator");
                    DialogHelper.appendLine(activity, R.string.minimize_info_step3frun, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendLine(activity, R.string.minimize_info_step5frun, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendParagraph(activity, R.string.minimize_info_step6frun, alertDialogStringBuilder, "line.separator", "line.separator");
                    DialogHelper.appendLine(activity, R.string.great_frun, alertDialogStringBuilder, "line.separator");
                    //END Adding the info to the Builder
                    alertDialog.setMessage(alertDialogStringBuilder.append(activity.getString(R.string.great_frun_two)).toString());
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.aok_frun), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.minimizeToOverlay();
                        }
                    });
                    //Shows the dialog
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.configureDialog(alertDialog, false, false);
                } else {
                    //Make an Alert Dialog
                    AlertDialog alertDialog = DialogHelper.createAlertDialog(activity, android.R.style.Theme_Holo_Light_Dialog);
                    // Holo light variant for older releases with the dark theme off.
                    StringBuilder alertDialogStringBuilder = DialogHelper.startDialogMessage(activity, R.string.minimize_frun, alertDialog);
                    //Add the info to the Builder
                    DialogHelper.appendLine(activity, R.string.minimize_frun_info, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendParagraph(activity, R.string.minimize_info_step1frun, alertDialogStringBuilder, "line.separator", "line.separator");
                    DialogHelper.appendLine(activity, R.string.minimize_info_step3frun, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendLine(activity, R.string.minimize_info_step5frun, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendParagraph(activity, R.string.minimize_info_step6frun, alertDialogStringBuilder, "line.separator", "line.separator");
                    DialogHelper.appendLine(activity, R.string.great_frun, alertDialogStringBuilder, "line.separator");
                    //END Adding the info to the Builder
                    alertDialog.setMessage(alertDialogStringBuilder.append(activity.getString(R.string.great_frun_two)).toString());
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.aok_frun), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.minimizeToOverlay();
                        }
                    });
                    //Shows the dialog
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.configureDialog(alertDialog, false, false);
                }
            }
        } else {
            //Open Minimize!
            activity.minimizeToOverlay();
        }
    }
}
