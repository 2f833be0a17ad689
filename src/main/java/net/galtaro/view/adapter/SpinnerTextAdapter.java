/*
 * Feeds string items to a spinner, drawing both the selected view and the dropdown rows from
 * item_spinner_dropdown. getView inflates the layout or reuses convertView and writes the item
 * into text_spinner_item. getDropDownView instead takes the base ArrayAdapter view and casts it to
 * TextView. getCount hides the final entry from the spinner.
 */
package net.galtaro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;

public class SpinnerTextAdapter extends ArrayAdapter<String> {

    private Context context;
    private List items = new ArrayList();


    public SpinnerTextAdapter(Context context,  List items) {
        super(context, R.layout.item_spinner_dropdown, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The base ArrayAdapter view is the layout root, so this cast needs
        // item_spinner_dropdown's root to be a TextView.
        TextView text = (TextView) super.getView(position, convertView, parent);
        text.setText((CharSequence)items.get(position));
        return text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner_dropdown, parent, false);
        }


        String item = (String)items.get(position);
        TextView textView = view.findViewById(R.id.text_spinner_item);
        textView.setText(item);

        return view;
    }

    // The last item is left out of the count
    public int getCount() {
        // Four items report a count of three, so the last one is not shown. An empty list stays at
        // zero instead of going negative.
        int superCount = super.getCount();
        return superCount > 0 ? superCount - 1 : superCount;
    }

}
