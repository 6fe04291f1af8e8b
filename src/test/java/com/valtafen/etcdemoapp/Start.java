package com.valtafen.etcdemoapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs the app under Robolectric, its host here, from the
 * launcher that the manifest names, and reports each screen it lands on.
 * Run with: mvn -B -ntp test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity screen = AppHost.launch();
        System.out.println("Started: " + screen.getClass().getName()
                + " (stand-in server on 127.0.0.1:" + AppHost.server().port() + ")");
        while ((screen = AppHost.next()) != null) {
            System.out.println("Landed on: " + screen.getClass().getName());
        }
    }
}
