/*
 * Checks that launching from the manifest launcher finishes the first screen and forwards to the
 * login activity with its login fragment visible.
 */
package com.valtafen.etcdemoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valtafen.etclibrary.activity.login.AppSdkLoginActivity;
import com.valtafen.etclibrary.activity.login.AppSdkLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        Activity welcome = AppHost.launch();
        assertTrue(welcome.isFinishing());
        Activity login = AppHost.next();
        assertEquals(AppSdkLoginActivity.class, login.getClass());
        // Looks through all fragments for a visible AppSdkLoginFragment; null means the login form
        // was not shown.
        assertNotNull(((AppSdkLoginActivity) login).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof AppSdkLoginFragment && f.isVisible())
                .findFirst().orElse(null));
    }
}
