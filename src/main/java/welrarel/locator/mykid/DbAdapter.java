package welrarel.locator.mykid;

import android.content.Context;

public class DbAdapter {

    public DbAdapter(Context context) {
    }
}
