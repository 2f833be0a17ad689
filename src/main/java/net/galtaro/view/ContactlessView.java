/*
 * Builds a contactless-delivery row: an icon, a switch and an info link, all inflated into this
 * layout and found once at construction. The switch shows state but never handles taps itself; the
 * caller toggles it through setEnable and receives taps on the surrounding area through
 * setContactlessSwitchClickListener. The info link opens an explanatory dialog.
 */
package net.galtaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import net.galtaro.R;

public class ContactlessView extends FrameLayout {

    private AppCompatImageView icon;
    private Switch contactlessSwitch;
    private TextView infoLink;
    private FrameLayout switchArea;

    public ContactlessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_contactless_shipments, this);
        icon = findViewById(R.id.icon);
        contactlessSwitch = findViewById(R.id.contactlessSwitch);
        infoLink = findViewById(R.id.infoLink);
        switchArea = findViewById(R.id.switchArea);
        infoLink.setOnClickListener(v -> showInfoDialog(context, v));
        // With the switch not clickable, its checked state changes only through setEnable, so the
        // caller's listener on switchArea decides whether a tap changes anything.
        contactlessSwitch.setClickable(false);
    }

    /**
     * Keeps the icon and the switch in step: true shows the enabled icon and checks the switch,
     * false shows the disabled icon and unchecks it.
     */
    public void setEnable(boolean enable) {
        if (enable)
            icon.setImageResource(R.drawable.contactless_enabled_icon);
        else
            icon.setImageResource(R.drawable.contactless_disabled_icon);
        contactlessSwitch.setChecked(enable);
    }

    private void showInfoDialog(Context context, View v) {
        // The dialog is shown on the clicked view's context, while its strings come from the
        // constructor's context. Both callbacks are empty, so dismissing the dialog has no further
        // effect.
        GaltaroDialog.showNumberedDialog(v.getContext(), context.getString(R.string.request_contactless_delivery_d),
                context.getString(R.string.contactless_info), context.getString(R.string.okay), null, R.drawable.ic_contactless_info,
                new GaltaroDialog.OKListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    public void setContactlessSwitchClickListener(OnClickListener listener) {
        switchArea.setOnClickListener(listener);
    }
}
