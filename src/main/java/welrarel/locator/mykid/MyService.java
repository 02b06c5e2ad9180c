package welrarel.locator.mykid;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

import welrarel.locator.mykid.services.Fetch_data;

public class MyService extends Service implements LocationListener {
    LocationManager locationManager;
    DbAdapter db;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        db = new DbAdapter(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        startService(new Intent(this, Fetch_data.class));
    }

    @Override
    public void onLocationChanged(Location location) {
        db.insertLocation(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
    }
}
