package welrarel.locator.mykid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbAdapter extends SQLiteOpenHelper {

    public DbAdapter(Context context) {
        super(context, "mykid.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE location (_id INTEGER PRIMARY KEY AUTOINCREMENT, lat REAL, lng REAL, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertLocation(double lat, double lng) {
        ContentValues values = new ContentValues();
        values.put("lat", lat);
        values.put("lng", lng);
        values.put("date", System.currentTimeMillis());
        getWritableDatabase().insert("location", null, values);
    }

    // the newest fix: lat, lng, date
    public Cursor lastLocation() {
        return getReadableDatabase().query("location", new String[]{"lat", "lng", "date"},
                null, null, null, null, "_id DESC", "1");
    }
}
