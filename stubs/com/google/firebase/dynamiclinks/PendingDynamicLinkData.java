// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (the deep link an install or opening
// came with). The dynamic links stand-in never has one.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    private PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
