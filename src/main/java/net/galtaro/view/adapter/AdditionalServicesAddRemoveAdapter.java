package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.databinding.RowAddAdditionalServiceBinding;
import net.galtaro.databinding.RowRemoveAdditionalServiceBinding;
import net.galtaro.model.AdditionalServicesResponseModel;
import net.galtaro.view.OnItemClickListener;

/**
 * One of the two lists of the services sheet: with showAdd the services that can be added (a tap
 * on the row adds it), otherwise the services already added (a tap on the delete icon removes
 * it). Either way the tapped service leaves this list before the listener is called, and the
 * caller puts it into the other list with addItemToList.
 */
public class AdditionalServicesAddRemoveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AdditionalServicesResponseModel> dataList = new ArrayList<>();
    private boolean showAdd = true;
    private OnItemClickListener<AdditionalServicesResponseModel> listener;

    public AdditionalServicesAddRemoveAdapter() {
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
        notifyDataSetChanged();
    }

    /**
     * Shows a copy of the given services; null shows none.
     */
    public void setDataList(List<AdditionalServicesResponseModel> dataList) {
        this.dataList = dataList != null ? new ArrayList<>(dataList) : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * The services shown now, after every add and remove.
     */
    public List<AdditionalServicesResponseModel> getDataList() {
        return dataList;
    }

    public void addItemToList(AdditionalServicesResponseModel item) {
        dataList.add(item);
        notifyItemInserted(dataList.size() - 1);
    }

    public void setOnClickListener(OnItemClickListener<AdditionalServicesResponseModel> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return showAdd ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new AddViewHolder(RowAddAdditionalServiceBinding.inflate(inflater, parent, false));
        }
        return new RemoveViewHolder(RowRemoveAdditionalServiceBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdditionalServicesResponseModel item = dataList.get(position);
        if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).bind(item);
        } else {
            ((RemoveViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Takes the service at the tapped row out of this list and reports it.
     */
    private void moveOut(View view, int position) {
        if (position < 0 || position >= dataList.size()) return;
        AdditionalServicesResponseModel item = dataList.remove(position);
        notifyItemRemoved(position);
        if (listener != null) {
            listener.onItemClicked(view, item, position);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        private final RowAddAdditionalServiceBinding binding;

        AddViewHolder(RowAddAdditionalServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(AdditionalServicesResponseModel item) {
            binding.iconStart.setImageResource(item.getAvailableServiceResource());
            binding.titleText.setText(item.getName());
            binding.getRoot().setOnClickListener(v -> moveOut(v, getBindingAdapterPosition()));
        }
    }

    class RemoveViewHolder extends RecyclerView.ViewHolder {
        private final RowRemoveAdditionalServiceBinding binding;

        RemoveViewHolder(RowRemoveAdditionalServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(AdditionalServicesResponseModel item) {
            binding.labelText.setText(item.getName());
            // Services have nothing to edit here; only removal is offered.
            binding.editIcon.setVisibility(View.GONE);
            binding.deleteIcon.setOnClickListener(v -> moveOut(v, getBindingAdapterPosition()));
        }
    }
}
