/*
 * RecyclerView adapter listing car colour names and marking the row whose index is stored under
 * "position" in the "carColorPosition" preference file. Each created row gets a click handler that
 * forwards the view and its current adapter position to the registered listener. Rows read their
 * TextView from the adapter's most recently inflated binding, so inflation and holder construction
 * must stay in that order.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkCarSelectColorRecycleItemBinding;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class CarSelectColorAdapter extends RecyclerView.Adapter<CarSelectColorAdapter.ViewHolder> {

    private ActivityAppSdkCarSelectColorRecycleItemBinding activityAppSdkBoundBankCardRecycleItemBinding;

    private Context context;

    private ArrayList<AppSdkCarsColorEntity> colors;

    /**
     * Must be set before the first row click, because the click handler calls it without a null
     * check.
     */
    private RecycleViewOnclickListener recycleViewOnclickListener = null;

    public CarSelectColorAdapter(Context context, ArrayList<AppSdkCarsColorEntity> colors) {
        this.colors = colors;
        this.context = context;
    }

    public void setRecycleViewOnclickListener(RecycleViewOnclickListener recycleViewOnclickListener) {
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        this.activityAppSdkBoundBankCardRecycleItemBinding = ActivityAppSdkCarSelectColorRecycleItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        // The binding field is assigned first because the ViewHolder's field initialiser reads it;
        // building the holder before inflating would pick up the previous row's TextView.
        final ViewHolder vh = new ViewHolder(this.activityAppSdkBoundBankCardRecycleItemBinding.getRoot());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so the index reflects later inserts or
                // removals, and it can be RecyclerView.NO_POSITION (-1) when the row has no valid
                // position.
                CarSelectColorAdapter.this.recycleViewOnclickListener.onItemClick(view, vh.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvColor.setText(this.colors.get(position).getName());
        // getInt returns -1 when nothing is stored, which matches no row, so every row then uses
        // the grey text colour.
        SPUtils spUtils = SPUtils.getInstance("carColorPosition");
        // The stored selection is highlighted in the global accent color
        if (spUtils.getInt("position") == position) {
            holder.tvColor.setTextColor(ContextCompat.getColor(this.context, R.color.app_sdk_global_color));
        } else {
            holder.tvColor.setTextColor(Color.parseColor("#FF3C484D"));
        }
    }

    public ArrayList<AppSdkCarsColorEntity> getmList() {
        return this.colors;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvColor = CarSelectColorAdapter.this.activityAppSdkBoundBankCardRecycleItemBinding.etclibraryTvCarColor;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }
}
