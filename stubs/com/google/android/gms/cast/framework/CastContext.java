// Stand-in for Google Cast's CastContext. Finds no cast devices (NO_DEVICES_AVAILABLE) unless a
// test's own call to addTestDevice() (used by tests only) adds one; a session then starts only
// through SessionManager.startTestSession().
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    private static CastContext instance;

    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private boolean hasDevice;

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    /** Test hook, called by tests only: a cast device is now in reach. */
    public void addTestDevice() {
        hasDevice = true;
        notifyCastState();
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        if (sessionManager.getCurrentCastSession() != null) {
            return CastState.CONNECTED;
        }
        return hasDevice ? CastState.NOT_CONNECTED : CastState.NO_DEVICES_AVAILABLE;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
        return false;
    }

    void notifyCastState() {
        int state = getCastState();
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) {
            listener.onCastStateChanged(state);
        }
    }
}
