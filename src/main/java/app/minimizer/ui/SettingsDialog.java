/*
 * Shows app settings in a title-less dialog and keeps each control in step with a value in the
 * activity's private SharedPreferences. onCreate picks a dark or light layout from the theme it
 * was given, reads the stored opacity, home, bottom-layout, unlock-restore and full-screen dimming
 * values to set the seek bar, toggle and switches, and only afterwards attaches listeners that
 * save each change with apply. Switching the bottom layout also pops up an alert whose style
 * depends on both the dialog theme and the API level. The close button just confirms with a toast,
 * since values are already saved.
 */
package app.minimizer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.valnerel.vlasis.youtubeminimizerclassic.R;

import app.minimizer.util.DialogHelper;

public class SettingsDialog extends Dialog {

    /**
     * Source of the preference files, strings and toast context used throughout onCreate.
     */
    public final Activity activity;
    /**
     * Compared in several places with the dark device-default alert theme: a match selects the
     * dark layout and dark alert styles, anything else the light ones.
     */
    public final int theme;

    public SettingsDialog(Activity activity,int theme) {
        super(activity,theme);
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView installs the layout, so this
        // call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (theme == android.R.style.Theme_DeviceDefault_Dialog_Alert) {
            setContentView(R.layout.background_ui_settings);
        } else {
            setContentView(R.layout.background_ui_settings_light);
        }

        // Both layouts must define every id looked up here; a missing one yields null and the
        // first call on it throws.
        ImageButton close = findViewById(R.id.close);
        final SeekBar seekBar = findViewById(R.id.seekBar);
        final ImageView imageViewSettings = findViewById(R.id.settings_imageView);
        final ToggleButton toggleButton = findViewById(R.id.roll_home);
        final TextView settings_home_text = findViewById(R.id.settings_home_text);
        // These are CompoundButtons, whose checked-change listeners also fire on programmatic
        // setChecked calls, which is why every listener is attached only after the initial states
        // are set below.
        final Switch sw_pip_bottom = findViewById(R.id.sw_pip_bottom);
        final Switch sw_why_dim = findViewById(R.id.bt_why_dim);
        final Switch sw_Unlock_restore = findViewById(R.id.sw_Unlock_restore);
        final Button reset_homescreen_button = findViewById(R.id.reset_homscreen_button);

        // Without a true allow flag, including when the key was never written, the opacity seek
        // bar cannot be moved, though it still shows the stored value.
        if(!activity.getSharedPreferences("allow_shared_prefs", Context.MODE_PRIVATE).getBoolean("allow", false)){
            seekBar.setEnabled(false);}

        // The toggle shows the inverse of homeSetting: on a first run the missing key reads false,
        // so the toggle starts checked with the on text.
        if (activity.getSharedPreferences("PREFS_HOME", Context.MODE_PRIVATE).getBoolean("homeSetting", false) == false) {
            toggleButton.setChecked(true);
            settings_home_text.setText(R.string.toggle_on_roll_home);
        } else {
            toggleButton.setChecked(false);
            settings_home_text.setText(R.string.toggle_off_roll_home);
        }

        // These switches mirror their flags directly, and a missing key leaves them unchecked.
        if (activity.getSharedPreferences("checkIfBottom", Context.MODE_PRIVATE).getBoolean("IsBottomLayoutActive", false) == false) {
            sw_pip_bottom.setChecked(false);
        } else {
            sw_pip_bottom.setChecked(true);
        }

        if (activity.getSharedPreferences("unlock_restore", Context.MODE_PRIVATE).getBoolean("isUnlockRestore", false) == false) {
            sw_Unlock_restore.setChecked(false);
        } else {
            sw_Unlock_restore.setChecked(true);
        }

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Nothing is written here; every control saved its value when it changed.
                Toast.makeText(activity, activity.getString(R.string.changes_applied), Toast.LENGTH_LONG).show();
                // SettingsDialog.this is needed because a plain this would name the anonymous
                // listener.
                SettingsDialog.this.dismiss();
            }
        });

        // Opacity is stored as a 0.0 to 1.0 float with 0.5 as default; multiplying by 100 and
        // truncating gives the progress, so 0.25 becomes 25 and the default 50.
        seekBar.setProgress((int) (activity.getSharedPreferences("PREFS_OPACITY", Context.MODE_PRIVATE).getFloat("opacitySettingInt", 0.5f) * 100));//because I declare opacity in values 0.0f-1.0f
        // The preview image starts at the same stored alpha, so it matches the bar before any
        // drag.
        imageViewSettings.setAlpha(activity.getSharedPreferences("PREFS_OPACITY", Context.MODE_PRIVATE).getFloat("opacitySettingInt", 0.5f));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only the preview follows the bar while it moves; saving waits until the touch
                // ends.
                imageViewSettings.setAlpha(((float) (seekBar.getProgress()) / 100));//because I declare opacity in values 0.0f-1.0f
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Writing once on release means a long drag produces a single save rather than one
                // per step.
                SharedPreferences.Editor editor = activity.getSharedPreferences("PREFS_OPACITY", Context.MODE_PRIVATE).edit();
                // Progress 75 is stored as 0.75, reversing the scaling used when the bar was set
                // up.
                editor.putFloat("opacitySettingInt", ((float) (seekBar.getProgress()) / 100));
                editor.apply();
            }
        });


        // Each change saves at once and updates the text beside the toggle with the same strings
        // chosen when the dialog opens.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("PREFS_HOME", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("homeSetting", false);// the stored flag is the inverse of the toggle's checked state
                    editor.apply();
                    settings_home_text.setText(R.string.toggle_on_roll_home);
                } else {
                    // Unchecking stores true, so the next opening reads true and shows the toggle
                    // unchecked with the off text.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("PREFS_HOME", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("homeSetting", true);
                    editor.apply();
                    settings_home_text.setText(R.string.toggle_off_roll_home);
                }
            }

        });

        reset_homescreen_button.setOnClickListener( new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {

                // Only records the request as a true flag in reset_homescreen_prefs; this dialog
                // resets nothing itself and never sets the flag back to false.
                activity.getSharedPreferences("reset_homescreen_prefs", Context.MODE_PRIVATE).edit().putBoolean("reset_homescreen", true).apply();
                Toast.makeText(activity, activity.getString(R.string.changes_applied), Toast.LENGTH_LONG).show();
            }
        });
        // The two listener versions save the same value and show the same message; they differ in
        // alert style, with device-default alert themes from API 22 on and Holo dialog themes
        // before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            sw_pip_bottom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // The flag is saved before the alert is built, so the setting holds
                        // whether or not the alert is read.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("checkIfBottom", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("IsBottomLayoutActive", true);
                        editor.apply();
                        // Alert style and icon follow the dialog theme: the dark alert uses the
                        // app theme drawable, the light one the icon id given below.
                        if (theme == android.R.style.Theme_DeviceDefault_Dialog_Alert) {
                            AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                    .setTitle(activity.getString(R.string.click_again))
                                    .setMessage(activity.getString(R.string.succ) + activity.getString(R.string.visit_purchase_section))
                                    .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(R.drawable.icon_app_theme)
                                    .create();
                            // The alert is only created, not shown, so a window feature can still
                            // be requested before its content is installed.
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(alertDialog,false,false);
                        } else {
                            // Light counterpart of the alert above, with the same title, message
                            // and empty OK action.
                            AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                    .setTitle(activity.getString(R.string.click_again))
                                    .setMessage(activity.getString(R.string.succ) + activity.getString(R.string.visit_purchase_section))
                                    .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(2131165331)
                                    .create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(alertDialog,false,false);
                        }


                    } else {
                        // Turning the switch off saves false and shows the same click-again
                        // message as turning it on.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("checkIfBottom", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("IsBottomLayoutActive", false);
                        editor.apply();
                        if (theme == android.R.style.Theme_DeviceDefault_Dialog_Alert) {
                            AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                    .setTitle(activity.getString(R.string.click_again))
                                    .setMessage(activity.getString(R.string.succ) + activity.getString(R.string.visit_purchase_section))
                                    .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(R.drawable.icon_app_theme)
                                    .create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(alertDialog,false,false);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                    .setTitle(activity.getString(R.string.click_again))
                                    .setMessage(activity.getString(R.string.succ) + activity.getString(R.string.visit_purchase_section))
                                    .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(2131165331)
                                    .create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(alertDialog,false,false);
                        }


                    }

                }
            });
        } else {
            // Below API 22 the same save-then-alert logic runs, with Holo dark and light dialog
            // themes picked by the same theme test.
            sw_pip_bottom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        SharedPreferences.Editor editor = activity.getSharedPreferences("checkIfBottom", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("IsBottomLayoutActive", true);
                        editor.apply();
                        if (theme == android.R.style.Theme_DeviceDefault_Dialog_Alert) {
                            AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Dialog)
                                    .setTitle(activity.getString(R.string.click_again))
                                    .setMessage(activity.getString(R.string.succ) + activity.getString(R.string.visit_purchase_section))
                                    .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(R.drawable.icon_app_theme)
                                    .create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(alertDialog,false,false);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog)
                                    .setTitle(activity.getString(R.string.click_again))
                                    .setMessage(activity.getString(R.string.succ) + activity.getString(R.string.visit_purchase_section))
                                    .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(2131165331)
                                    .create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(alertDialog,false,false);
                        }


                    } else {
                        // Off branch for older versions, again saving false before the alert.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("checkIfBottom", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("IsBottomLayoutActive", false);
                        editor.apply();
                        if (theme == android.R.style.Theme_DeviceDefault_Dialog_Alert) {
                            AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Dialog)
                                    .setTitle(activity.getString(R.string.click_again))
                                    .setMessage(activity.getString(R.string.succ) + activity.getString(R.string.visit_purchase_section))
                                    .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(R.drawable.icon_app_theme)
                                    .create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(alertDialog,false,false);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog)
                                    .setTitle(activity.getString(R.string.click_again))
                                    .setMessage(activity.getString(R.string.succ) + activity.getString(R.string.visit_purchase_section))
                                    .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(2131165331)
                                    .create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            DialogHelper.configureDialog(alertDialog,false,false);
                        }


                    }

                }
            });

        }
        // Saves isUnlockRestore to match the switch on every change, the same key read when the
        // dialog opens.
        sw_Unlock_restore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    SharedPreferences.Editor editor = activity.getSharedPreferences("unlock_restore",Context.MODE_PRIVATE).edit();
                    editor.putBoolean("isUnlockRestore",true);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("unlock_restore",Context.MODE_PRIVATE).edit();
                    editor.putBoolean("isUnlockRestore",false);
                    editor.apply();
                }
            }
        });

        // Like the other switches, the dimming switch gets its stored state before its listener
        // exists, so this setChecked saves nothing; a missing key leaves it off.
        boolean fullScreenDimmingMode = activity.getSharedPreferences("fullScreen_DimmingMode_Prefs", Context.MODE_PRIVATE).getBoolean("fullScreen_DimmingMode",false);
        if(fullScreenDimmingMode){
            sw_why_dim.setChecked(true);
        }else{
            sw_why_dim.setChecked(false);
        }
        sw_why_dim.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Writes the switch state back under fullScreen_DimmingMode, so reopening the
                // dialog shows the last choice.
                if(b){
                    SharedPreferences.Editor editor =activity.getSharedPreferences("fullScreen_DimmingMode_Prefs",Context.MODE_PRIVATE).edit();
                    editor.putBoolean("fullScreen_DimmingMode", true);
                    editor.apply();
                }else{
                    SharedPreferences.Editor editor =activity.getSharedPreferences("fullScreen_DimmingMode_Prefs",Context.MODE_PRIVATE).edit();
                    editor.putBoolean("fullScreen_DimmingMode", false);
                    editor.apply();
                }
            }
        });
    }


}
