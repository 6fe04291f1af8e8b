/*
 * Wraps the inflated fragment_app_sdk_card_info layout and holds typed references to its text
 * views, banner image and nested linear layouts. inflate builds the tree and passes it to bind,
 * which first takes the root itself as carBannerRoot and then resolves the thirteen remaining ids
 * in a fixed order. A binding is returned only when every lookup succeeds. The first missing id
 * ends the search and is reported by resource name in a NullPointerException. All fields are
 * final, so the references stay tied to the one view tree passed to bind.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class FragmentAppSdkCardInfoBinding implements ViewBinding {
    /**
     * Same object as carBannerRoot; both are the top-level LinearLayout handed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind sets it to the root view, so changes made through it, such as
     * visibility or padding, apply to the whole layout.
     */
    @NonNull
    public final LinearLayout carBannerRoot;

    @NonNull
    public final TextView etclibraryDeductionBank;

    @NonNull
    public final TextView etclibraryEquipmentStatus;

    @NonNull
    public final TextView etclibraryEquipmentStatusTv;

    @NonNull
    public final TextView etclibraryPlateNumber;

    @NonNull
    public final TextView etclibraryPlateNumberFirst;

    @NonNull
    public final TextView etclibraryVehiclType;

    @NonNull
    public final ImageView imgObuStatusBannerBg;

    @NonNull
    public final LinearLayout llCarInfo;

    @NonNull
    public final LinearLayout llCardRoot;

    @NonNull
    public final LinearLayout llVehiclesIsNull;

    @NonNull
    public final TextView tvAddUpToCars;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvShowReason;

    private FragmentAppSdkCardInfoBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout carBannerRoot, @NonNull TextView etclibraryDeductionBank,
        @NonNull TextView etclibraryEquipmentStatus, @NonNull TextView etclibraryEquipmentStatusTv,
        @NonNull TextView etclibraryPlateNumber, @NonNull TextView etclibraryPlateNumberFirst,
        @NonNull TextView etclibraryVehiclType, @NonNull ImageView imgObuStatusBannerBg,
        @NonNull LinearLayout llCarInfo, @NonNull LinearLayout llCardRoot,
        @NonNull LinearLayout llVehiclesIsNull, @NonNull TextView tvAddUpToCars,
        @NonNull TextView tvCompanyName, @NonNull TextView tvShowReason) {
        this.rootView = rootView;
        this.carBannerRoot = carBannerRoot;
        this.etclibraryDeductionBank = etclibraryDeductionBank;
        this.etclibraryEquipmentStatus = etclibraryEquipmentStatus;
        this.etclibraryEquipmentStatusTv = etclibraryEquipmentStatusTv;
        this.etclibraryPlateNumber = etclibraryPlateNumber;
        this.etclibraryPlateNumberFirst = etclibraryPlateNumberFirst;
        this.etclibraryVehiclType = etclibraryVehiclType;
        this.imgObuStatusBannerBg = imgObuStatusBannerBg;
        this.llCarInfo = llCarInfo;
        this.llCardRoot = llCardRoot;
        this.llVehiclesIsNull = llVehiclesIsNull;
        this.tvAddUpToCars = tvAddUpToCars;
        this.tvCompanyName = tvCompanyName;
        this.tvShowReason = tvShowReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller adds the returned root to a container
     * itself.
     */
    @NonNull
    public static FragmentAppSdkCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppSdkCardInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while forcing attach to false lets the inflater create layout params
        // from the parent without adding the view twice. The addView below attaches only when
        // asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_app_sdk_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppSdkCardInfoBinding bind(@NonNull View rootView) {
        // The root layout itself is the car banner container
        LinearLayout carBannerRoot = (LinearLayout) rootView;

        // The root cast above runs before any id check, so a root that is not a LinearLayout
        // throws ClassCastException rather than the missing-view error. id keeps the id of the
        // lookup in progress, so the error after the block names the view that broke the chain.
        int id;
        missingId: {
            // Lookups run in the order the fields are declared. For example, if both
            // etclibrary_plate_number and tv_show_reason are absent, only etclibrary_plate_number
            // is reported.
            id = R.id.etclibrary_deduction_bank;
            TextView etclibraryDeductionBank = (TextView) rootView.findViewById(id);
            if (etclibraryDeductionBank == null) {
                break missingId;
            }

            id = R.id.etclibrary_equipment_status;
            TextView etclibraryEquipmentStatus = (TextView) rootView.findViewById(id);
            if (etclibraryEquipmentStatus == null) {
                break missingId;
            }

            id = R.id.etclibrary_equipment_status_tv;
            TextView etclibraryEquipmentStatusTv = (TextView) rootView.findViewById(id);
            if (etclibraryEquipmentStatusTv == null) {
                break missingId;
            }

            id = R.id.etclibrary_plate_number;
            TextView etclibraryPlateNumber = (TextView) rootView.findViewById(id);
            if (etclibraryPlateNumber == null) {
                break missingId;
            }

            id = R.id.etclibrary_plate_number_first;
            TextView etclibraryPlateNumberFirst = (TextView) rootView.findViewById(id);
            if (etclibraryPlateNumberFirst == null) {
                break missingId;
            }

            id = R.id.etclibrary_vehicl_type;
            TextView etclibraryVehiclType = (TextView) rootView.findViewById(id);
            if (etclibraryVehiclType == null) {
                break missingId;
            }

            // The banner background is the only image view here; the cast throws
            // ClassCastException if this id belongs to a view that is not an ImageView.
            id = R.id.img_obu_status_banner_bg;
            ImageView imgObuStatusBannerBg = (ImageView) rootView.findViewById(id);
            if (imgObuStatusBannerBg == null) {
                break missingId;
            }

            id = R.id.ll_car_info;
            LinearLayout llCarInfo = (LinearLayout) rootView.findViewById(id);
            if (llCarInfo == null) {
                break missingId;
            }

            id = R.id.ll_card_root;
            LinearLayout llCardRoot = (LinearLayout) rootView.findViewById(id);
            if (llCardRoot == null) {
                break missingId;
            }

            id = R.id.ll_vehicles_is_null;
            LinearLayout llVehiclesIsNull = (LinearLayout) rootView.findViewById(id);
            if (llVehiclesIsNull == null) {
                break missingId;
            }

            id = R.id.tv_add_up_to_cars;
            TextView tvAddUpToCars = (TextView) rootView.findViewById(id);
            if (tvAddUpToCars == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView tvCompanyName = (TextView) rootView.findViewById(id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_show_reason;
            TextView tvShowReason = (TextView) rootView.findViewById(id);
            if (tvShowReason == null) {
                break missingId;
            }

            // rootView serves both as the root and, through carBannerRoot, as the banner field, so
            // getRoot and carBannerRoot give one object.
            return new FragmentAppSdkCardInfoBinding((LinearLayout) rootView, carBannerRoot,
                etclibraryDeductionBank, etclibraryEquipmentStatus, etclibraryEquipmentStatusTv,
                etclibraryPlateNumber, etclibraryPlateNumberFirst, etclibraryVehiclType,
                imgObuStatusBannerBg, llCarInfo, llCardRoot, llVehiclesIsNull, tvAddUpToCars,
                tvCompanyName, tvShowReason);
        }
        // Reached only through a break; getResourceName turns the numeric id into its name so the
        // message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
