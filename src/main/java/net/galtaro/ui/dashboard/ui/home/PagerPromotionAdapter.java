/*
 * An adapter for the home promotion pager with two row layouts, chosen by whether the model's type
 * is "full", ignoring case. Full rows show only a banner image and report clicks to the adapter's
 * listener. Other rows show a title, a description and a rounded image, and open the promotion URL
 * in a custom tab when clicked. Both layouts show a share icon only when the URL is non-empty; the
 * icon shares the URL as plain text through a chooser.
 */
package net.galtaro.ui.dashboard.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;
import net.galtaro.databinding.RowFullPromotionViewBinding;
import net.galtaro.databinding.RowPromoHomeBinding;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.PromotionModel;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class PagerPromotionAdapter extends BaseAdapter<PromotionModel> {
    List pendingItems = new ArrayList<>();

    @NonNull
    @Override
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 gets the full banner holder; any other value gets the part holder.
        if (viewType == 1) return new FullPromotionViewHolder(RowFullPromotionViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        else return new PartPromotionViewHolder(RowPromoHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // A null type falls through to 2. "FULL" or "full" gives 1, and any other string gives 2.
        if (items.get(position).getType() != null && items.get(position).getType().equalsIgnoreCase("full")) {
            return 1;
        } else {
            return 2;
        }
    }

    class FullPromotionViewHolder extends BaseViewHolder<PromotionModel> {
        RowFullPromotionViewBinding binding;

        public FullPromotionViewHolder(@NonNull RowFullPromotionViewBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        private void shareLink(PromotionModel entity, View v) {
            // Sends the URL as plain text in EXTRA_TEXT. The chooser is given a null title, so
            // only EXTRA_TITLE carries the share label.
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_TEXT, entity.getUrl());
            emailIntent.putExtra(Intent.EXTRA_TITLE, itemView.getContext().getString(R.string.activity_promo_sharelink));
            emailIntent.setType("text/plain");
            emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            v.getContext().startActivity(Intent.createChooser(emailIntent, null));
        }

        private void onItemClick(PromotionModel entity, View view) {
            if (listener != null) {
                // The position is read at click time, so it reflects any moves since this row was
                // bound.
                listener.onItemClicked(view, entity, getBindingAdapterPosition());
            }
        }

        @Override
        protected void bind(PromotionModel entity) {
            Glide.with(itemView.getContext())
                    .load(entity.getImage())
                    .into(binding.banner);

            if (entity.getUrl() == null || entity.getUrl().isEmpty()) {
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so banner rows
                // line up whether or not they have a URL.
                binding.badge.setVisibility(View.INVISIBLE);
            } else {
                binding.badge.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on each bind because holders are recycled, so they capture
            // the entity currently shown.
            binding.badge.setOnClickListener(v -> shareLink(entity, v));

            itemView.setOnClickListener(view -> onItemClick(entity, view));
        }

    }

    class PartPromotionViewHolder extends BaseViewHolder<PromotionModel> {
        RowPromoHomeBinding binding;

        public PartPromotionViewHolder(@NonNull RowPromoHomeBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        private void openLink(PromotionModel entity, View v) {
            ViewHelper.openUrlInCustomTab(v.getContext(), entity.getUrl());
        }

        private void shareLink(PromotionModel entity, View v) {
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_TEXT, entity.getUrl());
            emailIntent.putExtra(Intent.EXTRA_TITLE, itemView.getContext().getString(R.string.activity_promo_sharelink));
            emailIntent.setType("text/plain");
            emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            v.getContext().startActivity(Intent.createChooser(emailIntent, null));
        }

        @Override
        protected void bind(PromotionModel entity) {
            binding.subtitleText.setText(entity.getTitle());
            binding.titleText.setText(entity.getDescription());

            Glide.with(itemView.getContext())
                    .load(entity.getImage())
                    .transform(new RoundedCorners(25))
                    .into(binding.promoImage);

            if (entity.getUrl() == null || entity.getUrl().isEmpty()) {
                binding.iconImage.setVisibility(View.INVISIBLE);
            } else {
                binding.iconImage.setVisibility(View.VISIBLE);
            }
            binding.iconImage.setOnClickListener(v -> shareLink(entity, v));

            // Part rows open the link directly and never call the adapter's listener, so only full
            // rows reach selectPromotion in HomeFragment.
            itemView.setOnClickListener(view1 -> openLink(entity, view1));
        }
    }
}
