package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.ComponentsDetailActivity;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.component.AddComponentActivity;
import com.jalvetro.myjobcard.UI.component.CheckAvailability;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WOComponentIssue;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.ErrorCorrection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An order's notes read aloud and a note added, a component's detail read on a phone and the component issued, two added, sent and one of them issued; read back from the store. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkOrderActionsTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    private WorkorderDetailActivity detail(String order) throws Exception {
        Intent open = new Intent(app.dashboard(), WorkorderDetailActivity.class).putExtra("workrodernum", order);
        WorkorderDetailActivity detail = Robolectric.buildActivity(WorkorderDetailActivity.class, open).setup().get();
        App.idle();
        return detail;
    }

    /** The dialog on the screen that holds the view (the dashboard's progress dialog may come up later). */
    static Dialog shown(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        throw new AssertionError("no dialog with " + viewId + " is shown");
    }

    /** The issue dialog that a component's Issue showed: the quantity entered and saved, and the component issued. */
    static void issue(String quantity) {
        Dialog issue = shown(R.id.quantityEditTxt);
        ((TextView) issue.findViewById(R.id.quantityEditTxt)).setText(quantity);
        App.click(issue.findViewById(R.id.saveBtn));
        assertEquals("Component issued.", WorkOrderCompletionTest.message());
    }

    @Test
    public void noteIsAddedToAnOrder() throws Exception {
        WorkorderDetailActivity detail = detail("4000103");
        App.click(detail.findViewById(R.id.floatingButton_notes));
        Dialog notes = shown(R.id.txtAddNotes);
        assertFalse(notes.findViewById(R.id.cancelReadBtn).isShown()); // nothing is read yet: no Stop reading beside Read aloud
        App.click(notes.findViewById(R.id.readOutBtn)); // read in parts, the last one ends the note
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText().contains("Friday."));
        ((TextView) notes.findViewById(R.id.txtAddNotes)).setText("Replaced the fuel filter too.");
        App.click(notes.findViewById(R.id.saveBtn));
        List<?> texts = (List<?>) WOLongText.getLongTexts("4000103", null, ConfigManager.Fetch_Object_Type.WorkOrder).Content();
        assertTrue(texts.contains("Generator must be back in service before Friday."));
        assertTrue(texts.contains("Replaced the fuel filter too."));
    }

    @Test
    public void componentIsIssued() throws Exception {
        WorkorderDetailActivity detail = detail("4000103");
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2);
        App.idle();
        RecyclerView rows = detail.findViewById(R.id.list_tab_items);
        App.waitFor("the components", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 4000);
        App.click(rows.getChildAt(0)); // component 10, withdrawn in full: its edit says why it is refused
        Screen.menu(App.follow(detail, ComponentsDetailActivity.class), R.id.action_edit_component);
        assertEquals("This component is fully withdrawn: it can no longer be edited.", WorkOrderCompletionTest.message());
        App.click(rows.getChildAt(1));

        ComponentsDetailActivity component = App.follow(detail, ComponentsDetailActivity.class);
        assertEquals("Component 20", component.getTitle().toString());
        assertEquals(0, barWords(component).size()); // "Edit component" waits in the overflow: the title keeps its room
        int row = component.findViewById(R.id.txtMaterialNumber).getHeight(); // on a phone the panels scroll: each row keeps its height
        TextView description = component.findViewById(R.id.txtMaterialDescriptionShortText);
        assertEquals("Engine oil 15W-40", description.getText().toString());
        assertEquals("No", App.text(component, R.id.txtFinalIssueforThisReservation)); // a yes/no flag in words
        assertTrue(row > 0 && description.getHeight() == row && component.findViewById(R.id.txtObjectType).getHeight() == row);
        Screen.menu(component, R.id.action_edit_component);
        Dialog edit = ShadowDialog.getLatestDialog(); // its header names what it does
        assertEquals("Edit component", ((TextView) edit.findViewById(R.id.componentHeader)).getText().toString());
        edit.dismiss();
        Screen.menu(component, R.id.action_issue_component);
        issuedFiveOfComponent20();
    }

    /** The issue dialog shown (its storage location under its label, above Save) given 5 and saved: the message says so, and 4000103's component 20 is stored with 5 withdrawn. */
    static void issuedFiveOfComponent20() {
        Dialog issue = ShadowDialog.getLatestDialog();
        View place = issue.findViewById(R.id.strgLocSpinner);
        ViewGroup form = (ViewGroup) place.getParent();
        assertEquals(Arrays.asList("Storage location"), WorkOrderListTest.texts(form.getChildAt(form.indexOfChild(place) - 1), new ArrayList<>()));
        int[] at = new int[2], save = new int[2];
        place.getLocationOnScreen(at);
        issue.findViewById(R.id.saveBtn).getLocationOnScreen(save);
        assertTrue(place.isShown() && at[1] + place.getHeight() <= save[1]);
        ((TextView) issue.findViewById(R.id.quantityEditTxt)).setText("5");
        App.click(issue.findViewById(R.id.saveBtn));
        assertEquals("Component issued.", WorkOrderCompletionTest.message());
        Components stored = StoreQuery.first(Components.getComponents(AppSettings.FetchLevel.Single, "4000103", "0010", "0020", null));
        assertEquals(0, stored.getWithdrawalQty().compareTo(new java.math.BigDecimal("5")));
    }

    /** On a phone: MAT-1002 (2) and MAT-2001 (1) added to 4000103 on its Components page; after a transmit they have the order's reservation, and one is issued and sent. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void componentIsAddedWithAMaterial() throws Exception {
        WorkorderListActivity list = orderList(app.dashboard());
        WorkorderDetailActivity detail = order(list, "4000103");
        components(detail, 2);
        Screen.menu(detail, R.id.action_add_component);
        AddComponentActivity add = App.follow(detail, AddComponentActivity.class);
        assertFalse(add.findViewById(R.id.backBtn).isShown()); // the form serves no back or next step
        assertFalse(add.findViewById(R.id.nextBtn).isShown());
        ((TextView) add.findViewById(R.id.quantityEditTxt)).setText("2");
        App.click(add.findViewById(R.id.saveBtn)); // a quantity alone: refused, nothing stored
        assertEquals(2, StoreQuery.<Components>items(Components.getComponents(AppSettings.FetchLevel.List, "4000103", null, null, null)).size());

        App.click(add.findViewById(R.id.txtItem));
        App.waitFor("the materials", () -> ShadowDialog.getLatestDialog() instanceof CheckAvailability);
        Dialog materials = ShadowDialog.getLatestDialog();
        ListView rows = materials.findViewById(R.id.itemsList);
        App.idle(); // each value under its column's header
        assertEquals("MAT-1001", ((TextView) rows.getChildAt(0).findViewById(R.id.idTxt)).getText().toString());
        assertEquals(left(materials.findViewById(R.id.idHeaderTxt)), left(rows.getChildAt(0).findViewById(R.id.idTxt)));
        assertEquals(left(materials.findViewById(R.id.descHeaderTxt)), left(rows.getChildAt(0).findViewById(R.id.descTxt)));
        assertEquals(left(materials.findViewById(R.id.val3HeaderTxt)), left(rows.getChildAt(0).findViewById(R.id.val3Txt)));
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1); // MAT-1002
        App.click(materials.findViewById(R.id.saveBtn));
        App.click(add.findViewById(R.id.saveBtn));
        Components added = StoreQuery.first(Components.getComponents(AppSettings.FetchLevel.Single, "4000103", null, "0021", null));
        assertEquals("MAT-1002", added.getMaterial());
        assertTrue(add.isFinishing());
        addComponent(detail, 3, 1); // MAT-2001

        detail.onBackPressed(); // the order reopened: the added rows name their materials and quantities
        detail = order(list, "4000103");
        assertComponent(components(detail, 4).getChildAt(2), "Component 21", "MAT-1002", "2.00");
        App.transmit(detail);
        detail.onBackPressed();
        detail = order(list, "4000103");
        RecyclerView after = components(detail, 4);
        assertComponent(after.getChildAt(2), "Component 21", "MAT-1002", "2.00");
        assertComponent(after.getChildAt(3), "Component 22", "MAT-2001", "1.00");
        assertEquals("0000100002", StoreQuery.<Components>first(Components.getComponents(AppSettings.FetchLevel.Single, "4000103", null, "0021", null)).getReservation());
        App.click(after.getChildAt(3));
        ComponentsDetailActivity oilFilter = App.follow(detail, ComponentsDetailActivity.class);
        assertEquals("Component 22", oilFilter.getTitle().toString());
        assertEquals("100002", App.text(oilFilter, R.id.txtNumberofReservationDependentRequirement)); // the order's reservation, from the backend
        assertEquals("22", App.text(oilFilter, R.id.txtItemNumberofReservationDependentRequirement));
        assertEquals("1.00", App.text(oilFilter, R.id.txtRequirementQuantity));
        Screen.menu(oilFilter, R.id.action_issue_component);
        issue("1");
        oilFilter.onBackPressed();
        App.transmit(detail); // the issue sent: the backend holds it under the reservation, and the row shows it withdrawn
        WOComponentIssue issued = StoreQuery.first(StoreQuery.list(WOComponentIssue.ENTITY_SET, "$filter=WorkOrderNum eq " + StoreQuery.q("4000103") + " and Item eq " + StoreQuery.q("0022"),
                entity -> new WOComponentIssue(entity, AppSettings.FetchLevel.Single)));
        assertEquals("0000100002", issued.getReservation());
        detail.onBackPressed();
        detail = order(list, "4000103");
        assertEquals("1.00", ((TextView) components(detail, 4).getChildAt(3).findViewById(R.id.txtQtyWithdrawn)).getText().toString());
    }


    /** On a phone, MAT-1002 added to 4000105 (en route) as a text item with a description typed for it: the component is stored with that description, not the material's. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void textItemIsAddedWithItsTypedDescription() throws Exception {
        WorkorderDetailActivity detail = order(orderList(app.dashboard()), "4000105");
        components(detail, 1);
        Screen.menu(detail, R.id.action_add_component);
        AddComponentActivity add = App.follow(detail, AddComponentActivity.class);
        pickMaterial(add.findViewById(R.id.txtItem), 1); // MAT-1002
        App.click(add.findViewById(R.id.checkTxtItem));
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Seal kit for pump P-101");
        ((TextView) add.findViewById(R.id.quantityEditTxt)).setText("2");
        App.click(add.findViewById(R.id.saveBtn));
        assertTrue(add.isFinishing());
        Components added = StoreQuery.first(Components.getComponents(AppSettings.FetchLevel.Single, "4000105", null, "0011", null));
        assertEquals("Seal kit for pump P-101", added.getMaterialDescription());
    }

    /** The component row's item, material and required quantity. */
    private static void assertComponent(View row, String item, String material, String quantity) {
        assertEquals(item, ((TextView) row.findViewById(R.id.txtItemNum)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txtMaterialNum)).getText().toString().startsWith(material + " - "));
        assertEquals(quantity, ((TextView) row.findViewById(R.id.txtRequiredQuantity)).getText().toString());
    }

    /** The form's material field tapped, the material in the given row of the materials list picked and saved. */
    static void pickMaterial(View item, int row) {
        App.click(item);
        App.waitFor("the materials", () -> ShadowDialog.getLatestDialog() instanceof CheckAvailability);
        ListView materials = ShadowDialog.getLatestDialog().findViewById(R.id.itemsList);
        materials.performItemClick(materials.getAdapter().getView(row, null, materials), row, row);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn));
    }

    /** The order's Add component form: the material in the given row of its materials picked, the quantity given, saved. */
    private static void addComponent(WorkorderDetailActivity detail, int material, int quantity) {
        Screen.menu(detail, R.id.action_add_component);
        AddComponentActivity add = App.follow(detail, AddComponentActivity.class);
        pickMaterial(add.findViewById(R.id.txtItem), material);
        ((TextView) add.findViewById(R.id.quantityEditTxt)).setText(String.valueOf(quantity));
        App.click(add.findViewById(R.id.saveBtn));
    }

    /** A component just added to 4000101, opened after 4000103's Engine oil (confirmed 20), shows no confirmed quantity, not Engine oil's. */
    @Test
    public void addedComponentShowsNoOtherComponentsQuantity() throws Exception {
        WorkorderListActivity list = orderList(app.dashboard());
        WorkorderDetailActivity detail = order(list, "4000103");
        App.click(components(detail, 2).getChildAt(1));
        ComponentsDetailActivity oil = App.follow(detail, ComponentsDetailActivity.class);
        assertEquals("20.00", App.text(oil, R.id.txtConfirmedquantityforavailabilitycheckinSKU));
        oil.onBackPressed();
        detail.onBackPressed();

        detail = order(list, "4000101");
        for (String status : new String[] {"Accepted", "En route"}) { // only an order in process takes a component
            App.click(WorkOrderCompletionTest.status(detail, status));
            App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        }
        components(detail, 2);
        addComponent(detail, 1, 2); // MAT-1002
        detail.onBackPressed();

        detail = order(list, "4000101");
        App.click(components(detail, 3).getChildAt(2));
        ComponentsDetailActivity added = App.follow(detail, ComponentsDetailActivity.class);
        assertEquals("MAT-1002", App.text(added, R.id.txtMaterialNumber));
        assertEquals("", App.text(added, R.id.txtConfirmedquantityforavailabilitycheckinSKU));
    }

    /** The list of orders opened from the dashboard's tile, its six orders loaded. */
    static WorkorderListActivity orderList(DashboardActivity dashboard) {
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView orders = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 6);
        return list;
    }

    /** The order's row tapped in the list of orders: its detail. */
    static WorkorderDetailActivity order(WorkorderListActivity list, String number) {
        RecyclerView orders = list.findViewById(R.id.left_list_recyclerview);
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            orders.scrollToPosition(i);
            App.idle();
            View row = orders.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.id)).getText().toString().contains(number)) {
                App.click(row);
                return App.follow(list, WorkorderDetailActivity.class);
            }
        }
        throw new AssertionError("no order " + number);
    }

    /** The order's components page, picked from the detail's drawer, with its rows laid out. */
    private static RecyclerView components(WorkorderDetailActivity detail, int count) {
        App.drawerPage(detail, R.id.nav_components);
        RecyclerView rows = detail.findViewById(R.id.list_tab_items);
        App.waitFor("the components", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 4000);
        App.idle();
        return rows;
    }

    /** On a 400dp phone: the bar leaves the title its room, "WO 4000101" is not cut to "WO…" by worded actions. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void orderNumberKeepsItsRoomInThePhoneTitle() throws Exception {
        WorkorderDetailActivity detail = order(orderList(app.dashboard()), "4000101");
        assertEquals("WO 4000101", detail.getTitle().toString());
        assertEquals(Arrays.asList("Transmit"), barWords(detail));
        Screen.menu(detail, R.id.action_edit_wo); // in the overflow
    }

    /** On a 400dp phone: the order's overflow items act from a later drawer page too, as from the overview. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void orderItemsActFromALaterPage() throws Exception {
        WorkorderDetailActivity detail = order(orderList(app.dashboard()), "4000103");
        ViewPager pages = detail.findViewById(R.id.view_pager);
        int[] scroll = {-1};
        pages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scroll[0] = state;
            }
        });
        App.drawerPage(detail, R.id.nav_history);
        App.frames(detail, "the History page settled", () -> scroll[0] == ViewPager.SCROLL_STATE_IDLE);
        Screen.menu(detail, R.id.action_edit_wo);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WorkOrderAddEdit && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        Screen.menu(detail, R.id.action_followup_wo);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WorkOrderAddEdit && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Where the view starts across its window. */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /** The words of the actions the screen's action bar shows beside its title (not those in its overflow). */
    public static List<String> barWords(Activity activity) {
        List<String> words = new ArrayList<>();
        ViewGroup bar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ActionMenuView) {
                ViewGroup actions = (ViewGroup) bar.getChildAt(i);
                for (int k = 0; k < actions.getChildCount(); k++)
                    if (actions.getChildAt(k) instanceof TextView && actions.getChildAt(k).isShown())
                        words.add(((TextView) actions.getChildAt(k)).getText().toString());
            }
        return words;
    }

    /** An issue of 5 of 4000103's component 20 opened for correction as the error log opens it: given 4 and saved, the dialog closes and the issue holds 4. */
    @Test
    public void issueIsCorrectedToALowerQuantity() throws Exception {
        WorkorderDetailActivity detail = order(orderList(app.dashboard()), "4000103");
        App.click(components(detail, 2).getChildAt(1));
        Screen.menu(App.follow(detail, ComponentsDetailActivity.class), R.id.action_issue_component);
        issue("5");
        java.util.function.Supplier<WOComponentIssue> issued = () -> StoreQuery.first(StoreQuery.list(WOComponentIssue.ENTITY_SET,
                "$filter=WorkOrderNum eq " + StoreQuery.q("4000103") + " and Item eq " + StoreQuery.q("0020"), entity -> new WOComponentIssue(entity, AppSettings.FetchLevel.Single)));
        ErrorCorrection correction = new ErrorCorrection();
        correction.setResultCallback(new ErrorCorrection.ResultCallback() {
            public void onSaveResponse(Dialog dialog) { }
            public void onFailure(String message) { }
        });
        correction.issueComponent(detail, issued.get());
        Dialog fix = ShadowDialog.getLatestDialog();
        ((TextView) fix.findViewById(R.id.quantityEditTxt)).setText("4");
        App.click(fix.findViewById(R.id.saveBtn));
        assertFalse(fix.isShowing());
        assertEquals(0, issued.get().getIssueQty().compareTo(new java.math.BigDecimal("4")));
    }
}
