/*
 * Walks the compiled binding classes in the databinding package folder on the test classpath and
 * loads each one by name. A class with a static inflate(LayoutInflater, ViewGroup, boolean) is
 * inflated directly. A class without one is given the layout named after it and bound to that.
 * Failures are collected instead of thrown, so a single run lists every broken binding.
 */
package com.zentevia.asiaplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates each view-binding class in the build with its layout: a missing view or a view of
 * another class than the binding casts to fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A MaterialComponents theme, so that material widgets in the layouts find the theme
        // attributes they require.
        Context context = new ContextThemeWrapper(app,
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The package is read as a folder, so this works only when the test classes load from a
        // directory and not from a jar.
        File dir = new File(BindingLayoutsTest.class.getClassLoader()
                .getResource("com/zentevia/asiaplay/databinding").toURI());
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String file : dir.list()) {
            // Other class files there, such as FooBinding$1.class, don't end with Binding.class
            // and are skipped.
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName("com.zentevia.asiaplay.databinding." + file.replace(".class", ""));
            count++;
            try {
                try {
                    type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, null, false);
                } catch (NoSuchMethodException bindOnly) {
                    // Classes that only bind are handed the layout named after them.
                    String name = type.getSimpleName().replaceAll("Binding$", "")
                            .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
                    int layout = app.getResources().getIdentifier(name, "layout", app.getPackageName());
                    // getIdentifier returns 0 for a name with no layout, so a binding whose name
                    // doesn't convert to an existing layout fails with that name.
                    assertNotEquals("no layout " + name, 0, layout);
                    View root = inflater.inflate(layout, null, false);
                    type.getMethod("bind", View.class).invoke(null, root);
                }
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            } catch (RuntimeException e) {
                failures.add(type.getSimpleName() + ": " + e);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Keeps an empty or wrong folder from passing with no bindings checked.
        assertNotEquals(0, count);
    }
}
