/*
 * Shows seasons as a row of tabs built from PlaybackItem entries, each holding a season (num) and
 * an isPlaying flag. onBindViewHolder selects the tab and picks one of two colours from the flag.
 * A tap on a tab that is not playing makes it the only playing one, redraws all tabs and reports
 * that season to the listener. The flags live on the PlaybackItem objects, so the caller's items
 * see the change too.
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
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.PlaybackItem;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/** The row of season tabs above the episode list; the playing season is marked. */
public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonHolder> {

    private final Context context;
    private final String source;
    private final List<PlaybackItem> datas = new ArrayList<>();
    private SeasonClickListener lister;

    public interface SeasonClickListener {
        void onSeasonClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 season);
    }

    public SeasonAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    public void setDatas(List<PlaybackItem> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public void setLister(SeasonClickListener lister) {
        this.lister = lister;
    }

    @NonNull
    @Override
    public SeasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeasonHolder(LayoutInflater.from(context).inflate(R.layout.item_season, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeasonHolder holder, int position) {
        final PlaybackItem item = datas.get(position);
        // num must not be null, because its title is read unconditionally.
        holder.title.setText(item.num.title);
        holder.title.setSelected(item.isPlaying);
        holder.title.setTextColor(UiUtils.getColor2(item.isPlaying ? R.color.afM : R.color.agx));
        holder.itemView.setOnClickListener(v -> {
            // Tapping the tab that is already playing does nothing, so the listener hears only
            // about changes of season.
            if (item.isPlaying) {
                return;
            }
            // All flags are cleared before the tapped one is set, so exactly one tab is playing
            // afterwards even if several were set before. For example, flags true, true, false and
            // a tap on the third give false, false, true.
            for (PlaybackItem p : datas) {
                p.isPlaying = false;
            }
            item.isPlaying = true;
            notifyDataSetChanged();
            if (lister != null) {
                lister.onSeasonClick(item.num);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class SeasonHolder extends RecyclerView.ViewHolder {
        TextView title;

        SeasonHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.dGbu);
        }
    }
}
