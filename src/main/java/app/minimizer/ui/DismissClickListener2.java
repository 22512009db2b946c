package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

/**
 * Closes the dialog only; the activity is stored but not used.
 */
public class DismissClickListener2 implements DialogInterface.OnClickListener {
    private final Minimize_Activity activity;

    public DismissClickListener2(Minimize_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
