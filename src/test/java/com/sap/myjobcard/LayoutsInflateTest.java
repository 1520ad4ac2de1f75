package com.sap.myjobcard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates every layout through its view-binding class. A view missing from a layout, or of
 * another type than the binding declares, fails here; so does a view a layout variant may lack.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.jalvetro.myjobcard.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] sources = new File("src/main/java/com/sap/myjobcard/databinding").list();
        Arrays.sort(sources);
        List<String> failures = new ArrayList<>();
        for (String source : sources) {
            String name = "com.sap.myjobcard.databinding." + source.replace(".java", "");
            try {
                Class<?> type = Class.forName(name);
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                        .invoke(null, inflater);
                for (Field field : type.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
                        failures.add(name + ": no view for " + field.getName());
                    }
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + e.getCause().getMessage() + " <- " + cause);
            } catch (ReflectiveOperationException | LinkageError e) {
                failures.add(name + ": " + e);
            }
        }
        assertEquals(302, sources.length);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
