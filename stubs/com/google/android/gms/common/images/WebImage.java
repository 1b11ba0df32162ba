// Stand-in for Google Play services' WebImage (an image by URL, as Cast media metadata carries it).
package com.google.android.gms.common.images;

import android.net.Uri;

public final class WebImage {
    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }
}
