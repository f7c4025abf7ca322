/*
 * Walks the compiled classes under target/classes and looks up each concrete activity, service and
 * broadcast receiver from the com.welrarex and com.hyphenate.easeui packages with the package
 * manager. Every name the package manager cannot find is collected, and one assertion at the end
 * compares the list with an empty one, so a single run lists every undeclared component.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** Screens of every version in the build: each compiled activity, service and receiver is declared. */
@RunWith(RobolectricTestRunner.class)
public class ScreensDeclaredTest {

    @Test
    public void everyCompiledComponentIsInTheManifest() throws Exception {
        Path classes = Paths.get("target/classes");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> undeclared = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes.resolve("com"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // The path relative to target/classes becomes a class name by swapping slashes for
                // dots; for example com/welrarex/x/Main.class becomes com.welrarex.x.Main.class.
                String name = classes.relativize(file).toString().replace('/', '.');
                // Classes whose names hold a $, which are nested or anonymous, and classes outside
                // the two packages are skipped.
                if (!name.endsWith(".class") || name.contains("$")
                        || !(name.startsWith("com.welrarex.") || name.startsWith("com.hyphenate.easeui."))) {
                    continue;
                }
                name = name.substring(0, name.length() - ".class".length());
                // The class is loaded without initializing it, so no static initializer runs
                // during the scan.
                Class<?> type = Class.forName(name, false, getClass().getClassLoader());
                // Abstract classes cannot be declared as components, so they are skipped.
                if (Modifier.isAbstract(type.getModifiers())) {
                    continue;
                }
                // Every component is looked up under the com.welrarex package, the easeui ones
                // included.
                ComponentName component = new ComponentName("com.welrarex", name);
                try {
                    if (Activity.class.isAssignableFrom(type)) {
                        pm.getActivityInfo(component, 0);
                    } else if (Service.class.isAssignableFrom(type)) {
                        pm.getServiceInfo(component, 0);
                    } else if (BroadcastReceiver.class.isAssignableFrom(type)) {
                        pm.getReceiverInfo(component, 0);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    undeclared.add(name);
                }
            }
        }
        // Comparing with an empty list makes a failure print every undeclared name.
        assertEquals(new ArrayList<String>(), undeclared);
    }
}
