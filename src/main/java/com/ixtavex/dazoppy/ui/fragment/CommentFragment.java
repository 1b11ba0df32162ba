/*
 * Builds its whole view in code: a header with the comment count and a close mark, the
 * CommentQuestionView prompt strip, and a ListView of comment subtitles. The comments list is the
 * only data kept apart from the view. setWatchID and setCommentListData replace that list, and
 * showComments copies it into the adapter once the view exists. Taps go out through
 * OnDetailListener, and setWatchID reports a reset state through OnCommentCountListener. Either
 * listener may be left unset.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.view.CommentQuestionView;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's comments: the comment tab beside the episodes (newInstance(movieId)) and the
 * landscape side panel (newInstance(watchId, type), filled by the player through
 * {@link #setCommentListData}). The count, the list and the rotating quick prompts are shown; a
 * prompt tap asks the player to comment with it, the header opens the writer, the close hides it.
 */
public class CommentFragment extends Fragment {

    /**
     * Argument keys written by newInstance. The id and type stay in the fragment's arguments
     * bundle.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_TYPE = "type";

    public TextView tv_comment_count;
    public CommentQuestionView m_comment_q;

    /**
     * Holds the current comments independently of the view, and showComments copies them into the
     * adapter.
     */
    private final List<CommentItem> comments = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String seasonId;
    private String episodeId;
    /**
     * A page counter starting at 1. setWatchID resets it to 1 and getMoreComment advances it.
     */
    private int page = 1;
    /**
     * Set only by setCommentListData, and it gates getMoreComment.
     */
    private boolean hasNext;
    private OnCommentCountListener onCommentCountListener;
    private OnDetailListener onDetailListener;

    public static CommentFragment newInstance(String movieId) {
        // The one-argument form passes type "1".
        return newInstance(movieId, "1");
    }

    public static CommentFragment newInstance(String id, String type) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(requireContext());
        tv_comment_count = new TextView(requireContext());
        // Width 0 with weight 1 lets the count take all the header space left beside the close
        // mark.
        header.addView(tv_comment_count, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(requireContext());
        close.setText("×");
        close.setPadding(24, 0, 24, 0);
        // The close mark has its own click listener, so a tap on it fires onHide and not the
        // header's onHeaderClick.
        close.setOnClickListener(v -> {
            if (onDetailListener != null) onDetailListener.onHide();
        });
        header.addView(close);
        header.setOnClickListener(v -> {
            if (onDetailListener != null) onDetailListener.onHeaderClick();
        });
        root.addView(header);
        m_comment_q = new CommentQuestionView(requireContext(), null);
        // Both prompt callbacks pass the tapped TextView's current text: the change-click reports
        // onSelect and the item click reports onComment.
        m_comment_q.setOnItemChangeClickListener((pos, textView) -> {
            if (onDetailListener != null) onDetailListener.onSelect(textView.getText().toString());
        });
        m_comment_q.setOnItemClickListener((pos, textView) -> {
            if (onDetailListener != null) onDetailListener.onComment(textView.getText().toString());
        });
        root.addView(m_comment_q);
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // Height 0 with weight 1 makes the list fill whatever is left below the header and the
        // prompts.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Comments set before the view existed appear now, because showComments skipped them while
        // the adapter was null.
        showComments();
        return root;
    }

    public void setGetCommentCountListener(OnCommentCountListener listener) {
        this.onCommentCountListener = listener;
    }

    public void setOnDetailListener(OnDetailListener listener) {
        this.onDetailListener = listener;
    }

    /** The episode whose comments are shown: the list starts again from its first page. */
    public void setWatchID(String seasonId, String episodeId) {
        this.seasonId = seasonId;
        this.episodeId = episodeId;
        page = 1;
        comments.clear();
        showComments();
        if (onCommentCountListener != null) {
            // Reports a fresh empty state: count "0", no comments, first load true, no next page,
            // page "1", total "0" and an empty status.
            onCommentCountListener.onCommentCount("0", comments, new ArrayList<>(), true, false, "" + page, "0", "");
        }
    }

    /** The next page, when there is one. */
    public void getMoreComment() {
        // Only the counter moves. With hasNext true, page 1 becomes 2; with hasNext false it stays
        // at 1.
        if (hasNext) page++;
    }

    /** The quick prompt the viewer picked on the other panel. */
    public void onSelect(String hitWord) {
        // Ignored until onCreateView has made the prompt view.
        if (m_comment_q != null) m_comment_q.setText(hitWord);
    }

    public void setCommentListData(List<CommentItem> list, boolean hasNextPage, String totalCount, String type, String mediaId) {
        // Replaces the list rather than appending, and a null list leaves it empty. The total text
        // is written only once the view exists.
        comments.clear();
        if (list != null) comments.addAll(list);
        hasNext = hasNextPage;
        if (tv_comment_count != null) tv_comment_count.setText(totalCount);
        showComments();
    }

    private void showComments() {
        // The adapter is null until onCreateView, and data kept in comments is shown then.
        if (adapter == null) return;
        adapter.clear();
        // Each row shows only the item's subtitle. ArrayAdapter.add notifies the ListView on each
        // item by default.
        for (CommentItem item : comments) adapter.add(item.subtitle);
    }

    public interface OnCommentCountListener {
        void onCommentCount(String countNum, List<CommentItem> comments, List<String> commentList, boolean isFirstLoad,
                            boolean isHaveNext, String page, String totalNum, String statusNum);
    }

    public interface OnDetailListener {
        void onHeaderClick();

        void onSelect(String hitWord);

        void onComment(String word);

        void onHide();
    }
}
