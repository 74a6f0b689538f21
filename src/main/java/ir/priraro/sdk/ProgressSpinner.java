/*
 * A progress bar that starts invisible. startSpinning switches it to indeterminate mode but does
 * not make it visible.
 */
package ir.priraro.sdk;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner shown under a step's view while it loads.
 */
class ProgressSpinner extends ProgressBar {

    ProgressSpinner(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    void startSpinning() {
        setIndeterminate(true);
    }
}
