/*
 * Finds every generated binding class in the library and demo packages by listing their class
 * folders, and calls each class's static inflate(LayoutInflater). It collects the failures, checks
 * the web view layout's two ids, then fails once with every collected message.
 */
package com.valtafen.etclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Inflates every binding class through its own inflate: a missing view or resource fails it. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The themed context lets views that read theme attributes inflate as they would in the
        // app.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, com.valtafen.etcdemoapp.R.style.AppTheme));
        List<String> names = new ArrayList<>();
        for (String pkg : new String[]{"com.valtafen.etclibrary.databinding", "com.valtafen.etcdemoapp.databinding"}) {
            // The packages must be folders on the test class path, because the URI has to name a
            // file.
            File dir = new File(LayoutsInflateTest.class.getResource("/" + pkg.replace('.', '/')).toURI());
            for (String f : dir.list()) {
                if (f.endsWith("Binding.class")) {
                    // Cutting 6 characters drops ".class", so FooBinding.class becomes the class
                    // name FooBinding.
                    names.add(pkg + "." + f.substring(0, f.length() - 6));
                }
            }
        }
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                Method inflate = Class.forName(name).getMethod("inflate", LayoutInflater.class);
                assertNotNull(inflate.invoke(null, inflater));
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                failures.add(name + ": " + e.getCause() + " / " + c);
            }
        }
        View web = inflater.inflate(R.layout.activity_etc_web_view, null);
        assertNotNull(web.findViewById(R.id.etc_top_bar));
        assertNotNull(web.findViewById(R.id.etc_web_view));
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
