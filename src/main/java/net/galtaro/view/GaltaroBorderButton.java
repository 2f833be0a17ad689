/*
 * Frame layout wrapping a title TextView; setEnabled and setTitle forward to that text view
 * instead of acting on the frame.
 */
package net.galtaro.view;

import android.widget.FrameLayout;
import android.widget.TextView;

public class GaltaroBorderButton extends FrameLayout {

    private TextView titleView;

    @Override
    public void setEnabled(boolean enabled){
        titleView.setEnabled(enabled);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    protected GaltaroBorderButton() {
        super(null);
    }
}
