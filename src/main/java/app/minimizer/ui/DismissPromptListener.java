/*
 * Button handler for activity prompts that dismisses the prompt the click came from and leaves the
 * activity's state untouched.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class DismissPromptListener implements DialogInterface.OnClickListener {

    public final Minimize_Activity mActivity;

    public DismissPromptListener(Minimize_Activity activity){
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {

        dialogInterface.dismiss();

    }
}
