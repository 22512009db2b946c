/*
 * A dialog for picking a sleep timer length in steps of five minutes. Moving the seek bar rounds
 * its value down to a multiple of five, shows it in the label and keeps it in minutes; Set
 * broadcasts that value and closes the dialog, while Cancel only closes it.
 */
package app.minimizer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class SleepTimerDialog extends Dialog {

    public final Activity activity;

    /**
     * Chosen length in minutes; it starts at 5, and the seek bar listener never leaves it below 5.
     */
    public int minutes = 5;
    public TextView timerLabel;

    public SleepTimerDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.three_line_preference_dialog);

        final SeekBar seekBar = findViewById(R.id.seekbar);
        seekBar.incrementProgressBy(5);
        timerLabel = findViewById(R.id.timerLabel);
        Button set = findViewById(R.id.set);
        Button cancel = findViewById(R.id.cancel);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Integer division drops the remainder first: progress 17 gives 17/5 = 3, and 3*5
                // = 15.
                int approximation = i/5 *5;//assure that divisions on seekBar apply only in scale 5,10,15,20...
                timerLabel.setText(activity.getString(R.string.timer_name)+approximation+activity.getString(R.string.minute));
                minutes = approximation;
                // Progress 0 to 4 rounds to 0, which is replaced by five minutes so the timer is
                // never set to zero.
                if(approximation==0){
                    timerLabel.setText(activity.getString(R.string.timer_name)+5+activity.getString(R.string.minute));
                    minutes = 5;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // minutes holds the last rounded seek bar value, or 5 if the bar was never moved,
                // and travels as an int extra named timer.
                Intent intent = new Intent("ytm.sleeper.timer");
                intent.putExtra("timer",minutes);
                activity.sendBroadcast(intent);
                SleepTimerDialog.this.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SleepTimerDialog.this.dismiss();
            }
        });
    }
}
