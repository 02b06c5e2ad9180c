package welrarel.locator.mykid.services;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;

import welrarel.locator.mykid.MyService;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps MyService running: starts it on bind, checks for it every second, and starts itself again
 * when destroyed. Every start happens only while fine location permission is granted.
 */
public class Data_Service extends Service {
    TextToSpeech textsp;
    long timeslote = 0;
    Date mydate = new Date();
    Timer timer = new Timer();

    @Override
    public IBinder onBind(Intent intent) {
        intent = new Intent(this, Data_Service.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int permissionCheck1 = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck1 == PackageManager.PERMISSION_GRANTED) {
                startService(new Intent(getApplicationContext(), MyService.class));
            }

        } else {
            int permissionCheck2 = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
                startService(new Intent(getApplicationContext(), MyService.class));
            }

        }

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first check runs after 24 seconds, then every 1000 ms on the timer's own thread.
        // Each start command adds another task to the same timer.
        timer.schedule(new mytask(), 24000, 1000);

        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();

        // restart this service when it gets destroyed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int permissionCheck1 = ContextCompat.checkSelfPermission(
                    getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck1 == PackageManager.PERMISSION_GRANTED) {
                // Asks for a new start of this service as soon as it is destroyed, again only with
                // location permission.
                startService(new Intent(getApplicationContext(), Data_Service.class));
            }
        } else {
            int permissionCheck2 = ContextCompat.checkSelfPermission(
                    getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
                startService(new Intent(getApplicationContext(), Data_Service.class));
            }

        }
    }

    // periodically starts MyService again if it is not running
    class mytask extends TimerTask {
        @Override
        public void run() {
            Connection_Manager cm = new Connection_Manager(Data_Service.this);
            boolean isOnline = cm.isConnectingToInternet();
            // A start is requested only when MyService is absent from the running list.
            if (!isMyServiceRunning(Data_Service.this)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int permissionCheck1 = ContextCompat.checkSelfPermission(
                            getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                    if (permissionCheck1 == PackageManager.PERMISSION_GRANTED) {
                        startService(new Intent(getApplicationContext(), MyService.class));
                    }
                } else {
                    int permissionCheck2 = ContextCompat.checkSelfPermission(
                            getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                    if (permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
                        startService(new Intent(getApplicationContext(), MyService.class));
                    }

                }


            }

        }
    }

    /**
     * Returns true once MyService is found among running services. On Android 8.0 and later this
     * list holds only the app's own services, which still includes MyService.
     */
    public boolean isMyServiceRunning(Context context) {
        boolean isMyServiceRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (MyService.class.getName().equals(service.service.getClassName())) {
                isMyServiceRunning = true;
                System.out.print("....check...service...");

                break;
            }
        }
        return isMyServiceRunning;
    }

}
