/*
 * Lists the user's vehicles as rows that show the plate split into its first character and the
 * rest, the model, a plate image loaded with Glide, and a text label for the OBU state. Row taps
 * reach an OnItemClick callback with the row position. That callback is attached only while rows
 * bind, so it has to be set with setOnItemClickLintener before binding, or the rows must be
 * rebound. As in the other adapters, the inflated binding is handed to the ViewHolder constructor
 * through a shared field.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.databinding.ItemRecyclerViewMineVehicalListBinding;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.SignUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Rows map one to one onto vehicleList, and getItemCount reports its size.
 */
public class RecyclerViewMineVehicalListAdapter extends RecyclerView.Adapter<RecyclerViewMineVehicalListAdapter.ViewHolder> {

    private List<AppSdkUserInfoFullEntity.VehiclesBean> vehicleList;
    private Context mContext;
    private OnItemClick onItemClick;
    private ItemRecyclerViewMineVehicalListBinding itemRecyclerViewMineVehicalListBinding;

    public RecyclerViewMineVehicalListAdapter(Context mContext, List<AppSdkUserInfoFullEntity.VehiclesBean> vehicleList) {
        this.mContext = mContext;
        this.vehicleList = vehicleList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemRecyclerViewMineVehicalListBinding = ItemRecyclerViewMineVehicalListBinding.inflate(LayoutInflater.from(mContext), parent, false);
        ViewHolder viewHolder = new ViewHolder(itemRecyclerViewMineVehicalListBinding.getRoot());
        // The plate-number font does not depend on row data, so it is applied once per created
        // holder instead of on every bind.
        viewHolder.tvCarNum.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        return viewHolder;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The listener is captured when the row binds, together with the position it had at that
        // moment. Rows bound while no callback is set get no click handler from this method.
        if(null!=onItemClick){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(position);
                    // The analytics event is recorded after the callback returns.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean = vehicleList.get(position);
        //车牌
        holder.tvCarProvince.setText(vehiclesBean.getPlateNo().substring(0,1));
        // The raw plate's first character goes to tvCarProvince, and the formatted plate minus its
        // first character goes to tvCarNum. Both substring calls need a non-empty plate, because
        // an empty string throws StringIndexOutOfBoundsException.
        holder.tvCarNum.setText(SignUtils.formatPlateNumber(vehiclesBean.getPlateNo()).substring(1));
        //车辆类型
        holder.tvCarType.setText("车型：" + vehiclesBean.getModel());
        // Glide ties the image request to mContext and loads the plate URL into ivCar.
        Glide.with(mContext).load(vehiclesBean.getPlateUrl()).into(holder.ivCar);

        //车辆状态
        switch (vehiclesBean.getObuState()) {
            // OBU state codes map as follows: "0" not activated, "3" activated, "4" to "7"
            // restricted. Any other code blanks the label, which also clears text left over from a
            // recycled row.
            case "0":
                holder.tvCarStatus.setText("未激活");
                break;
            case "3":
                holder.tvCarStatus.setText("已激活");
                break;
            case "4":
            case "5":
            case "6":
            case "7":
                holder.tvCarStatus.setText("限制使用");
                break;
            default:
                holder.tvCarStatus.setText("");
                break;
        }


    }

    @Override
    public int getItemCount() {
        return vehicleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCar;
        private final TextView tvCarProvince;
        private final TextView tvCarNum;
        private final TextView tvCarType;
        private final TextView tvCarStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCar = itemRecyclerViewMineVehicalListBinding.ivCar;
            tvCarProvince = itemRecyclerViewMineVehicalListBinding.tvCarProvince;
            tvCarNum = itemRecyclerViewMineVehicalListBinding.tvCarNum;
            tvCarType = itemRecyclerViewMineVehicalListBinding.tvCarType;
            tvCarStatus = itemRecyclerViewMineVehicalListBinding.tvCarStatus;
        }
    }

    /**
     * Rows already bound keep their earlier click state until they are bound again.
     */
    public void setOnItemClickLintener(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    /**
     * The index is the adapter position captured when the row was bound.
     */
    public interface OnItemClick{
        void onItemClick(int index);
    }
}
