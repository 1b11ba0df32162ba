// Stand-in for Google Cast's MediaLoadRequestData (what to load on the cast device: queue, autoplay, start time).
package com.google.android.gms.cast;

/**
 * Built values have no getters here, unlike Cast's class, which offers getQueueData, getAutoplay
 * and getCurrentTime.
 */
public class MediaLoadRequestData {
    private final MediaQueueData queueData;
    private final Boolean autoplay;
    private final long currentTime;

    private MediaLoadRequestData(MediaQueueData queueData, Boolean autoplay, long currentTime) {
        this.queueData = queueData;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
    }

    public static class Builder {
        private MediaQueueData queueData;
        private Boolean autoplay;
        private long currentTime;

        public Builder setQueueData(MediaQueueData queueData) {
            this.queueData = queueData;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(queueData, autoplay, currentTime);
        }
    }
}
