/*
 * Closes the dialog held in the given AddVideoResponseListener's owner field as soon as the
 * snackbar this callback is attached to goes away.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class AddVideoErrorDismissCallback extends Snackbar.Callback {

    public final AddVideoResponseListener owner;

    public AddVideoErrorDismissCallback(AddVideoResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        // The event code is ignored, so a swipe, a timeout or an action tap each end in the same
        // dismiss call.
        owner.owner.dismiss();
    }
}
