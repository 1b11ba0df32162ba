// Stand-in for Google Cast's MediaQueueItem (one media item of a cast queue).
package com.google.android.gms.cast;

/**
 * Cast's MediaQueueItem returns these through getMedia, getAutoplay and getPreloadTime; this stub
 * keeps them without getters.
 */
public class MediaQueueItem {
    private final MediaInfo media;
    private final boolean autoplay;
    private final double preloadTime;

    private MediaQueueItem(MediaInfo media, boolean autoplay, double preloadTime) {
        this.media = media;
        this.autoplay = autoplay;
        this.preloadTime = preloadTime;
    }

    public static class Builder {
        private final MediaInfo media;
        private boolean autoplay;
        private double preloadTime;

        public Builder(MediaInfo media) {
            this.media = media;
        }

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setPreloadTime(double preloadTime) {
            this.preloadTime = preloadTime;
            return this;
        }

        public MediaQueueItem build() {
            return new MediaQueueItem(media, autoplay, preloadTime);
        }
    }
}
