// Stand-in for Connect SDK's DiscoveryManager. Searches no network: it finds no devices, unless a
// test's own call to addTestDevice(ConnectableDevice) (used by tests only) adds one; the listeners
// then hear of it.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryManager {

    public enum PairingLevel {
        OFF, ON
    }

    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    private final List<ConnectableDevice> devices = new ArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean serviceIntegration;

    private DiscoveryManager() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    /** Test hook, called by tests only: the device is found and the listeners hear of it. */
    public void addTestDevice(ConnectableDevice device) {
        devices.add(device);
        for (DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceAdded(this, device);
        }
    }

    /** Test hook, called by tests only: the device is lost and the listeners hear of it. */
    public void removeTestDevice(ConnectableDevice device) {
        devices.remove(device);
        for (DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceRemoved(this, device);
        }
    }

    public void registerDefaultDeviceTypes() {
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public void setServiceIntegration(boolean enable) {
        this.serviceIntegration = enable;
    }

    public boolean isServiceIntegrationEnabled() {
        return serviceIntegration;
    }

    public void addListener(DiscoveryManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        for (ConnectableDevice device : new ArrayList<>(devices)) {
            for (DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
                listener.onDeviceAdded(this, device);
            }
        }
    }

    public void stop() {
    }
}
