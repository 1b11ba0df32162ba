/*
 * Builds an input row in code and shows it full width at the bottom of the screen. Every edit
 * reports the whole text so the caller can keep it as the draft. Send trims the text, closes the
 * sheet and passes the text on.
 */
package com.ixtavex.dazoppy.ui.popwindow.comment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixtavex.dazoppy.R;

/** The comment input sheet: a hint, the draft kept between openings, and Send (blank text is not sent). */
public class CommentPopup extends DialogFragment {

    private String hint;
    private String draft;
    private CommentListener listener;

    /**
     * A fragment recreated by the system comes through this constructor, so hint, draft and
     * listener are then null. In that case edits and sends reach no one.
     */
    public CommentPopup() {
    }

    public CommentPopup(String hint, String draft, CommentListener listener) {
        this.hint = hint;
        this.draft = draft;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setGravity(Gravity.CENTER_VERTICAL);
        EditText input = new EditText(requireContext());
        input.setHint(hint);
        // The draft is set before the watcher is added, so restoring it does not report a change.
        input.setText(draft);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.onCommentChanged(s.toString());
            }
        });
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(requireContext());
        send.setText(R.string.send);
        send.setOnClickListener(v -> {
            // Whitespace-only text is ignored and the sheet stays open. Otherwise the sheet is
            // dismissed before the listener receives the text.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            dismiss();
            if (listener != null) listener.onCommentSubmit(text);
        });
        root.addView(send);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists only once super.onStart has run, hence the null checks.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public interface CommentListener {
        void onCommentChanged(String text);

        void onCommentSubmit(String text);
    }
}
