/*
 * Feeds season names to a ListView through BaseAdapter. setData copies the seasons and redraws,
 * getItem returns the season object and getItemId returns the position. getView reuses convertView
 * when it is given and inflates only when it is null, then looks up the title view and writes the
 * season's title.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;

import java.util.ArrayList;
import java.util.List;

/** The season names in the season menu (a ListView). */
public class SeasonListAdapter extends BaseAdapter {

    private final Context context;
    private final List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4> data = new ArrayList<>();

    public SeasonListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the seasons are reordered and are not stable
        // across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_season_list, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.dGbu);
        title.setText(data.get(position).title);
        return convertView;
    }
}
