/*
 * Shows a tappable list of cities with their postal codes. setCities swaps in the caller's list
 * and redraws all rows, and onBindViewHolder hands each city to its holder. A tap on a row reports
 * the city and its adapter position to the listener set through setListener.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;
import net.galtaro.model.City;
import net.galtaro.view.OnItemClickListener;

public class CitiesZipCodeAdapter extends RecyclerView.Adapter<CitiesZipCodeAdapter.CityViewHolder> {

    private OnItemClickListener listener;

    /**
     * Starts empty so getItemCount is zero before setCities is called; setCities keeps the passed
     * list itself, so that list must not be null.
     */
    private List<City> cities = new ArrayList<>();

    public void setCities(List<City> cities) {
        this.cities = cities;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_city, parent, false);

        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {

        City city = cities.get(position);
        holder.bindCity(city);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        private TextView cityView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);

            cityView = itemView.findViewById(R.id.text_city);
        }

        private void onCityClicked(City city, View v) {
            // Taps are ignored while no listener is set.
            if (listener != null) {
                listener.onItemClicked(v, city, getAdapterPosition());
            }
        }

        void bindCity(City city) {
            // getPostCode must not be null here. With city "Porto" and post code "4000" the row
            // reads "Porto, 4000"; with an empty code it reads only "Porto".
            if(!city.getPostCode().isEmpty()) {
                cityView.setText(String.format("%s, %s", city.getCity(), city.getPostCode()));
            } else {
                cityView.setText(city.getCity());
            }

            // The click action is set again on every bind, so a recycled row always reports the
            // city it now shows.
            itemView.setOnClickListener(v -> onCityClicked(city, v));
        }
    }

}
