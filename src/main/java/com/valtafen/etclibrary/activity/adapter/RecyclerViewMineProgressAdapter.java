/*
 * Shows audit records as cards with a formatted plate number, a status message, a nested list of
 * details and an optional action button. Each bind builds a new
 * RecyclerViewMineProgressChildAdapter for the record and attaches it with its own
 * LinearLayoutManager. The adapter itself is the click listener for every button. Binding stores
 * the row position as the button's tag, and onClick reads it back and passes the view and position
 * to the onItemClick callback. The ViewHolder copies its views from the binding field set just
 * before it is built.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ItemRecyclerViewMineProgressBinding;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;
import com.valtafen.etclibrary.utils.SignUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class RecyclerViewMineProgressAdapter extends RecyclerView.Adapter<RecyclerViewMineProgressAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<AppSdkAuditListEntity> list;
    /**
     * Holds only the child adapter created by the most recent bind.
     */
    private RecyclerViewMineProgressChildAdapter childAdapter;
    private ItemRecyclerViewMineProgressBinding itemRecyclerViewMineProgressBinding;
    private onItemClick onItemClick;

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPlateNum;
        private final TextView tvStatus;
        private final RecyclerView recyclerviewChild;
        private final TextView button;


        public ViewHolder(View view) {
            super(view);
            tvPlateNum = itemRecyclerViewMineProgressBinding.tvPlateNum;
            tvStatus = itemRecyclerViewMineProgressBinding.tvStatus;
            recyclerviewChild = itemRecyclerViewMineProgressBinding.recyclerviewChild;
            button = itemRecyclerViewMineProgressBinding.button;
        }

    }

    public RecyclerViewMineProgressAdapter(Context context, List<AppSdkAuditListEntity> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public RecyclerViewMineProgressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemRecyclerViewMineProgressBinding = ItemRecyclerViewMineProgressBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(itemRecyclerViewMineProgressBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewMineProgressAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AppSdkAuditListEntity appSdkAuditListEntity = list.get(position);
        holder.tvPlateNum.setText(SignUtils.formatPlateNumber(appSdkAuditListEntity.getPlanNo()));
        holder.button.setOnClickListener(this);
        // The tag carries the position to the shared onClick, which casts it back to int.
        holder.button.setTag(position);
        holder.recyclerviewChild.setLayoutManager(new LinearLayoutManager(context));
        childAdapter = new RecyclerViewMineProgressChildAdapter(context, appSdkAuditListEntity);
        holder.recyclerviewChild.setAdapter(childAdapter);
        holder.tvStatus.setText(appSdkAuditListEntity.getStatusMessage());
        // Type "0" shows the 继续注册 action and type "2" shows 启用. Any other type hides the button,
        // including null, because TextUtils.equals accepts it.
        if(TextUtils.equals(appSdkAuditListEntity.getType(), "0")){
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setText("继续注册");
        }else if(TextUtils.equals(appSdkAuditListEntity.getType(), "2")){
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setText("启用");
        }else{
            holder.button.setVisibility(View.GONE);
        }

    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Only a view with the button id reaches the callback, and only when a callback is set,
        // but every click is tracked.
        if (v.getId() == R.id.button && onItemClick != null) {
            int tag = (int) v.getTag();
            onItemClick.click(v, tag);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void click(View v, int position);
    }

}
