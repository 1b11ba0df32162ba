// Stand-in for Connect SDK's VolumeControl capability (a device's volume, 0..1).
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {

    interface VolumeListener extends ResponseListener<Float> {
    }

    void getVolume(VolumeListener listener);

    void setVolume(float volume, ResponseListener<Object> listener);
}
