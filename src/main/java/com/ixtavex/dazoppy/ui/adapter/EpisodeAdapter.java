/*
 * Lists episodes in one of two modes. In list mode, setDatas with a season copies the episodes
 * into datas, and each row maps to one episode, plus an optional footer. In section mode, setDatas
 * with SeasonInfo entries flattens them into rows, with each season entry followed by its
 * episodes, and datas collects those episodes across all seasons. getItemViewType picks each row's
 * kind from the current mode, and onBindViewHolder routes taps to the listener that kind uses.
 * Episode taps always report the episode's index in datas, not its adapter position.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.SeasonInfo;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes of one season. The player and its episode panel give it the episode list
 * (setDatas with the season); the season-section list gives it SeasonInfo sections instead
 * (a header, the season with its episodes, related modules).
 */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view-type codes. Only TYPE_HEADER rows, and only when a header view is set,
     * get a holder other than EpisodeHolder.
     */
    private static final int TYPE_EPISODE = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_SEASON = 3;
    private static final int TYPE_MODULE = 4;
    /**
     * This is the sentinel row for the footer in section mode. It is recognised by identity, so no
     * data row can be mistaken for it.
     */
    private static final Object FOOTER = new Object();

    private final Context context;
    private final String source;
    private MovieDetailResponse detail;
    private String movieId;
    private MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 season;

    /**
     * Holds episodes in play order. In section mode it spans all seasons and supplies the index
     * passed to listeners.
     */
    private final List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();
    // 1: a season follows this one, a footer row is shown after the episodes
    private int lastFlag;

    // section mode (setDatas(List<SeasonInfo>, int)): one row per entry of rows
    private final List<Object> rows = new ArrayList<>();
    /**
     * Set by the last setDatas call and read by the counting, typing and binding methods, which
     * must all agree on the current mode.
     */
    private boolean sectionMode;
    /**
     * A single view serves every header row, so it can be attached to only one holder at a time.
     */
    private View headerView;

    private OnItemClickListener onItemClickListener;
    private OnItemSaveUpdateClickListener onItemSaveUpdateClickListener;
    private MoreClickListener moreClickListener;
    private ItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemSaveUpdateClickListener {
        void onClick();
    }

    public interface MoreClickListener {
        void onMoreClick(EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position);
    }

    public interface ItemClickListener {
        void onSeasonSelectClick(int position, View v);

        void onEpisodeClick(int position, List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas);

        void onItemSelected(int position);
    }

    public EpisodeAdapter(Context context, MovieDetailResponse detail, String movieId,
                          MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 season, int source) {
        this.context = context;
        this.detail = detail;
        this.movieId = movieId;
        this.season = season;
        // The int source is stored as its decimal text; for example, 3 becomes "3".
        this.source = source + "";
    }

    public EpisodeAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    public void setDatas(List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas,
                         MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 season, int lastFlag) {
        sectionMode = false;
        // Passing the adapter's own list, as getDatas returns it, skips the clear, which would
        // otherwise empty that list before copying it back. A null argument gives no episodes.
        if (datas != this.datas) {
            this.datas.clear();
            if (datas != null) {
                this.datas.addAll(datas);
            }
        }
        this.season = season;
        this.lastFlag = lastFlag;
    }

    /** Section mode; lastFlag 1 marks the last season. */
    public void setDatas(List<SeasonInfo> infos, int lastFlag) {
        // infos must not be null. Example: a header entry (mtype 101), a season entry (mtype 1)
        // with three episodes and one other entry, with lastFlag 1, give the rows header, season,
        // ep1, ep2, ep3, other and footer, seven in all, while datas holds the three episodes.
        sectionMode = true;
        this.lastFlag = lastFlag;
        rows.clear();
        datas.clear();
        for (SeasonInfo info : infos) {
            rows.add(info);
            if (info.mtype == 1 && info.eps_list != null) {
                datas.addAll(info.eps_list);
                rows.addAll(info.eps_list);
            }
        }
        if (lastFlag == 1) {
            rows.add(FOOTER);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it change what the adapter shows
     * and the indexes it reports.
     */
    public List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getDatas() {
        return datas;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemSaveUpdateClickListener(OnItemSaveUpdateClickListener listener) {
        this.onItemSaveUpdateClickListener = listener;
    }

    public void setOnMoreClick(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void setClickLister(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        if (sectionMode) {
            return rows.size();
        }
        // With no episodes nothing is shown, not even the footer that lastFlag 1 would add.
        // Otherwise, for example, 5 episodes with lastFlag 1 give 6 rows.
        if (datas.size() == 0) {
            return 0;
        }
        return datas.size() + (lastFlag == 1 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (!sectionMode) {
            // Any position past the episodes is treated as the footer, which relies on
            // getItemCount adding at most one extra row.
            return position < datas.size() ? TYPE_EPISODE : TYPE_FOOTER;
        }
        Object row = rows.get(position);
        if (row == FOOTER) {
            return TYPE_FOOTER;
        }
        if (row instanceof SeasonInfo) {
            int mtype = ((SeasonInfo) row).mtype;
            if (mtype == 101) return TYPE_HEADER;
            if (mtype == 1) return TYPE_SEASON;
            return TYPE_MODULE;
        }
        // A row that is neither the footer nor a SeasonInfo is an episode bean added by the
        // section-mode setDatas.
        return TYPE_EPISODE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER && headerView != null) {
            // A view can have only one parent, so the header is detached from its earlier parent
            // before it is wrapped again.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_episode, parent, false);
        return new EpisodeHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header holder has nothing to bind.
        if (!(holder instanceof EpisodeHolder)) {
            return;
        }
        EpisodeHolder h = (EpisodeHolder) holder;
        int type = getItemViewType(position);
        // Holders are recycled between row kinds, so the more button, the click listener and the
        // selected state are reset before each kind sets its own.
        h.more.setVisibility(View.GONE);
        h.itemView.setOnClickListener(null);
        h.title.setSelected(false);
        if (type == TYPE_FOOTER) {
            // the closing row: follow the title for its next episodes
            h.title.setText(StringDecoder.getInstance().getString(1206));
            h.itemView.setOnClickListener(v -> {
                if (onItemSaveUpdateClickListener != null) {
                    onItemSaveUpdateClickListener.onClick();
                }
            });
        } else if (type == TYPE_SEASON) {
            // Season taps report the adapter position, not an index into datas.
            SeasonInfo info = (SeasonInfo) rows.get(position);
            h.title.setText(info.season_title);
            h.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onSeasonSelectClick(position, v);
                }
            });
        } else if (type == TYPE_MODULE) {
            SeasonInfo info = (SeasonInfo) rows.get(position);
            h.title.setText(info.data != null ? info.data.getSecname() : "");
        } else {
            final EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode =
                    (EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3) (sectionMode ? rows.get(position) : datas.get(position));
            // This is the index in datas, not the adapter position. In the section-mode setDatas
            // example, ep2 sits at position 3 but has index 1.
            final int index = datas.indexOf(episode);
            h.title.setText(episode.title);
            h.title.setSelected(episode.isPlaying);
            h.title.setTextColor(UiUtils.getColor2(episode.isPlaying ? R.color.afM : R.color.agx));
            // The more button appears only in list mode.
            h.more.setVisibility(sectionMode ? View.GONE : View.VISIBLE);
            h.more.setOnClickListener(v -> {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(episode, index);
                }
            });
            h.itemView.setOnClickListener(v -> {
                // In section mode the adapter moves the playing mark to the tapped episode and
                // redraws every row before telling the listener. In list mode it does not touch
                // isPlaying and only reports the index.
                if (sectionMode) {
                    for (EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 bean : datas) {
                        bean.isPlaying = false;
                    }
                    episode.isPlaying = true;
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onEpisodeClick(index, datas);
                    }
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            });
        }
    }

    private static class EpisodeHolder extends RecyclerView.ViewHolder {
        TextView title;
        View more;

        EpisodeHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.dmtB);
            more = v.findViewById(R.id.dIkd);
        }
    }
}
