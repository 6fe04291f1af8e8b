/*
 * Hosts three ETC pages (centre, service points, mine) in a horizontal ViewPager2 under a custom
 * top bar and keeps a bottom navigation bar in step with it. onCreate inflates the binding, builds
 * the fragments, then initFragment wires the pager and the two-way link between tabs and pages,
 * and setStatusBarInfo places the top bar below the status bar. The tab-to-page link rests on the
 * SparseIntArray of menu ids to page indexes, which must match the order the fragments are added.
 * onDestroy dismisses the shared request dialog and cancels all HTTP requests.
 */
package com.valtafen.etclibrary.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.HomeFragmentPagerAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityBaseFragmentBinding;
import com.valtafen.etclibrary.fragment.center.AppSdkETCCenterFragment;
import com.valtafen.etclibrary.network.HttpUtil;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AppSdkBaseFragmentActivity extends AppSdkBaseActivity implements View.OnClickListener {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private HomeFragmentPagerAdapter homeFragmentPagerAdapter;

    /**
     * Maps bottom-navigation menu item ids to pager indexes; SparseIntArray.get returns 0 for an
     * id that was never put, so an unmapped tab would show the first page.
     */
    private SparseIntArray items = new SparseIntArray();// 用于设置fragment

    private AppSdkETCCenterFragment mHomeFragment;
    private AppSdkETCDotFragment homeMovieCinemaFragment;
    private AppSdkETCMineFragment mMyFragment;
    private ActivityBaseFragmentBinding activityBaseFragmentBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        activityBaseFragmentBinding = ActivityBaseFragmentBinding.inflate(LayoutInflater.from(this));
        setContentView(activityBaseFragmentBinding.getRoot());
        // The stack manager gets only a WeakReference, so its registration alone does not keep
        // this activity alive after it finishes.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        activityBaseFragmentBinding.vp.requestDisallowInterceptTouchEvent(false);

        // These three fields are created before initFragment, which reads them; their order in the
        // list fixes pages 0, 1 and 2.
        mHomeFragment = new AppSdkETCCenterFragment();
        homeMovieCinemaFragment = new AppSdkETCDotFragment();
        mMyFragment = new AppSdkETCMineFragment();

        activityBaseFragmentBinding.bnve.enableItemShiftingMode(true);//设置是否有位移效果
        activityBaseFragmentBinding.bnve.enableAnimation(false);//是否有动画
        activityBaseFragmentBinding.bnve.setItemIconTintList(null);//使用原图标颜色

        initFragment();
        setStatusBarInfo();

    }

    private void initFragment() {
        fragments.add(mHomeFragment);
        fragments.add(homeMovieCinemaFragment);
        fragments.add(mMyFragment);

        // The pager adapter receives the same list, so page indexes are the positions of the
        // fragments added just above.
        homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(this, fragments);
        activityBaseFragmentBinding.vp.setAdapter(homeFragmentPagerAdapter);
        activityBaseFragmentBinding.vp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        activityBaseFragmentBinding.vp.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);//RecycleView 滑动到最接界面水波纹效果

        items.put(R.id.navigation_service, 0);
        items.put(R.id.navigation_dot, 1);
        items.put(R.id.navigation_more, 2);
        activityBaseFragmentBinding.bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1 so the first selection always differs and moves the pager; a repeat tap
            // on the current tab skips setCurrentItem.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int position = items.get(item.getItemId());
                if (previousPosition != position) {
                    previousPosition = position;
                    activityBaseFragmentBinding.vp.setCurrentItem(position);
                }
                // 神策代码埋点，不影响其他功能
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            }
        });


        // Reverse link: a swipe updates the highlighted tab, so both controls stay on the same
        // index whichever one the user touches.
        activityBaseFragmentBinding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                activityBaseFragmentBinding.bnve.setCurrentItem(position);
            }
        });
    }


    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a LinearLayout; its top margin is set to
        // the status bar height so the bar sits below it.
        LinearLayout.LayoutParams topMainParams = (LinearLayout.LayoutParams) activityBaseFragmentBinding.etclibraryTopbar.getLayoutParams();
        topMainParams.topMargin = BarUtils.getStatusBarHeight();
        activityBaseFragmentBinding.etclibraryTopbar.setLayoutParams(topMainParams);
        activityBaseFragmentBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityBaseFragmentBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
        activityBaseFragmentBinding.etclibraryTopbar.getTitleButton().setText("ETC中心");
        activityBaseFragmentBinding.etclibraryTopbar.getTopMain().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDestroy() {
        // Shared singletons are released before super.onDestroy so no progress dialog or pending
        // request outlives this screen.
        RequestServerDialog.getInstance().dismissDialog();
        HttpUtil.getInstance().cancelAllRequest(true);
        super.onDestroy();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        }
    }
}
