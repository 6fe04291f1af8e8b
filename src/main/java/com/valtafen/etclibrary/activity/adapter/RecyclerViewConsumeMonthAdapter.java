/*
 * Lists one month's consumption records in a RecyclerView, with an optional header view at
 * position 0 and an optional footer view in the last position. setDatas stores the month's summary
 * entity and month string and appends its trade details. getItemCount, getItemViewType and
 * onBindViewHolder then shift list indices by one whenever a header is present. The header shows
 * totals from monthData, and each normal row shows one trade's fee, project name, time, type and
 * icon. A click on a row's layout reaches onClick, which reads the position tag and passes the
 * matching bean to the OnItemClick callback.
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
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkConsumeListItemBinding;
import com.valtafen.etclibrary.databinding.ItemHeaderConsumeMonthBinding;
import com.valtafen.etclibrary.entity.AccDealDetailBean;
import com.valtafen.etclibrary.entity.AppSdkQueryAccountSumDetailEntity;
import com.valtafen.etclibrary.utils.SignUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewConsumeMonthAdapter extends RecyclerView.Adapter<RecyclerViewConsumeMonthAdapter.ViewHolder> implements View.OnClickListener {

    //item的类型，一般如果有headerview和footerview 都需要定义
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private View mHeaderView;
    private View mFooterView;

    private Context context;
    /**
     * The header reads characters 0–3 of this string as the year and characters 5–6 as the month,
     * so it needs at least 7 characters or substring throws.
     */
    private String month;
    private AppSdkQueryAccountSumDetailEntity monthData;
    /**
     * Rows that sit between the header and the footer; on the first load setDatas replaces this
     * list with the entity's own list.
     */
    private List<AccDealDetailBean> monthTradeDetail = new ArrayList<>();

    private OnItemClick onItemClick;

    public RecyclerViewConsumeMonthAdapter(Context context) {
        this.context = context;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // The header shifts every row down by one, so the insertion is reported at position 0.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // getItemCount already counts the new footer here, so getItemCount() - 1 is its position;
        // for example, 5 rows and no header give 6 items, and the insertion is at 5.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        //如果有headerview和footerview,要先判断是否为header和footer，若不是，则是中间的内容
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item是header
            return TYPE_HEADER;
        }
        // The footer follows the rows and the header: with a header, 3 rows and a footer, the
        // count is 5 and position 4 is the footer.
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个item是footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Binding from the most recent row inflation in onCreateViewHolder; the ViewHolder constructor
     * copies its views from here, so a row holder must be built right after the inflation that set
     * it.
     */
    private ActivityAppSdkConsumeListItemBinding activityAppSdkConsumeListItemBinding;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and the footer each reuse their single stored view, so their holders keep
        // null row fields.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }

        activityAppSdkConsumeListItemBinding = ActivityAppSdkConsumeListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        ViewHolder holder = new ViewHolder(activityAppSdkConsumeListItemBinding.getRoot());
        return holder;
    }

    /**
     * Bound onto the header view again each time the header is bound.
     */
    private ItemHeaderConsumeMonthBinding itemHeaderConsumeMonthBinding;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder) {
                AccDealDetailBean bean;
                // The list index is the position minus one when a header occupies position 0.
                if (mHeaderView == null) {
                    bean = monthTradeDetail.get(position);
                } else {
                    bean = monthTradeDetail.get(position - 1);
                }
                holder.tvMoney.setText(SignUtils.fen2Yuan(bean.getFee()));
                holder.tvLocation.setText(bean.getProjectName());
                holder.tvTime.setText(bean.getTradeTime());
                holder.tvType.setText(bean.getServiceType());
                Glide.with(context).load(bean.getTradeIcon()).into(holder.ivIcon);
                // The adapter itself is the click listener, and the position stored as the tag
                // lets onClick find the bean.
                holder.lytItem.setOnClickListener(this);
                holder.lytItem.setTag(position);
            }
            return;
        }
        if (getItemViewType(position) == TYPE_HEADER) {
            itemHeaderConsumeMonthBinding = ItemHeaderConsumeMonthBinding.bind(getHeaderView());
            // The header is hidden while there are no rows; its text is still filled in if
            // monthData is set.
            if (monthTradeDetail == null || monthTradeDetail.size() == 0) {
                itemHeaderConsumeMonthBinding.getRoot().setVisibility(View.GONE);
            } else {
                itemHeaderConsumeMonthBinding.getRoot().setVisibility(View.VISIBLE);
            }
            // Before the first setDatas call, monthData is null and only the visibility is
            // updated.
            if (monthData == null) return;
            // The placeholders YYYY, MM, %% and **** are replaced by the year, the month,
            // sumCount, and sumFee passed through SignUtils.fen2Yuan.
            itemHeaderConsumeMonthBinding.tvTotalData.setText("YYYY年MM月    消费笔数：%%笔    消费金额：****元"
                    .replace("YYYY", month.substring(0, 4))
                    .replace("MM", month.substring(5, 7))
                    .replace("%%", String.valueOf(monthData.getSumCount()))
                    .replace("****", SignUtils.fen2Yuan(monthData.getSumFee())));
            itemHeaderConsumeMonthBinding.tvWayCount.setText(monthData.getWayCount() + "笔");
            itemHeaderConsumeMonthBinding.tvWayFee.setText(SignUtils.fen2Yuan(monthData.getWayFee()) + "元");
            itemHeaderConsumeMonthBinding.tvDevelopCount.setText(monthData.getDevelopCount() + "笔");
            itemHeaderConsumeMonthBinding.tvDevelopFee.setText(SignUtils.fen2Yuan(monthData.getDevelopFee()) + "元");
            return;
        }
    }


    @Override
    public int getItemCount() {
        //增加两个条目，一个是header，一个是footer
        if (mHeaderView == null && mFooterView == null) {
            return monthTradeDetail.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return monthTradeDetail.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return monthTradeDetail.size() + 1;
        } else { //这是两个都有的情况
            return monthTradeDetail.size() + 2;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the row layout id triggers the callback, and one is subtracted from the tagged
        // position when a header precedes the rows. setOnItemClick must be called before any row
        // is clicked.
        if (v.getId() == R.id.etclibrary_lyt_consume_record_item) {
            int position = (int) v.getTag();
            if(mHeaderView == null){
                onItemClick.click(position,monthTradeDetail.get(position));
            }else{
                onItemClick.click(position-1,monthTradeDetail.get(position-1));
            }
        }
        // Every click, from a row or from any other view, is passed to SensorsDataAutoTrackHelper
        // after the callback.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvType;
        TextView tvLocation;
        TextView tvMoney;
        TextView tvTime;
        LinearLayout lytItem;
        ImageView ivIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Header and footer holders stop here; only row holders copy views from the binding
            // just inflated in onCreateViewHolder.
            if (itemView == mHeaderView) return;
            if (itemView == mFooterView) return;
            tvType = activityAppSdkConsumeListItemBinding.etclibraryTvConsumeType;
            tvLocation = activityAppSdkConsumeListItemBinding.etclibraryTvConsumeLocation;
            tvMoney = activityAppSdkConsumeListItemBinding.etclibraryTvConsumeMoney;
            tvTime = activityAppSdkConsumeListItemBinding.etclibraryTvConsumeTime;
            lytItem = activityAppSdkConsumeListItemBinding.etclibraryLytConsumeRecordItem;
            ivIcon = activityAppSdkConsumeListItemBinding.ivIcon;
        }
    }

    /**
     * 加载更多数据
     */
    public void setDatas(AppSdkQueryAccountSumDetailEntity data,String month) {
        // The summary and the month are overwritten on every call. The first load adopts the
        // entity's trade list itself, later loads append to it, and then the whole list is
        // redrawn.
        this.monthData = data;
        this.month = month;
        if (monthTradeDetail == null || monthTradeDetail.size() == 0) {
            this.monthTradeDetail = data.getTradeDetail();
        } else {
            monthTradeDetail.addAll(data.getTradeDetail());
        }
        notifyDataSetChanged();
    }

    /**
     * 查询新的数据，请清空老数据
     */
    public void clearData() {
        // Empties the rows but keeps monthData and month; with no rows, the header hides itself
        // when it is next bound.
        monthTradeDetail.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void click(int position, AccDealDetailBean bean);
    }


}
