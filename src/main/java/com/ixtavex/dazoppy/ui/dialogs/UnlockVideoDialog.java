package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;

import com.ixtavex.dazoppy.R;

/**
 * The lock on an episode: unlock (share, or for type "5" the premium page) or skip.
 * unlockType comes from the server; the caller acts on each choice. orientation: the screen's
 * (the same box in both).
 */
public class UnlockVideoDialog extends ConfirmDialog {

    private final String episodeTitle;

    public UnlockVideoDialog(Context context, String unlockType, String movieTitle, String episodeTitle, String movieId,
                             UnlockListener listener, int orientation) {
        super(context, movieTitle, context.getString(R.string.unlock), context.getString(R.string.skip), new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) listener.onUnlockClick();
            }

            @Override
            public void onCancel() {
                if (listener != null) listener.onSkipClick();
            }
        });
        this.episodeTitle = episodeTitle;
    }

    @Override
    public void initViews() {
        super.initViews();
        setMessage(episodeTitle);
    }

    public interface UnlockListener {
        void onUnlockClick();

        void onSkipClick();
    }
}
