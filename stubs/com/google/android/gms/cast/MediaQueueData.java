// Stand-in for Google Cast's MediaQueueData (the items of a cast queue).
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Cast's class, there is no getItems to read the queue.
 */
public class MediaQueueData {
    private final List<MediaQueueItem> items;

    private MediaQueueData(List<MediaQueueItem> items) {
        this.items = items;
    }

    public static class Builder {
        private List<MediaQueueItem> items = new ArrayList<>();

        public Builder setItems(List<MediaQueueItem> items) {
            this.items = new ArrayList<>(items);
            return this;
        }

        public MediaQueueData build() {
            return new MediaQueueData(items);
        }
    }
}
