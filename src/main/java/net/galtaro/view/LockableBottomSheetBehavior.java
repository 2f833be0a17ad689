/*
 * Bottom sheet behaviour that can be frozen. While locked is true, touch interception, touch
 * handling and nested pre-flings all return false without calling BottomSheetBehavior, so the user
 * cannot drag or fling the sheet. While it is false, each call goes straight to the superclass.
 */
package net.galtaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Usage to lockable behavior from xml
 * <com.package.name.HeaderLayout
 * ...
 * app:layout_behavior="net.galtaro.view.LockableBottomSheetBehavior">
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

  /**
   * Starts unlocked. setLocked can change it at any time, and the next touch or fling sees the new
   * value.
   */
  private boolean locked = false;

  public LockableBottomSheetBehavior() {
    super();
  }

  public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    return !locked && super.onInterceptTouchEvent(parent, child, event);
  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    return !locked && super.onTouchEvent(parent, child, event);
  }

  @Override
  public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
    return !locked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

}
