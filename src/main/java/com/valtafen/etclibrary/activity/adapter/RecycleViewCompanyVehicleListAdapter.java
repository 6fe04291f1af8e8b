/*
 * Shows a fixed header followed by one row for each entry in a built-in string array.
 * getItemViewType sends the first mHeaderCount positions to the header type, and
 * onCreateViewHolder inflates the matching layout. The binding is stored in a field that the
 * holder's initializers read while the holder is being built. onBindViewHolder subtracts the
 * header count to turn a list position into an array index.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkCompanyVihicalListHeaderBinding;
import com.valtafen.etclibrary.databinding.ActivityAppSdkCompanyVihicalListItemBinding;

public class RecycleViewCompanyVehicleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int item_type_header = 0;
    private static final int item_type_content = 1;

    /**
     * Supplies the text of each content row. Its length, plus the header count, gives the item
     * count.
     */
    public String[] texts = {
            "java",
            "python",
            "C++",
            "Php",
            ".NET",
            "js",
            "Ruby",
            "Swift",
            "OC"
    };

    /**
     * Positions below this count are headers, and content positions are shifted down by it. If it
     * were 0, no header would be shown and position would map straight to the index.
     */
    private int mHeaderCount = 1;//头部View个数
    private ActivityAppSdkCompanyVihicalListHeaderBinding activityAppSdkCompanyVihicalListHeaderBinding;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the header or the content type, so one of these two
        // branches always builds the holder.
        if (viewType == item_type_header) {
            activityAppSdkCompanyVihicalListHeaderBinding = ActivityAppSdkCompanyVihicalListHeaderBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_company_vihical_list_header, parent, false));
            RecycleViewCompanyVehicleListViewTitleHolder viewHeaderHolder = new RecycleViewCompanyVehicleListViewTitleHolder(activityAppSdkCompanyVihicalListHeaderBinding.getRoot());
            return viewHeaderHolder;
        } else if (viewType == item_type_content) {
            // This binding is assigned before the content holder is built, because the holder's
            // field initializers read all five views from it.
            activityAppSdkCompanyVihicalListItemBinding = ActivityAppSdkCompanyVihicalListItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_company_vihical_list_item, parent, false));
            RecycleViewCompanyVehicleListViewContentHolder viewContentHolder = new RecycleViewCompanyVehicleListViewContentHolder(activityAppSdkCompanyVihicalListItemBinding.getRoot());
            return viewContentHolder;
        }
        return null;
    }

    private ActivityAppSdkCompanyVihicalListItemBinding activityAppSdkCompanyVihicalListItemBinding;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleViewCompanyVehicleListViewTitleHolder) {
            RecycleViewCompanyVehicleListViewTitleHolder viewTitleHolder = (RecycleViewCompanyVehicleListViewTitleHolder) holder;
            // Every header row shows the same fixed label, whatever its position.
            viewTitleHolder.tvCompanyName.setText("公司名称");
        } else if (holder instanceof RecycleViewCompanyVehicleListViewContentHolder) {
            RecycleViewCompanyVehicleListViewContentHolder viewContentHolder = (RecycleViewCompanyVehicleListViewContentHolder) holder;
            // Converts a list position into an array index. With one header, position 3 maps to
            // texts[2], which is "C++".
            viewContentHolder.tvCompanyCarNum.setText(texts[position - mHeaderCount]);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The non-zero check keeps every position in the content type when there is no header.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return item_type_header;
        } else {
            return item_type_content;
        }
    }

    @Override
    public int getItemCount() {
        // With 9 strings and one header, this gives 10 items: position 0 is the header and
        // positions 1 to 9 are content.
        return texts.length + mHeaderCount;
    }

    public class RecycleViewCompanyVehicleListViewTitleHolder extends RecyclerView.ViewHolder {

        private TextView tvCompanyName = activityAppSdkCompanyVihicalListHeaderBinding.tvCompanyName;

        public RecycleViewCompanyVehicleListViewTitleHolder(View itemView) {
            super(itemView);
        }
    }

    public class RecycleViewCompanyVehicleListViewContentHolder extends RecyclerView.ViewHolder {
        /**
         * Only the car number view is filled in on bind. The other views keep whatever the layout
         * gives them.
         */
        private ImageView imgVehicleState = activityAppSdkCompanyVihicalListItemBinding.ivCompanyCar;

        private TextView tvCompanyCarProvince = activityAppSdkCompanyVihicalListItemBinding.tvCompanyCarProvince;

        private TextView tvCompanyCarNum = activityAppSdkCompanyVihicalListItemBinding.tvCompanyCarNum;

        private TextView tvCompanyCarType = activityAppSdkCompanyVihicalListItemBinding.tvCompanyCarType;

        private TextView tvCompanyCarStatus = activityAppSdkCompanyVihicalListItemBinding.tvCompanyCarStatus;

        public RecycleViewCompanyVehicleListViewContentHolder(View view) {
            super(view);
        }
    }
}
