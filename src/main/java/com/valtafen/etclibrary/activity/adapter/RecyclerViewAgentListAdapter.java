/*
 * Shows a list of agent users followed by one footer row that shows the loading state. addData
 * appends a page and noMoreData hides the footer, while getItemCount and getItemViewType place the
 * footer just past the data. Content rows show the name, and the phone and ID card values after
 * they pass through SignUtils, both drawn in a shared typeface. Holders take their views from the
 * binding field that onCreateViewHolder sets just before constructing them.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.databinding.ItemFooterDotListLoadingBinding;
import com.valtafen.etclibrary.databinding.ItemRecyclerViewAgentListBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentUserEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.SignUtils;

import java.util.ArrayList;

public class RecyclerViewAgentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Content rows in display order; the footer occupies the position equal to this list's size.
     */
    private ArrayList<AppSdkAgentUserEntity> appSdkAgentUserEntities = new ArrayList<>();
    private static final int CONTENT = 1;
    private static final int FOOTER = 2;
    /**
     * Most recently inflated row binding; it is overwritten on every content inflation and read
     * only by the ViewHolder constructor.
     */
    private ItemRecyclerViewAgentListBinding itemRecyclerViewAgentListBinding;
    /**
     * Footer binding, null until the footer is first inflated.
     */
    private ItemFooterDotListLoadingBinding itemFooterDotListLoadingBinding;
    /**
     * Adds one footer position after the data while it is 1.
     */
    private int footerCount = 1;

    /**
     * Inserts only the new range, starting at the old size. With 20 rows and 10 added, positions
     * 20 to 29 are inserted.
     */
    public void addData(ArrayList<AppSdkAgentUserEntity> appSdkAgentUserEntities){
        int start = this.appSdkAgentUserEntities.size();
        this.appSdkAgentUserEntities.addAll(appSdkAgentUserEntities);
        notifyItemRangeInserted(start, appSdkAgentUserEntities.size());
        // Rebinds the footer at its new index (30 in the example) so its text reflects the larger
        // count.
        notifyItemChanged(this.appSdkAgentUserEntities.size());
    }


    /**
     * Hides the footer until it is next bound; this throws if called before the footer has been
     * created.
     */
    public void noMoreData(){
        itemFooterDotListLoadingBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer and content rows use separate layouts, and each one stores its binding in its
        // own field for the holder constructor to read.
        if (viewType == FOOTER){
            itemFooterDotListLoadingBinding = ItemFooterDotListLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(itemFooterDotListLoadingBinding.getRoot());
        }
        itemRecyclerViewAgentListBinding = ItemRecyclerViewAgentListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemRecyclerViewAgentListBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder){
            // Resets visibility, because noMoreData may have hidden this same footer view earlier.
            itemFooterDotListLoadingBinding.getRoot().setVisibility(View.VISIBLE);
            // Above nine rows the footer shows loading text and the progress bar; with none it
            // shows the no-data text; with one to nine rows it is blank, and the bar is hidden in
            // both of those cases.
            if (appSdkAgentUserEntities.size() > 9){
                ((RecyclerViewAgentListAdapter.FooterViewHolder) holder).tvLoad.setText("正在加载数据...");
                ((RecyclerViewAgentListAdapter.FooterViewHolder) holder).pbLoad.setVisibility(View.VISIBLE);
            }else {
                if (appSdkAgentUserEntities.isEmpty()){
                    ((RecyclerViewAgentListAdapter.FooterViewHolder) holder).tvLoad.setText("暂无数据");
                    ((RecyclerViewAgentListAdapter.FooterViewHolder) holder).pbLoad.setVisibility(View.GONE);
                }else {
                    ((RecyclerViewAgentListAdapter.FooterViewHolder) holder).tvLoad.setText("");
                    ((RecyclerViewAgentListAdapter.FooterViewHolder) holder).pbLoad.setVisibility(View.GONE);
                }
            }
        }else {
            ((ViewHolder) holder).tvAgentName.setText(appSdkAgentUserEntities.get(position).getUserName());
            ((ViewHolder)holder).tvAgentPhone.setText(SignUtils.mobilePhone(appSdkAgentUserEntities.get(position).getPhone()));
            ((ViewHolder)holder).tvAgentCode.setText(SignUtils.idCardNumber(appSdkAgentUserEntities.get(position).getIdcard()));
            ((ViewHolder)holder).tvAgentPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
            ((ViewHolder)holder).tvAgentCode.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        }

    }

    @Override
    public int getItemCount() {
        // One footer row is always counted, so an empty list still reports 1.
        return appSdkAgentUserEntities.size() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the final position: with 5 agents the count is 6, so position 5 is FOOTER.
        if (footerCount != 0 && position >= getItemCount() - 1){
            return FOOTER;
        }
        return CONTENT;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        final TextView tvAgentName;
        final TextView tvAgentPhone;
        final TextView tvAgentCode;

        /**
         * Reads from the shared binding, so it depends on onCreateViewHolder having just inflated
         * it.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAgentName = itemRecyclerViewAgentListBinding.etclibraryTvAgentName;
            tvAgentPhone = itemRecyclerViewAgentListBinding.etclibraryTvAgentPhone;
            tvAgentCode = itemRecyclerViewAgentListBinding.etclibraryTvAgentCode;
        }
    }
    
    class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView tvLoad;
        ProgressBar pbLoad;

        /**
         * Takes the label and progress bar from the footer binding stored just before this call.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            tvLoad = itemFooterDotListLoadingBinding.etclibraryTvLoad;
            pbLoad = itemFooterDotListLoadingBinding.etclibraryPbLoadmore;
        }
    }
}
