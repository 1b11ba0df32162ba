// Stand-in for Google Cast's CastStateListener (hears changes of the CastState).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
