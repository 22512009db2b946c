package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

/**
 * Holds the activity for the d.f.a.a.b_2.b_3 interface, which declares nothing that needs
 * overriding here.
 */
public class MinimizeActivityRef implements d.f.a.a.b_2.b_3 {
    private final Minimize_Activity activity;

    public MinimizeActivityRef(Minimize_Activity activity) {
        this.activity = activity;
    }
}
