package cn.zenrevik.service;

import event.EventCenter;
import event.EventKeys;
import y0.ConnectionListener;

/**
 * The app's connection to its play service, which runs in the app's own process: connecting
 * tells the CONNECTION observers that the service is there.
 */
public class MainService {
    private static volatile boolean connected;

    public static boolean isConnected() {
        return connected;
    }

    public static void connect() {
        connected = true;
        EventCenter.getInstance().asyncNotify(EventKeys.CONNECTION, new EventCenter.Caller<ConnectionListener>() {
            @Override
            public void call() {
                ob.onConnectionChanged(true);
                ob.onServiceReady();
            }
        });
    }
}
