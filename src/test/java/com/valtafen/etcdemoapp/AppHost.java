package com.valtafen.etcdemoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The host's part under Robolectric, shared by the start example and the tests: starts the
 * stand-in server on 127.0.0.1, points the app's "server_address" setting at it, builds the
 * launcher activity that the manifest names and follows the screens the app starts.
 */
public final class AppHost {
    private static StubServer server;
    private static Application serverApp;

    private AppHost() {
    }

    /**
     * Starts the stand-in server once per run and points the app at it. Each test has an
     * application of its own, and the server starts each test from its data file again.
     */
    public static StubServer server() {
        Application app = RuntimeEnvironment.getApplication();
        if (server == null) {
            server = StubServer.start(0);
        } else if (serverApp != app) {
            server.reset();
        }
        serverApp = app;
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("server_address", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Starts the activity that the manifest names as the launcher and returns it resumed. */
    public static Activity launch() throws ClassNotFoundException {
        server();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** Builds the activity an intent names, through create, start and resume. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next screen the app asked for, started; null when none was asked for. */
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Runs the main looper until the condition holds, giving server replies time to arrive. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
