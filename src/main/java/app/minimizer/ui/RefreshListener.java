/*
 * Swipe-to-refresh handler that reloads the shared web view.
 */
package app.minimizer.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Minimize_Activity activity;

    public RefreshListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Minimize_Activity.webView.reload();
        // The spinner is cleared right after the reload is requested, so it does not wait for the
        // page to finish loading.
        Minimize_Activity.refreshLayout.setRefreshing(false);
    }
}
