/*
 * A dialog button handler whose click does nothing but dismiss the dialog it came from; the button
 * index is ignored.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class StorageDialogDismissListener implements DialogInterface.OnClickListener {

   public final Minimize_Activity activity;

   public StorageDialogDismissListener(Minimize_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // This closes the dialog for whichever button was wired to this listener, positive, negative
      // or neutral.
      dialog.dismiss();
   }
}
