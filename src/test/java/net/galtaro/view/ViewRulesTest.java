/*
 * Checks the view-layer rules that the screens depend on, each test building its views directly
 * under Robolectric without an activity. The adapter tests cover item storage, removal, selection
 * and click reporting through TrackingHistoryAdapter and ActiveShipmentsAdapter, using layOut so
 * rows exist to click. WheelView, LoadingButton and BadgeTextView are driven by their setters, and
 * their selection, text, enabled state or visibility is read back. Click records what a listener
 * received, and the wheel test reuses it as a counter.
 */
package net.galtaro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import net.galtaro.R;
import net.galtaro.model.ShipmentModel;
import net.galtaro.view.adapter.ActiveShipmentsAdapter;
import net.galtaro.view.adapter.TrackingHistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rules of the view layer that the screens rely on: the base adapter's items and click listener,
 * the picker wheel's limits, the loading button's state and the badge's count.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    /**
     * Material components need a MaterialComponents theme, so the custom views are built with this
     * themed context rather than the bare application context.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);

    private static class Click {
        View view;
        String item;
        /**
         * -2 is neither a valid adapter position nor RecyclerView.NO_POSITION (-1), so an
         * untouched Click is easy to tell apart.
         */
        int position = -2;
        int count;
    }

    @Test
    public void baseAdapterShowsACopyAndRemovesByEquality() {
        TrackingHistoryAdapter adapter = new TrackingHistoryAdapter();
        List<String> numbers = new ArrayList<>(Arrays.asList("A1", "B2", "C3"));
        adapter.setItems(numbers);
        // Later changes to the caller's list do not reach the adapter.
        numbers.add("D4");
        assertEquals(3, adapter.getItemCount());

        // Removal matches by equals. An item not in the list leaves the count unchanged, and
        // setItems(null) empties the adapter instead of failing.
        adapter.removeItem("B2");
        assertEquals(Arrays.asList("A1", "C3"), adapter.getItems());
        assertEquals("C3", adapter.getItem(1));

        adapter.removeItem("nothing");
        assertEquals(2, adapter.getItemCount());

        adapter.setItems(null);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void historyRowsReportTapsAndTheRemoveIconDropsTheNumberFirst() {
        TrackingHistoryAdapter adapter = new TrackingHistoryAdapter();
        adapter.setItems(Arrays.asList("A1", "B2", "C3"));
        Click click = new Click();
        adapter.setOnItemClickListener((view, item, position) -> {
            click.view = view;
            click.item = item;
            click.position = position;
            click.count++;
        });
        // Rows must be laid out before findViewHolderForAdapterPosition returns a holder to click.
        RecyclerView list = layOut(adapter);

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // Tapping the text reports the row's view, item and position but leaves the items
        // unchanged.
        row.findViewById(R.id.text1).performClick();
        assertEquals(1, click.count);
        assertEquals(R.id.text1, click.view.getId());
        assertEquals("B2", click.item);
        assertEquals(1, click.position);
        assertEquals(3, adapter.getItemCount());

        // The remove icon reports the same item and position, 1, even though the list it reports
        // from is already shorter.
        row.findViewById(R.id.remove_history_icon).performClick();
        assertEquals(2, click.count);
        assertEquals(R.id.remove_history_icon, click.view.getId());
        assertEquals("B2", click.item);
        assertEquals(1, click.position);
        // The listener saves what is left, so the number is already gone when it is called.
        assertEquals(Arrays.asList("A1", "C3"), adapter.getItems());
    }

    @Test
    public void activeShipmentsAdapterReturnsTheSelectedShipmentsInOrder() {
        ShipmentModel first = new ShipmentModel();
        ShipmentModel second = new ShipmentModel();
        ShipmentModel third = new ShipmentModel();
        first.setSelected(true);
        third.setSelected(true);
        ActiveShipmentsAdapter adapter = new ActiveShipmentsAdapter();
        adapter.setItems(Arrays.asList(first, second, third));

        assertEquals(Arrays.asList(first, third), adapter.getSelectedShipments());
        // Selection is read at call time from each model, so clearing the flag drops that shipment
        // from the next result.
        third.setSelected(false);
        assertEquals(Arrays.asList(first), adapter.getSelectedShipments());
    }

    @Test
    public void wheelKeepsItsSelectionInsideTheItemsAndLimits() {
        WheelView wheel = new WheelView(context);
        List<String> hours = new ArrayList<>();
        // Twelve items, "08:00" to "19:00". Index 3 is therefore "11:00", and index 8 is "16:00".
        for (int i = 0; i < 12; i++) hours.add(String.format("%02d:00", 8 + i));
        Click reported = new Click();
        wheel.setOnWheelViewListener((index, item, state) -> reported.count++);
        wheel.setOffset(2);
        wheel.setItems(hours);

        wheel.setSelection(3);
        assertEquals(3, wheel.getSelectedIndex());
        assertEquals("11:00", wheel.getSelectedItem());

        // The upper limit is the first selectable index, the lower limit the last one.
        wheel.setUpperLimit(5);
        // Raising the upper limit above the current index 3 moves the selection to 5, and any
        // lower request is clamped to 5.
        assertEquals(5, wheel.getSelectedIndex());
        wheel.setSelection(1);
        assertEquals(5, wheel.getSelectedIndex());
        wheel.setLowerLimit(8);
        wheel.setSelection(11);
        assertEquals(8, wheel.getSelectedIndex());
        // 100 is clamped to the lower limit 8, which is "16:00".
        wheel.setSelection(100);
        assertEquals("16:00", wheel.getSelectedItem());

        // Crossed limits: the upper one wins.
        wheel.setUpperLimit(10);
        assertEquals(10, wheel.getSelectedIndex());

        // Moving the wheel from code is not reported to the listener.
        assertEquals(0, reported.count);

        // With no items, the wheel reports an empty item and index 0.
        WheelView empty = new WheelView(context);
        empty.setItems(null);
        assertEquals("", empty.getSelectedItem());
        assertEquals(0, empty.getSelectedIndex());
    }

    @Test
    public void loadingButtonHidesItsTextAndRestoresTheEarlierEnabledState() {
        // A null attribute set builds the button with its defaults.
        LoadingButton button = new LoadingButton(context, null);
        button.setTextButton("Pay");

        button.startLoading();
        assertEquals("", button.getText().toString());
        assertFalse(button.isEnabled());

        button.stopLoading();
        assertEquals("Pay", button.getText().toString());
        assertTrue(button.isEnabled());

        // A button that was disabled before loading stays disabled afterwards.
        button.setEnabled(false);
        button.startLoading();
        button.stopLoading();
        assertFalse(button.isEnabled());
        assertEquals("Pay", button.getText().toString());
    }

    @Test
    public void badgeShowsPositiveCountsAndCapsThemAt99() {
        BadgeTextView badge = new BadgeTextView(context);
        assertEquals(View.GONE, badge.getVisibility());

        // A positive count shows the badge. 120 is shown as "99+", and 0 hides it again.
        badge.setBadgeCount(5);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        badge.setBadgeCount(120);
        assertEquals("99+", badge.getText().toString());

        badge.setBadgeCount(0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * An exact 1080 by 1920 measure and layout lets LinearLayoutManager create holders for all
     * rows without a window.
     */
    private RecyclerView layOut(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.setLayoutParams(new ViewGroup.LayoutParams(1080, 1920));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
