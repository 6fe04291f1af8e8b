/*
 * RecyclerView adapter showing car type strings. It reuses the colour item layout and the same
 * click forwarding as the colour list. The highlighted row is the index stored under "position" in
 * the "carColorPosition" preference file, the same file and key the colour adapter reads, so both
 * lists highlight the same index. ViewHolder takes its TextView from the binding inflated just
 * before it, which fixes the order of steps in onCreateViewHolder.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etclibrary.databinding.ActivityAppSdkCarSelectColorRecycleItemBinding;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class CarSelectTypeAdapter extends RecyclerView.Adapter<CarSelectTypeAdapter.ViewHolder> {

    private ActivityAppSdkCarSelectColorRecycleItemBinding activityAppSdkBoundBankCardRecycleItemBinding;

    private Context context;

    private ArrayList<String> types;

    /**
     * Must be assigned before any row is clicked, because the click handler calls it without
     * checking for null.
     */
    private RecycleViewOnclickListener recycleViewOnclickListener = null;

    public CarSelectTypeAdapter(Context context, ArrayList<String> types) {
        this.types = types;
        this.context = context;
    }

    public void setRecycleViewOnclickListener(RecycleViewOnclickListener recycleViewOnclickListener) {
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        this.activityAppSdkBoundBankCardRecycleItemBinding = ActivityAppSdkCarSelectColorRecycleItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        // Inflation has to come before holder construction, because tvColor is copied from the
        // binding field while the holder's fields are initialised.
        final ViewHolder vh = new ViewHolder(this.activityAppSdkBoundBankCardRecycleItemBinding.getRoot());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarSelectTypeAdapter.this.recycleViewOnclickListener.onItemClick(view, vh.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvColor.setText(this.types.get(position));
        SPUtils spUtils = SPUtils.getInstance("carColorPosition");
        // With no stored value getInt yields -1, so no row matches and every row is drawn in the
        // default grey.
        if (spUtils.getInt("position") == position) {
            holder.tvColor.setTextColor(Color.parseColor("#FF00B0F0"));
        } else {
            holder.tvColor.setTextColor(Color.parseColor("#FF3C484D"));
        }
    }

    public ArrayList<String> getmList() {
        return this.types;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvColor = CarSelectTypeAdapter.this.activityAppSdkBoundBankCardRecycleItemBinding.etclibraryTvCarColor;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return this.types.size();
    }
}
