/*
 * Gathers one-line static helpers for dialogs, snackbars, colors, message text, preferences and
 * menus, so callers pass a context and resource ids instead of repeating the calls. The class
 * keeps no state. String builders passed in are appended to rather than copied, so their text
 * grows with each call.
 */
package app.minimizer.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

/**
 * The small steps that dialogs, snackbars, menus and preferences repeat, one method each.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void configureDialog(Dialog dialog, boolean canceledOnTouchOutside, boolean cancelable) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        // Both cancel flags are set before show, so they already apply to the first display.
        dialog.show();
    }

    public static void showSnackbar(Context context, int textRes, View view, int duration, CharSequence action, View.OnClickListener listener) {
        Snackbar.make(view, context.getString(textRes), duration).setAction(action, listener).show();
    }

    /**
     * Each color helper resolves the resource through the context on every call; they differ only
     * in what they tint: an image filter, a text color or a background.
     */
    public static void setButtonColor(Context context, int colorRes, ImageView view) {
        view.setColorFilter(context.getResources().getColor(colorRes));
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void setItemColor(Context context, int colorRes, View view) {
        view.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    public static void appendLine(Context context, int textRes, StringBuilder builder, String separatorProperty) {
        // separatorProperty names a system property: "line.separator" appends a newline after the
        // text, while an unknown name makes getProperty return null, which is appended as "null".
        builder.append(context.getString(textRes)).append(System.getProperty(separatorProperty));
    }

    public static void appendParagraph(Context context, int textRes, StringBuilder builder, String separatorProperty, String secondSeparatorProperty) {
        // With both names set to "line.separator" the text ends in two newlines, leaving a blank
        // line before the next paragraph.
        appendLine(context, textRes, builder, separatorProperty);
        builder.append(System.getProperty(secondSeparatorProperty));
    }

    public static void saveBooleanPref(Context context, String file, int mode, String key, boolean value) {
        context.getSharedPreferences(file, mode).edit().putBoolean(key, value).apply();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String appendToString(StringBuilder builder, int number, String text) {
        // Appends to the builder passed in and returns its whole text: "Item " with 3 and "!"
        // gives "Item 3!", and the builder keeps that text.
        return builder.append(number).append(text).toString();
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static AlertDialog createAlertDialog(Context context, int theme) {
        return new AlertDialog.Builder(context, theme).create();
    }

    public static AlertDialog.Builder createMessageDialog(Context context, int theme, String title, String message) {
        return new AlertDialog.Builder(context, theme).setTitle(title).setMessage(message);
    }

    public static StringBuilder startDialogMessage(Context context, int titleRes, AlertDialog dialog) {
        dialog.setTitle(context.getString(titleRes));
        return new StringBuilder();
    }

    public static AlertDialog.Builder setBuilderMessage(Context context, int textRes, StringBuilder builder, AlertDialog.Builder dialogBuilder) {
        // The text is appended to the builder first, so the message is everything built so far.
        return dialogBuilder.setMessage(builder.append(context.getString(textRes)).toString());
    }

    public static void setMenuItemChecked(Menu menu, int itemId, boolean checkable, boolean checked) {
        menu.findItem(itemId).setCheckable(checkable).setChecked(checked);
    }
}
