package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

//ServerMessageListener snackbar callback
public class SnackbarHolderDismissListener extends Snackbar.Callback {
    /**
     * The holder's dialog must still be set when the snackbar is dismissed.
     */
    private final ServerMessageListener holder;

    public SnackbarHolderDismissListener(ServerMessageListener holder){
        this.holder = holder;
    }

    //On snackbar dismiss, dismiss the holder's dialog too
    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        holder.dialog.dismiss();
    }
}
