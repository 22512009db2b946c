/*
 * Closes the playlist dialog behind an AddVideoResponseListener once its success snackbar goes
 * away, whatever the dismiss event was.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class AddVideoDismissCallback extends Snackbar.Callback {
    public final AddVideoResponseListener owner;

    public AddVideoDismissCallback(AddVideoResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        owner.owner.dismiss();
    }
}
