package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.services.UploadAttachmentService;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.attachment.UploadAttachmentContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

/** An order's attachments: a link opened, a downloaded file opened through the app's provider, a link added and deleted again; a large file attached in the background; a link added on a tablet. */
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
        assertEquals("Wiring", ((TextView) row.findViewById(R.id.txtFileName)).getText().toString()); // the name given to the link
        App.click(row.findViewById(R.id.btnDeleteFile));
        if (WorkOrderCompletionTest.shows(R.id.btnPositive)) App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        App.waitFor("the link gone", () -> added.getAdapter().getCount() == 1);
    }

    /** The link dialog's Reset empties the fields and leaves them open to a tap: a link typed again after it is added. */
    @Test
    public void linkIsTypedAgainAfterReset() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        View docs = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 3);
        Screen.menu(detail, R.id.action_attach_url);
        Dialog link = WorkOrderActionsTest.shown(R.id.txt_input_url);
        ((TextView) link.findViewById(R.id.txt_input_url)).setText("https://127.0.0.1/wrong");
        App.click(link.findViewById(R.id.resetBtn));
        for (int id : new int[]{R.id.txt_input_url, R.id.txt_input_description}) {
            View field = link.findViewById(id);
            long t = SystemClock.uptimeMillis();
            field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)); // a tap on the field
            field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            App.idle();
            assertTrue(link.getContext().getResources().getResourceEntryName(id) + " takes no tap", field.isFocused());
        }
        ((TextView) link.findViewById(R.id.txt_input_url)).setText("https://127.0.0.1/wiring/g301");
        ((TextView) link.findViewById(R.id.txt_input_description)).setText("Wiring diagram, typed after a reset");
        App.click(link.findViewById(R.id.saveBtn));
        ListView added = docs.findViewById(R.id.uploadList);
        App.click(docs.findViewById(R.id.lblUploadedAttachment));
        App.waitFor("the new link", () -> added.getAdapter() != null && added.getAdapter().getCount() > 1);
        assertTrue(row(added, "Wiring diagram, typed after a reset").isShown());
    }

    /** A file attachment tapped the first time: downloaded and opened through the app's file provider, whose address another app may read. */
    @Test
    public void downloadedFileIsOpenedThroughTheAppsProvider() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // Downloads below the storage root, as on a phone
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000101");
        ListView attached = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 3).findViewById(R.id.downloadList);
        App.waitFor("the documents", () -> attached.getChildCount() > 0);
        App.click(row(attached, "Pump drawing"));
        App.waitFor("the file opened", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Uri opened = shadowOf(detail).getNextStartedActivity().getData();
        assertEquals("content://" + detail.getPackageName() + ".provider", opened.getScheme() + "://" + opened.getAuthority());
        assertTrue(opened.toString(), opened.getPath().endsWith("DOC0001.pdf"));
    }

    /** A 7 MB PDF picked from the device's files: its dialog shows no idle spinner or play time; above the offline size limit, the alert says it is attached in the background, and its OK hands it to the upload service, which attaches it to that order though another is opened first. */
    @Test
    public void largeFileIsAttachedInTheBackground() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 3);
        File manual = new File(RuntimeEnvironment.getApplication().getCacheDir(), "g301-manual.pdf");
        try (RandomAccessFile file = new RandomAccessFile(manual, "rw")) {
            file.setLength(7L << 20);
        }
        Screen.menu(detail, R.id.action_attach_insert_file);
        Intent choose = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(manual)));
        App.idle();
        Dialog upload = WorkOrderActionsTest.shown(R.id.descEditTxt);
        // nothing loads yet and a PDF has no play time: no spinner, no duration icon
        assertTrue(!upload.findViewById(R.id.progressBar).isShown() && !upload.findViewById(R.id.icDuration).isShown());
        // the file's type and size each under their label
        View type = upload.findViewById(R.id.fileExtension), size = upload.findViewById(R.id.fileSize);
        ViewGroup form = (ViewGroup) type.getParent();
        assertEquals("File type", ((TextView) form.getChildAt(form.indexOfChild(type) - 1)).getText().toString());
        assertEquals("Size", ((TextView) form.getChildAt(form.indexOfChild(size) - 1)).getText().toString());
        ((TextView) upload.findViewById(R.id.descEditTxt)).setText("Generator manual");
        App.click(upload.findViewById(R.id.saveBtn));
        View ok = WorkOrderCompletionTest.button(R.id.btnPositive);
        assertEquals("This file is large: it is attached in the background.",
                ((TextView) ok.getRootView().findViewById(R.id.txtMessage)).getText().toString());
        App.click(ok);
        Intent background = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadAttachmentService.class.getName(), background.getComponent().getClassName());
        assertEquals(manual.getPath(), background.getStringExtra("filePath"));
        Robolectric.buildActivity(WorkorderDetailActivity.class, new Intent(detail, WorkorderDetailActivity.class).putExtra("workrodernum", "4000105")).setup(); // another order opened before the service handles the file
        App.waitFor("the other order", () -> "4000105".equals(WorkOrder.getCurrWo().getWorkOrderNum()));
        Robolectric.buildService(UploadAttachmentService.class, background).create().startCommand(0, 1);
        App.waitFor("the upload", () -> manuals("4000103") + manuals("4000105") > 0);
        assertEquals(1, manuals("4000103"));
    }

    private static long manuals(String order) {
        return StoreQuery.<UploadAttachmentContent>items(UploadAttachmentContent.getUploadedAttachments(order)).stream().filter(a -> "Generator manual".equals(a.getDescription())).count();
    }

    /** A small file whose name has no extension, picked from the device's files for 4000105: its dialog shows its name, and it is stored under that name. */
    @Test
    public void fileWithoutAnExtensionIsAttachedUnderItsName() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000105");
        WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 3);
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pumpnotes");
        Files.write(notes.toPath(), "Seal leaks at 4 bar.".getBytes());
        Screen.menu(detail, R.id.action_attach_insert_file);
        Intent choose = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        App.idle();
        Dialog upload = WorkOrderActionsTest.shown(R.id.descEditTxt);
        assertTrue(((TextView) upload.findViewById(R.id.fileName)).getText().toString().startsWith("pumpnotes_"));
        ((TextView) upload.findViewById(R.id.descEditTxt)).setText("Pump notes");
        App.click(upload.findViewById(R.id.saveBtn));
        String stored = null;
        for (UploadAttachmentContent attachment : StoreQuery.<UploadAttachmentContent>items(UploadAttachmentContent.getUploadedAttachments("4000105")))
            if ("Pump notes".equals(attachment.getDescription())) stored = attachment.getFILE_NAME();
        assertTrue(stored, stored != null && stored.startsWith("pumpnotes_"));
    }

    /** On a tablet the order's attachments sit beside the list, with their actions beside them: a link added there, counted on the tab's badge. */
    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void linkIsAddedOnATablet() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        rows.scrollToPosition(2);
        App.idle();
        App.click(rows.findViewHolderForAdapterPosition(2).itemView);
        App.waitFor("the order in process", () -> App.text(list, R.id.txt_title).contains("4000103"));
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        ViewPager pager = list.findViewById(R.id.detailViewPager);
        View docs = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
        ListView actions = docs.findViewById(R.id.list_tabActions);
        App.click(actions.getChildAt(actions.getChildCount() - 1)); // the last action adds a link
        Dialog link = WorkOrderActionsTest.shown(R.id.txt_input_url);
        ((TextView) link.findViewById(R.id.txt_input_url)).setText("https://127.0.0.1/wiring/g301");
        ((TextView) link.findViewById(R.id.txt_input_description)).setText("Wiring diagram");
        App.click(link.findViewById(R.id.saveBtn));
        ListView added = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.uploadList);
        App.waitFor("the new link", () -> added.getAdapter() != null && added.getAdapter().getCount() == 2);
        assertTrue(row(added, "Wiring diagram").isShown());
        // the tab's badge counts it with the order's two attachments (not 2 as before it)
        assertEquals("3", ((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.tabAlertNum)).getText().toString());
    }
}
