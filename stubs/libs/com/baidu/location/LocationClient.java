// Stand-in for the Baidu location/map/search SDK (com.baidu), written from the app's calls; not the SDK.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() hands one fix (BDLocation.here(); without province/city/district unless the option asks for the address)
 * to every registered listener, later on the main thread, unless stop() came first. Records the option and the state.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(final BDAbstractLocationListener listener) {
        listeners.add(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        // This stub gives one fix only, whatever scanSpan says, while the real client repeats
        // every scanSpan ms from 1000 up.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation here = BDLocation.here();
                BDLocation fix = option.isNeedAddress ? here
                        : new BDLocation(here.getLatitude(), here.getLongitude(), null, null, null);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
