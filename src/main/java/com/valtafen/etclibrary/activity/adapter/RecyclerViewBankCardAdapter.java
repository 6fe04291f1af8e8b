/*
 * Shows payment cards as rows with images and a user remark that can be edited in place. A tap on
 * a row swaps the remark text for an EditText, fills it, focuses it and opens the keyboard. Losing
 * focus swaps back and reports a changed remark through OnUpdateRemark, while the keyboard's done
 * action swaps back and hides the keyboard. ViewHolder field initializers read the binding that
 * onCreateViewHolder inflates just before building each holder, so those two steps must stay
 * together.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valtafen.etclibrary.databinding.ActivityAppSdkMineSelectBankCardItemBinding;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class RecyclerViewBankCardAdapter extends RecyclerView.Adapter<RecyclerViewBankCardAdapter.ViewHolder> {

    /**
     * Used for inflation and Glide loads; closeKeyboard casts it to Activity, so it must be an
     * Activity.
     */
    private Context context;
    private List<AppSdkPaymentListEntity> list;
    /**
     * Binding of the row being created; each holder copies its views from it during construction.
     */
    private ActivityAppSdkMineSelectBankCardItemBinding activityAppSdkMineSelectBankCardItemBinding;
    /**
     * Must be set before an edited remark loses focus, because the focus handler calls it without
     * a null check.
     */
    private OnUpdateRemark onUpdateRemark;

    /**
     * Keeps the caller's list reference; getItemCount calls size on it, so it must not be null.
     */
    public RecyclerViewBankCardAdapter(Context context, List<AppSdkPaymentListEntity> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnUpdateRemark{
        /**
         * Receives the row position and the edited text when it differs from the stored remark.
         */
        void onItemUpdate(int position,String remark);
    }

    public void setOnItemUpdateListener(OnUpdateRemark onUpdateRemark){
        this.onUpdateRemark = onUpdateRemark;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateData(List<AppSdkPaymentListEntity> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The binding field is set first because the ViewHolder field initializers read it while
        // the holder is built.
        activityAppSdkMineSelectBankCardItemBinding = ActivityAppSdkMineSelectBankCardItemBinding.inflate(LayoutInflater.from(context), parent, false);
        ViewHolder viewHolder = new ViewHolder(activityAppSdkMineSelectBankCardItemBinding.getRoot());
        // The typeface is set once per holder here, not on each bind.
        viewHolder.tvBank.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFace80s());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        holder.tvBank.setText(list.get(position).getBankName());
        holder.tvRemark.setText(list.get(position).getRemark());
        // Every bind shows the edit icon again, which resets any hiding done by setEditText on a
        // recycled holder.
        holder.imgUpdate.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getBankSmallBackGroundIcon()).into(holder.imgBackground);
        // The bank icon is cropped to a circle, while the background and corner images load
        // unchanged.
        Glide.with(context).load(list.get(position).getBankIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.imgBankIcon);
        Glide.with(context).load(list.get(position).getBankCornerMarkUrl()).into(holder.imgCornerIcon);

        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Entering edit mode only when the editor is not focused keeps a second tap from
                // resetting the text and cursor during an edit.
                if (!holder.edtUpdateRemark.isFocused()){
                    setEditText(true,holder,position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.edtUpdateRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus loss matters: the row returns to display mode and the typed text is
                // compared with the stored remark, so the callback fires only for a real change.
                if (!hasFocus){
                    setEditText(false,holder,position);
                    if (!holder.edtUpdateRemark.getText().toString().equals(list.get(position).getRemark())){
                        onUpdateRemark.onItemUpdate(position,holder.edtUpdateRemark.getText().toString());
                    }
                }
            }
        });

        holder.edtUpdateRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done action leaves edit mode and hides the keyboard; any other action only
                // returns false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setEditText(false, holder, position);
                    closeKeyboard((Activity) context);
                }
                // Returning false lets the editor's default handling of the action continue.
                return false;
            }
        });
    }

    /**
     * true switches the row to editing and false switches it back; the remark must be non-null,
     * since its length and equals are used.
     */
    private void setEditText(boolean isUpdate, ViewHolder holder, int position) {
        if (isUpdate) {
            holder.tvRemark.setVisibility(View.GONE);
            holder.imgUpdate.setVisibility(View.GONE);
            holder.edtUpdateRemark.setVisibility(View.VISIBLE);
            holder.edtUpdateRemark.setText(list.get(position).getRemark());
            // Places the cursor after the last character; with a remark of 4 characters the
            // selection is 4.
            holder.edtUpdateRemark.setSelection(list.get(position).getRemark().length());
            holder.edtUpdateRemark.setFocusable(true);
            showSoftInputFromWindow(holder.edtUpdateRemark);
        } else {
            holder.tvRemark.setVisibility(View.VISIBLE);
            // On leaving edit mode the edit icon comes back only when the stored remark is the
            // empty string.
            if (list.get(position).getRemark().equals("")){
                holder.imgUpdate.setVisibility(View.VISIBLE);
            }
            holder.edtUpdateRemark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView) and read the adapter's binding field, which
         * onCreateViewHolder has just filled for this row.
         */
        private TextView tvBank = activityAppSdkMineSelectBankCardItemBinding.etclibraryTvBankName;
        private TextView tvRemark = activityAppSdkMineSelectBankCardItemBinding.etclibraryTvBankRemarks;
        private ImageView imgBackground = activityAppSdkMineSelectBankCardItemBinding.etclibraryImgBankBg;
        private ImageView imgBankIcon = activityAppSdkMineSelectBankCardItemBinding.etclibraryImgCardBankIcon;
        private ImageView imgUpdate = activityAppSdkMineSelectBankCardItemBinding.etclibraryImgUpdateRemark;
        private EditText edtUpdateRemark = activityAppSdkMineSelectBankCardItemBinding.etclibraryEdtUpdateRemark;
        private ConstraintLayout cvItem = activityAppSdkMineSelectBankCardItemBinding.etclibraryCtlytSmallBankItem;
        private ImageView imgCornerIcon = activityAppSdkMineSelectBankCardItemBinding.imgBankCornerIcon;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Makes the field focusable by touch, focuses it and asks the input method to show the
     * keyboard for it.
     */
    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Hides the keyboard using the window token of the activity's decor view.
     */
    private void closeKeyboard(Activity activity) {
        // 隐藏键盘
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View v =  activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
