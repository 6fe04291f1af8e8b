/*
 * Asks for coarse and fine location permission through the utilcode PermissionUtils chain and,
 * once both are granted, checks for Bluetooth LE support and a Bluetooth adapter before starting
 * the caller's intent. A failed hardware check shows a short self-closing message through
 * RequestServerDialog instead of starting anything. A denial shows the app-settings dialog, and a
 * rationale request is handed to AppSdkEtcDialogHelper. The class also checks whether the system
 * location mode is on and can show a dialog that leads to the location settings screen. One lazily
 * created instance is kept in a static field.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.List;

/**
 * 请求权限类
 */
public class PermissionPublicUtils {
	private static PermissionPublicUtils permissionPublicUtils;
	
	private PermissionPublicUtils() {
	}
	
	/**
	 * Synchronized so that two threads calling this for the first time still end up sharing one
	 * instance.
	 */
	public static synchronized PermissionPublicUtils getInstance() {
		if (permissionPublicUtils == null) {
			permissionPublicUtils = new PermissionPublicUtils();
		}
		return permissionPublicUtils;
	}

	/**
	 * The intent is started only after both permissions are granted, BLE is present and an adapter
	 * exists. The activity is used for the feature checks, the system service lookup, the messages
	 * and the final startActivity.
	 */
	public void etcConn(final Intent intent, final Activity activity) {
		PermissionUtils.permission("android.permission.ACCESS_COARSE_LOCATION",
						"android.permission.ACCESS_FINE_LOCATION")
				.rationale(new PermissionUtils.OnRationaleListener() {
					@Override
					public void rationale(final UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
						// The ShouldRequest handle is passed on, so whether the request goes on is
						// decided in the helper's dialog.
						AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
					}
				})
				.callback(new PermissionUtils.FullCallback() {
					@Override
					public void onGranted(List<String> permissionsGranted) {
						// BLE is checked first, so a device with classic Bluetooth but no BLE gets
						// the BLE message and never reaches the adapter check.
						if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
							RequestServerDialog.getInstance().showCustomAutoDismissDialog("不支持BLE",activity);
						} else {
							final BluetoothManager bluetoothManager =
									(BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
							final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
							// The platform returns a null adapter when the device has no Bluetooth
							// hardware.
							if (bluetoothAdapter == null) {
								RequestServerDialog.getInstance().showCustomAutoDismissDialog("不支持蓝牙",activity);
							} else{
								activity.startActivity(intent);
							}
						}
					}
					
					@Override
					public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
						// Permanent and one-time denials lead to the same settings dialog, and
						// both lists are ignored.
						AppSdkEtcDialogHelper.showOpenAppSettingDialog();
					}
				}).request();
		
	}
	
	/**
	 * 判断定位是否开启
	 *
	 * @param context
	 * @return true 表示开启
	 */
	public static boolean isLocationEnabled(Context context) {
		// The starting value 0 equals LOCATION_MODE_OFF, so a missing setting makes this method
		// report location as disabled.
		int locationMode = 0;
		try {
			locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return locationMode != Settings.Secure.LOCATION_MODE_OFF;
	}
	
	/**
	 * The dialog cannot be cancelled by back or outside touch, so the user has to choose a button.
	 * "确定" opens the system location settings screen and closes the dialog without waiting for any
	 * result. "取消" only closes it.
	 */
	public void showOpenLocationServiceDialog(Activity activity) {
		final AppSdkEtcCustomAlertDialogCopy customAlertDialog = new AppSdkEtcCustomAlertDialogCopy(activity);
		customAlertDialog.setTitle("提示");
		customAlertDialog.setMessage("请打开位置服务");
		customAlertDialog.setCancelable(false);
		customAlertDialog.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
			@Override
			public void onYesClick() {
				activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				customAlertDialog.dismiss();
			}
		});
		customAlertDialog.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
			@Override
			public void onNoClick() {
				customAlertDialog.dismiss();
			}
		});
		customAlertDialog.show();
	}
}
