/*
 * Shows a list of service points as RecyclerView rows. Each row has a name built from its type and
 * site, an address, a distance in kilometres and an icon chosen from the type text. The list
 * passed to the constructor is held by reference; addData grows it and clearData empties it, and
 * each triggers a full refresh. onCreateViewHolder stores the freshly inflated binding in a field,
 * and the ViewHolder copies its views from that field as it is constructed, so the binding must be
 * assigned before the holder is built. Row taps go to an OnitemClick callback with the bound
 * position.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkDotListItemBinding;
import com.valtafen.etclibrary.databinding.ItemFooterDotListLoadingBinding;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 网点搜索RecyclerView适配器
 */
public class RecyclerViewDotSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType.
     */
    private static final int HEADER = 0;

    private static final int CONTENT = 1;

    private static final int FOOTER = 2;
    private Context context;
    private List<AppSdkDotDetailEntity> dotList;
    private ActivityAppSdkDotListItemBinding activityAppSdkDotListItemBinding;
    private ItemFooterDotListLoadingBinding itemFooterDotListLoadingBinding;
    /**
     * 头部条目个数
     */
    private int headerCount = 0;
    /**
     * 底部条目个数
     */
    private int footerCount = 1;

    public RecyclerViewDotSearchListAdapter(Context context, List<AppSdkDotDetailEntity> dotList) {
        this.context = context;
        this.dotList = dotList;
    }


    /**
     * With headerCount 0 the header branch never fires, and with footerCount 1 the last position
     * is typed FOOTER: for 5 entries, positions 0 to 3 are CONTENT and 4 is FOOTER.
     */
    @Override
    public int getItemViewType(int position) {
        //判断当前position是否是header位置，取到的itemType为HEADER类型
        if (headerCount != 0 && headerCount > position) {
            return HEADER;
        } else if (footerCount != 0 && position >= getItemCount() - 1) {
            //判断当前position是否是footer位置，取到的itemType为FOOTER类型
            return FOOTER;
        } else {
            return CONTENT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same dot item layout, and the binding is kept in the field
        // so the ViewHolder can read its views.
        activityAppSdkDotListItemBinding = ActivityAppSdkDotListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(activityAppSdkDotListItemBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textViewName.setText(dotList.get(position).getStype() + "-" + dotList.get(position).getSite());
        viewHolder.textViewAddress.setText(dotList.get(position).getAddr());
        // juli is parsed as whole metres, so a non-numeric value throws NumberFormatException; a
        // value of 1234 is shown as "1.2km" via m2km.
        viewHolder.textViewDistance.setText(m2km(Integer.parseInt(dotList.get(position).getJuli())) + "km");

        // The type text is checked for 停 first and then for 油, so a type containing both gets the
        // parking icon; any other type gets the dealer icon.
        if (dotList.get(position).getStype().indexOf("停") != -1) {
            viewHolder.imageViewType.setImageResource(R.mipmap.svw_icon_dot_list_parking);
        } else if (dotList.get(position).getStype().indexOf("油") != -1) {
            viewHolder.imageViewType.setImageResource(R.mipmap.svw_icon_dot_list_gas);
        } else {
            viewHolder.imageViewType.setImageResource(R.mipmap.svw_icon_dot_list_dealer);
        }


        // The listener is attached only if a callback was set before binding, and it reports the
        // position captured at bind time.
        if (onitemClick != null) {
            viewHolder.layoutDotListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onitemClick.onItemClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dotList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initializers run during construction and read the adapter's current binding, so
         * they pick up the row just inflated in onCreateViewHolder.
         */
        TextView textViewName = activityAppSdkDotListItemBinding.etclibraryTvDotItemName;
        TextView textViewAddress = activityAppSdkDotListItemBinding.etclibraryTvDotItemAddress;
        TextView textViewDistance = activityAppSdkDotListItemBinding.etclibraryTvDotItemDistance;
        ImageView imageViewType = activityAppSdkDotListItemBinding.etclibraryImgDotType;
        View layoutDotListItem = activityAppSdkDotListItemBinding.etclibraryLytDotListItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A null or empty current list is replaced by the incoming list object itself; otherwise the
     * new entries are appended to the held list, which may be the one the caller passed in.
     */
    public void addData(List<AppSdkDotDetailEntity> dotList) {
        if (this.dotList == null || this.dotList.size() == 0) {
            this.dotList = dotList;
        } else {
            this.dotList.addAll(dotList);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        // Clears the held list in place, so a list shared with the caller is emptied as well.
        if(this.dotList != null) this.dotList.clear();
        notifyDataSetChanged();
    }

    public interface OnitemClick{
        void onItemClick(int position);
    }

    public void setOnitemClickLintener(OnitemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    private OnitemClick onitemClick;

    /**
     * 计算距离，此处转化成km为单位
     */
    public static String m2km(int m) {
        // Divides by 1000 and formats with one decimal place using the default locale's separator:
        // 1234 m gives "1.2" and 500 m gives "0.5".
        String result;
        DecimalFormat df = new DecimalFormat("0.0");
        float km = m / 1000.0F;
        result = df.format(km);
        return result;
    }



}
