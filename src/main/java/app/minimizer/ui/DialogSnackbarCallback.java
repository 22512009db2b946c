/*
 * A snackbar callback that, once its snackbar is dismissed for any reason, dismisses the host held
 * by the given RegisterResponseListener.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class DialogSnackbarCallback extends Snackbar.Callback {
   public final RegisterResponseListener holder;

   public DialogSnackbarCallback(RegisterResponseListener r) {
      holder = r;
   }

   @Override
   public void onDismissed(Snackbar snackbar, int event) {

      holder.host.dismiss();
   }
}
