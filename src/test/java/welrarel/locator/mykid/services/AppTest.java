package welrarel.locator.mykid.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import server.LocationServer;
import welrarel.locator.mykid.MyService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Application app = RuntimeEnvironment.getApplication();
    ShadowApplication shadowApp = shadowOf(app);

    LocationServer server() throws Exception {
        LocationServer server = new LocationServer(0);
        Fetch_data.url_update_location = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/update_location";
        return server;
    }

    Intent next(Class<?> service) {
        Intent intent = shadowApp.getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bootToServer() throws Exception {
        LocationServer server = server();
        shadowApp.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(Data_Service.class, next(Data_Service.class)).create().get().new mytask().run();
        Robolectric.buildService(MyService.class, next(MyService.class)).create();
        Location fix = new Location("gps");
        fix.setLatitude(51.5);
        fix.setLongitude(-0.25);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Robolectric.buildService(Fetch_data.class, next(Fetch_data.class)).create().startCommand(0, 1);
        for (int i = 0; i < 100 && server.fixes.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("[51.5 -0.25]", server.fixes.toString());
    }

    @Test
    public void newestFixIsSentUntilTheServerTakesIt() throws Exception {
        LocationServer server = server();
        Fetch_data fetch = Robolectric.buildService(Fetch_data.class).create().get();
        Method round = Fetch_data.class.getDeclaredMethod("update_location");
        round.setAccessible(true);
        round.invoke(fetch);
        assertTrue(server.fixes.isEmpty());

        server.http.stop(0);
        fetch.db.insertLocation(1.5, 2.5);
        round.invoke(fetch);
        server = server();
        round.invoke(fetch);
        round.invoke(fetch);
        assertEquals("[1.5 2.5]", server.fixes.toString());
    }

    @Test
    public void dataServiceStartsOnlyWithGrantAndMyServiceOnlyWhenNotRunning() {
        Data_Service service = Robolectric.buildService(Data_Service.class).create().get();
        service.onBind(null);
        assertNull(shadowApp.getNextStartedService());
        shadowApp.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service.onBind(null);
        next(MyService.class);

        var info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, MyService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(info));
        service.new mytask().run();
        assertNull(shadowApp.getNextStartedService());

        service.onDestroy();
        next(Data_Service.class);
        assertThrows(IllegalStateException.class, () -> service.onStartCommand(null, 0, 1));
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
