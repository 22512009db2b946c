/*
 * Hooks page loading in the activity's web view. When a page finishes, it re-reads the dark-theme
 * preference, applies the matching web theme and, unless an ad is flagged as playing, runs a
 * script that clicks the first video element. When a load fails, it decides whether a Wi-Fi or
 * cellular network is active and loads one of two bundled error pages; only when the network looks
 * available does it also show an indefinite snackbar with the error description.
 */
package app.minimizer.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import app.minimizer.util.DialogHelper;

public class MinimizerWebViewClient extends WebViewClient {

    public final Minimize_Activity activity;

    public MinimizerWebViewClient(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Read on every page finish and stored in the activity's isDarkTheme field, so a theme
        // change in preferences shows up on the next page load.
        activity.isDarkTheme = activity.checkPrefs
                .getBoolean("IsDarkThemeActive", false);
        if (activity.isDarkTheme) {
            // Only the dark branch touches the menu item; the light branch leaves its checked
            // state as it is.
            Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_theme_interface)
                    .setCheckable(true)
                    .setChecked(true);
            Minimize_Activity.applyDarkWebTheme(activity);
        } else {
            Minimize_Activity.applyLightWebTheme(activity);
        }

        // A missing "adPlaying" key reads as false, so the auto-click below runs by default.
        boolean adPlaying = activity.adPlayingPrefs.getBoolean("adPlaying", false);

        if (!adPlaying) {
            // A javascript: URL runs the script in the page already loaded instead of navigating
            // away.
            String javascriptLink = DialogHelper
                    .concat("javascript:",
                            "document.getElementsByTagName('video')[0].click();");
            // Uses the activity's static webView, not the view argument of this callback.
            Minimize_Activity.webView.loadUrl(javascriptLink);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Stays false when the ConnectivityManager is null, so that case leads to the no-internet
        // page.
        boolean isNetworkAvailable = false;
        ConnectivityManager connManager = (ConnectivityManager)
                activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            // Below API 23 (M) getActiveNetwork is unavailable, so the older NetworkInfo type
            // check is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                // Only a connected network of type Wi-Fi or mobile counts; any other type, such as
                // Ethernet, is treated as offline.
                if (networkInfo != null && networkInfo.isConnected() &&
                        (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                                networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                    isNetworkAvailable = true;
                }
            } else {
                // From API 23 the active network is inspected through its capabilities.
                Network network = connManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities networkCapabilities = connManager
                            .getNetworkCapabilities(network);
                    // Either a cellular or a Wi-Fi transport marks the network as available; other
                    // transports do not.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        isNetworkAvailable = true;
                    }
                }
            }
        }
        if (!isNetworkAvailable) {
            // Page bundled in the app's assets, so it loads without any network.
            Minimize_Activity.webView.loadUrl("file:///android_asset/no_internet_error.html");
        } else {
            Minimize_Activity.webView.loadUrl("file:///android_asset/general_webview_error.html");
            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced; the text
            // is the webviewError string followed directly by the description.
            Snackbar snackbar = Snackbar.make(activity.rootView,
                    activity.getString(R.string.webviewError) + description,
                    Snackbar.LENGTH_INDEFINITE);
            TextView snackBarText = (TextView) snackbar.getView()
                    .findViewById(R.id.snackbar_text);
            // Allows up to three lines so a long error description is less likely to be cut off.
            snackBarText.setMaxLines(3);
            snackbar.show();
        }
    }
}
