/*
 * When its snackbar is dismissed, whether by timeout, swipe, action or code, this closes the host
 * held by the given RegisterResponseListener.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class PermissionSnackbarCallback extends Snackbar.Callback {
   public final RegisterResponseListener holder;

   public PermissionSnackbarCallback(RegisterResponseListener r) {
      holder = r;
   }

   @Override
   public void onDismissed(Snackbar snackbar, int event) {
      holder.host.dismiss();
   }
}
