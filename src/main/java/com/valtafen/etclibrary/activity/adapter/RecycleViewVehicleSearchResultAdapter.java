/*
 * Shows vehicle search results as a RecyclerView with one plate number per row, and reports row
 * taps to a listener that the caller supplies. onCreateViewHolder inflates the row binding into a
 * field that the holder's initializer reads to get the plate text view. onBindViewHolder sets the
 * text and also attaches a new click handler each time a row is bound. updateList replaces the
 * results and rebinds the rows.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivtySearchVehicleResultItemBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverVehicleEntity;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class RecycleViewVehicleSearchResultAdapter extends RecyclerView.Adapter<RecycleViewVehicleSearchResultAdapter.RecycleViewVehicleSearchResultAdapterViewHolder> {

    private ArrayList<AppSdkAgentDriverVehicleEntity> agentDriverVehicleEntities;

    /**
     * The click handler calls this listener with no null check, so it must be set before rows can
     * be tapped.
     */
    public void setRecycleViewOnclickListener(RecycleViewOnclickListener recycleViewOnclickListener) {
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    private RecycleViewOnclickListener recycleViewOnclickListener;

    public RecycleViewVehicleSearchResultAdapter(ArrayList<AppSdkAgentDriverVehicleEntity> agentDriverVehicleEntities) {
        this.agentDriverVehicleEntities = agentDriverVehicleEntities;
    }

    /**
     * The whole list reference is replaced, and notifyDataSetChanged rebinds the visible rows,
     * which also gives their click handlers the new positions.
     */
    public void updateList(ArrayList<AppSdkAgentDriverVehicleEntity> agentDriverVehicleEntities) {
        this.agentDriverVehicleEntities = agentDriverVehicleEntities;
        notifyDataSetChanged();
    }

    private ActivtySearchVehicleResultItemBinding activtySearchVehicleResultItemBinding;


    @NonNull
    @Override
    public RecycleViewVehicleSearchResultAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Assigned before the holder is built, because the holder's initializer reads the plate
        // view from this binding.
        activtySearchVehicleResultItemBinding = ActivtySearchVehicleResultItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activty_search_vehicle_result_item, parent, false));
        RecycleViewVehicleSearchResultAdapterViewHolder recycleViewVehicleSearchResultAdapterViewHolder = new RecycleViewVehicleSearchResultAdapterViewHolder(activtySearchVehicleResultItemBinding.getRoot());
        return recycleViewVehicleSearchResultAdapterViewHolder;
    }

    public class RecycleViewVehicleSearchResultAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Runs while the holder is being constructed, so it picks up the binding that
         * onCreateViewHolder has just inflated.
         */
        private TextView tvVehiclePlate = activtySearchVehicleResultItemBinding.tvSearchResultVehiclePlate;

        public RecycleViewVehicleSearchResultAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleViewVehicleSearchResultAdapterViewHolder holder, int position) {
        holder.tvVehiclePlate.setText(agentDriverVehicleEntities.get(position).getPlateNo());
        // Each bind replaces the row's earlier handler, so a recycled row never reports the
        // position of the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position that was passed in when the row was bound, so it stays correct
                // only until the data changes without a rebind.
                recycleViewOnclickListener.onItemClick(view, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list here would throw, so callers must always pass a non-null list.
        return agentDriverVehicleEntities.size();
    }


}
