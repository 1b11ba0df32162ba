// Stand-in for Connect SDK's MediaControl capability (play, pause, stop, seek; play state, position, duration).
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {

    enum PlayStateStatus {
        Unknown, Idle, Playing, Paused, Buffering, Finished
    }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }

    interface PositionListener extends ResponseListener<Long> {
    }

    interface DurationListener extends ResponseListener<Long> {
    }

    MediaControl getMediaControl();

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getPosition(PositionListener listener);

    void getDuration(DurationListener listener);

    void getPlayState(PlayStateListener listener);

    /**
     * Returns void in this stub, while the real method returns a subscription for unsubscribing.
     */
    void subscribePlayState(PlayStateListener listener);
}
