/*
 * Marks the target of a tap target prompt with a rounded rectangle. prepare sets outerRect around
 * the target, padded on every side, and records its centre. update derives innerRect from
 * outerRect and the centre through PromptUtils.scale, using the value passed as focalLeft, and
 * rebuilds the rounded path that draw paints. contains tests touches against innerRect. So update
 * has to run after prepare and before draw or contains, and getBounds reports the padded outer
 * rectangle rather than the drawn one.
 */
package net.galtaro.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.ColorInt;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils;

public class MyRectanglePromptFocal extends PromptFocal {
    Paint paint;
    RectF innerRect;
    RectF outerRect;
    PointF center;
    int alpha;
    Path path;

    float padding;
    private float cornerRadiusX;
    private float cornerRadiusY;
    private PointF size;

    /**
     * Default constructor.
     */
    public MyRectanglePromptFocal() {
        paint = new Paint();
        paint.setAntiAlias(true);
        innerRect = new RectF();
        outerRect = new RectF();
        center = new PointF();

        // Set defaults
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Sizes are in pixels, from dp-style factors: at a density of 2 the corner radius is 4 and
        // the padding 16.
        cornerRadiusX = 2 * displayMetrics.density;
        cornerRadiusY = cornerRadiusX;
        padding = 8 * displayMetrics.density;
    }

    @Override
    public void prepare(PromptOptions options, float x, float y) {
        // This overload centres a fixed size on the point, so it cannot work without one.
        if (size == null)
            throw new UnsupportedOperationException("RectanglePromptFocal size must be set using setSize(PointF)");

        float halfWidth = size.x / 2;
        float halfHeight = size.y / 2;

        // With size 40 by 20 at point (100, 50) and padding 16, the rectangle is left 64, top 24,
        // right 136, bottom 76.
        outerRect.left = x - halfWidth - padding;
        outerRect.top = y - halfHeight - padding;
        outerRect.right = x + halfWidth + padding;
        outerRect.bottom = y + halfHeight + padding;

        center.x = x;
        center.y = y;
    }

    @Override
    public void prepare(PromptOptions options, View view, int[] locationInWindow) {
        int[] focalPosition = new int[2];
        view.getLocationInWindow(focalPosition);

        // The view's window position is made relative to the prompt's own window location, so both
        // rectangles use the prompt's coordinates.
        float x = focalPosition[0] - locationInWindow[0];
        float y = focalPosition[1] - locationInWindow[1];

        int width = view.getWidth();
        int height = view.getHeight();

        // Without a fixed size the view's own bounds are padded. A view at (100, 50), 50 wide and
        // 20 tall, with padding 16, gives left 84, top 34, right 166, bottom 86 and centre (125,
        // 60).
        if (size == null) {
            outerRect.left = x - padding;
            outerRect.top = y - padding;
            outerRect.right = x + width + padding;
            outerRect.bottom = y + height + padding;

            center.x = x + (width / 2);
            center.y = y + (height / 2);
        } else
            prepare(options, x + width / 2, y + height / 2);
    }

    @Override
    public void setColour(@ColorInt int color) {
        paint.setColor(color);
        // The colour's alpha is stored separately and applied to the paint explicitly.
        alpha = Color.alpha(color);
        paint.setAlpha(alpha);
    }

    @Override
    public void updateRipple(float x, float y) {
    }

    @Override
    public void update(PromptOptions options, float focalLeft, float focalTop) {
        PromptUtils.scale(center, outerRect, innerRect, focalLeft, true);
        // A new path is built on each update from the freshly scaled innerRect, so draw and
        // getPath reflect the latest update call.
        path = new Path();
        path.addRoundRect(innerRect, cornerRadiusX, cornerRadiusY, Path.Direction.CW);
    }

    @Override
    public boolean contains(float touchX, float touchY) {
        // Only the scaled inner rectangle counts as a hit; the padding between it and outerRect
        // does not.
        return innerRect.contains(touchX, touchY);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(getPath(), paint);
    }

    @Override
    public RectF getBounds() {
        return outerRect;
    }

    @Override
    public Path getPath() {
        return path;
    }
}
