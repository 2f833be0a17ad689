/*
 * Shows a notice with an optional title, a message and a close button. The click on the close
 * button is handed to the caller's listener; nothing in this class hides the view on close.
 */
package net.galtaro.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.galtaro.R;

public class DisclaimerView extends FrameLayout {

    private TextView titleView;
    private TextView messageView;
    private FrameLayout closeButton;

    public DisclaimerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_disclaimer, this);
        titleView = findViewById(R.id.titleView);
        messageView = findViewById(R.id.messageView);
        closeButton = findViewById(R.id.closeButton);
    }

    public void setTitle(String title) {
        // A null or empty title hides the title view, so a notice with only a message takes no
        // space for a title.
        if (TextUtils.isEmpty(title)){
            titleView.setVisibility(GONE);
        }else{
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    public void setMessage(String text) {
        // The message is set as given; an empty message keeps its view visible.
        messageView.setText(text);
    }

    public void setOnCloseClickListener(OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
    }
}
