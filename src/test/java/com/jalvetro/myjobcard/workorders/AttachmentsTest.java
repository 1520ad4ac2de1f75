package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** W13 an order's attachments: a link opened, a link added and deleted again. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AttachmentsTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The row of the list that shows the description, scrolled to as a finger does. */
    static View row(ListView list, String description) {
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            App.idle();
            for (int i = 0; i < list.getChildCount(); i++)
                if (description.equals(((TextView) list.getChildAt(i).findViewById(R.id.txtFileDesc)).getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row for " + description);
    }

    @Test
    public void linkIsOpenedAddedAndDeleted() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        ViewPager pager = detail.findViewById(R.id.view_pager);
        View docs = WorkOrderCompletionTest.page(pager, 3);
        ListView attached = docs.findViewById(R.id.downloadList);
        App.waitFor("the documents", () -> attached.getChildCount() > 0);
        App.click(attached.getChildAt(0));
        App.waitFor("the link opened", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://127.0.0.1/manuals/g301", open.getDataString());

        Screen.menu(detail, R.id.action_attach_url);
        Dialog link = WorkOrderActionsTest.shown(R.id.txt_input_url);
        assertEquals(false, link.findViewById(R.id.chkOnlineBtn).isShown());
        ((TextView) link.findViewById(R.id.txt_input_url)).setText("https://127.0.0.1/wiring/g301");
        ((TextView) link.findViewById(R.id.txt_input_name)).setText("Wiring");
        ((TextView) link.findViewById(R.id.txt_input_description)).setText("Wiring diagram");
        App.click(link.findViewById(R.id.saveBtn));
        ListView added = docs.findViewById(R.id.uploadList);
        App.click(docs.findViewById(R.id.lblUploadedAttachment));
        App.waitFor("the new link", () -> added.getAdapter() != null && added.getAdapter().getCount() == 2);
        View row = row(added, "Wiring diagram");
        App.click(row.findViewById(R.id.btnDeleteFile));
        if (WorkOrderCompletionTest.shows(R.id.btnPositive)) App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        App.waitFor("the link gone", () -> added.getAdapter().getCount() == 1);
    }
}
