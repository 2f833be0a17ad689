/*
 * Two independent ValueAnimators drive one arc: rotation sets its start angle, sweep its length,
 * and each update redraws through invalidateSelf. The running flag makes repeated start or stop
 * calls do nothing. arcBounds is set only in onBoundsChange, so until bounds are given the arc
 * rectangle is empty.
 */
package net.galtaro.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Spinning arc drawn inside the bounds, used by LoadingButton while it loads. The arc turns
 * continuously and its length grows and shrinks between MIN_SWEEP and MAX_SWEEP degrees.
 */
public class CircularAnimatedDrawable extends Drawable implements Animatable {

    /**
     * One full turn every 2000 ms at constant speed, since the interpolator is linear.
     */
    private static final long ROTATION_DURATION = 2000;
    /**
     * With REVERSE repeat the arc grows from 30 to 270 degrees in 700 ms, then shrinks back in the
     * next 700 ms.
     */
    private static final long SWEEP_DURATION = 700;
    private static final float MIN_SWEEP = 30f;
    private static final float MAX_SWEEP = 270f;

    private final Paint paint;
    private final float strokeWidth;
    private final RectF arcBounds = new RectF();
    private final ValueAnimator rotationAnimator;
    private final ValueAnimator sweepAnimator;
    private float rotation;
    /**
     * Starts at MIN_SWEEP so a draw before the first animator update shows a 30-degree arc.
     */
    private float sweep = MIN_SWEEP;
    private boolean running;

    public CircularAnimatedDrawable(int color, int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);

        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(ROTATION_DURATION);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidateSelf();
        });

        sweepAnimator = ValueAnimator.ofFloat(MIN_SWEEP, MAX_SWEEP);
        sweepAnimator.setDuration(SWEEP_DURATION);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.setRepeatMode(ValueAnimator.REVERSE);
        sweepAnimator.addUpdateListener(animation -> {
            sweep = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // The stroke is centred on the arc, so half of it is kept inside the bounds.
        float half = strokeWidth / 2f;
        // For example, a stroke of 4 in bounds 0,0,48,48 gives an arc rectangle of 2,2,46,46, so
        // the stroke's outer edge touches the bounds.
        arcBounds.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // useCenter is false, so only the stroke along the arc is drawn, with no lines to the
        // centre; angles are degrees clockwise from three o'clock.
        canvas.drawArc(arcBounds, rotation, sweep, false, paint);
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        rotationAnimator.start();
        sweepAnimator.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!running) return;
        running = false;
        // The fields keep their last values until the next start, which runs both animators from
        // their first values again.
        rotationAnimator.cancel();
        sweepAnimator.cancel();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the arc covers only part of the bounds and its alpha can
        // be changed.
        return PixelFormat.TRANSLUCENT;
    }
}
