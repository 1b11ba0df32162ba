// Stand-in for Connect SDK's ConnectableDevice: a cast target. The stand-in device is its own media
// player, media control and volume control: it takes the media and control calls it is given and
// reports them back (media info, play state, position, volume) through the listeners. Devices only
// exist where the app makes them or a test adds one (DiscoveryManager.addTestDevice).
package com.connectsdk.device;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

public class ConnectableDevice implements MediaPlayer, MediaControl, VolumeControl {
    private String id;
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private String serviceId;

    private MediaInfo mediaInfo;
    private PlayStateStatus playState = PlayStateStatus.Unknown;
    private long position;
    private float volume = 1f;
    private final List<PlayStateListener> playStateListeners = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getConnectedServiceNames() {
        return null;
    }

    public void disconnect() {
    }

    /**
     * In this stub the device itself is every capability it implements, while the real class looks
     * the capability up among its connected services.
     */
    public <T> T getCapability(Class<T> capabilityClass) {
        return capabilityClass.isInstance(this) ? capabilityClass.cast(this) : null;
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return this;
    }

    @Override
    public MediaControl getMediaControl() {
        return this;
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        this.mediaInfo = mediaInfo;
        position = 0;
        setPlayState(PlayStateStatus.Playing);
        if (listener != null) {
            listener.onSuccess(new MediaLaunchObject(this));
        }
    }

    @Override
    public void getMediaInfo(MediaInfoListener listener) {
        if (mediaInfo == null) {
            listener.onError(new ServiceCommandError(0, "no media"));
        } else {
            listener.onSuccess(mediaInfo);
        }
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        setPlayState(PlayStateStatus.Playing);
        answer(listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        setPlayState(PlayStateStatus.Paused);
        answer(listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        position = 0;
        setPlayState(PlayStateStatus.Idle);
        answer(listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        this.position = position;
        answer(listener);
    }

    @Override
    public void getPosition(PositionListener listener) {
        listener.onSuccess(position);
    }

    @Override
    public void getDuration(DurationListener listener) {
        listener.onSuccess(0L);
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        listener.onSuccess(playState);
    }

    @Override
    public void subscribePlayState(PlayStateListener listener) {
        playStateListeners.add(listener);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        listener.onSuccess(volume);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        this.volume = volume;
        answer(listener);
    }

    private void setPlayState(PlayStateStatus state) {
        playState = state;
        for (PlayStateListener listener : new ArrayList<>(playStateListeners)) {
            listener.onSuccess(state);
        }
    }

    private static void answer(ResponseListener<Object> listener) {
        if (listener != null) {
            listener.onSuccess(null);
        }
    }
}
