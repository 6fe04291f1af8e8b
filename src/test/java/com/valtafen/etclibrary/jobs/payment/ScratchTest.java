package com.valtafen.etclibrary.jobs.payment;

import android.app.Activity;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void home() throws Exception {
        Activity home = Session.personal("13800138000", "Etc12345");
        System.out.println("HOME " + home + " pos=" + AppSdkConstant.currentPagePosition + " card=" + SPUtils.getInstance().getString("cardId"));
    }
}
