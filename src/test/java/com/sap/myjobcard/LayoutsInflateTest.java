/*
 * Inflates generated view-binding classes through their static inflate(LayoutInflater) and checks
 * that each public field of the binding got a view. Failures are collected instead of thrown, so
 * one run lists every broken layout. The first test takes every binding source in the databinding
 * folder. The second runs with the sw600dp qualifier and derives binding names from the files in
 * layout-sw600dp. Both pin the file counts, so adding or removing a layout fails until the count
 * is updated.
 */
package com.sap.myjobcard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout through its view-binding class. A view missing from a layout, or of
 * another type than the binding declares, fails here. The default (phone) layouts may lack only
 * the views the binding marks @Nullable; the two-pane variants in layout-sw600dp must have all.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /**
     * This path is relative to the working directory, so the tests must run from the module
     * folder. If the folder is missing, list returns null and the sort throws.
     */
    private static final String BINDINGS = "src/main/java/com/sap/myjobcard/databinding/";

    @Test
    public void everyBindingInflatesWithItsViews() throws Exception {
        String[] sources = new File(BINDINGS).list();
        // Sorting makes the failure list come out in a stable order.
        Arrays.sort(sources);
        List<String> failures = new ArrayList<>();
        for (String source : sources) {
            inflate(source.replace(".java", ""), false, failures);
        }
        // The count is checked before the failure list, so a changed number of bindings is
        // reported first.
        assertEquals(302, sources.length);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void twoPaneVariantsInflateWithAllViews() throws Exception {
        String[] layouts = new File("src/main/res/layout-sw600dp").list();
        Arrays.sort(layouts);
        List<String> failures = new ArrayList<>();
        for (String layout : layouts) {
            StringBuilder name = new StringBuilder();
            // Converts a snake_case file name to the binding name, for example item_job_card.xml
            // to ItemJobCard and then ItemJobCardBinding. Empty parts from doubled underscores are
            // skipped.
            for (String part : layout.replace(".xml", "").split("_")) {
                if (!part.isEmpty()) {
                    name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
            }
            inflate(name + "Binding", true, failures);
        }
        assertEquals(33, layouts.length);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static void inflate(String simpleName, boolean allViews, List<String> failures) {
        String name = "com.sap.myjobcard.databinding." + simpleName;
        // an activity's inflater, as the screens use: it builds the <fragment> tags (the map screens)
        Context context = new ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                com.jalvetro.myjobcard.R.style.AppTheme);
        try {
            // The binding's source text is read because androidx @Nullable is not kept at run
            // time, so reflection cannot see it.
            String source = new String(Files.readAllBytes(new File(BINDINGS + simpleName + ".java").toPath()));
            Class<?> type = Class.forName(name);
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, LayoutInflater.from(context));
            // getFields also returns public static fields, which the check below skips.
            for (Field field : type.getFields()) {
                // (?s) lets . match line breaks, so the annotation may sit on its own line, as in
                // "@Nullable\n  public final TextView title;".
                boolean nullable = source.matches("(?s).*@Nullable\\s+public final \\S+ "
                        + field.getName() + ";.*");
                if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null
                        && (allViews || !nullable)) {
                    failures.add(name + ": no view for " + field.getName());
                }
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Follows the cause chain to its root. The recorded message joins the direct cause's
            // message with that root.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            failures.add(name + ": " + e.getCause().getMessage() + " <- " + cause);
        } catch (ReflectiveOperationException | LinkageError | java.io.IOException e) {
            failures.add(name + ": " + e);
        }
    }
}
