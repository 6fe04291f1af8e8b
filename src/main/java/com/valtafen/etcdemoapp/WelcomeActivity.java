/*
 * Routing screen with no layout: it opens the demo main screen only when both isPackageAar and
 * isCarFactoryAar are true, and the SDK login screen in every other case.
 */
package com.valtafen.etcdemoapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtafen.etclibrary.activity.login.AppSdkLoginActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;

public class WelcomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppSdkConstant.isPackageAar()) {
            if (AppSdkConstant.isCarFactoryAar()) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, AppSdkLoginActivity.class));
            }
        } else {
            startActivity(new Intent(this, AppSdkLoginActivity.class));
        }
        // Finishing right after the launch removes this screen from the back stack.
        finish();
    }
}
