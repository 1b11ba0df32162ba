package com.ixtavex.dazoppy.view.SrtView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.avery.subtitle.model.Subtitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The subtitle file's cues as a list that follows the playing position; touching the list pauses
 * (onPause), tapping a cue asks to play from its start (onPlayClick).
 */
public class SrtSubtitleView extends ListView {

    private final List<Subtitle> subtitles = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnPlayClickListener onPlayClickListener;

    public SrtSubtitleView(Context context) {
        this(context, null);
    }

    public SrtSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, new ArrayList<>());
        setAdapter(adapter);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> {
            if (onPlayClickListener != null) onPlayClickListener.onPlayClick(subtitles.get(position).start);
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL && onPlayClickListener != null) onPlayClickListener.onPause();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setSubtitles(List<Subtitle> list, long position) {
        subtitles.clear();
        adapter.clear();
        if (list != null) {
            subtitles.addAll(list);
            for (Subtitle s : list) adapter.add(s.content);
        }
        updatePosition(position);
    }

    /** Marks and scrolls to the cue shown at this position (ms). */
    public void updatePosition(long position) {
        for (int i = 0; i < subtitles.size(); i++) {
            Subtitle s = subtitles.get(i);
            if (position >= s.start && position <= s.end) {
                if (getCheckedItemPosition() != i) {
                    setItemChecked(i, true);
                    setSelection(i);
                }
                return;
            }
        }
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.onPlayClickListener = listener;
    }

    public interface OnPlayClickListener {
        void onPause();

        /** time: the cue's start (ms), or -100 for "play on"; true when playback went on. */
        boolean onPlayClick(long time);
    }
}
