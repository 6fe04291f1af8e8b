/*
 * Shows institution entries with name, ID number and phone, each with a delete button, followed by
 * one footer row that reports loading or empty status. Data enters through setData, which replaces
 * the list, or addData, which appends to it. removeData drops one row, and each of these methods
 * sends the matching RecyclerView notifications. Both holder types copy their views from binding
 * fields that onCreateViewHolder sets just before constructing them; noMoreData and
 * onBindViewHolder also use the footer binding field. Delete taps go to an OnItemDeleteClick
 * callback with the row position and user id.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.databinding.ItemFooterDotListLoadingBinding;
import com.valtafen.etclibrary.databinding.ItemRecyclerViewManagerListBinding;
import com.valtafen.etclibrary.entity.AppSdkInstitutionEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.SignUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class RecyclerViewManagerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemRecyclerViewManagerListBinding itemRecyclerViewManagerListBinding;
    private ItemFooterDotListLoadingBinding itemFooterDotListLoadingBinding;

    private ArrayList<AppSdkInstitutionEntity> appSdkInstitutionEntities = new ArrayList<>();
    private static final int CONTENT = 1;

    private static final int FOOTER = 2;
    /**
     * 底部条目个数
     */
    private int footerCount = 1;


    /**
     * Hides the most recently created footer. A footer must already have been created by
     * onCreateViewHolder, and the next footer bind makes it visible again.
     */
    public void noMoreData() {
        itemFooterDotListLoadingBinding.getRoot().setVisibility(View.GONE);
    }

    private OnItemDeleteClick onItemDeleteClick;

    public interface OnItemDeleteClick {
        void onItemDeleteClick(int position, String userId);
    }

    public void setOnItemDeleteClick(OnItemDeleteClick onItemDeleteClick) {
        this.onItemDeleteClick = onItemDeleteClick;
    }


    /**
     * With 10 existing entries and 5 new ones, rows 10 to 14 are announced as inserted, and row
     * 15, the footer, is rebound so its text reflects the new count.
     */
    public void addData(ArrayList<AppSdkInstitutionEntity> appSdkInstitutionEntities) {
        int size = this.appSdkInstitutionEntities.size();//原数据大小
        this.appSdkInstitutionEntities.addAll(appSdkInstitutionEntities);
        notifyItemRangeInserted(size, appSdkInstitutionEntities.size());
        notifyItemChanged(this.appSdkInstitutionEntities.size());
    }

    /**
     * Keeps the caller's list object itself, so later addData and removeData calls change that
     * list.
     */
    public void setData(ArrayList<AppSdkInstitutionEntity> appSdkInstitutionEntities) {
        this.appSdkInstitutionEntities = appSdkInstitutionEntities;
        notifyDataSetChanged();
    }

    public void removeData(int i) {
        appSdkInstitutionEntities.remove(i);
        notifyItemRemoved(i);
        // Rebinding from i onward refreshes the positions captured by each later row's delete
        // listener.
        notifyItemRangeChanged(i, this.getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Because getItemCount adds footerCount, the last position is the footer: with 3 entries,
        // positions 0 to 2 are CONTENT and 3 is FOOTER.
        if (footerCount != 0 && position >= getItemCount() - 1) {
            //判断当前position是否是footer位置，取到的itemType为FOOTER类型
            return FOOTER;
        } else {
            return CONTENT;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvManagerName;
        final TextView tvManagerPhone;
        final TextView tvManagerCode;
        final ImageView imgManagerDelete;

        public ViewHolder(View view) {
            super(view);
            // The binding field holds the layout inflated just before this constructor runs.
            tvManagerName = itemRecyclerViewManagerListBinding.etclibraryTvManagerName;
            tvManagerPhone = itemRecyclerViewManagerListBinding.etclibraryTvManagerPhone;
            tvManagerCode = itemRecyclerViewManagerListBinding.etclibraryTvManagerCode;
            imgManagerDelete = itemRecyclerViewManagerListBinding.imgManagerDelete;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            itemFooterDotListLoadingBinding = ItemFooterDotListLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(itemFooterDotListLoadingBinding.getRoot());
        }
        itemRecyclerViewManagerListBinding = ItemRecyclerViewManagerListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemRecyclerViewManagerListBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof FooterViewHolder) {
            // This acts on the footer binding field, which points to the latest inflated footer,
            // rather than on the holder's own root.
            itemFooterDotListLoadingBinding.getRoot().setVisibility(View.VISIBLE);
            // More than 9 entries shows the loading text with the spinner. No entries shows the
            // no-data text without the spinner. 1 to 9 entries show an empty label with the
            // spinner hidden.
            if (appSdkInstitutionEntities.size() > 9) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.tvLoad.setText("正在加载数据...");
                footerViewHolder.pbLoad.setVisibility(View.VISIBLE);
            } else if (appSdkInstitutionEntities.isEmpty()) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.tvLoad.setText("暂无数据");
                footerViewHolder.pbLoad.setVisibility(View.GONE);
            } else {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.tvLoad.setText("");
                footerViewHolder.pbLoad.setVisibility(View.GONE);
            }
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvManagerName.setText(appSdkInstitutionEntities.get(position).getUserName());
        // The ID number and phone are shown through SignUtils helpers, and both get the regular
        // typeface from the AppSdkEtcFontsUtils singleton.
        viewHolder.tvManagerCode.setText(SignUtils.idCardNumber(appSdkInstitutionEntities.get(position).getIdcard()));
        viewHolder.tvManagerPhone.setText(SignUtils.mobilePhone(appSdkInstitutionEntities.get(position).getPhone()));
        viewHolder.tvManagerPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        viewHolder.tvManagerCode.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        viewHolder.imgManagerDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteClick != null) {
                    // Passes the position captured at bind time and the user id of the entry
                    // currently at that position.
                    onItemDeleteClick.onItemDeleteClick(position, appSdkInstitutionEntities.get(position).getUserId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tvLoad = itemFooterDotListLoadingBinding.etclibraryTvLoad;
        ProgressBar pbLoad = itemFooterDotListLoadingBinding.etclibraryPbLoadmore;

        public FooterViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, so an empty list still has a single row.
        return appSdkInstitutionEntities.size() + footerCount;
    }
}
