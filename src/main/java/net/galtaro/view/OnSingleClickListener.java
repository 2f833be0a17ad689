/*
 * Drops any click within one second of the previous click on the same listener instance.
 */
package net.galtaro.view;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    private long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View view) {
        final long time = SystemClock.uptimeMillis();
        final long timeElapsed = time - lastClickTime;
        // This is updated even for dropped clicks, so steady rapid tapping keeps being ignored.
        lastClickTime = time;
        if (timeElapsed > 1000) { //we got a click
            onSingleClick(view);
        }
    }
}
