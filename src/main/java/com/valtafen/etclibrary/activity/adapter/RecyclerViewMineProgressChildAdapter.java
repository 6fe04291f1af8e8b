/*
 * Turns the progressAuditDetail list of one audit entity into rows that each show a business
 * description and a status icon. Both the row count and the row data come from
 * entity.getProgressAuditDetail(). An entity of type "0" numbers its rows from 1 and shows the
 * icon; any other type shows the plain text and hides the icon. onCreateViewHolder stores the
 * freshly inflated binding in a field that the ViewHolder constructor reads at once, so inflating
 * must come before building the holder.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ItemRecyclerViewMineProgressChildBinding;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;

/**
 * @description: 进度页面
 */
class RecyclerViewMineProgressChildAdapter extends RecyclerView.Adapter<RecyclerViewMineProgressChildAdapter.ViewHolder> {

    private AppSdkAuditListEntity entity;
    private Context context;
    /**
     * Overwritten on every inflation. It is only meaningful between inflate and the ViewHolder
     * constructor that reads it.
     */
    private ItemRecyclerViewMineProgressChildBinding itemRecyclerViewMineProgressChildBinding;

    public RecyclerViewMineProgressChildAdapter(Context context, AppSdkAuditListEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemRecyclerViewMineProgressChildBinding = ItemRecyclerViewMineProgressChildBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(itemRecyclerViewMineProgressChildBinding.getRoot());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row's position indexes the detail list directly, matching getItemCount.
        AppSdkAuditListEntity.ProgressAuditDetailBean item = entity.getProgressAuditDetail().get(position);
        if (TextUtils.equals(entity.getType(), "0")) {
            // Numbering starts at 1, so position 0 shows "1." followed by the description.
            holder.tvBusinessDesc.setText((position + 1) + "." + item.getBussinessDes());
            holder.ivBusinessStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvBusinessDesc.setText(item.getBussinessDes());

            holder.ivBusinessStatus.setVisibility(View.GONE);
        }
        // The status code picks the icon and the text colour. Only "1" uses the lighter grey, and
        // every branch sets both values, so a recycled row keeps nothing from its previous item.
        switch (item.getProcessStatus()) {
            case "1":
                holder.ivBusinessStatus.setImageResource(R.mipmap.svw_icon_progress_list_process_status_success);
                holder.tvBusinessDesc.setTextColor(Color.parseColor("#7F8C95"));
                break;
            case "2":
                holder.ivBusinessStatus.setImageResource(R.mipmap.svw_icon_progress_list_process_status_warning);
                holder.tvBusinessDesc.setTextColor(Color.parseColor("#6A767D"));
                break;
            case "3":
                holder.ivBusinessStatus.setImageResource(R.mipmap.svw_icon_progress_list_process_status_error);
                holder.tvBusinessDesc.setTextColor(Color.parseColor("#6A767D"));
                break;
            // "0" and any unlisted code pass resource id 0 to clear the icon.
            case "0":
            default:
                holder.ivBusinessStatus.setImageResource(0);
                holder.tvBusinessDesc.setTextColor(Color.parseColor("#6A767D"));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return entity.getProgressAuditDetail().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBusinessDesc;
        private final ImageView ivBusinessStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Takes its views from the adapter's binding field, which onCreateViewHolder has just
            // set for this item view.
            tvBusinessDesc = itemRecyclerViewMineProgressChildBinding.tvBusinessDesc;
            ivBusinessStatus = itemRecyclerViewMineProgressChildBinding.ivBusinessStatus;
        }
    }
}
