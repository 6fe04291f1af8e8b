/*
 * Demo entry screen that inflates its layout through a view binding and wires three controls. The
 * enter button hands the trimmed phone and user id text to AppSdkConstant, then opens the SDK role
 * selection screen. The switch stores its checked state in the default shared preferences under
 * "isChecked". The logout button calls AppSdkConstant.userLogout. Each handler reports the view to
 * the analytics click tracker after doing its own work.
 */
package com.valtafen.etcdemoapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.databinding.ActivityMainBinding;
import com.valtafen.etclibrary.activity.base.AppSdkRoleSelectionActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding activityMainBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView, because its root becomes the content view
        // and its fields are the only handles on the controls.
        this.activityMainBinding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(this.activityMainBinding.getRoot());
        this.activityMainBinding.btnEnterEtcCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values are saved before startActivity, so they are stored by the time the
                // next screen is created.
                AppSdkConstant.saveUserPhone(MainActivity.this.activityMainBinding.etUserMobile.getText().toString().trim(), MainActivity.this.activityMainBinding.etUserId.getText().toString().trim());
                MainActivity.this.startActivity(new Intent(MainActivity.this, AppSdkRoleSelectionActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.activityMainBinding.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().put("isChecked", isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        this.activityMainBinding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSdkConstant.userLogout();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
