/*
 * Lists branch institutions with an agent name and phone number for each row in a RecyclerView. As
 * in the other adapters, onCreateViewHolder stores the freshly inflated binding in a field, and
 * the holder's field initializers copy its three text views out of it. updateList swaps in a new
 * list and redraws every row.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkMechanismInfoItemBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity;
import com.valtafen.etclibrary.utils.SignUtils;

import java.util.ArrayList;

public class MechanismInfoAdapter extends RecyclerView.Adapter<MechanismInfoAdapter.MechanismInfoAdapterViewHolder> {

    private ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities;

    /**
     * The new list replaces the old reference outright, and notifyDataSetChanged rebinds every
     * visible row, so positions and counts come from the new list from then on.
     */
    public void updateList(ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities) {
        this.appSdkMechaniseBranchEntities = appSdkMechaniseBranchEntities;
        notifyDataSetChanged();
    }

    public MechanismInfoAdapter(ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities) {
        this.appSdkMechaniseBranchEntities = appSdkMechaniseBranchEntities;
    }

    /**
     * This field only carries the current binding from onCreateViewHolder into the new holder's
     * field initializers, and it is overwritten each time a row is created.
     */
    private ActivityAppSdkMechanismInfoItemBinding activityAppSdkMechanismInfoItemBinding;

    @Override
    public MechanismInfoAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is set before the holder is constructed, because the holder's initializers
        // read these text views from it.
        activityAppSdkMechanismInfoItemBinding = ActivityAppSdkMechanismInfoItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_mechanism_info_item, parent, false));
        MechanismInfoAdapterViewHolder mechanismInfoAdapterViewHolder = new MechanismInfoAdapterViewHolder(activityAppSdkMechanismInfoItemBinding.getRoot());
        return mechanismInfoAdapterViewHolder;
    }

    public class MechanismInfoAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDepartmentName = activityAppSdkMechanismInfoItemBinding.tvDepartmentName;
        private TextView tvEmployeeName = activityAppSdkMechanismInfoItemBinding.tvEmployeeName;
        private TextView tvEmployeePhoneNumber = activityAppSdkMechanismInfoItemBinding.tvEmployeePhoneNumber;

        public MechanismInfoAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(MechanismInfoAdapterViewHolder holder, int position) {
        holder.tvDepartmentName.setText(appSdkMechaniseBranchEntities.get(position).getBranchInstitutionName());
        holder.tvEmployeeName.setText(appSdkMechaniseBranchEntities.get(position).getAgentName());
        // The phone number is shown only after it passes through SignUtils.mobilePhone, not as the
        // raw value from the entity.
        holder.tvEmployeePhoneNumber.setText(SignUtils.mobilePhone(appSdkMechaniseBranchEntities.get(position).getAgentPhoneNum()));
    }

    @Override
    public int getItemCount() {
        // A null list here would throw, so the constructor and updateList both expect a non-null
        // list.
        return appSdkMechaniseBranchEntities.size();
    }

}
