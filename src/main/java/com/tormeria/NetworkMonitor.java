/*
 * Tracks whether the device has an active network with internet capability, and tells registered
 * listeners only when that yes/no answer flips. The shared instance reads the state once while it
 * is built, then registers a system network callback. That callback's availability and loss events
 * both call update, which reads the state again and compares it with the cached flag. Listeners
 * sit in a copy-on-write list, so update walks a snapshot and a listener added during a
 * notification is not called in that round.
 */
package com.tormeria;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the device's connectivity and tells its listeners when the connection comes or goes.
 */
public class NetworkMonitor {

    public interface NetworkStateListener {
        void onStateChanged(NetworkMonitor manager, boolean isConnected);
    }

    public static volatile NetworkMonitor instance;

    /**
     * Double-checked locking on the volatile field: the lock is taken only while no instance
     * exists, so at most one monitor and one system callback are created.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    public final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();
    public final ConnectivityManager connectivityManager;
    public boolean connected;

    public NetworkMonitor() {
        connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read before the callback is registered, so isConnected has an answer right after
        // construction.
        connected = readConnected();
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                update();
            }

            @Override
            public void onLost(Network network) {
                update();
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void addListener(NetworkStateListener listener) {
        listeners.add(listener);
    }

    public final void update() {
        boolean now = readConnected();
        // An unchanged answer sends nothing: losing Wi-Fi while mobile data stays active keeps
        // connected true and notifies no one.
        if (now == connected) {
            return;
        }
        connected = now;
        for (NetworkStateListener listener : listeners) {
            listener.onStateChanged(this, now);
        }
    }

    /**
     * No active network, or capabilities the manager cannot give, count as disconnected.
     */
    private boolean readConnected() {
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
