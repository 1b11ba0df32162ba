// Stand-in for the subtitle engine's cue (com.avery.subtitle; not served by any registry).
package com.avery.subtitle.model;

/**
 * One cue of a subtitle file: its text, shown from start until end (milliseconds of the video).
 */
public class Subtitle {
    public long start;
    public long end;
    public String content;
}
