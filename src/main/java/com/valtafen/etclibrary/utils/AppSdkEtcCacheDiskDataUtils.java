/*
 * Saves and reads JSON strings in the disk cache under three fixed keys: the full user profile, a
 * business license and a mechanism record. Callers store raw JSON through the save methods, and
 * the getters parse it back with Gson on each call, so no parsed copy is kept in this class. The
 * plate, VIN and OBU getters pick the vehicle at the shared AppSdkConstant.currentPagePosition.
 * They return an empty string when no profile is cached, the vehicle list is null or empty, or the
 * position is -1. clearDiskData empties the whole cache, not only these keys.
 */
package com.valtafen.etclibrary.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;

public class AppSdkEtcCacheDiskDataUtils {
    private static AppSdkEtcCacheDiskDataUtils appSdkEtcCacheDiskDataUtils;

    private AppSdkEtcCacheDiskDataUtils(){

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AppSdkEtcCacheDiskDataUtils getInstance(){
        if(null == appSdkEtcCacheDiskDataUtils){
            appSdkEtcCacheDiskDataUtils = new AppSdkEtcCacheDiskDataUtils();
        }
        return appSdkEtcCacheDiskDataUtils;
    }

    public AppSdkUserInfoFullEntity getAppSdkUserInfoFullEntity() {
        // Parses the cached JSON again on every call, so repeated calls return separate objects.
        return GsonUtils.fromJson(CacheDiskUtils.getInstance().getString("appFullInfoEntity"),AppSdkUserInfoFullEntity.class);
    }

    public boolean cacheInfoEmpty(){
        // The empty-string default makes a missing key and a stored empty string both count as no
        // cached profile.
        return TextUtils.isEmpty(CacheDiskUtils.getInstance().getString("appFullInfoEntity",""));
    }

    public void clearDiskData(){
        // Removes every entry of the default CacheDiskUtils instance, including keys not used in
        // this class.
        CacheDiskUtils.getInstance().clear();
    }

    public void saveAppSdkUserInfoFullEntity(String appSdkUserInfoFullEntity) {
        // The string is stored as given; its JSON is only parsed when a getter reads it back.
        CacheDiskUtils.getInstance().put("appFullInfoEntity",appSdkUserInfoFullEntity);
    }

    public AppSdkUserInfoFullEntity.VehiclesBean getVehiclesBean4Position(int position){
        // There is no null or bounds check here, so a profile must be cached and position must be
        // a valid index into its vehicle list.
        return getAppSdkUserInfoFullEntity().getVehicles().get(position);
    }

    /**
     * 拿数据之前一定要判空
     */
    public AppSdkUserInfoFullEntity.VehiclesBean getVehiclesBean4VehicleId(String vehicleId){
        // Returns the first vehicle whose id equals vehicleId, or null if none matches; vehicleId
        // must be non-null because equals is called on it.
        for (AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean : getAppSdkUserInfoFullEntity().getVehicles()) {
            if(vehicleId.equals(vehiclesBean.getVehicleId())){
                return vehiclesBean;
            }
        }
        return null;
    }

    public String getObuNo() {
        // Each condition parses the cached profile again, so this check can parse the JSON up to
        // three times.
        if(cacheInfoEmpty()
                || getAppSdkUserInfoFullEntity().getVehicles() == null
                || getAppSdkUserInfoFullEntity().getVehicles().size() == 0
                || AppSdkConstant.currentPagePosition == -1){
            return "";
        }
        // Only -1 is screened out above, so currentPagePosition must also be below the vehicle
        // count; for example, position 2 with two vehicles throws.
        return getAppSdkUserInfoFullEntity().getVehicles().get(AppSdkConstant.currentPagePosition).getObuNo();
    }

    public String getUserName() {
        return cacheInfoEmpty() ? "" : getAppSdkUserInfoFullEntity().getName();
    }

    public String getPlateNo() {
        if(cacheInfoEmpty()
                || getAppSdkUserInfoFullEntity().getVehicles() == null
                || getAppSdkUserInfoFullEntity().getVehicles().size() == 0
                || AppSdkConstant.currentPagePosition == -1){
            return "";
        }
        return getAppSdkUserInfoFullEntity().getVehicles().get(AppSdkConstant.currentPagePosition).getPlateNo();
    }

    public String getVin() {
        if(cacheInfoEmpty()
                || getAppSdkUserInfoFullEntity().getVehicles() == null
                || getAppSdkUserInfoFullEntity().getVehicles().size() == 0
                || AppSdkConstant.currentPagePosition == -1){
            return "";
        }
        return getAppSdkUserInfoFullEntity().getVehicles().get(AppSdkConstant.currentPagePosition).getVin();
    }

    public void saveBusinessLicense(String businessLicense) {
        CacheDiskUtils.getInstance().put("businessLicense",businessLicense);
    }

    public AppSdkBusinessLicense getBusinessLicense(){
        // Follows the same save-then-parse pattern as the profile, under its own key.
        return GsonUtils.fromJson(CacheDiskUtils.getInstance().getString("businessLicense"),AppSdkBusinessLicense.class);
    }

    public void saveMechaniseInfo(String mechanismInfo) {
        CacheDiskUtils.getInstance().put("mechaniseInfo",mechanismInfo);
    }

    public AppSdkMechanismEntity getMechaniseUserInfo() {
        return GsonUtils.fromJson(CacheDiskUtils.getInstance().getString("mechaniseInfo"),AppSdkMechanismEntity.class);
    }
}
