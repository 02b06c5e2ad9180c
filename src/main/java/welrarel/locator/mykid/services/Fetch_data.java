package welrarel.locator.mykid.services;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import welrarel.locator.mykid.DbAdapter;
import welrarel.locator.mykid.JSONParser;

import org.json.JSONObject;

public class Fetch_data extends Service {


    JSONParser jsonParser = new JSONParser();
    JSONObject json = null;
    private static final String TAG_SUCCESS = "success";
    private ProgressDialog pDialog;
    DbAdapter db;
    String id = "", lastdate = "", catid = "";
    public static String tag = "";

    public Fetch_data() {
        db = new DbAdapter(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        Intent intt = new Intent(this, Fetch_data.class);
        startService(intt);
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Calls update_location once a minute on a background thread. Any exception, including an
        // interrupt during sleep, ends the loop. Each start command launches another thread.
        Thread thr = new Thread(new Runnable() {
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


    private void update_location() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
