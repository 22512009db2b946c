/*
 * Routes taps on the drawer's navigation menu to actions on the shared Minimize_Activity: themed
 * dialogs, toggles stored in SharedPreferences, and pages loaded into the activity's static web
 * view. Every tap first hides the menu. A switch on the item id then picks one action, and the
 * method returns true. Most dialog cases read the dark-theme flag and the API level to choose one
 * of four platform dialog themes: DeviceDefault from API 22 up and Holo below, each in a dark or
 * light form. Two boolean preferences, enableMusicMode in the "shouldEnableMusicMode" file and
 * isItGoodtoEnableDimmingMode in "shouldIEnableDimmingMode", are read and written across several
 * cases and kept in step with the check marks on the nav_theme_switch and nav_dim items.
 */
package app.minimizer.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.navigation.NavigationView;

import app.minimizer.util.DialogHelper;

/**
 * Keeps no state of its own beyond the activity reference. The preferences, menu and web view it
 * works on all belong to Minimize_Activity, and the menu and web view are reached through that
 * class's static fields.
 */
public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The activity every case acts on. Its fields isDarkTheme, checkPrefs and rootView are read
     * and written directly, and it serves as the context for all dialogs, strings and preference
     * files opened here.
     */
    public final Minimize_Activity activity;

    /**
     * Only stores the activity. Nothing is read from it until an item is selected, so by then the
     * activity's checkPrefs, rootView and the static navigationView must already be set up.
     */
    public NavigationItemListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    /**
     * Silences nullability warnings for results that are used without a check, such as
     * menu.findItem(...) and pInfo.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Hides the menu before anything else, so the drawer is out of the way when a dialog,
        // snackbar or new page appears. This runs for every id, including ids that match no case.
        Minimize_Activity.hideMenu(activity);
        // The menu is fetched once from the activity's static navigationView and held in a final
        // local. That lets the dialog button listeners created below still update check marks
        // after this method has returned.
        final Menu menu = Minimize_Activity.navigationView.getMenu();

        // Each case ends in break, so none falls through. An id with no case does nothing beyond
        // hiding the menu.
        switch (item.getItemId()) {
            // Asks the user to confirm music mode in a dialog that can only be closed through its
            // buttons. Accepting stores enableMusicMode as true and shows nav_dim unchecked, but
            // leaves the dimming preference alone. Declining stores false and re-checks nav_dim if
            // dimming is still stored as on. Each handler leaves at most one of the two items
            // checked.
            case R.id.nav_theme_switch:
                // Refreshes the activity's dark flag from checkPrefs. A missing key reads as
                // false, so the light dialogs are used until a dark theme has been stored.
                activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);
                // Four dialog variants follow, chosen by two tests. API 22 (LOLLIPOP_MR1) and
                // above gets the DeviceDefault alert themes and older releases get the Holo dialog
                // themes; within each, the dark flag picks dark or light. The four differ only in
                // theme and icon drawable, so a change to the text or to a button's behavior has
                // to be made in all four.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (activity.isDarkTheme) { //Dark DeviceDefault Theme Dialog
                        // The builder takes the theme as a resource id, so the title, message and
                        // buttons are styled by that theme rather than by the activity's own
                        // theme.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                .setTitle(activity.getString(R.string.dialog_exp_title));

                        // Two line separators between the two description strings leave one blank
                        // line between them, using the platform's line.separator property. The
                        // StringBuilder is passed straight to setMessage as a CharSequence.
                        final StringBuilder builder2 = new StringBuilder();
                        builder2.append(activity.getString(R.string.dialog_exp_desc_1))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"))
                                .append(activity.getString(R.string.dialog_exp_desc_2));

                        // Positive button. It saves enableMusicMode as true into the
                        // "shouldEnableMusicMode" file, which is the same file and key the nav_dim
                        // case reads. It then checks nav_theme_switch and clears nav_dim, without
                        // changing the stored dimming preference.
                        final AlertDialog alertDialog = builder.setMessage(builder2)
                                .setPositiveButton(activity.getString(R.string.dialog_exp_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The snackbar is anchored to the activity's rootView. The
                                        // remaining arguments are passed the same way by every
                                        // snackbar call in this class.
                                        DialogHelper.showSnackbar(activity, R.string.snack_keep_remember, activity.rootView, 0, "Action", null);
                                        DialogHelper.saveBooleanPref(activity, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", true);
                                        DialogHelper.setMenuItemChecked(menu, R.id.nav_theme_switch, true, true);
                                        // Clearing both checkable and checked keeps nav_dim from
                                        // showing a mark while music mode is on. setCheckable
                                        // returns the item, which lets setChecked chain onto it.
                                        menu.findItem(R.id.nav_dim).setCheckable(false).setChecked(false);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(activity.getString(R.string.not_right_now), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Negative button: shows a different snackbar, stores
                                        // enableMusicMode as false and unchecks nav_theme_switch.
                                        DialogHelper.showSnackbar(activity, R.string.knot_right_now, activity.rootView, 0, "Action", null);
                                        DialogHelper.saveBooleanPref(activity, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", false);
                                        DialogHelper.setMenuItemChecked(menu, R.id.nav_theme_switch, false, false);
                                        // The dimming preference is read fresh from its own file.
                                        // If dimming is stored as on, nav_dim gets its check back.
                                        // For example, with dimming true and the user declining,
                                        // nav_dim is shown checked again; with dimming false,
                                        // nav_dim is left as it was.
                                        if (activity.getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false))
                                            DialogHelper.setMenuItemChecked(menu, R.id.nav_dim, true, true);
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_album_black_24dp).create();

                        // The title feature is requested between create() and show(). A window
                        // feature has to be requested before the dialog's content is installed,
                        // and that happens when the dialog is first shown.
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Neither an outside tap nor Back closes this dialog. The user leaves it
                        // only through one of the two buttons, and each of them writes the
                        // music-mode preference.
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    } else { //Light DeviceDefault Theme Dialog
                        // Light DeviceDefault variant. It has the same text and listeners as the
                        // dark one above, paired with the _light album icon.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                .setTitle(activity.getString(R.string.dialog_exp_title));

                        final StringBuilder builder2 = new StringBuilder();
                        builder2.append(activity.getString(R.string.dialog_exp_desc_1))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"))
                                .append(activity.getString(R.string.dialog_exp_desc_2));

                        final AlertDialog alertDialog = builder.setMessage(builder2)
                                .setPositiveButton(activity.getString(R.string.dialog_exp_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Same handlers as the dark DeviceDefault dialog; any
                                        // change to either button must be repeated in all four
                                        // variants.
                                        DialogHelper.showSnackbar(activity, R.string.snack_keep_remember, activity.rootView, 0, "Action", null);
                                        DialogHelper.saveBooleanPref(activity, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", true);
                                        DialogHelper.setMenuItemChecked(menu, R.id.nav_theme_switch, true, true);
                                        menu.findItem(R.id.nav_dim).setCheckable(false).setChecked(false);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(activity.getString(R.string.not_right_now), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DialogHelper.showSnackbar(activity, R.string.knot_right_now, activity.rootView, 0, "Action", null);
                                        DialogHelper.saveBooleanPref(activity, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", false);
                                        DialogHelper.setMenuItemChecked(menu, R.id.nav_theme_switch, false, false);
                                        if (activity.getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false))
                                            DialogHelper.setMenuItemChecked(menu, R.id.nav_dim, true, true);
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_album_black_24dp_light).create();

                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                } else { //Holo Theme Dialogs for earlier APIs
                    if (activity.isDarkTheme) { //Dark Holo Theme Dialog
                        // Dark Holo variant for releases below API 22. Only the theme differs from
                        // the dark DeviceDefault dialog; it uses the same plain album icon.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Dialog)
                                .setTitle(activity.getString(R.string.dialog_exp_title));

                        final StringBuilder builder2 = new StringBuilder();
                        builder2.append(activity.getString(R.string.dialog_exp_desc_1))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"))
                                .append(activity.getString(R.string.dialog_exp_desc_2));

                        final AlertDialog alertDialog = builder.setMessage(builder2)
                                .setPositiveButton(activity.getString(R.string.dialog_exp_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DialogHelper.showSnackbar(activity, R.string.snack_keep_remember, activity.rootView, 0, "Action", null);
                                        DialogHelper.saveBooleanPref(activity, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", true);
                                        DialogHelper.setMenuItemChecked(menu, R.id.nav_theme_switch, true, true);
                                        menu.findItem(R.id.nav_dim).setCheckable(false).setChecked(false);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(activity.getString(R.string.not_right_now), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DialogHelper.showSnackbar(activity, R.string.knot_right_now, activity.rootView, 0, "Action", null);
                                        DialogHelper.saveBooleanPref(activity, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", false);
                                        DialogHelper.setMenuItemChecked(menu, R.id.nav_theme_switch, false, false);
                                        if (activity.getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false))
                                            DialogHelper.setMenuItemChecked(menu, R.id.nav_dim, true, true);
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_album_black_24dp).create();

                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    } else { //Light Holo Theme Dialog
                        // Light Holo variant, paired with the _light album icon like the light
                        // DeviceDefault dialog.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog)
                                .setTitle(activity.getString(R.string.dialog_exp_title));

                        final StringBuilder builder2 = new StringBuilder();
                        builder2.append(activity.getString(R.string.dialog_exp_desc_1))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"))
                                .append(activity.getString(R.string.dialog_exp_desc_2));

                        final AlertDialog alertDialog = builder.setMessage(builder2)
                                .setPositiveButton(activity.getString(R.string.dialog_exp_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DialogHelper.showSnackbar(activity, R.string.snack_keep_remember, activity.rootView, 0, "Action", null);
                                        DialogHelper.saveBooleanPref(activity, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", true);
                                        DialogHelper.setMenuItemChecked(menu, R.id.nav_theme_switch, true, true);
                                        menu.findItem(R.id.nav_dim).setCheckable(false).setChecked(false);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(activity.getString(R.string.not_right_now), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DialogHelper.showSnackbar(activity, R.string.knot_right_now, activity.rootView, 0, "Action", null);
                                        DialogHelper.saveBooleanPref(activity, "shouldEnableMusicMode", Context.MODE_PRIVATE, "enableMusicMode", false);
                                        DialogHelper.setMenuItemChecked(menu, R.id.nav_theme_switch, false, false);
                                        if (activity.getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false))
                                            DialogHelper.setMenuItemChecked(menu, R.id.nav_dim, true, true);
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_album_black_24dp_light).create();

                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                }
                break;
            // Offers to restore purchases. Unlike the other dialog cases, the dark test here reads
            // IsDarkThemeActive straight from the "checkIfDark" file and leaves
            // activity.isDarkTheme untouched.
            case R.id.adsRemoval:
                // Same API 22 split and four-way theme choice as the music-mode dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // Reading the file directly means this case follows the value last written by
                    // the nav_theme_interface case, even if checkPrefs currently points at a
                    // different file.
                    if (activity.getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) { //Dark DeviceDefault Theme Dialog
                        final AlertDialog.Builder builder3 = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                .setTitle(activity.getString(R.string.dialog_sub_title));

                        // Three description strings, each pair separated by a blank line made of
                        // two line separators. The last string has no trailing break.
                        final StringBuilder builder4 = new StringBuilder();
                        builder4.append(activity.getString(R.string.dialog_sub_desc_1))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.dialog_sub_desc_2))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.dialog_sub_desc_3));

                        // Restore purchases hands the activity to the static
                        // queryOwnedSubscriptions call and then dismisses. Close only dismisses.
                        // Neither button changes preferences or check marks.
                        final AlertDialog alertDialog = builder3.setMessage(builder4)
                                .setPositiveButton(activity.getString(R.string.restore_purchases), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The dialog is dismissed as soon as this call returns;
                                        // nothing here waits on or reads its result.
                                        Minimize_Activity.queryOwnedSubscriptions(activity);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(activity.getString(R.string.close), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_attach_money_black_24dp).create();

                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.setCanceledOnTouchOutside(false);
                        // Cancelling is disabled here too, so the dialog closes only through
                        // Restore or Close.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    } else { //Light DeviceDefault Theme Dialog
                        // Light DeviceDefault variant. Its icon is the _dark money drawable, while
                        // the dark variant uses the plain black one.
                        final AlertDialog.Builder builder3 = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                .setTitle(activity.getString(R.string.dialog_sub_title));

                        final StringBuilder builder4 = new StringBuilder();
                        builder4.append(activity.getString(R.string.dialog_sub_desc_1))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.dialog_sub_desc_2))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.dialog_sub_desc_3));

                        final AlertDialog alertDialog = builder3.setMessage(builder4)
                                .setPositiveButton(activity.getString(R.string.restore_purchases), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Minimize_Activity.queryOwnedSubscriptions(activity);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(activity.getString(R.string.close), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_attach_money_black_24dp_dark).create();

                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                } else { //Holo Theme Dialogs for earlier APIs
                    if (activity.getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) { //Dark Holo Theme Dialog
                        // Dark Holo variant with the plain black money icon, matching the dark
                        // DeviceDefault branch.
                        final AlertDialog.Builder builder3 = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Dialog)
                                .setTitle(activity.getString(R.string.dialog_sub_title));

                        final StringBuilder builder4 = new StringBuilder();
                        builder4.append(activity.getString(R.string.dialog_sub_desc_1))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.dialog_sub_desc_2))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.dialog_sub_desc_3));

                        final AlertDialog alertDialog = builder3.setMessage(builder4)
                                .setPositiveButton(activity.getString(R.string.restore_purchases), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Minimize_Activity.queryOwnedSubscriptions(activity);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(activity.getString(R.string.close), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_attach_money_black_24dp).create();

                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    } else { //Light Holo Theme Dialog
                        // Light Holo variant, again with the _dark money icon.
                        final AlertDialog.Builder builder3 = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog)
                                .setTitle(activity.getString(R.string.dialog_sub_title));

                        final StringBuilder builder4 = new StringBuilder();
                        builder4.append(activity.getString(R.string.dialog_sub_desc_1))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.dialog_sub_desc_2))
                                .append(System.getProperty("line.separator"))
                                .append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.dialog_sub_desc_3));

                        final AlertDialog alertDialog = builder3.setMessage(builder4)
                                .setPositiveButton(activity.getString(R.string.restore_purchases), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Minimize_Activity.queryOwnedSubscriptions(activity);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(activity.getString(R.string.close), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_attach_money_black_24dp_dark).create();

                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                }
                break;
            // This case and the next two hand the whole action to the activity, with no theme or
            // preference handling here: two static calls that take the activity, and one instance
            // method.
            case R.id.nav_and_drive_backup:
                Minimize_Activity.checkConnectionAndStorage(activity);
                break;
            case R.id.nav_impressum:
                Minimize_Activity.showAboutDialog(activity);
                break;
            case R.id.nav_tut:
                activity.showIntroTutorial();
                break;
            // Opens a SettingsDialog after refreshing isDarkTheme from checkPrefs. The theme
            // follows the same API-level and dark-flag split as the dialogs above.
            case R.id.nav_force:
                activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (activity.isDarkTheme) {
                        // SettingsDialog ignores taps outside it but stays cancelable with Back.
                        // SleepTimerDialog further down disables both.
                        final Dialog dialog = new SettingsDialog(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        final Dialog dialog = new SettingsDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } else {
                    if (activity.isDarkTheme) {
                        // Holo pair for releases before API 22, dark and light as above.
                        final Dialog dialog = new SettingsDialog(activity, android.R.style.Theme_Holo_Dialog);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        final Dialog dialog = new SettingsDialog(activity, android.R.style.Theme_Holo_Light_Dialog);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
                break;
            // Shows a what's-new dialog whose title ends with the installed app's versionName.
            case R.id.nav_update:
                // Declared outside the try so that versionName can be read after it.
                PackageInfo pInfo = null;
                try {
                    // Looks up this app's own package. Flags 0 requests only the basic package
                    // fields, and versionName is among them.
                    pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Read once and held as final so all four variants can append it to their titles.
                final String version = pInfo.versionName;

                activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (activity.isDarkTheme) { //Dark DeviceDefault Theme Dialog
                        // The title is the version_update string followed directly by versionName,
                        // with no separator added by this code.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                .setTitle(activity.getString(R.string.version_update) + version);

                        // Message layout: the whats_new line, six fix lines, a blank line, the
                        // uncheck_now_you_can_do line, then four feat_pause lines. Every line
                        // except the last ends in a separator. The separator placed before
                        // uncheck_now_you_can_do follows the one that ended the sixth fix line,
                        // and together they make the blank line.
                        final StringBuilder builder2 = new StringBuilder();
                        builder2.append(activity.getString(R.string.whats_new)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_1)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_2)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_3)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_4)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_5)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_6)).append(System.getProperty("line.separator"));
                        builder2.append(System.getProperty("line.separator")).append(activity.getString(R.string.uncheck_now_you_can_do));
                        builder2.append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.feat_pause_1)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.feat_pause_2)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.feat_pause_3)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.feat_pause_4));

                        // A single Got it button that only dismisses. No preference or check mark
                        // is touched.
                        final AlertDialog alertDialog2 = builder.setMessage(builder2)
                                .setPositiveButton(activity.getString(R.string.got_it), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_check_box_black_36px).create();

                        // This case calls no show() of its own. The dialog is handed to
                        // DialogHelper.configureDialog with both flags false.
                        alertDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        DialogHelper.configureDialog(alertDialog2, false, false);
                    } else { //Light DeviceDefault Theme Dialog
                        // Light DeviceDefault variant: identical text, with the _dark check-box
                        // icon.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                                .setTitle(activity.getString(R.string.version_update) + version);

                        final StringBuilder builder2 = new StringBuilder();
                        builder2.append(activity.getString(R.string.whats_new)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_1)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_2)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_3)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_4)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_5)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.fix_mat_6)).append(System.getProperty("line.separator"));
                        builder2.append(System.getProperty("line.separator")).append(activity.getString(R.string.uncheck_now_you_can_do));
                        builder2.append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.feat_pause_1)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.feat_pause_2)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.feat_pause_3)).append(System.getProperty("line.separator"));
                        builder2.append(activity.getString(R.string.feat_pause_4));

                        final AlertDialog alertDialog2 = builder.setMessage(builder2)
                                .setPositiveButton(activity.getString(R.string.got_it), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_check_box_black_36px_dark).create();

                        alertDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        DialogHelper.configureDialog(alertDialog2, false, false);
                    }
                } else { //Holo Theme Dialogs for earlier APIs
                    if (activity.isDarkTheme) { //Dark Holo Theme Dialog
                        // Dark Holo variant. It is named with builder3, builder4 and alertDialog3
                        // but builds the same dialog, with the plain check-box icon.
                        final AlertDialog.Builder builder3 = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Dialog)
                                .setTitle(activity.getString(R.string.version_update) + version);

                        final StringBuilder builder4 = new StringBuilder();
                        builder4.append(activity.getString(R.string.whats_new)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_1)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_2)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_3)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_4)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_5)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_6)).append(System.getProperty("line.separator"));
                        builder4.append(System.getProperty("line.separator")).append(activity.getString(R.string.uncheck_now_you_can_do));
                        builder4.append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.feat_pause_1)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.feat_pause_2)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.feat_pause_3)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.feat_pause_4));

                        final AlertDialog alertDialog3 = builder3.setMessage(builder4)
                                .setPositiveButton(activity.getString(R.string.got_it), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_check_box_black_36px).create();

                        alertDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        DialogHelper.configureDialog(alertDialog3, false, false);
                    } else { //Light Holo Theme Dialog
                        // Light Holo variant, with the _dark check-box icon like the light
                        // DeviceDefault one.
                        final AlertDialog.Builder builder3 = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog)
                                .setTitle(activity.getString(R.string.version_update) + version);

                        final StringBuilder builder4 = new StringBuilder();
                        builder4.append(activity.getString(R.string.whats_new)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_1)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_2)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_3)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_4)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_5)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.fix_mat_6)).append(System.getProperty("line.separator"));
                        builder4.append(System.getProperty("line.separator")).append(activity.getString(R.string.uncheck_now_you_can_do));
                        builder4.append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.feat_pause_1)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.feat_pause_2)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.feat_pause_3)).append(System.getProperty("line.separator"));
                        builder4.append(activity.getString(R.string.feat_pause_4));

                        final AlertDialog alertDialog3 = builder3.setMessage(builder4)
                                .setPositiveButton(activity.getString(R.string.got_it), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.ic_check_box_black_36px_dark).create();

                        alertDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        DialogHelper.configureDialog(alertDialog3, false, false);
                    }
                }
                break;
            // Opens a SleepTimerDialog in one of the four platform themes, chosen by the same
            // API-level and dark-flag tests as the other dialogs.
            case R.id.nav_no_ads_sub:
                // The theme flag is refreshed so the sleep timer dialog matches the current theme.
                activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (activity.isDarkTheme) {
                        final Dialog dialog = new SleepTimerDialog(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                        // Both outside taps and Back are disabled. Closing the dialog is left
                        // entirely to SleepTimerDialog's own controls.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        // Light DeviceDefault variant. The Holo pair below covers releases before
                        // API 22, with the same two cancel settings.
                        final Dialog dialog = new SleepTimerDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } else {
                    if (activity.isDarkTheme) {
                        final Dialog dialog = new SleepTimerDialog(activity, android.R.style.Theme_Holo_Dialog);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        final Dialog dialog = new SleepTimerDialog(activity, android.R.style.Theme_Holo_Light_Dialog);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                break;
            // Toggles the dimming preference, but only while music mode is stored as off. For
            // example, with music off and dimming off, a tap shows snack_enabled_help, saves
            // dimming as on and checks nav_dim. With music off and dimming on, a tap saves dimming
            // as off and unchecks nav_dim. With music on, only the music-mode snackbar appears and
            // nothing is saved.
            case R.id.nav_dim:
                // Both flags are read fresh from their own files on each tap, so the toggle
                // follows the stored values, not the item's current check mark. A missing key
                // reads as false.
                final boolean isItGoogToEnableDimming = activity.getSharedPreferences("shouldIEnableDimmingMode", Context.MODE_PRIVATE).getBoolean("isItGoodtoEnableDimmingMode", false);
                final boolean shouldItBeEnableMusicMode = activity.getSharedPreferences("shouldEnableMusicMode", Context.MODE_PRIVATE).getBoolean("enableMusicMode", false);

                if (!shouldItBeEnableMusicMode) {
                    if (isItGoogToEnableDimming) {
                        DialogHelper.showSnackbar(activity, R.string.snack_disabled_help, activity.rootView, 0, "Action", null);
                        DialogHelper.saveBooleanPref(activity, "shouldIEnableDimmingMode", Context.MODE_PRIVATE, "isItGoodtoEnableDimmingMode", false);
                        DialogHelper.setMenuItemChecked(menu, R.id.nav_dim, false, false);
                    } else {
                        // The enabling branch mirrors the disabling branch above, passing true
                        // where that branch passes false, with its own snackbar text.
                        DialogHelper.showSnackbar(activity, R.string.snack_enabled_help, activity.rootView, 0, "Action", null);
                        DialogHelper.saveBooleanPref(activity, "shouldIEnableDimmingMode", Context.MODE_PRIVATE, "isItGoodtoEnableDimmingMode", true);
                        DialogHelper.setMenuItemChecked(menu, R.id.nav_dim, true, true);
                    }
                } else {
                    // With music mode stored as on, dimming can't be changed here. Music mode is
                    // stored as off only when the user declines the nav_theme_switch dialog.
                    DialogHelper.showSnackbar(activity, R.string.snack_music_mode_active, activity.rootView, 0, "Action", null);
                }
                break;
            // Flips the stored dark-interface flag and restyles the web content to match. The
            // current value is read through checkPrefs before checkPrefs is repointed, and the
            // opposite value is written.
            case R.id.nav_theme_interface:
                activity.isDarkTheme = activity.checkPrefs.getBoolean("IsDarkThemeActive", false);
                if (activity.isDarkTheme) {
                    // checkPrefs is repointed at the "checkIfDark" file before writing.
                    // Afterwards, checkPrefs reads and the direct read in adsRemoval use the
                    // same file.
                    activity.checkPrefs = activity.getBaseContext().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
                    // The editor comes from the repointed checkPrefs, so the write lands in
                    // "checkIfDark" whichever file checkPrefs read from a moment earlier.
                    final SharedPreferences.Editor editor = activity.checkPrefs.edit();
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background. The adsRemoval read and later checkPrefs reads therefore already
                    // see the new value.
                    editor.putBoolean("IsDarkThemeActive", false);
                    editor.apply();
                    // For light, the check mark is cleared and the item made uncheckable,
                    // mirroring how the music-mode dialog clears nav_dim.
                    menu.findItem(R.id.nav_theme_interface).setCheckable(false).setChecked(false);
                    // activity.isDarkTheme still holds the pre-toggle value after this case. Every
                    // case that uses that field refreshes it from checkPrefs before reading it.
                    Minimize_Activity.applyLightWebTheme(activity);
                } else {
                    activity.checkPrefs = activity.getBaseContext().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = activity.checkPrefs.edit();
                    editor.putBoolean("IsDarkThemeActive", true);
                    editor.apply();
                    // For dark, the item is made checkable before it is checked, because a check
                    // mark is drawn only on checkable items, and the light branch may have left
                    // this one uncheckable.
                    menu.findItem(R.id.nav_theme_interface).setCheckable(true).setChecked(true);
                    // In both branches the web theme is applied only after the preference has been
                    // written.
                    Minimize_Activity.applyDarkWebTheme(activity);
                }
                break;
            // The account check is left entirely to the activity.
            case R.id.nav_gmail:
                activity.checkGmailAccount();
                break;
            case R.id.nav_p_policy:
                Minimize_Activity.webView.loadUrl("file:///android_asset/privacy_policy.html");
                break;
            case R.id.nav_terms:
                Minimize_Activity.webView.loadUrl("file:///android_asset/terms_and_conditions.html");
                break;
        }
        // Returning true for every id, including ids that matched no case, tells NavigationView
        // the selection was handled, so it shows the tapped item as selected.
        return true;
    }
}
