/*
 * Shows a country list in a RecyclerView. A flat list of Header and Item rows is built from the
 * popular countries and from all countries grouped by upper-cased first letter, and each row's
 * view type picks its layout. Item rows store only a name, so binding looks the full CountryModel
 * up again in the countries list, then draws its name, phone code and flag. Binding also
 * highlights the row whose ISO2 code matches the selected country, and a click tags the view with
 * that CountryModel before calling the outside listener. setCountries rebuilds the rows, while
 * filterCountries replaces them with matching items and no headers.
 */
package net.galtaro.ui.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.galtaro.R;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.CountryModel;

public class CountryPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order, each a Header or an Item; getItemViewType, onCreateViewHolder and
     * onBindViewHolder all rely on the row type at a position.
     */
    private final List<Content> items;
    private final Context context;
    private View.OnClickListener onItemClickListener;
    /**
     * Lookup source for findCountry: every name shown in an Item, including popular and filtered
     * ones, must match a country here, or binding gets a null country.
     */
    private List<CountryModel> countries;
    private boolean countryNameOnly = false;

    /**
     * May be null, in which case no row is highlighted.
     */
    private CountryModel selectedCountry;


    public CountryPickerAdapter(@Nullable CountryModel selectedCountry, List<CountryModel> popularCountries, List<CountryModel> countries, Context context) {

        this.countries = countries;
        this.context = context;
        this.selectedCountry = selectedCountry;

        // LinkedHashMap keeps letters in the order they first appear, so headers are alphabetical
        // only if countries already is; for Austria, Belgium, Albania the rows are A with Austria
        // and Albania, then B with Belgium. A country with an empty name throws at substring.
        Map<String, List<String>> sortedCountryMap = new LinkedHashMap<>();
        for (CountryModel country : countries) {
            String countryName = country.getCountry();
            String firstLetter = countryName.substring(0, 1).toUpperCase(Locale.US);
            if (sortedCountryMap.containsKey(firstLetter)) {
                sortedCountryMap.get(firstLetter).add(countryName);
            } else {
                List<String> countryNames = new ArrayList<>();
                countryNames.add(countryName);
                sortedCountryMap.put(firstLetter, countryNames);
            }
        }
        // Add Popular Countries header
        items = new ArrayList<>();
        items.add(new Header(context.getString(R.string.popular_countries)));

        // Add Popular Countries
        for (CountryModel popularCountry : popularCountries) {
            // Popular countries are added by name only, so each one also appears again under its
            // letter below.
            items.add(new Item(popularCountry.getCountry()));
        }

        // Add sorted country headers and items
        for (Map.Entry<String, List<String>> entry : sortedCountryMap.entrySet()) {
            items.add(new Header(entry.getKey()));
            for (String country : entry.getValue()) {
                items.add(new Item(country));
            }
        }
    }

    /**
     * Builds the rows the same way as the constructor, but reuses the items list and calls
     * notifyDataSetChanged; the context argument is used only for the header text and does not
     * replace the stored context.
     */
    public void setCountries(@Nullable CountryModel selectedCountry, List<CountryModel> popularCountries, List<CountryModel> countries, Context context) {

        this.countries = countries;
        this.selectedCountry = selectedCountry;

        Map<String, List<String>> sortedCountryMap = new LinkedHashMap<>();
        for (CountryModel country : countries) {
            String countryName = country.getCountry();
            String firstLetter = countryName.substring(0, 1).toUpperCase(Locale.US);
            if (sortedCountryMap.containsKey(firstLetter)) {
                sortedCountryMap.get(firstLetter).add(countryName);
            } else {
                List<String> countryNames = new ArrayList<>();
                countryNames.add(countryName);
                sortedCountryMap.put(firstLetter, countryNames);
            }
        }

        items.clear();

        // Add Popular Countries header
        items.add(new Header(context.getString(R.string.popular_countries)));

        // Add Popular Countries
        for (CountryModel popularCountry : popularCountries) {
            items.add(new Item(popularCountry.getCountry()));
        }

        // Add sorted country headers and items
        for (Map.Entry<String, List<String>> entry : sortedCountryMap.entrySet()) {
            items.add(new Header(entry.getKey()));
            for (String country : entry.getValue()) {
                items.add(new Item(country));
            }
        }

        // Notify the adapter that the data has changed
        notifyDataSetChanged();
    }

    /**
     * Keeps the countries whose name contains the query, ignoring case, so an empty query keeps
     * them all, and the query "an" keeps both France and Jordan. The result is plain Item rows
     * with no headers and no popular section.
     */
    public void filterCountries(final String query, List<CountryModel> unfilteredCountryModelList) {

        final Collection<CountryModel> filteredList = Collections2.filter(unfilteredCountryModelList, new Predicate<CountryModel>() {
            @Override
            public boolean apply(@Nullable CountryModel country) {
                return country != null && country.getCountry().toLowerCase().contains(query.toLowerCase());
            }
        }); /* end Collections2.filter */

        items.clear();

        // Collections2.filter returns a live filtered view, so it is copied into a list before the
        // rows are built.
        ArrayList<CountryModel> mCountries = new ArrayList<>(filteredList);

        for (CountryModel country : mCountries) {
            items.add(new Item(country.getCountry()));
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the cast, which relies on getItemViewType giving headers 1
        // and items 2 at the same position.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bind((Header) items.get(position));
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bind((Item) items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1 is the header type from getItemViewType; any other value gets the country row layout.
        if (viewType == 1) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country_header, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country_picker, parent, false));
        }
    }

    /**
     * Countries are matched by ISO2 code, not by object identity or by name.
     */
    private static boolean isSameCountry(CountryModel country, CountryModel otherCountry) {
        return country.getIso2LetterCode().equals(otherCountry.getIso2LetterCode());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Header) {
            return 1;
        } else {
            return 2;
        }
    }

    public abstract class Content {
    }

    class Header extends Content {
        private final String title;

        public Header(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    class Item extends Content {
        private final String countryName;

        public Item(String countryName) {
            this.countryName = countryName;
        }

        public String getCountryName() {
            return countryName;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_country_header);
        }

        void bind(Header header) {
            titleView.setText(header.getTitle());
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView flagView;
        RelativeLayout container;
        ImageView checkView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_country_name);
            flagView = itemView.findViewById(R.id.iv_country_flag);
            container = itemView.findViewById(R.id.flContainer);
            checkView = itemView.findViewById(R.id.iv_check);
        }

        void bind(Item item) {
            final CountryModel country = findCountry(item);
            // With countryNameOnly off, the row shows the name, then the phone code and a plus
            // sign, so a country named France with phone code 33 reads "France (33+)".
            final String name = String.format(Locale.getDefault(), "%s (%s+)", country.getCountry(), country.getPhoneCode());

            if (countryNameOnly){
                nameView.setText(country.getCountry());
            } else {
                nameView.setText(name);
            }

            // Glide sizes the flag to the country_flag_width and country_flag_height dimensions.
            Glide.with(context).load(country.getFlagResource()).fitCenter().override((int) context.getResources().getDimension(R.dimen.country_flag_width), (int) context.getResources().getDimension(R.dimen.country_flag_height)).into(flagView);
            boolean isSelected = selectedCountry != null && isSameCountry(country, selectedCountry);

            // Both branches set the background and the check icon because holders are reused;
            // leaving either out would carry a previous row's highlight onto this one.
            if (isSelected) {
                container.setBackgroundColor(ContextCompat.getColor(context, R.color.selected_country));
                checkView.setVisibility(View.VISIBLE);
            } else {
                TypedValue outValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                container.setBackgroundResource(outValue.resourceId);
                checkView.setVisibility(View.GONE);
            }

            // The listener field is read at click time, so a listener set after binding still gets
            // clicks; without a listener the click does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Call external listener, passing the selection up
                    if (onItemClickListener != null) {
                        // The CountryModel travels in the view's tag, so the outside listener
                        // reads the selection with v.getTag().
                        v.setTag(country);
                        onItemClickListener.onClick(v);
                    }
                }
            });
        }

        /**
         * Linear search for the first country whose name equals the item's name exactly; returns
         * null when none matches.
         */
        CountryModel findCountry(Item item) {
            String name = item.getCountryName();
            CountryModel country=null;
            for (CountryModel countryFetched : countries) {
                if (countryFetched.getCountry().equals(name)) {
                    country = countryFetched;
                    break;
                }
            }
            return country;
        }

    }

    /**
     * Applies to rows bound after the call; rows already on screen keep their text until they are
     * bound again.
     */
    public void setCountryNameOnly(boolean countryNameOnly) {
        this.countryNameOnly = countryNameOnly;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
