package welrarel.locator.mykid.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Service_config extends BroadcastReceiver {
    public Service_config() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts Data_Service for any broadcast this receiver gets; the intent's action is not
        // checked.
        context.startService(new Intent(context, Data_Service.class));
    }
}
