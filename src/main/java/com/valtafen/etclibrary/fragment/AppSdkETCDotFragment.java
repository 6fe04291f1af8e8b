/*
 * Lists ETC service points near the user, filtered by type and loaded a page at a time. Each
 * onResume, and each time the fragment is shown, the four location and Wi-Fi permissions are
 * requested; once granted and location is on, initView does one-time setup (best last-known
 * location, adapter, first page), and initListener rewires the filter buttons and the
 * scroll-to-bottom pager. getQueryDetail posts the query and tags it with the current
 * requestGeneration, so a reply is passed to Success or Fail only if no filter change happened
 * meanwhile. pageIndex, type, loading and noMore are shared between the scroll listener,
 * selectType and the two callbacks.
 */
package com.valtafen.etclibrary.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewDotListAdapter;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotDetailActivity;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotSearchActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.FragmentAppSdkEtcDotBinding;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.PermissionPublicUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

/**
 * ETC网点
 */
public class AppSdkETCDotFragment extends BaseFragment implements RequestServerCallBack, View.OnClickListener {

    private FragmentAppSdkEtcDotBinding fragmentAppSdkDotListBinding;
    private RecyclerViewDotListAdapter recyclerViewDotListAdapter;
    private int pageIndex;// 当前页面
    private int type;// 服务
    private LocationManager locationManager;
    private FragmentActivity fragmentActivity;
    private Location lastLocation;
    private boolean loading;// 分页请求进行中
    private boolean noMore;// 已无更多数据
    /**
     * Incremented by selectType on each filter change; getQueryDetail captures it per request so
     * that replies to older filters are dropped.
     */
    private int requestGeneration;// 当前筛选对应的请求批次

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentAppSdkDotListBinding = FragmentAppSdkEtcDotBinding.inflate(LayoutInflater.from(getActivity()));
        return fragmentAppSdkDotListBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The internal tracking event and the analytics point are sent only when the user type is
        // "1", once per created view.
        if ("1".equals(AppSdkConstant.getUserType())) {
            AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean = new AppSdkInternalBuriedPointBean("111", "20101", "", "",
                    AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
            AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);
            AppSdkEtcBuriedPointUtils.appSdkPoint("111");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        getPermission();
    }

    private void initView() {
        // A set adapter means setup already ran for this view, so repeated permission grants on
        // resume do not reload the list or reset paging.
        if (fragmentAppSdkDotListBinding.etclibraryRvDotList.getAdapter() != null) return;
        pageIndex = 0;
        type = 0;
        noMore = false;
        // 获取地图定位
        locationManager = (LocationManager) fragmentActivity.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are queried. The fix with the smallest accuracy radius wins: gps
        // at 20 m beats network at 100 m. Null fixes are skipped, so lastLocation may stay null.
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            // 获取位置信息
            @SuppressLint("MissingPermission") Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (lastLocation == null) {
                lastLocation = location;
            } else if (location.getAccuracy() < lastLocation.getAccuracy()) {
                lastLocation = location;
            }
        }
        initList();
        getQueryDetail(type, pageIndex);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again repeats the permission check, which also reruns initListener.
        if (!hidden) {
            getPermission();
        }
    }

    private void initList() {
        recyclerViewDotListAdapter = new RecyclerViewDotListAdapter(getActivity(), new ArrayList<>());
        fragmentAppSdkDotListBinding.etclibraryRvDotList.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentAppSdkDotListBinding.etclibraryRvDotList.setAdapter(recyclerViewDotListAdapter);
        recyclerViewDotListAdapter.setOnItemClick(new RecyclerViewDotListAdapter.OnItemClick() {
            @Override
            public void click(AppSdkDotDetailEntity dataBean) {
                Intent intent = new Intent(getActivity(), AppSdkETCDotDetailActivity.class);
                intent.putExtra("data", dataBean);
                startActivity(intent);
            }
        });
    }


    private void initListener(){
        fragmentAppSdkDotListBinding.etclibraryLnlytDotListAll.setOnClickListener(this);
        fragmentAppSdkDotListBinding.etclibraryLnlytDotListParking.setOnClickListener(this);
        fragmentAppSdkDotListBinding.etclibraryLnlytDotListGas.setOnClickListener(this);
        fragmentAppSdkDotListBinding.etclibraryLnlytDotListDealer.setOnClickListener(this);
        // 每次恢复都会重新初始化，先移除旧的滚动监听，避免重复加载分页
        fragmentAppSdkDotListBinding.etclibraryRvDotList.clearOnScrollListeners();
        fragmentAppSdkDotListBinding.etclibraryRvDotList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(fragmentAppSdkDotListBinding.etclibraryRvDotList)) {
                    // Loading blocks a second request while one is in flight, and noMore stops
                    // paging after an empty page. Example: with 10 items shown and a bottom
                    // reached, pageIndex goes from 0 to 1 and page 1 is requested; Fail later
                    // undoes the increment.
                    if (!loading && !noMore && recyclerViewDotListAdapter.getItemCount() >= 9) {
                        pageIndex++;
                        getQueryDetail(type, pageIndex);
                    }
                }
            }
        });
        fragmentAppSdkDotListBinding.etclibraryLnlytDotSearch.setOnClickListener(this);
    }

    /**
     * 判断是否滑到底部
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        // At the bottom when the visible extent plus the scroll offset reaches the total range:
        // extent 800 plus offset 1200 against range 2000 gives true. A list shorter than its view
        // also counts as at the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Resets paging for the chosen type, whose value is sent as queryType (0 all, 1 parking, 2
     * gas, 3 dealer). Bumping requestGeneration before the new request makes any reply still
     * pending for the old type be ignored.
     */
    private void selectType(int position){
        type = position;
        pageIndex = 0;
        noMore = false;
        requestGeneration++;
        if(recyclerViewDotListAdapter != null) recyclerViewDotListAdapter.clearData();
        getQueryDetail(type, pageIndex);
        // Scrolls back to the top 100 ms later, not straight away, so the scroll runs after this
        // click handler returns and the cleared adapter has had time to update.
        fragmentAppSdkDotListBinding.etclibraryRvDotList.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragmentAppSdkDotListBinding.etclibraryRvDotList.scrollToPosition(0);
            }
        },100);
    }

    @Override
    public void onViewClick(View v) {
        if(v.getId() == R.id.etclibrary_lnlyt_dot_list_all){ // 全部
            selectType(0);
        }else if(v.getId() == R.id.etclibrary_lnlyt_dot_list_parking){ // 停车场
            selectType(1);
        }else if(v.getId() == R.id.etclibrary_lnlyt_dot_list_gas){ // 加油站
            selectType(2);
        }else if(v.getId() == R.id.etclibrary_lnlyt_dot_list_dealer){ // 厂商
            selectType(3);
        }else if(v.getId() == R.id.etclibrary_lnlyt_dot_search){ // 搜索
            Intent intent = new Intent(getActivity(), AppSdkETCDotSearchActivity.class);
            // lastLocation is null when no provider had a fix, so the search screen can receive a
            // null extra.
            intent.putExtra("location", lastLocation);
            startActivity(intent);
        }
    }

    private void getQueryDetail(int type, int pageIndex) {
        String longitude = "";
        String latitude = "";
        // Without a known fix the query falls back to fixed coordinates so it can still be sent.
        if (lastLocation != null) {
            longitude = Double.toString(lastLocation.getLongitude());
            latitude = Double.toString(lastLocation.getLatitude());
        } else {
            longitude = "121.403983";
            latitude = "31.178385";
        }
        // A fresh 32-character request id (a random UUID without dashes) and a timestamp in
        // seconds go with every request.
        String requestID = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("queryType", String.valueOf(type));// 查询类型 0-全部 1-停车场 2-加油站 3-厂商
        map.put("keyword", null);// 关键字
        map.put("longitude", longitude);// 经度
        map.put("latitude", latitude);// 纬度
        map.put("pageIndex", String.valueOf(pageIndex));// 页码
        map.put("pageSize", "10");// 单页结果个数
        Log.i("网点查询send", new JSONObject(map).toString());
        String url = ServerInterfaceConstant.appSdkEnterpriseQueryInfo;
        // User type "1" uses the point-detail endpoint; every other type uses the enterprise query
        // endpoint with the same parameters.
        if ("1".equals(AppSdkConstant.getUserType())) {
            url = ServerInterfaceConstant.appSdkGetQueryDetail;
        }
        ServerRequest request = new ServerRequest(new JSONObject(map), url, fragmentActivity, requestID, timestamp);
        // Captured after any bump made by selectType, so this request counts as current until the
        // next filter change.
        final int generation = requestGeneration;
        // Set before the post and cleared in Success or Fail; a reply for an older generation is
        // dropped without clearing it, and the next current reply does that.
        loading = true;
        request.setInterfaceCode(new RequestServerCallBack() {
            @Override
            public void Success(String data) {
                if (generation == requestGeneration) AppSdkETCDotFragment.this.Success(data);
            }

            @Override
            public void Fail(int resultCode, String message) {
                if (generation == requestGeneration) AppSdkETCDotFragment.this.Fail(resultCode, message);
            }
        });
        request.request4Post();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; this reference is used for requests
        // and the error dialog and is cleared in onDetach.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentActivity = null;
    }

    @Override
    public void Fail(int resultCode, String message) {
        loading = false;
        // Rolls back the increment from the scroll listener so the same page is requested again
        // next time; page 0 stays at 0.
        if (pageIndex > 0) pageIndex--;
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(message, fragmentActivity);
    }

    @Override
    public void Success(String data) {
        loading = false;
        // A null payload changes nothing. A null parse, or an empty array while the list is still
        // empty, shows the empty-data view instead of the list.
        if (data != null) {
            AppSdkDotDetailEntity[] dataBeans = GsonUtils.fromJson(data, AppSdkDotDetailEntity[].class);
            if(dataBeans == null || (dataBeans.length == 0 && recyclerViewDotListAdapter.getData().isEmpty())){
                fragmentAppSdkDotListBinding.emptyData.getRoot().setVisibility(View.VISIBLE);
                fragmentAppSdkDotListBinding.etclibraryRvDotList.setVisibility(View.GONE);
                return;
            }
            fragmentAppSdkDotListBinding.emptyData.getRoot().setVisibility(View.GONE);
            fragmentAppSdkDotListBinding.etclibraryRvDotList.setVisibility(View.VISIBLE);
            List<AppSdkDotDetailEntity> dataList = new ArrayList<>(Arrays.asList(dataBeans));
            // An empty page after earlier data marks the end, which stops further paging until
            // selectType clears noMore.
            if (dataList.isEmpty()) {
                noMore = true;
                recyclerViewDotListAdapter.noMoreData();
            } else {
                recyclerViewDotListAdapter.addData(dataList);
            }
        }
    }

    private void getPermission() {
        PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull UtilsTransActivity activity, @NonNull ShouldRequest shouldRequest) {
                        //申请权限之前调用，权限被曾拒绝后再次申请时才进行回调
                        AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        // Location permission alone is not enough; the device's location service
                        // must also be on before setup runs, otherwise the user is asked to turn
                        // it on.
                        if(PermissionPublicUtils.isLocationEnabled(Objects.requireNonNull(getActivity()))){
                            initView();
                            initListener();
                        }else {
                            PermissionPublicUtils.getInstance().showOpenLocationServiceDialog(getActivity());
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> denied, @NonNull List<String> permanentlyDenied) {
                        AppSdkEtcDialogHelper.showOpenAppSettingDialog();
                    }
                })
                .request();
    }


}
