/*
 * Shows a flat list of trade records in a RecyclerView, with no header or footer: each row shows a
 * fee, project name, time, service type, and an icon loaded with Glide. addDatas appends pages of
 * AccDealDetailBean and clearData empties them, and each is followed by a full refresh. A click on
 * a row's layout passes its position and bean to the OnItemClick set through
 * setOnitemClickLintener.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.databinding.ActivityAppSdkConsumeListItemBinding;
import com.valtafen.etclibrary.entity.AccDealDetailBean;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.SignUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewConsumeRecordAdapter extends RecyclerView.Adapter<RecyclerViewConsumeRecordAdapter.ViewHolder> {

    private OnItemClick onItemClick;
    private Context context;
    private List<AccDealDetailBean> tradeDetail = new ArrayList<>();

    public RecyclerViewConsumeRecordAdapter(Context context) {
        this.context = context;
    }

    public void setOnitemClickLintener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Holds the binding from the latest onCreateViewHolder call. ViewHolder's field initializers
     * read it, so each holder must be built right after the inflation that set it.
     */
    private ActivityAppSdkConsumeListItemBinding activityAppSdkConsumeListItemBinding;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        activityAppSdkConsumeListItemBinding = ActivityAppSdkConsumeListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        ViewHolder holder = new ViewHolder(activityAppSdkConsumeListItemBinding.getRoot());
        // The money and time views get the VwRegular typeface once per holder instead of on every
        // bind.
        holder.tvMoney.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        holder.tvTime.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccDealDetailBean bean = tradeDetail.get(position);
        holder.tvMoney.setText(SignUtils.fen2Yuan(bean.getFee()));
        holder.tvLocation.setText(bean.getProjectName());
        holder.tvTime.setText(bean.getTradeTime());
        holder.tvType.setText(bean.getServiceType());
        Glide.with(context).load(bean.getTradeIcon()).into(holder.ivIcon);
        // A listener is attached only if a callback was set before this bind; rows bound earlier
        // get none until they are rebound. The listener keeps the position from this bind.
        if (onItemClick != null) {
            holder.lytItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(position, tradeDetail.get(position));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return tradeDetail.size();
    }

    /**
     * 加载更多数据
     */
    public void addDatas(List<AccDealDetailBean> data) {
        // The first page adopts the given list itself, and later pages are appended to it with
        // addAll before a full refresh.
        if (tradeDetail == null || tradeDetail.size() == 0) {
            this.tradeDetail = data;
        } else {
            tradeDetail.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 查询新的数据，请清空老数据
     */
    public void clearData() {
        // tradeDetail can be null only when addDatas received null as the first page.
        if (tradeDetail != null) {
            tradeDetail.clear();
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initializers run inside the constructor after super(), reading whichever binding
         * onCreateViewHolder set last.
         */
        TextView tvType = activityAppSdkConsumeListItemBinding.etclibraryTvConsumeType;
        TextView tvLocation = activityAppSdkConsumeListItemBinding.etclibraryTvConsumeLocation;
        TextView tvMoney = activityAppSdkConsumeListItemBinding.etclibraryTvConsumeMoney;
        TextView tvTime = activityAppSdkConsumeListItemBinding.etclibraryTvConsumeTime;
        LinearLayout lytItem = activityAppSdkConsumeListItemBinding.etclibraryLytConsumeRecordItem;
        ImageView ivIcon = activityAppSdkConsumeListItemBinding.ivIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    public interface OnItemClick {
        void onItemClick(int position, AccDealDetailBean bean);
    }

}
