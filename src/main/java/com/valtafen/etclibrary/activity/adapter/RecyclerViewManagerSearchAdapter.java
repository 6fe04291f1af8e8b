/*
 * Lists agent entries as rows showing name and phone, and reports the tapped entry's user id
 * through OnItemClick. Entries build up through addData and are dropped together by removeAll, and
 * the adapter keeps its own list. The ViewHolder reads its views from the binding field that
 * onCreateViewHolder assigns immediately before constructing it.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.databinding.ItemRecyclerViewManagerSearchBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class RecyclerViewManagerSearchAdapter extends RecyclerView.Adapter<RecyclerViewManagerSearchAdapter.ViewHolder> {
    private ArrayList<AppSdkMechaniseAgentEntity> appSdkMechaniseAgentEntities = new ArrayList<>();
    private ItemRecyclerViewManagerSearchBinding itemRecyclerViewManagerSearchBinding;


    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvManager;
        final LinearLayout llManager;

        public ViewHolder(View view) {
            super(view);
            tvManager = itemRecyclerViewManagerSearchBinding.etclibraryTvManager;
            llManager = itemRecyclerViewManagerSearchBinding.etclibraryLnlytItemManagerSearch;

        }

    }

    /**
     * Appends the entries and announces only the new range: with 4 existing entries and 3 added,
     * positions 4 to 6 are reported as inserted.
     */
    public void addData(ArrayList<AppSdkMechaniseAgentEntity> appSdkMechaniseAgentEntities) {
        int size = this.appSdkMechaniseAgentEntities.size();
        this.appSdkMechaniseAgentEntities.addAll(appSdkMechaniseAgentEntities);
        notifyItemRangeInserted(size, appSdkMechaniseAgentEntities.size());
    }

    /**
     * Clears everything and requests a full rebind, since no individual removals are reported.
     */
    public void removeAll() {
        appSdkMechaniseAgentEntities.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemRecyclerViewManagerSearchBinding = ItemRecyclerViewManagerSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemRecyclerViewManagerSearchBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Name and phone are joined directly, with no separator between them.
        String name = appSdkMechaniseAgentEntities.get(position).getUserName() + appSdkMechaniseAgentEntities.get(position).getPhone();
        holder.tvManager.setText(name);
        holder.llManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no callback is set, the callback step is skipped but the click is still
                // tracked. The user id comes from the entry at the bind-time position.
                if (onItemClick != null) {
                    onItemClick.onItemClick(appSdkMechaniseAgentEntities.get(position).getUserId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appSdkMechaniseAgentEntities.size();
    }

    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(String userId);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
