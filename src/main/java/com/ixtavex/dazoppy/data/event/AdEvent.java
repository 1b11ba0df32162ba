package com.ixtavex.dazoppy.data.event;

/** Posted to remove the ad at a position of the list of an ad location. */
public class AdEvent {
    public int adLocation;
    public int position;
}
