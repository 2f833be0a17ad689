// Stand-in for the map utility library's icon maker (it serves the map SDK, a host service): draws a view with a text into a bitmap.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IconGenerator {
    private final Context context;
    private final FrameLayout container;
    private View contentView;
    private TextView textView;

    /**
     * The library starts with a speech-bubble background; this stub starts with a bare text view
     * and no background.
     */
    public IconGenerator(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        textView = new TextView(context);
        setContentView(textView);
    }

    public void setContentView(View contentView) {
        container.removeAllViews();
        container.addView(contentView);
        this.contentView = contentView;
        View text = container.findViewById(android.R.id.text1);
        textView = text instanceof TextView ? (TextView) text : contentView instanceof TextView ? (TextView) contentView : null;
    }

    /**
     * The library also pads the content by the drawable's padding; this stub only sets the
     * background.
     */
    public void setBackground(Drawable background) {
        container.setBackground(background);
    }

    public Bitmap makeIcon(CharSequence text) {
        if (textView != null) textView.setText(text);
        return makeIcon();
    }

    public Bitmap makeIcon() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(spec, spec);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
