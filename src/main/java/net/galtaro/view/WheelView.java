package net.galtaro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;

/**
 * Vertical picker wheel of strings. The selected item sits in the middle row with offset rows
 * visible above and below it. The user scrolls it; when the scroll settles the wheel snaps to the
 * nearest row allowed by the limits. Indexes are positions in the list given to setItems.
 * <p>
 * Limits: the upper limit is the first selectable index (the top end of the wheel), the lower
 * limit the last one (the bottom end); -1 leaves the bottom end open. When the two cross, the
 * upper limit wins.
 */
public class WheelView extends ScrollView {

    /**
     * Called while the user moves the wheel (state SCROLL_STATE_SCROLLING, each time another row
     * reaches the middle) and once when it has settled (state SCROLL_STATE_IDLE). setSelection
     * does not call it.
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item, int state);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 1;

    private static final int ITEM_HEIGHT_DP = 40;
    private static final long SETTLE_CHECK_DELAY = 50;

    private final LinearLayout itemsLayout;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final Runnable settleCheck = this::checkSettled;

    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 0;
    private int upperLimit = 0;
    private int lowerLimit = -1;
    private int lastScrollY = -1;
    private boolean userScrolling = false;
    private OnWheelViewListener listener;

    public WheelView(@NonNull Context context) {
        this(context, null);
    }

    public WheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linePaint.setColor(ContextCompat.getColor(context, R.color.primary));
        linePaint.setStrokeWidth(itemHeight / 20f);
    }

    /**
     * Number of rows shown above and below the selected one; the wheel is 2 * offset + 1 rows
     * high.
     */
    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
        fillRows();
    }

    public void setItems(List<String> items) {
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        fillRows();
        setSelection(selectedIndex);
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Moves the wheel to the given index, kept inside the items and the limits. The listener is
     * not called.
     */
    public void setSelection(int position) {
        selectedIndex = clamp(position);
        refreshRows();
        post(() -> smoothScrollTo(0, selectedIndex * itemHeight));
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = Math.max(0, upperLimit);
        setSelection(selectedIndex);
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
        setSelection(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The item in the middle row; an empty string while the wheel has no items.
     */
    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private int clamp(int index) {
        int last = items.size() - 1;
        if (last < 0) return 0;
        if (lowerLimit >= 0) last = Math.min(last, lowerLimit);
        int result = Math.min(index, last);
        result = Math.max(result, Math.min(upperLimit, items.size() - 1));
        return Math.max(result, 0);
    }

    private void fillRows() {
        itemsLayout.removeAllViews();
        for (int i = 0; i < offset; i++) itemsLayout.addView(createRow(""));
        for (String item : items) itemsLayout.addView(createRow(item));
        for (int i = 0; i < offset; i++) itemsLayout.addView(createRow(""));
        refreshRows();
        requestLayout();
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setSingleLine(true);
        row.setText(text);
        return row;
    }

    /**
     * The middle row is bold in the primary colour; the others are grey, and rows outside the
     * limits lighter still.
     */
    private void refreshRows() {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.primary);
        int otherColor = ContextCompat.getColor(getContext(), R.color.gray);
        for (int i = 0; i < items.size(); i++) {
            View child = itemsLayout.getChildAt(i + offset);
            if (!(child instanceof TextView)) continue;
            TextView row = (TextView) child;
            boolean selected = i == selectedIndex;
            row.setTextColor(selected ? selectedColor : otherColor);
            row.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
            row.setAlpha(clamp(i) == i ? 1f : 0.4f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && !userScrolling) scrollTo(0, selectedIndex * itemHeight);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (!userScrolling || items.isEmpty()) return;
        int index = Math.max(0, Math.min(items.size() - 1, Math.round((float) y / itemHeight)));
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshRows();
            if (listener != null) listener.onSelected(selectedIndex, items.get(selectedIndex), SCROLL_STATE_SCROLLING);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            userScrolling = true;
            removeCallbacks(settleCheck);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastScrollY = -1;
            postDelayed(settleCheck, SETTLE_CHECK_DELAY);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Repeats until a fling has stopped, then snaps to the nearest allowed row and reports it.
     */
    private void checkSettled() {
        int y = getScrollY();
        if (y != lastScrollY) {
            lastScrollY = y;
            postDelayed(settleCheck, SETTLE_CHECK_DELAY);
            return;
        }
        userScrolling = false;
        if (items.isEmpty()) return;
        selectedIndex = clamp(Math.round((float) y / itemHeight));
        refreshRows();
        smoothScrollTo(0, selectedIndex * itemHeight);
        if (listener != null) listener.onSelected(selectedIndex, items.get(selectedIndex), SCROLL_STATE_IDLE);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        // Two lines frame the middle row, which stays in place while the rows scroll under it.
        float top = getScrollY() + offset * itemHeight;
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
