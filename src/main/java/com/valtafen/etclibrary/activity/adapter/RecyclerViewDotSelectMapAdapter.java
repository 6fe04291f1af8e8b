/*
 * Lists map choices from a string array, one tappable text row per entry, and reports the tapped
 * index to an OnItemClick callback. onCreateViewHolder keeps the inflated binding in a field that
 * the ViewHolder reads while it is being constructed, so the binding must be assigned before the
 * holder is created.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.databinding.ActivityAppSdkDotSelectMapRecyclerItemBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class RecyclerViewDotSelectMapAdapter extends RecyclerView.Adapter<RecyclerViewDotSelectMapAdapter.ViewHolder> {
    private ActivityAppSdkDotSelectMapRecyclerItemBinding activityAppSdkDotSelectMapRecyclerItemBinding;

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Read from the binding most recently inflated by onCreateViewHolder.
         */
        TextView tvMap = activityAppSdkDotSelectMapRecyclerItemBinding.etclibraryTvSelectMap;

        public ViewHolder(View view) {
            super(view);
        }

    }


    private Context context;
    private String[] maps;

    public RecyclerViewDotSelectMapAdapter(Context context, String[] maps) {
        this.context = context;
        this.maps = maps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activityAppSdkDotSelectMapRecyclerItemBinding = ActivityAppSdkDotSelectMapRecyclerItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(activityAppSdkDotSelectMapRecyclerItemBinding.getRoot());

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvMap.setText(maps[position]);
        holder.tvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before a row is tapped, because the
                // listener is invoked without a null check. The index passed is the one captured
                // at bind time.
                onItemClick.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return maps.length;
    }

    private OnItemClick onItemClick;

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

}
