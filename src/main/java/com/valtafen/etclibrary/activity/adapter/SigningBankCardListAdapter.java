/*
 * Shows a bank list that is either collapsed, with the first two banks plus a "more banks" row, or
 * expanded, with all banks plus a "collapse" row. The mOpen flag selects the state. getItemCount
 * and getItemViewType must agree on this layout. With exactly one bank there is a single normal
 * row. Collapsed gives three rows, with position 2 as see-more. Expanded gives size + 1 rows, with
 * the last one as hide. Tapping a toggle row flips mOpen and redraws everything. Tapping a bank
 * row forwards the view, tagged "selectBank", and its position to the RecycleViewOnclickListener.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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
import com.valtafen.etclibrary.databinding.ActivityAppSdkSelectBankRecycleItemBinding;
import com.valtafen.etclibrary.entity.AppSdkBankBean;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 银行列表
 */
public class SigningBankCardListAdapter extends RecyclerView.Adapter<SigningBankCardListAdapter.ViewHolder> {
    private RecycleViewOnclickListener recycleViewOnclickListener;
    private ArrayList<AppSdkBankBean> banksBeans;//银行列表数据
    /**
     * In the collapsed state the three rendered rows are two banks and the see-more row.
     */
    private boolean mOpen = false;//默认渲染前三个
    private Context context;
    /**
     * Set on each inflation and read immediately by the ViewHolder constructor.
     */
    private ActivityAppSdkSelectBankRecycleItemBinding activityAppSdkSelectBankRecycleItemBinding;
    //增加两种类型，区分显示收缩
    private static final int TYPE_NORMAL = 0;
    /**
     * TYPE_SEE_MORE appears only while collapsed; TYPE_HIDE appears only while expanded.
     */
    private static final int TYPE_SEE_MORE = 1;
    private static final int TYPE_HIDE = 2;

    public SigningBankCardListAdapter(Context context, ArrayList<AppSdkBankBean> banksBeans) {
        this.banksBeans = banksBeans;
        this.context = context;
    }

    public void setRecycleViewOnclickListener(RecycleViewOnclickListener recycleViewOnclickListener) {
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activityAppSdkSelectBankRecycleItemBinding = ActivityAppSdkSelectBankRecycleItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(activityAppSdkSelectBankRecycleItemBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //收起生成 `TextView`
        if (getItemViewType(position) == TYPE_HIDE) {
            // The collapse row reuses the bank item layout. It hides the bank icon and shows an up
            // arrow, centred on a transparent background.
            holder.tvBankName.setText("收起列表");
            holder.imgBankIcon.setVisibility(View.GONE);
            holder.imgPullDown.setVisibility(View.VISIBLE);
            holder.imgPullDown.setImageResource(R.mipmap.svw_spinner_arrow_up);
            holder.llRoot.setBackgroundResource(R.drawable.corner_select_bank_item_transparent);
            holder.tvBankName.setTextColor(Color.parseColor("#FF6A767D"));
            holder.llTextImage.setGravity(Gravity.CENTER);
            holder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count and every row type change, so the whole list is refreshed.
                    mOpen = false;
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        //展开生成`TextView`
        else if (getItemViewType(position) == TYPE_SEE_MORE) {
            holder.tvBankName.setText("更多银行");
            holder.tvBankName.setTextColor(Color.parseColor("#FF6A767D"));
            holder.imgBankIcon.setVisibility(View.GONE);
            holder.imgPullDown.setVisibility(View.VISIBLE);
            holder.imgPullDown.setImageResource(R.mipmap.svw_spinner_arrow_down);
            holder.llTextImage.setGravity(Gravity.CENTER);
            holder.llRoot.setBackgroundResource(R.drawable.corner_select_bank_item_transparent);
            holder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding grows the count from 3 to size + 1 and turns position 2 back into
                    // a bank row.
                    mOpen = true;
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Bank rows come before any toggle row, so the adapter position is also the index into
            // banksBeans: 0 to size-1 when expanded, 0 and 1 when collapsed.
            final String str = banksBeans.get(position).getName();
            holder.tvBankName.setText(str);
            Glide.with(context)
                    .load(banksBeans.get(position).getIcon())
                    .placeholder(R.drawable.corner_img_bg)
                    .error(R.drawable.corner_img_bg)
                    .fallback(R.drawable.corner_img_bg)
                    .into(holder.imgBankIcon);

            //设置点击事件
            holder.llRoot.setClickable(false);
            // A click handler is attached only if a listener was registered before this row bound.
            if (recycleViewOnclickListener != null) {

                holder.llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag lets the shared listener tell a bank selection apart from other
                        // clicks it handles.
                        v.setTag("selectBank");
                        recycleViewOnclickListener.onItemClick(v, position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * 获取生成的名称item的item的view类型
     *
     * @param position 列表位置
     * @return 类型 0：普通文字item 1：展开item 2：收起item
     */
    @Override
    public int getItemViewType(int position) {
        // A single bank needs no toggle, and getItemCount returns 1 to match.
        if (banksBeans.size() == 1) {
            return TYPE_NORMAL;
        }
        if (mOpen) {
            // The toggle row sits just past the last bank. With 5 banks expanded, positions 0 to 4
            // are banks and position 5 is hide.
            if (position == banksBeans.size()) {
                return TYPE_HIDE;

            } else {
                return TYPE_NORMAL;
            }
        } else {
            // Collapsed, position 2 is always see-more, matching the fixed count of 3.
            if (position == 2) {

                return TYPE_SEE_MORE;
            } else {
                return TYPE_NORMAL;

            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it change what
     * later binds show.
     */
    public ArrayList<AppSdkBankBean> getmList() {
        return banksBeans;
    }

    @Override
    public int getItemCount() {
        // For example, 5 banks give 3 rows collapsed and 6 expanded; 1 bank gives 1 row in either
        // state.
        int size = banksBeans.size();
        if (size == 1) {
            return size;
        }
        return (mOpen ? size + 1 : 3);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBankName;
        ImageView imgBankIcon;
        LinearLayout llRoot;
        LinearLayout llTextImage;
        ImageView imgPullDown;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Reads the binding that onCreateViewHolder has just inflated for this item view.
            tvBankName = activityAppSdkSelectBankRecycleItemBinding.tvBankName;
            imgBankIcon = activityAppSdkSelectBankRecycleItemBinding.imgBankIcon;
            llRoot = activityAppSdkSelectBankRecycleItemBinding.llRoot;
            llTextImage = activityAppSdkSelectBankRecycleItemBinding.llTextImage;
            imgPullDown = activityAppSdkSelectBankRecycleItemBinding.imgPullDown;
        }
    }
}
