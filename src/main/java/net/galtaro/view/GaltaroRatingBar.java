/*
 * A rating bar that accepts a new rating only from a tap, treats any swipe as cancelled, and
 * rounds ratings set by the user up to whole stars. The overridden listener setter always installs
 * a wrapper, even for null. The wrapper handles user changes itself and passes only non-user
 * changes on to the caller.
 */
package net.galtaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

public class GaltaroRatingBar extends AppCompatRatingBar {

    /**
     * The press position and the rating before the press, recorded on ACTION_DOWN and used on
     * ACTION_UP.
     */
    private float touchDownX;

    private float touchDownRating;

    public GaltaroRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Installs the rounding wrapper even when no caller ever sets a listener.
        clearRatingChangeListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownRating = getRating();
            return super.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // MOVE events are consumed without passing them to super, so dragging never changes
            // the rating.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float upX = event.getX();
            // diffX is the absolute horizontal distance. For example, down at x=100 and up at
            // x=104 gives 4, which counts as a tap.
            float diffX = 0;

            if (upX < touchDownX) {
                diffX = touchDownX - upX;
            } else if (upX > touchDownX) {
                diffX = upX - touchDownX;
            }

            // Under 10 px the release passes through and sets the rating; a longer swipe is
            // cancelled and the rating from before the press is restored.
            if (diffX < 10) {
                return super.onTouchEvent(event);
            } else {
                // A cancel copy of the event makes the superclass end its press without applying
                // the touch. The copy is recycled afterwards, and the saved rating is restored.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                setRating(touchDownRating);
                return true;
            }
        }

        // Other actions, such as ACTION_CANCEL, go straight to the superclass.
        return super.onTouchEvent(event);
    }

    private void clearRatingChangeListener(){
        setOnRatingBarChangeListener(null);
    }

    @Override
    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        super.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A user change is rounded up and set again. That setRating fires this callback
                // once more with fromUser false, so the caller's listener gets the whole value:
                // for example, 2.3 becomes 3 and the listener receives 3.0.
                if (fromUser) {
                    int correctRating = (int) Math.ceil(rating);
                    ratingBar.setRating(correctRating);
                } else if (null != listener) {
                    listener.onRatingChanged(ratingBar, rating, fromUser);
                }
            }
        });
    }
}
