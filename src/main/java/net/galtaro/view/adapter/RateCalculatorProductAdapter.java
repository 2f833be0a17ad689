/*
 * Displays rate calculator results as product cards, one of which is marked selected. The checked
 * flag lives on each RateCalculatorResponse, not in the adapter. setItems checks the first product
 * and reports it to the listener before the list reaches the base adapter, so the first bind
 * already draws it highlighted. A card tap clears every flag through the products list, sets the
 * tapped one, redraws all rows and then calls the listener. bind reads the flag to pick every
 * text, icon and stroke color.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;
import net.galtaro.helpers.ChargesHelper;
import net.galtaro.model.RateCalculatorResponse;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class RateCalculatorProductAdapter extends BaseAdapter<RateCalculatorResponse> {

    /**
     * Holds the same list reference passed to setItems. onItemClick flips checked flags through it
     * and indexes it by adapter position, so its order must match the rows shown.
     */
    private List products = new ArrayList();

    @Override
    public void setItems(List items) {
        this.products = items;
        // The first product is selected by default
        if (!items.isEmpty()) {
            // An empty list skips the default selection and the listener call. A null first
            // element also skips both.
            RateCalculatorResponse item = (RateCalculatorResponse) this.products.get(0);
            if (item != null) {
                item.setChecked(true);
                if (listener != null) {
                    // The view argument is null because no card was tapped, and the position is 0.
                    // The listener must already be set before setItems for this initial selection
                    // to be reported.
                    listener.onItemClicked(null, item, 0);
                }
            }
        }
        // Runs after the flag is set, so the rows are first bound with product 0 already
        // highlighted.
        super.setItems(items);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rate_calculator_product, parent, false));
    }

    class ProductViewHolder extends BaseViewHolder<RateCalculatorResponse> {
        MaterialCardView card;
        AppCompatImageView icon;
        TextView daysText;
        TextView nameText;
        TextView priceText;
        TextView currencyText;

        public ProductViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.card_rate_product);
            icon = itemView.findViewById(R.id.icon_rate_product);
            daysText = itemView.findViewById(R.id.daysText);
            nameText = itemView.findViewById(R.id.text_rate_product_name);
            priceText = itemView.findViewById(R.id.priceText);
            currencyText = itemView.findViewById(R.id.currencyText);


        }

        private void onItemClick(RateCalculatorResponse model, View view) {

            // Clears all flags first so only the tapped product stays checked. These flags on the
            // model objects are what bind reads on the redraw.
            for (RateCalculatorResponse item: (List<RateCalculatorResponse>) products){
                item.setChecked(false);
            }
            ((RateCalculatorResponse) products.get(getAdapterPosition())).setChecked(true);

            // The position is read before notifyDataSetChanged because RecyclerView makes
            // getAdapterPosition return NO_POSITION after that call until the next layout pass.
            // Reading it later would hand -1 to the listener.
            int position = getAdapterPosition();
            notifyDataSetChanged();

            if (listener != null) {
                listener.onItemClicked(view, model, position);
            }
        }

        @Override
        protected void bind(RateCalculatorResponse item) {

            icon.setImageResource(item.getProductType().getProductResource());
            // The rate's numeric value is converted to double before ChargesHelper formats it. The
            // currency goes separately into currencyText.
            priceText.setText(ChargesHelper.formatAmount(item.getRate().getValue().doubleValue(), ""));
            nameText.setText(item.getProductType().getName());
            // Day label cases: min 1 and max 1 gives the one-day string; min 1 and max 5 fills
            // underXdays with 5; min 2 and max 4 gives "2-4 " followed by the label_days string.
            // Any min other than 1 uses the range form, even when min equals max.
            if (item.getMaxDays() == 1 && item.getMinDays() == 1) {

                daysText.setText(itemView.getContext().getString(R.string.label1day));

            } else {
                if (item.getMinDays() == 1) {
                    daysText.setText(String.format(itemView.getContext().getString(R.string.underXdays), item.getMaxDays()));
                } else {
                    daysText.setText(String.format("%d-%d " + itemView.getContext().getString(R.string.label_days), item.getMinDays(), item.getMaxDays()));
                }
            }


            currencyText.setText(ChargesHelper.resolveCurrency(item.getRate().getCurrency()));

            // Checked products are tinted lightBlue for icon, price and currency and black for
            // name and days. Unchecked ones use backgroundSecondary. The currency condition is
            // written negated but maps to the same colors.
            icon.setColorFilter(ContextCompat.getColor(itemView.getContext(), (item.isChecked()?R.color.lightBlue:R.color.backgroundSecondary)));
            priceText.setTextColor(ContextCompat.getColor(itemView.getContext(), (item.isChecked()?R.color.lightBlue:R.color.backgroundSecondary)));
            currencyText.setTextColor(ContextCompat.getColor(itemView.getContext(), (!item.isChecked()? R.color.backgroundSecondary:R.color.lightBlue)));
            nameText.setTextColor(ContextCompat.getColor(itemView.getContext(), (item.isChecked()?R.color.black:R.color.backgroundSecondary)));
            daysText.setTextColor(ContextCompat.getColor(itemView.getContext(), (item.isChecked()?R.color.black:R.color.backgroundSecondary)));
            // The stroke is blue when checked and card_stroke otherwise.
            card.setStrokeColor(ContextCompat.getColor(itemView.getContext(), (item.isChecked()?R.color.blue:R.color.card_stroke)));


            // Set on every bind, replacing the lambda a recycled holder carried, so the captured
            // item matches the row now shown.
            card.setOnClickListener(view -> {
                onItemClick(item, view);

            });
        }
    }


}
