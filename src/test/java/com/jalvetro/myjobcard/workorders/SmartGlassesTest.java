package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BluetoothConnectActivity;
import com.jalvetro.myjobcard.UI.BluetoothService;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** W19 an order sent to smart glasses: the drawer item prepares the order, a paired device is chosen, the service gets it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SmartGlassesTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void orderGoesToThePairedGlasses() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        Intent open = new Intent(dashboard, WorkorderDetailActivity.class).putExtra("workrodernum", "4000103");
        WorkorderDetailActivity detail = Robolectric.buildActivity(WorkorderDetailActivity.class, open).setup().get();
        App.idle();
        NavigationView drawer = detail.findViewById(R.id.nav_view);
        detail.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_viewongg));
        App.idle();
        assertTrue(AppSettings.resopr.contains("4000103"));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice("00:11:22:AA:BB:CC")));
        BluetoothConnectActivity connect = App.follow(detail, BluetoothConnectActivity.class);
        ListView paired = connect.findViewById(R.id.paired_devices);
        assertEquals(1, paired.getAdapter().getCount());
        paired.performItemClick(null, 0, 0);
        Intent service = shadowOf(connect).getNextStartedService();
        assertEquals(BluetoothService.class.getName(), service.getComponent().getClassName());
        assertEquals("00:11:22:AA:BB:CC", service.getStringExtra(BluetoothService.EXTRA_DEVICE_ADDRESS));
        assertTrue(connect.isFinishing());
    }
}
