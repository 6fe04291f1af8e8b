/*
 * Feeds an ExpandableListView with one group for each institution entry and one child for each
 * vehicle inside it. Group and child views are inflated once and then reused through the holder
 * stored in the view tag. Each time a child is drawn, its vehicle record is read again by group
 * and child index to fill in the model, plate, image and status. updateList swaps the whole list
 * and notifies the view.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;
import com.valtafen.etclibrary.utils.SignUtils;

import java.util.ArrayList;

public class RecycleViewCompanyVehicleExpandableListAdapter extends BaseExpandableListAdapter {

    private ArrayList<AppSdkAgentDriverAllVehicleEntity> appSdkAgentDriverAllVehicleEntities;

    public RecycleViewCompanyVehicleExpandableListAdapter(ArrayList<AppSdkAgentDriverAllVehicleEntity> appSdkAgentDriverAllVehicleEntities) {
        this.appSdkAgentDriverAllVehicleEntities = appSdkAgentDriverAllVehicleEntities;
    }

    public void updateList(ArrayList<AppSdkAgentDriverAllVehicleEntity> appSdkAgentDriverAllVehicleEntities) {
        this.appSdkAgentDriverAllVehicleEntities = appSdkAgentDriverAllVehicleEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // The group count is the size of the list that updateList last set, so the list must be
        // non-null.
        return appSdkAgentDriverAllVehicleEntities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's children are the vehicles in its getBigComonCarPlateInfoVos list, so that
        // list must be non-null for every group that gets expanded.
        return appSdkAgentDriverAllVehicleEntities.get(groupPosition).getBigComonCarPlateInfoVos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return appSdkAgentDriverAllVehicleEntities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return appSdkAgentDriverAllVehicleEntities.get(groupPosition).getBigComonCarPlateInfoVos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds reports true even though updateList can replace
        // the data, so an id can refer to a different item after an update.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    /**
     * 重写getGroupView(),方法，如果每个Group都用同一个类型的View（整个ExpandableListView只有一种类型的Group），
     * 则只需要生成一个ViewHolder就行，每次getGroupView()方法被调用时仅需要复用这个ViewHolder就行
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_company_vihical_list_header, parent, false);
            viewHolder = new GroupViewHolder();

            viewHolder.tvTitle = convertView.findViewById(R.id.tv_company_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The header reads institution name, a hyphen, then branch name. For example, an
        // institution "A" with branch "B" shows "A-B".
        viewHolder.tvTitle.setText(appSdkAgentDriverAllVehicleEntities.get(groupPosition).getInstitutionName() + "-" + appSdkAgentDriverAllVehicleEntities.get(groupPosition).getBranchInstitutionName());

        return convertView;
    }


    /**
     * 重写getChildView(),方法，如果每个child都用同一个类型的View（整个ExpandableListView只有一种类型的child），
     * 则只需要生成一个ViewHolder就行，每次getChildView()方法被调用时仅需要复用这个ViewHolder就行
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_company_vihical_list_item, parent, false);
            viewHolder = new ChildViewHolder();

            // Views are looked up once, when the row is inflated, and are kept in the holder so
            // that rebinding a reused row does not repeat findViewById.
            viewHolder.iv_company_car = convertView.findViewById(R.id.iv_company_car);
            viewHolder.tv_company_car_province = convertView.findViewById(R.id.tv_company_car_province);
            viewHolder.tv_company_car_num = convertView.findViewById(R.id.tv_company_car_num);
            viewHolder.tv_company_car_status = convertView.findViewById(R.id.tv_company_car_status);
            viewHolder.tv_car_type = convertView.findViewById(R.id.tv_company_car_type);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        viewHolder.tv_car_type.setText("车型：" + appSdkAgentDriverAllVehicleEntities.get(groupPosition).getBigComonCarPlateInfoVos().get(childPosition).getModel());

        // The province view takes the first character of the raw plate, so an empty plate throws
        // here.
        String carNumFirst = appSdkAgentDriverAllVehicleEntities.get(groupPosition).getBigComonCarPlateInfoVos().get(childPosition).getPlateNo().substring(0, 1);
        viewHolder.tv_company_car_province.setText(carNumFirst);
        String formatPlateNumber = SignUtils.formatPlateNumber(appSdkAgentDriverAllVehicleEntities.get(groupPosition).getBigComonCarPlateInfoVos().get(childPosition).getPlateNo());
        // The number view shows the formatted plate without its first character. The first
        // character is split from the raw plate while the rest comes from the formatted one, so
        // the formatter is expected to keep the leading character in place.
        String carNumEnd = formatPlateNumber.substring(1);
        viewHolder.tv_company_car_num.setText(carNumEnd);

        // Glide is tied to the parent's context and loads the plate URL into this row's image
        // view. Reused rows get a new load on each bind.
        Glide.with(parent.getContext()).load(appSdkAgentDriverAllVehicleEntities.get(groupPosition).getBigComonCarPlateInfoVos().get(childPosition).getPlateUrl()).into(viewHolder.iv_company_car);

        String carStatus = appSdkAgentDriverAllVehicleEntities.get(groupPosition).getBigComonCarPlateInfoVos().get(childPosition).getObuStatus();
        // A null status throws here. Codes other than those listed clear the status text.
        switch (carStatus) {
            case "0":
                viewHolder.tv_company_car_status.setText("未激活");
                break;
            case "3":
                viewHolder.tv_company_car_status.setText("已激活");
                break;
            case "4":
            case "6":
            case "5":
            case "7":
                viewHolder.tv_company_car_status.setText("限制使用");
                break;
            default:
                viewHolder.tv_company_car_status.setText("");
                break;
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ChildViewHolder {
        /**
         * Each field caches one view from the child layout so that recycled rows can be refilled
         * without another lookup.
         */
        ImageView iv_company_car;
        TextView tv_car_type;
        TextView tv_company_car_province;
        TextView tv_company_car_num;
        TextView tv_company_car_status;
    }


    private static class GroupViewHolder {
        /**
         * Caches the header's title view. Only the company name is shown for a group.
         */
        TextView tvTitle;
    }

}
