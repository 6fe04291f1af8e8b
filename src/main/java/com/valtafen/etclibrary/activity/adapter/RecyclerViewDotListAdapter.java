/*
 * Lists service points, each with a name, address, distance and type icon, followed by a loading
 * footer for paged lists. headerCount and footerCount set how many slots come before and after the
 * rows; with the defaults of 0 and 1, there is no header and one footer. The footer's text and
 * progress bar follow the list size whenever the footer is bound. clearData and noMoreData change
 * them directly through the last footer binding. addData appends a page and refreshes, and row
 * clicks hand the entity to OnItemClick.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkDotListItemBinding;
import com.valtafen.etclibrary.databinding.ItemFooterDotListLoadingBinding;
import com.valtafen.etclibrary.databinding.ItemHeaderDotListBinding;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class RecyclerViewDotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 页眉总计
     */
    private int headerCount = 0;

    /**
     * 页脚的总数
     */
    private int footerCount = 1;

    /**
     * 头布局
     */
    private static final int HEADER = 0;

    /**
     * 内容部分
     */
    private static final int CONTENT = 1;

    /**
     * 脚注布局
     */
    private static final int FOOTER = 2;

    private OnItemClick onItemClick;

    public RecyclerViewDotListAdapter(Context context,List<AppSdkDotDetailEntity> dotList) {
        this.context = context;
        this.dotList = dotList;
    }

    /**
     * Holds the constructor's list directly; when that list is non-empty, addData appends into it,
     * so the caller's list grows too.
     */
    private Context context;
    private List<AppSdkDotDetailEntity> dotList;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == HEADER){
            // The header is inflated without a parent, unlike the rows and the footer; with
            // headerCount 0, this branch is never reached.
            ItemHeaderDotListBinding headerBinding = ItemHeaderDotListBinding.inflate(LayoutInflater.from(context));
            holder = new HeaderViewHolder(headerBinding.getRoot());
            return holder;
        } else if(viewType == FOOTER){
            // The footer binding is kept in a field so that clearData and noMoreData can update
            // the footer outside a bind.
            itemFooterDotListLoadingBinding = ItemFooterDotListLoadingBinding.inflate(LayoutInflater.from(context),parent,false);
            holder = new FooterViewHolder(itemFooterDotListLoadingBinding.getRoot());
            return holder;
        }
        // ViewHolder's field initializers read this binding during construction, so the holder
        // must be built right after this inflation.
        activityAppSdkDotListItemBinding = ActivityAppSdkDotListItemBinding.inflate(LayoutInflater.from(context),parent,false);
        holder = new ViewHolder(activityAppSdkDotListItemBinding.getRoot());
        ((ViewHolder) holder).textViewDistance.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        return holder;
    }

    private ActivityAppSdkDotListItemBinding activityAppSdkDotListItemBinding;
    private ItemFooterDotListLoadingBinding itemFooterDotListLoadingBinding;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            // realPos subtracts the header slots; with headerCount 0, position 3 maps to dotList
            // index 3. The distance value getJuli is parsed with Integer.parseInt and passed
            // through RecyclerViewDotSearchListAdapter.m2km before "km" is appended.
            int realPos = position - headerCount;
            ((ViewHolder) holder).textViewName.setText(dotList.get(realPos).getStype()+"-"+dotList.get(realPos).getSite());
            ((ViewHolder) holder).textViewAddress.setText(dotList.get(realPos).getAddr());
            ((ViewHolder) holder).textViewDistance.setText(RecyclerViewDotSearchListAdapter.m2km(Integer.parseInt(dotList.get(realPos).getJuli())) +"km");
            // Type "1" and type "2" choose their own icons, and any other value gets the third;
            // getType() must not be null because equals is called on it.
            if(dotList.get(realPos).getType().equals("1")){
                ((ViewHolder) holder).imageViewType.setImageResource(R.mipmap.svw_icon_dot_list_parking);
            }else if(dotList.get(realPos).getType().equals("2")){
                ((ViewHolder) holder).imageViewType.setImageResource(R.mipmap.svw_icon_dot_list_gas);
            }else{
                ((ViewHolder) holder).imageViewType.setImageResource(R.mipmap.svw_icon_dot_list_dealer);
            }
            ((ViewHolder) holder).lytItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is fixed at bind time, and headerCount is subtracted again to
                    // find the entity.
                    if(onItemClick != null){
                        onItemClick.click(dotList.get(position-headerCount));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }else if(holder instanceof FooterViewHolder){
            // More than 9 rows shows the loading text and the progress bar; an empty list shows
            // the no-data text; 1 to 9 rows show blank text. For example, 10 rows shows loading.
            if(dotList.size() > 9){
                ((FooterViewHolder) holder).tvLoad.setText("正在加载数据...");
                ((FooterViewHolder) holder).pbLoad.setVisibility(View.VISIBLE);
            }else if(dotList.isEmpty()){
                ((FooterViewHolder) holder).tvLoad.setText("暂无数据");
                ((FooterViewHolder) holder).pbLoad.setVisibility(View.GONE);
            }else{
                ((FooterViewHolder) holder).tvLoad.setText("");
                ((FooterViewHolder) holder).pbLoad.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // For example, 10 rows with headerCount 0 and footerCount 1 give 11 items, and position 10
        // is the footer.
        return dotList.size() + headerCount + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below headerCount are headers; when footerCount is non-zero, only the last
        // position is a footer, whatever footerCount's size.
        if(headerCount != 0 && headerCount > position){
            return HEADER;
        }else{
            if(footerCount != 0 && position >= (getItemCount()-1)){
                return FOOTER;
            }else{
                return CONTENT;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initializers run after super() in the constructor and read the row binding that
         * onCreateViewHolder set last.
         */
        TextView textViewName = activityAppSdkDotListItemBinding.etclibraryTvDotItemName;
        TextView textViewAddress = activityAppSdkDotListItemBinding.etclibraryTvDotItemAddress;
        TextView textViewDistance = activityAppSdkDotListItemBinding.etclibraryTvDotItemDistance;
        ImageView imageViewType = activityAppSdkDotListItemBinding.etclibraryImgDotType;
        LinearLayout lytItem = activityAppSdkDotListItemBinding.etclibraryLytDotListItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 加载更多Holder
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder{
        /**
         * Read from the footer binding that onCreateViewHolder set just before building this
         * holder.
         */
        TextView tvLoad = itemFooterDotListLoadingBinding.etclibraryTvLoad;
        ProgressBar pbLoad = itemFooterDotListLoadingBinding.etclibraryPbLoadmore;
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 头布局Holder
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(@NonNull View itemView){
            super(itemView);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The first page adopts the given list itself, later pages are appended to it, and then every
     * item is redrawn.
     */
    public void addData(List<AppSdkDotDetailEntity> data) {
        if (dotList == null || dotList.size() == 0) {
            this.dotList = data;
        } else {
            dotList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData(){
        // Rows are counted before clearing so that the removal covers exactly the old rows after
        // the header slots; for example, 20 rows give the range starting at 0 with a count of 20.
        int removedCount = dotList != null ? dotList.size() : 0;
        if(dotList != null){
            dotList.clear();
        }
        notifyItemRangeRemoved(headerCount,removedCount);
        // The footer is reset to its loading state right away, without waiting for a rebind.
        if(itemFooterDotListLoadingBinding != null){
            itemFooterDotListLoadingBinding.etclibraryPbLoadmore.setVisibility(View.VISIBLE);
            itemFooterDotListLoadingBinding.etclibraryTvLoad.setText("正在加载数据...");
        }
    }

    public void noMoreData(){
        // Must be called only after a footer has been created. A later rebind of the footer
        // applies the size rule in onBindViewHolder again, so more than 9 rows shows loading once
        // more.
        itemFooterDotListLoadingBinding.etclibraryPbLoadmore.setVisibility(View.GONE);
        itemFooterDotListLoadingBinding.etclibraryTvLoad.setText("");
    }

    /**
     * Returns the adapter's own list, so changes to it appear on the next notify.
     */
    public List<AppSdkDotDetailEntity> getData(){return dotList;}

    public interface OnItemClick{
        void click(AppSdkDotDetailEntity bean);
    }


}
