/*
 * Shows a list of branch records followed by one extra footer row that reports the loading state.
 * Callers append pages with addData, clear with removeData, hide the footer with noMoreData and
 * replace a single row's install code with refreshInstallCode. getItemCount and getItemViewType
 * treat the position just past the data as the footer. Each ViewHolder constructor reads the
 * binding field that onCreateViewHolder set just before it, so inflating and constructing must
 * stay in that order. A click on a row's refresh icon is passed to the registered OnRefreshClick
 * listener.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.databinding.ItemFooterDotListLoadingBinding;
import com.valtafen.etclibrary.databinding.ItemRecyclerViewAgencyListBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class RecyclerViewAgencyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data for the content rows; positions 0 to size-1 map directly onto this list, and
     * the footer sits at index size.
     */
    private ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int CONTENT = 1;
    private static final int FOOTER = 2;
    /**
     * Holds the most recently inflated row binding; ViewHolder copies its views out in the
     * constructor, so it is only valid right after inflation.
     */
    private ItemRecyclerViewAgencyListBinding itemRecyclerViewAgencyListBinding;
    /**
     * Holds the footer binding once it has been inflated; it stays null until the footer row is
     * first created.
     */
    private ItemFooterDotListLoadingBinding itemFooterDotListLoadingBinding;
    /**
     * Number of footer rows added after the data; while it is 1, the last adapter position is
     * always the footer.
     */
    private int footerCount = 1;
    private OnRefreshClick onRefreshClick;

    /**
     * Appends a page and announces only the new range. For example, with 10 rows already present
     * and 5 added, start is 10 and positions 10 to 14 are inserted.
     */
    public void addData(ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities){
        int start = this.appSdkMechaniseBranchEntities.size();
        this.appSdkMechaniseBranchEntities.addAll(appSdkMechaniseBranchEntities);
        notifyItemRangeInserted(start, appSdkMechaniseBranchEntities.size());
        // The footer has moved to the new size (15 in the example), so it is rebound and its text
        // reflects the larger count.
        notifyItemChanged(this.appSdkMechaniseBranchEntities.size());
    }

    /**
     * Empties the data; after the full refresh only the footer remains, and it binds with the
     * empty-list text.
     */
    public void removeData(){
        appSdkMechaniseBranchEntities.clear();
        notifyDataSetChanged();
    }

    /**
     * Requires the footer to have been created already, since the binding is null before that; a
     * later rebind of the footer makes it visible again.
     */
    public void noMoreData(){
        itemFooterDotListLoadingBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * position must be a data index below the list size, not the footer position, or get throws;
     * only that row is rebound.
     */
    public void refreshInstallCode(int position, String installCode){
        appSdkMechaniseBranchEntities.get(position).setInstallCode(installCode);
        notifyItemChanged(position);
    }

    /**
     * Callback for the refresh icon, given the row position and that row's branch institution
     * number.
     */
    public interface OnRefreshClick{
        void onRefreshClick(int position,String branchInstitutionNo);
    }

    public void setOnRefreshClickListener(OnRefreshClick onRefreshClick){
        this.onRefreshClick = onRefreshClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType decides which layout is inflated here; any type other than FOOTER gets a
        // content row.
        if (viewType == FOOTER){
            itemFooterDotListLoadingBinding = ItemFooterDotListLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(itemFooterDotListLoadingBinding.getRoot());
        }
        itemRecyclerViewAgencyListBinding = ItemRecyclerViewAgencyListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemRecyclerViewAgencyListBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder){
            // Undoes any earlier noMoreData, so every footer bind starts out visible.
            itemFooterDotListLoadingBinding.getRoot().setVisibility(View.VISIBLE);
            // More than nine rows shows loading text with the progress bar; an empty list shows
            // the no-data text; one to nine rows show blank text, and the bar is hidden in both of
            // those cases.
            if (appSdkMechaniseBranchEntities.size() > 9){
                ((FooterViewHolder) holder).tvLoad.setText("正在加载数据...");
                ((FooterViewHolder) holder).pbLoad.setVisibility(View.VISIBLE);
            }else {
                if (appSdkMechaniseBranchEntities.isEmpty()){
                    ((FooterViewHolder) holder).tvLoad.setText("暂无数据");
                    ((FooterViewHolder) holder).pbLoad.setVisibility(View.GONE);
                }else {
                    ((FooterViewHolder) holder).tvLoad.setText("");
                    ((FooterViewHolder) holder).pbLoad.setVisibility(View.GONE);
                }
            }
        }else {
            ((ViewHolder) holder).tvBranchName.setText(appSdkMechaniseBranchEntities.get(position).getBranchInstitutionName());
            ((ViewHolder)holder).tvAgentName.setText("代理人：" + appSdkMechaniseBranchEntities.get(position).getAgentName());
            ((ViewHolder)holder).tvInstallCode.setText("授权码：" + appSdkMechaniseBranchEntities.get(position).getInstallCode());
            ((ViewHolder)holder).imgRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // Taps before a listener is registered are ignored, but the tap is still
                    // recorded by the analytics call below.
                    if (onRefreshClick != null){
                        onRefreshClick.onRefreshClick(position,appSdkMechaniseBranchEntities.get(position).getBranchInstitutionNo());
                    }
                    // Reports the click to the Sensors Data auto-tracking SDK.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The data size plus the footer, so an empty list still yields one row.
        return appSdkMechaniseBranchEntities.size() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 data rows the count is 4, so position 3 (4-1) is FOOTER and positions 0 to 2 are
        // CONTENT.
        if (footerCount != 0 && position >= getItemCount() - 1){
            return FOOTER;
        }
        return CONTENT;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        final TextView tvBranchName;
        final TextView tvAgentName;
        final TextView tvInstallCode;
        final ImageView imgRefresh;

        /**
         * Takes its views from the shared binding rather than from itemView, which works because
         * onCreateViewHolder inflates that binding just before this call.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvBranchName = itemRecyclerViewAgencyListBinding.etclibraryTvBranchName;
            tvAgentName = itemRecyclerViewAgencyListBinding.etclibraryTvAgentName;
            tvInstallCode = itemRecyclerViewAgencyListBinding.etclibraryTvInstallCode;
            imgRefresh = itemRecyclerViewAgencyListBinding.etclibraryImgRefresh;
        }
    }
    
    class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView tvLoad;
        ProgressBar pbLoad;

        /**
         * Uses the footer binding that onCreateViewHolder stored immediately before constructing
         * this holder.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            tvLoad = itemFooterDotListLoadingBinding.etclibraryTvLoad;
            pbLoad = itemFooterDotListLoadingBinding.etclibraryPbLoadmore;
        }
    }
}
