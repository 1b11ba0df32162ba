/*
 * Builds a five-item download menu and sizes its window to the space the player leaves. initViews
 * fills in the texts and hides the play-and-download item unless playAndDownload is true. It gives
 * all five items one shared click handler, which dismisses the dialog and then dispatches to the
 * Listener on the tapped view's id. show lays the window out after the dialog is shown: widthMode
 * 2 takes the right half at full height, and any other value takes the full width below the
 * player.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/**
 * The player's download menu: open the downloads, save to favourites, download, play and download
 * (offered when playAndDownload), cancel. It covers the screen below the player (portrait, widthMode 1)
 * or the right half of it (landscape, widthMode 2). The key (movie id + episode tag) names the movie; the
 * menu itself does not read it.
 */
public class DownloadDialog extends BaseDialog {
    private Listener listener;
    private int widthMode;
    /**
     * Pixel height of the player; in the bottom layout the dialog gets the rest of the screen
     * height.
     */
    private int playerHeight;
    private boolean playAndDownload;

    public DownloadDialog(Context context, Listener listener, int widthMode, int playerHeight, String key, boolean playAndDownload) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.widthMode = widthMode;
        this.playerHeight = playerHeight;
        this.playAndDownload = playAndDownload;
    }

    @Override
    public void show() {
        // The attributes are changed on the window once super.show() has run, and they take effect
        // only when written back with setAttributes.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        if (widthMode == 2) {
            // For a 2340-pixel-wide screen this gives 1170 pixels, anchored to the end edge.
            params.width = screenWidth / 2;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.END);
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // For a 2340-pixel-high screen and a 608-pixel player this gives 1732 pixels, anchored
            // to the bottom.
            params.height = screenHeight - playerHeight;
            window.setGravity(Gravity.BOTTOM);
        }
        window.setAttributes(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    public void initViews() {
        TextView openView = findViewById(R.id.tv_dl_open_downloads);
        TextView favoriteView = findViewById(R.id.tv_dl_favorite);
        TextView downloadView = findViewById(R.id.tv_dl_download);
        TextView playView = findViewById(R.id.tv_dl_play_download);
        TextView cancelView = findViewById(R.id.tv_dl_cancel);
        openView.setText(R.string.my_downloads);
        favoriteView.setText(R.string.add_favorite);
        downloadView.setText(R.string.download);
        playView.setText(R.string.play_and_download);
        cancelView.setText(R.string.cancel);
        playView.setVisibility(playAndDownload ? View.VISIBLE : View.GONE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes on every tap, even when no listener is set.
                dismiss();
                if (listener == null) {
                    return;
                }
                // One handler serves all five views, so the tapped view's id decides which
                // callback runs.
                int id = v.getId();
                if (id == R.id.tv_dl_open_downloads) {
                    listener.onOpenDownloads();
                } else if (id == R.id.tv_dl_favorite) {
                    listener.onFavorite();
                } else if (id == R.id.tv_dl_download) {
                    listener.onDownload();
                } else if (id == R.id.tv_dl_play_download) {
                    listener.onPlayAndDownload();
                } else {
                    listener.onCancel();
                }
            }
        };
        openView.setOnClickListener(click);
        favoriteView.setOnClickListener(click);
        downloadView.setOnClickListener(click);
        playView.setOnClickListener(click);
        cancelView.setOnClickListener(click);
    }

    public interface Listener {
        void onOpenDownloads();

        void onFavorite();

        void onDownload();

        void onPlayAndDownload();

        void onCancel();
    }
}
