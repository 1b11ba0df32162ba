/*
 * Shows a delete confirmation with a title and three actions: delete, download first and cancel.
 * Each action dismisses the dialog and then calls the matching DeleteListener method, if a
 * listener has been set. The finished flag hides the download-first action, so a finished download
 * offers only delete and cancel. The listener is read at tap time, so it may be set before or
 * after the dialog is shown.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/**
 * Asks before a download is deleted (the downloads lists' delete button). An unfinished download also
 * offers to be downloaded first. Also the lists' DeleteDownloadDialog and DeleteFileDialog.
 */
public class DeleteDialog extends BaseDialog {
    private String movieId;
    private String title;
    private boolean finished;
    private DeleteListener deleteListener;

    public DeleteDialog(Context context, String movieId, String title, int widthMode, int type, boolean finished) {
        super(context, R.style.NoBackGroundDialog);
        this.movieId = movieId;
        this.title = title;
        this.finished = finished;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_download;
    }

    @Override
    public void initViews() {
        TextView titleView = findViewById(R.id.tv_delete_title);
        TextView deleteView = findViewById(R.id.tv_delete_confirm);
        TextView priorityView = findViewById(R.id.tv_delete_priority);
        TextView cancelView = findViewById(R.id.tv_delete_cancel);
        titleView.setText(title);
        deleteView.setText(R.string.delete);
        priorityView.setText(R.string.download_first);
        cancelView.setText(R.string.cancel);
        // finished true gives GONE, so the view takes no space in the layout; false shows it.
        priorityView.setVisibility(finished ? View.GONE : View.VISIBLE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog closes even when no listener is set.
                dismiss();
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
            }
        });
        priorityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (deleteListener != null) {
                    deleteListener.onPriorityDownload();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (deleteListener != null) {
                    deleteListener.onCancel();
                }
            }
        });
    }

    /**
     * Only onDelete must be implemented; the other two default to doing nothing, so a caller that
     * cares only about deletion can pass a lambda.
     */
    public interface DeleteListener {
        void onDelete();

        default void onPriorityDownload() {
        }

        default void onCancel() {
        }
    }
}
