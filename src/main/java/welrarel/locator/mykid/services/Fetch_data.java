package welrarel.locator.mykid.services;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import welrarel.locator.mykid.DbAdapter;
import welrarel.locator.mykid.JSONParser;

import java.util.HashMap;

import org.json.JSONObject;

public class Fetch_data extends Service {


    JSONParser jsonParser = new JSONParser();
    JSONObject json = null;
    private static final String TAG_SUCCESS = "success";
    private ProgressDialog pDialog;
    DbAdapter db;
    String id = "", lastdate = "", catid = "";
    public static String tag = "";
    Thread thr = new Thread();
    public static String url_update_location = "http://127.0.0.1:8080/update_location";

    public Fetch_data() {
        db = new DbAdapter(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        startService(new Intent(this, Fetch_data.class));
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Calls update_location once a minute on a background thread. Any exception, including an
        // interrupt during sleep, ends the loop. Each start command launches another thread.
        thr = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        System.out.print("\n.....driver service" + tag);
                        update_location();
                        Thread.sleep(60000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thr.start();
        return START_STICKY;
    }


    // Sends the newest fix unless the server has already taken it.
    private void update_location() {
        Cursor c = db.lastLocation();
        if (c.moveToFirst() && !c.getString(2).equals(lastdate)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("lat", c.getString(0));
            params.put("lng", c.getString(1));
            params.put("date", c.getString(2));
            json = jsonParser.makeHttpRequest(url_update_location, params);
            if (json != null && json.optInt(TAG_SUCCESS) == 1) {
                lastdate = c.getString(2);
            }
        }
        c.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thr.interrupt();
    }

}
