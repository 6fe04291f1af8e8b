/*
 * RecyclerView adapter for the enterprise bank list that shows either a short collapsed list or
 * the full list, toggled by mOpen. getItemCount and getItemViewType together decide how many rows
 * exist and which one is the extra "more" or "collapse" row. onBindViewHolder styles that row,
 * flips mOpen when it is clicked, then refreshes the whole list. Bank rows load their logo with
 * Glide and forward clicks, tagged "selectBank", to the registered listener. Holders take their
 * views from the binding inflated just before them.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkSelectBankRecycleItemBinding;
import com.valtafen.etclibrary.entity.AppSdkEnterpriseBankList;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class EnterpriseSigningBankCardListAdapter extends RecyclerView.Adapter<EnterpriseSigningBankCardListAdapter.ViewHolder> {
    /**
     * Row types returned by getItemViewType. onCreateViewHolder inflates the same layout for all
     * three, so rows differ only in how each is bound.
     */
    private static final int TYPE_HIDE = 2;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SEE_MORE = 1;

    private ActivityAppSdkSelectBankRecycleItemBinding activityAppSdkSelectBankRecycleItemBinding;
    private ArrayList<AppSdkEnterpriseBankList> banksBeans;
    private Context context;
    /**
     * False shows the collapsed list and true the full list; only the two toggle rows change it.
     */
    private boolean mOpen = false;
    private RecycleViewOnclickListener recycleViewOnclickListener = null;

    public EnterpriseSigningBankCardListAdapter(Context context, ArrayList<AppSdkEnterpriseBankList> banksBeans) {
        this.banksBeans = banksBeans;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every row. mOpen is kept, so an expanded list stays
     * expanded.
     */
    public void updateList(ArrayList<AppSdkEnterpriseBankList> banksBeans) {
        this.banksBeans = banksBeans;
        notifyDataSetChanged();
    }

    public void setRecycleViewOnclickListener(RecycleViewOnclickListener recycleViewOnclickListener) {
        this.recycleViewOnclickListener = recycleViewOnclickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.activityAppSdkSelectBankRecycleItemBinding = ActivityAppSdkSelectBankRecycleItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        // The binding field must be set before the ViewHolder is built, because the holder's field
        // initialisers copy views from it.
        return new ViewHolder(this.activityAppSdkSelectBankRecycleItemBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Collapse row: hides the bank icon, shows the up arrow and centres the text.
        if (getItemViewType(position) == TYPE_HIDE) {
            holder.tvBankName.setText("收起列表");
            holder.imgBankIcon.setVisibility(View.GONE);
            holder.imgPullDown.setVisibility(View.VISIBLE);
            holder.imgPullDown.setImageResource(R.mipmap.svw_spinner_arrow_up);
            holder.llRoot.setBackgroundResource(R.drawable.corner_select_bank_item_transparent);
            holder.tvBankName.setTextColor(Color.parseColor("#FF6A767D"));
            holder.llTextImage.setGravity(Gravity.CENTER);
            holder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collapsing and refreshing makes getItemCount return 3 again, which removes
                    // the extra bank rows.
                    EnterpriseSigningBankCardListAdapter.this.mOpen = false;
                    EnterpriseSigningBankCardListAdapter.this.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return;
        }
        if (getItemViewType(position) == TYPE_SEE_MORE) {
            holder.tvBankName.setText("更多银行");
            holder.tvBankName.setTextColor(Color.parseColor("#FF6A767D"));
            holder.imgBankIcon.setVisibility(View.GONE);
            holder.imgPullDown.setVisibility(View.VISIBLE);
            holder.imgPullDown.setImageResource(R.mipmap.svw_spinner_arrow_down);
            holder.llTextImage.setGravity(Gravity.CENTER);
            holder.llRoot.setBackgroundResource(R.drawable.corner_select_bank_item_transparent);
            holder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Expanding makes getItemCount return size + 1, so every bank is bound,
                    // followed by the collapse row at index size.
                    EnterpriseSigningBankCardListAdapter.this.mOpen = true;
                    EnterpriseSigningBankCardListAdapter.this.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            String name = this.banksBeans.get(position).getBankName();
            holder.tvBankName.setText(name);
            Glide.with(this.context).load(this.banksBeans.get(position).getBankUrl()).placeholder(R.drawable.corner_img_bg).error(R.drawable.corner_img_bg).fallback(R.drawable.corner_img_bg).into(holder.imgBankIcon);
            // Turns off clickability that a reused row might still carry. setOnClickListener below
            // turns it back on when a listener is registered, so without a listener bank rows do
            // not respond to clicks.
            holder.llRoot.setClickable(false);
            if (this.recycleViewOnclickListener != null) {
                holder.llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setTag("selectBank");
                        // position is the index captured at bind time, and the tag lets the
                        // listener tell that this click came from a bank row.
                        EnterpriseSigningBankCardListAdapter.this.recycleViewOnclickListener.onItemClick(view, position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    // Collapsed: two banks followed by a "more" row; expanded: all banks followed by a "collapse" row
    @Override
    public int getItemViewType(int position) {
        // A single bank is shown alone with no toggle row, and an empty list never asks for types
        // because getItemCount returns 0.
        if (this.banksBeans.size() == 1) {
            return TYPE_NORMAL;
        }
        if (!this.mOpen) {
            return position == 2 ? TYPE_SEE_MORE : TYPE_NORMAL;
        }
        if (position == this.banksBeans.size()) {
            return TYPE_HIDE;
        }
        return TYPE_NORMAL;
    }

    public ArrayList<AppSdkEnterpriseBankList> getmList() {
        return this.banksBeans;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBankIcon = EnterpriseSigningBankCardListAdapter.this.activityAppSdkSelectBankRecycleItemBinding.imgBankIcon;
        ImageView imgPullDown = EnterpriseSigningBankCardListAdapter.this.activityAppSdkSelectBankRecycleItemBinding.imgPullDown;
        LinearLayout llRoot = EnterpriseSigningBankCardListAdapter.this.activityAppSdkSelectBankRecycleItemBinding.llRoot;
        LinearLayout llTextImage = EnterpriseSigningBankCardListAdapter.this.activityAppSdkSelectBankRecycleItemBinding.llTextImage;
        TextView tvBankName = EnterpriseSigningBankCardListAdapter.this.activityAppSdkSelectBankRecycleItemBinding.tvBankName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Example with five banks: collapsed gives 3 rows, banks 0 and 1 plus the more row at
        // index 2; expanded gives 6 rows, banks 0 to 4 plus the collapse row at index 5. With one
        // or zero banks the count equals the size.
        int size = this.banksBeans.size();
        if (size <= 1) {
            return size;
        }
        if (!this.mOpen) {
            return 3;
        }
        return size + 1;
    }
}
