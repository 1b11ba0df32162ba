// Stand-in for Connect SDK's MediaPlayer capability (plays media on a device and tells what it plays).
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaPlayer {

    class MediaLaunchObject {
        public MediaControl mediaControl;

        public MediaLaunchObject(MediaControl mediaControl) {
            this.mediaControl = mediaControl;
        }
    }

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    interface MediaInfoListener extends ResponseListener<MediaInfo> {
    }

    MediaPlayer getMediaPlayer();

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    void getMediaInfo(MediaInfoListener listener);
}
