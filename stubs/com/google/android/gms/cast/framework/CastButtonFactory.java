// Stand-in for Google Cast's CastButtonFactory. The (served) MediaRouteButton is left as it is:
// the Cast stand-in offers it no cast devices.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
    }
}
