/*
 * Reports whether the device has a connected active network, using the Context given at
 * construction; FirstActivity checks it before loading an interstitial.
 */
package ads.store;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdLoader {

    private Context context;

    public AdLoader(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the result is false without
        // calling isConnected.
        return info != null && info.isConnected();
    }
}
