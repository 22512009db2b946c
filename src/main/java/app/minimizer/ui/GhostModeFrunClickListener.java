/*
 * Decides, on each tap, whether to show a one-time explanatory dialog before ghost mode or to
 * start it straight away. A boolean in the "shouldShowGhostModeFrun" preferences file, defaulting
 * to true, picks the path, and it is cleared before the dialog is built. The dialog theme depends
 * on two things: the API level (device-default alert themes on API 22 and above, Holo themes
 * below) and the stored dark-theme preference. All four branches build the same message and set a
 * single positive button that calls applyPlaybackSettings on the activity.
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

public class GhostModeFrunClickListener implements View.OnClickListener {
    private final Minimize_Activity activity;

    public GhostModeFrunClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the one-time flag from its own preferences file; the default of true means a
        // device that never stored it, such as a fresh install, gets the explanatory dialog.
        SharedPreferences shouldShow = activity.getSharedPreferences("shouldShowGhostModeFrun", Context.MODE_PRIVATE);
        // The default of true is what a device that never stored the flag gets, so the dialog
        // appears on the very first tap.
        boolean shouldShowGhostModeFrun = shouldShow.getBoolean("showGhostModeFrun", true);
        if (shouldShowGhostModeFrun) {
            // The flag is written false before any dialog is built, so every later tap takes the
            // else branch and calls applyPlaybackSettings directly, whether or not the user ever
            // presses this dialog's button.
            DialogHelper.saveBooleanPref(activity, "shouldShowGhostModeFrun", Context.MODE_PRIVATE, "showGhostModeFrun", false);
            //Checking for Dark Theme
            activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);
            //SHOW FRUNs
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                //Below Call the Dialogs based on the theme
                if (activity.isDarkTheme) {
                    //Make an Alert Dialog
                    AlertDialog alertDialog = DialogHelper.createAlertDialog(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                    // startDialogMessage hands back the StringBuilder that the appends below
                    // extend; the message is only set on the dialog once the last string has been
                    // added.
                    StringBuilder alertDialogStringBuilder = DialogHelper.startDialogMessage(activity, R.string.secret_ghost_frun, alertDialog);
                    //Add the info to the Builder
                    DialogHelper.appendLine(activity, R.string.secret_ghost_info, alertDialogStringBuilder, "line.separator");
                    // Message order is info line, step paragraph, closing line, then
                    // great_frun_two appended directly inside setMessage with no separator after
                    // it; appendParagraph takes two separator arguments against appendLine's one.
                    DialogHelper.appendParagraph(activity, R.string.ghost_mode_info_step2, alertDialogStringBuilder, "line.separator", "line.separator");
                    DialogHelper.appendLine(activity, R.string.great_frun, alertDialogStringBuilder, "line.separator");
                    //END Adding the info to the Builder
                    alertDialog.setMessage(alertDialogStringBuilder.append(activity.getString(R.string.great_frun_two)).toString());
                    // Only a positive button is attached, so pressing it is the one way this
                    // dialog continues into ghost mode.
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.aok_frun), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same call the else branch makes once the dialog is no longer due.
                            activity.applyPlaybackSettings();
                        }
                    });
                    //Shows the dialog
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // requestWindowFeature has to run before the dialog's content is set up, which
                    // is why it precedes configureDialog; the two false arguments are passed
                    // unchanged in all four branches.
                    DialogHelper.configureDialog(alertDialog, false, false);
                } else {
                    //Make an Alert Dialog
                    AlertDialog alertDialog = DialogHelper.createAlertDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                    // Light API 22+ variant: identical message and button, only the dialog theme
                    // differs from the dark branch above.
                    StringBuilder alertDialogStringBuilder = DialogHelper.startDialogMessage(activity, R.string.secret_ghost_frun, alertDialog);
                    //Add the info to the Builder
                    DialogHelper.appendLine(activity, R.string.secret_ghost_info, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendParagraph(activity, R.string.ghost_mode_info_step2, alertDialogStringBuilder, "line.separator", "line.separator");
                    DialogHelper.appendLine(activity, R.string.great_frun, alertDialogStringBuilder, "line.separator");
                    //END Adding the info to the Builder
                    alertDialog.setMessage(alertDialogStringBuilder.append(activity.getString(R.string.great_frun_two)).toString());
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.aok_frun), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.applyPlaybackSettings();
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
                    // Below API 22 the Holo dialog themes replace the device-default alert themes;
                    // the message, button and setup steps stay the same.
                    StringBuilder alertDialogStringBuilder = DialogHelper.startDialogMessage(activity, R.string.secret_ghost_frun, alertDialog);
                    //Add the info to the Builder
                    DialogHelper.appendLine(activity, R.string.secret_ghost_info, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendParagraph(activity, R.string.ghost_mode_info_step2, alertDialogStringBuilder, "line.separator", "line.separator");
                    DialogHelper.appendLine(activity, R.string.great_frun, alertDialogStringBuilder, "line.separator");
                    //END Adding the info to the Builder
                    alertDialog.setMessage(alertDialogStringBuilder.append(activity.getString(R.string.great_frun_two)).toString());
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.aok_frun), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.applyPlaybackSettings();
                        }
                    });
                    //Shows the dialog
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.configureDialog(alertDialog, false, false);
                } else {
                    //Make an Alert Dialog
                    AlertDialog alertDialog = DialogHelper.createAlertDialog(activity, android.R.style.Theme_Holo_Light_Dialog);
                    // Holo light variant for older releases with the dark theme off.
                    StringBuilder alertDialogStringBuilder = DialogHelper.startDialogMessage(activity, R.string.secret_ghost_frun, alertDialog);
                    //Add the info to the Builder
                    DialogHelper.appendLine(activity, R.string.secret_ghost_info, alertDialogStringBuilder, "line.separator");
                    DialogHelper.appendParagraph(activity, R.string.ghost_mode_info_step2, alertDialogStringBuilder, "line.separator", "line.separator");
                    DialogHelper.appendLine(activity, R.string.great_frun, alertDialogStringBuilder, "line.separator");
                    //END Adding the info to the Builder
                    alertDialog.setMessage(alertDialogStringBuilder.append(activity.getString(R.string.great_frun_two)).toString());
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.aok_frun), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.applyPlaybackSettings();
                        }
                    });
                    //Shows the dialog
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.configureDialog(alertDialog, false, false);
                }
            }
        } else {
            //Open Ghost Mode
            activity.applyPlaybackSettings();
        }
    }
}
