package app.minimizer.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

/**
 * "Remove ads" subscription offer. Subscribing only starts the activity's billing flow; whether
 * the ads go away is decided there, not here.
 */
public class SubscribeDialog extends Dialog {

    public final Minimize_Activity activity;

    public SubscribeDialog(Minimize_Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.subscribe_dialog);

        ImageButton close = findViewById(R.id.close);
        Button subscribe = findViewById(R.id.subscribe);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscribeDialog.this.dismiss();
            }
        });

        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Minimize_Activity.queryOwnedSubscriptions(activity);
                SubscribeDialog.this.dismiss();
            }
        });
    }
}
