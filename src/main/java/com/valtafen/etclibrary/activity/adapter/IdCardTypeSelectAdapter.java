/*
 * Shows a list of identity document types as a RecyclerView and reports taps to a listener that
 * the caller supplies. Each row is colored by comparing its position with an index saved in shared
 * preferences. onCreateViewHolder inflates a row binding and stores it in an adapter field before
 * building the holder, because the holder's field initializer reads its text view from that field.
 * A tap is passed to the listener along with the holder's current adapter position.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkCarSelectColorRecycleItemBinding;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class IdCardTypeSelectAdapter extends RecyclerView.Adapter<IdCardTypeSelectAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference and never copied, so changes the caller makes to it
     * show up here only after the caller notifies the adapter.
     */
    private ArrayList<AppSdkIdentityTypesEntity> identityTypes;
    private Context context;

    /**
     * Holds the binding most recently inflated, and is valid only during the onCreateViewHolder
     * call that set it, when the new ViewHolder copies its text view.
     */
    private ActivityAppSdkCarSelectColorRecycleItemBinding activityAppSdkBoundBankCardRecycleItemBinding;

    public IdCardTypeSelectAdapter(Context context, ArrayList<AppSdkIdentityTypesEntity> identityTypes) {
        this.identityTypes = identityTypes;
        this.context = context;
    }

    private RecycleViewOnclickListener recycleViewOnclickListener;

    /**
     * The click handler calls this listener with no null check, so it must be set before any row
     * can be tapped.
     */
    public void setRecycleViewOnclickListener(RecycleViewOnclickListener recycleViewOnclickListener) {
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This assignment must come before the ViewHolder is built, because ViewHolder reads
        // tvColor from this field when it is constructed.
        activityAppSdkBoundBankCardRecycleItemBinding = ActivityAppSdkCarSelectColorRecycleItemBinding.inflate(LayoutInflater.from(context), parent, false);
        final ViewHolder viewHolder = new ViewHolder(activityAppSdkBoundBankCardRecycleItemBinding.getRoot());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up when the tap happens rather than captured when the row
                // is created, so a recycled row reports the item it currently shows.
                recycleViewOnclickListener.onItemClick(view, viewHolder.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvColor.setText(identityTypes.get(position).getIdentityTypeName());

        // 高亮当前选中的证件类型
        if (SPUtils.getInstance("idTypeColorPosition").getInt("position") == position) {
            // The saved index is read on every bind, so rows change color only when they are
            // rebound. For example, if 2 is saved, row 2 gets the app's global color and every
            // other row gets the fixed color below.
            int idTypeColor = ContextCompat.getColor(context, R.color.app_sdk_global_color);
            holder.tvColor.setTextColor(idTypeColor);
        } else {
            holder.tvColor.setTextColor(Color.parseColor("#FF3C484D"));
        }
    }

    /**
     * Returns the adapter's own list reference, which is the same object passed to the
     * constructor.
     */
    public ArrayList<AppSdkIdentityTypesEntity> getmList() {
        return identityTypes;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return identityTypes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is an inner, non-static class so that this initializer can read the outer adapter's
         * binding field. It runs during construction, right after the binding for this row is
         * assigned.
         */
        TextView tvColor = activityAppSdkBoundBankCardRecycleItemBinding.etclibraryTvCarColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
