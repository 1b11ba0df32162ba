// Stand-in for Google Cast's MediaInfo (the media to cast: URL, stream type, content type, metadata).
package com.google.android.gms.cast;

/**
 * The stub keeps these values without getters, unlike Cast's MediaInfo, which returns them through
 * getContentId, getStreamType, getContentType and getMetadata.
 */
public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;

    private final String contentId;
    private final int streamType;
    private final String contentType;
    private final MediaMetadata metadata;

    private MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.metadata = metadata;
    }

    public static class Builder {
        private final String contentId;
        private int streamType;
        private String contentType;
        private MediaMetadata metadata;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId, streamType, contentType, metadata);
        }
    }
}
