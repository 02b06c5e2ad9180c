package welrarel.locator.mykid.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import welrarel.locator.mykid.MyService;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Application app = RuntimeEnvironment.getApplication();
    ShadowApplication shadowApp = shadowOf(app);

    String nextStarted() {
        Intent intent = shadowApp.getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void bootStartsDataService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Data_Service.class.getName(), nextStarted());
    }

    @Test
    public void bindStartsMyServiceOnlyWithGrant() {
        Data_Service service = Robolectric.buildService(Data_Service.class).create().get();
        service.onBind(null);
        assertNull(nextStarted());
        shadowApp.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service.onBind(null);
        assertEquals(MyService.class.getName(), nextStarted());
    }

    @Test
    public void watchdogStartsMyServiceWhenNotRunning() {
        shadowApp.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Data_Service service = Robolectric.buildService(Data_Service.class).create().get();
        service.new mytask().run();
        assertEquals(MyService.class.getName(), nextStarted());

        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, MyService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        service.new mytask().run();
        assertNull(nextStarted());
    }

    @Test
    public void destroyStartsDataServiceAgain() {
        shadowApp.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildService(Data_Service.class).create().destroy();
        assertEquals(Data_Service.class.getName(), nextStarted());
    }

    @Test
    public void noNetworkIsNotConnected() {
        Connection_Manager cm = new Connection_Manager(app);
        assertTrue(cm.isConnectingToInternet());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(cm.isConnectingToInternet());
    }
}
