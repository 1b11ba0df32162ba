// Stand-in for the subtitle engine com.avery.subtitle (not served by any registry): it reads an SRT
// file and tells which cue belongs to the video's position.
package com.avery.subtitle;

import android.os.Handler;
import android.os.Looper;

import com.avery.subtitle.model.Subtitle;
import com.google.android.exoplayer2.ExoPlayer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the cues of an SRT file in the background and, once started, tells its change listener
 * (on the main thread) whenever the cue for the video's position (shifted by the time offset)
 * changes; null when no cue belongs there.
 */
public class SubtitleEngine {

    public interface OnSubtitlePreparedListener {
        /**
         * The cues of the file, in order; empty when the file could not be read.
         */
        void onSubtitlePrepared(List<Subtitle> subtitles);
    }

    public interface OnSubtitleChangeListener {
        void onSubtitleChanged(Subtitle subtitle);
    }

    private static final Pattern TIMES = Pattern.compile(
            "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{1,3})");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExoPlayer player;
    private OnSubtitlePreparedListener preparedListener;
    private OnSubtitleChangeListener changeListener;
    private List<Subtitle> subtitles = Collections.emptyList();
    private Subtitle current;
    private long timeOffset;
    private boolean started;
    private int generation;

    /**
     * The player whose position {@link #setTimeOffset} shows the cue for at once.
     */
    public void bindPlayer(ExoPlayer player) {
        this.player = player;
    }

    public void setOnSubtitlePreparedListener(OnSubtitlePreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnSubtitleChangeListener(OnSubtitleChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Reads the SRT file at path in the background; the prepared listener then gets its cues on
     * the main thread.
     */
    public void setSubtitlePath(final String path) {
        final int thisGeneration = ++generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Subtitle> read = read(path);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (thisGeneration != generation) {
                            return;
                        }
                        subtitles = read;
                        current = null;
                        if (preparedListener != null) {
                            preparedListener.onSubtitlePrepared(new ArrayList<>(read));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Starts telling the change listener about cues.
     */
    public void start() {
        started = true;
    }

    /**
     * Shifts the cues: the cue shown at position p is the one for p + offset (milliseconds).
     */
    public void setTimeOffset(long offset) {
        timeOffset = offset;
        if (player != null) {
            updatePosition(player.isPlaying(), player.getCurrentPosition());
        }
    }

    /**
     * Shows the cue for the video's position; the cue follows the position whether the video
     * plays or not.
     */
    public void updatePosition(boolean playing, long position) {
        if (!started) {
            return;
        }
        Subtitle cue = find(position + timeOffset);
        if (cue != current) {
            current = cue;
            if (changeListener != null) {
                changeListener.onSubtitleChanged(cue);
            }
        }
    }

    /**
     * Stops, forgets the cues, the player and the listeners.
     */
    public void destroy() {
        generation++;
        started = false;
        subtitles = Collections.emptyList();
        current = null;
        player = null;
        preparedListener = null;
        changeListener = null;
    }

    private Subtitle find(long time) {
        int low = 0;
        int high = subtitles.size() - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            Subtitle cue = subtitles.get(middle);
            if (time < cue.start) {
                high = middle - 1;
            } else if (time >= cue.end) {
                low = middle + 1;
            } else {
                return cue;
            }
        }
        return null;
    }

    private static List<Subtitle> read(String path) {
        List<Subtitle> cues = new ArrayList<>();
        if (path == null) {
            return cues;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            Subtitle cue = null;
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.replace("\uFEFF", "").trim();
                Matcher times = TIMES.matcher(line);
                if (times.find()) {
                    add(cues, cue, text);
                    cue = new Subtitle();
                    cue.start = millis(times, 1);
                    cue.end = millis(times, 5);
                    text.setLength(0);
                } else if (line.isEmpty()) {
                    add(cues, cue, text);
                    cue = null;
                    text.setLength(0);
                } else if (cue != null) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(line);
                }
            }
            add(cues, cue, text);
        } catch (IOException e) {
            cues.clear();
        }
        Collections.sort(cues, (a, b) -> Long.compare(a.start, b.start));
        return cues;
    }

    private static void add(List<Subtitle> cues, Subtitle cue, StringBuilder text) {
        if (cue != null) {
            cue.content = text.toString();
            cues.add(cue);
        }
    }

    private static long millis(Matcher times, int group) {
        String fraction = times.group(group + 3);
        while (fraction.length() < 3) {
            fraction += "0";
        }
        return ((Long.parseLong(times.group(group)) * 60 + Long.parseLong(times.group(group + 1))) * 60
                + Long.parseLong(times.group(group + 2))) * 1000 + Long.parseLong(fraction);
    }
}
