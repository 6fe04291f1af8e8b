/*
 * Holds typed references to the views of the vehicle detail layout, so callers avoid repeated
 * lookups. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up each required child by id and stops at the first one that is missing, throwing with
 * that id's resource name; otherwise it passes every reference to the private constructor. Callers
 * either call inflate or call bind on a root they already inflated, then read the public final
 * fields and use getRoot as the content view. The root must be a ConstraintLayout, because bind
 * casts it.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/**
 * 车辆详情
 */
public final class ActivityAppSdkMineVehicleInfoDetailBinding implements ViewBinding {
    /**
     * The top-level view of the layout; the same object is also exposed as linearLayout5.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnEtcLoss;

    @NonNull
    public final Button btnEtcSell;

    @NonNull
    public final AppSdkEtcTopBar etcTopBar;

    @NonNull
    public final FrameLayout flEngine;

    @NonNull
    public final FrameLayout flLoadNumber;

    @NonNull
    public final FrameLayout flVehicleMode;

    @NonNull
    public final FrameLayout flVehiclePlate;

    @NonNull
    public final FrameLayout flVehicleType;

    @NonNull
    public final FrameLayout flVehicleUseType;

    @NonNull
    public final FrameLayout flVin;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout linearLayout5;

    @NonNull
    public final TextView tvCarBrand;

    @NonNull
    public final TextView tvCarCharacter;

    @NonNull
    public final TextView tvCarEngineCode;

    @NonNull
    public final TextView tvCarIdentifyingCode;

    @NonNull
    public final TextView tvCarLoadNum;

    @NonNull
    public final TextView tvCarNum;

    @NonNull
    public final TextView tvCarType;

    /**
     * Private, so instances come only from bind, after every reference has been checked as
     * non-null.
     */
    private ActivityAppSdkMineVehicleInfoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEtcLoss,
            @NonNull Button btnEtcSell, @NonNull AppSdkEtcTopBar etcTopBar, @NonNull FrameLayout flEngine,
            @NonNull FrameLayout flLoadNumber, @NonNull FrameLayout flVehicleMode,
            @NonNull FrameLayout flVehiclePlate, @NonNull FrameLayout flVehicleType,
            @NonNull FrameLayout flVehicleUseType, @NonNull FrameLayout flVin,
            @NonNull ConstraintLayout linearLayout5, @NonNull TextView tvCarBrand,
            @NonNull TextView tvCarCharacter, @NonNull TextView tvCarEngineCode,
            @NonNull TextView tvCarIdentifyingCode, @NonNull TextView tvCarLoadNum, @NonNull TextView tvCarNum,
            @NonNull TextView tvCarType) {
        this.rootView = rootView;
        this.btnEtcLoss = btnEtcLoss;
        this.btnEtcSell = btnEtcSell;
        this.etcTopBar = etcTopBar;
        this.flEngine = flEngine;
        this.flLoadNumber = flLoadNumber;
        this.flVehicleMode = flVehicleMode;
        this.flVehiclePlate = flVehiclePlate;
        this.flVehicleType = flVehicleType;
        this.flVehicleUseType = flVehicleUseType;
        this.flVin = flVin;
        this.linearLayout5 = linearLayout5;
        this.tvCarBrand = tvCarBrand;
        this.tvCarCharacter = tvCarCharacter;
        this.tvCarEngineCode = tvCarEngineCode;
        this.tvCarIdentifyingCode = tvCarIdentifyingCode;
        this.tvCarLoadNum = tvCarLoadNum;
        this.tvCarNum = tvCarNum;
        this.tvCarType = tvCarType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, for the caller to use as the content view or to add as
        // a child.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container and is not
     * attached; the caller adds it.
     */
    @NonNull
    public static ActivityAppSdkMineVehicleInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSdkMineVehicleInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can build LayoutParams that match
        // the parent type, while attaching is left to the explicit addView below; when
        // attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_app_sdk_mine_vehicle_info_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppSdkMineVehicleInfoDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block lets every failed lookup jump to a single error path; id always holds
        // the id of the lookup in progress, so after a break it names the missing view.
        missingId: {
            // Lookups run in the order of the fields; if both btn_etc_sell and fl_vin were absent,
            // only btn_etc_sell would be reported, because the first failure ends the block.
            id = R.id.btn_etc_loss;
            Button btnEtcLoss = rootView.findViewById(id);
            if (btnEtcLoss == null) {
                break missingId;
            }

            id = R.id.btn_etc_sell;
            Button btnEtcSell = rootView.findViewById(id);
            if (btnEtcSell == null) {
                break missingId;
            }

            id = R.id.etc_top_bar;
            AppSdkEtcTopBar etcTopBar = rootView.findViewById(id);
            if (etcTopBar == null) {
                break missingId;
            }

            id = R.id.fl_engine;
            FrameLayout flEngine = rootView.findViewById(id);
            if (flEngine == null) {
                break missingId;
            }

            id = R.id.fl_load_number;
            FrameLayout flLoadNumber = rootView.findViewById(id);
            if (flLoadNumber == null) {
                break missingId;
            }

            id = R.id.fl_vehicle_mode;
            FrameLayout flVehicleMode = rootView.findViewById(id);
            if (flVehicleMode == null) {
                break missingId;
            }

            id = R.id.fl_vehicle_plate;
            FrameLayout flVehiclePlate = rootView.findViewById(id);
            if (flVehiclePlate == null) {
                break missingId;
            }

            id = R.id.fl_vehicle_type;
            FrameLayout flVehicleType = rootView.findViewById(id);
            if (flVehicleType == null) {
                break missingId;
            }

            id = R.id.fl_vehicle_use_type;
            FrameLayout flVehicleUseType = rootView.findViewById(id);
            if (flVehicleUseType == null) {
                break missingId;
            }

            id = R.id.fl_vin;
            FrameLayout flVin = rootView.findViewById(id);
            if (flVin == null) {
                break missingId;
            }

            // No lookup here: the root itself is cast, so a layout with another root type fails
            // with ClassCastException rather than the missing-view error.
            ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

            id = R.id.tv_car_brand;
            TextView tvCarBrand = rootView.findViewById(id);
            if (tvCarBrand == null) {
                break missingId;
            }

            id = R.id.tv_car_character;
            TextView tvCarCharacter = rootView.findViewById(id);
            if (tvCarCharacter == null) {
                break missingId;
            }

            id = R.id.tv_car_engine_code;
            TextView tvCarEngineCode = rootView.findViewById(id);
            if (tvCarEngineCode == null) {
                break missingId;
            }

            id = R.id.tv_car_identifying_code;
            TextView tvCarIdentifyingCode = rootView.findViewById(id);
            if (tvCarIdentifyingCode == null) {
                break missingId;
            }

            id = R.id.tv_car_load_num;
            TextView tvCarLoadNum = rootView.findViewById(id);
            if (tvCarLoadNum == null) {
                break missingId;
            }

            id = R.id.tv_car_num;
            TextView tvCarNum = rootView.findViewById(id);
            if (tvCarNum == null) {
                break missingId;
            }

            id = R.id.tv_car_type;
            TextView tvCarType = rootView.findViewById(id);
            if (tvCarType == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the root is cast again for the rootView
            // field.
            return new ActivityAppSdkMineVehicleInfoDetailBinding((ConstraintLayout) rootView, btnEtcLoss,
                    btnEtcSell, etcTopBar, flEngine, flLoadNumber, flVehicleMode, flVehiclePlate, flVehicleType,
                    flVehicleUseType, flVin, linearLayout5, tvCarBrand, tvCarCharacter, tvCarEngineCode,
                    tvCarIdentifyingCode, tvCarLoadNum, tvCarNum, tvCarType);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the NonNull return true for every caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
