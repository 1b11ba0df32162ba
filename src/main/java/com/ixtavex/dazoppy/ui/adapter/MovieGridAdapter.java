/*
 * Binds home-screen movie entries into fixed-size grid cells, sizing each poster so three cells
 * fit across the screen. Each cell shows a rating, quality tag, episode or date line, title and
 * cover image. onCreateViewHolder inflates one cell layout, and onBindViewHolder passes each
 * MovieHolder to setHolder_EPSolder. A tap is first debounced by ClickGuard; then moduleKey picks
 * a tab and source code, and the bean's type fields decide whether EventReporter records it and
 * which ContentLauncher method opens it. setDatas supplies both the beans and the moduleKey and
 * mlistId values that the click handler reads.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ClickGuard;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    private MovieAdapter.ItemClickListener mLister;
    private final int screenWidth;
    private String source;
    /**
     * Compared with decoded constants on each click to choose the tab and source codes. A value
     * that matches none keeps the defaults 12 and 21.
     */
    private String moduleKey;
    /**
     * Passed unchanged to both the EventReporter and ContentLauncher calls.
     */
    private String mlistId;

    public MovieGridAdapter(Activity mactivity, String source) {
        this.context = mactivity;
        this.source = source;
        screenWidth = UiUtils.getScreenWidth(context);
    }

    private class MovieHolder extends RecyclerView.ViewHolder {
        View rootView;
        RelativeLayout posterContainer;
        ImageView poster;
        TextView rateText;
        TextView titleText;
        TextView qualityText;
        LinearLayout infoLayout;
        TextView episodeText;
        LinearLayout rateLayout;

        public MovieHolder(View v) {
            super(v);
            this.rootView = v;
            posterContainer = (RelativeLayout) v.findViewById(R.id.dLWh);
            poster = (ImageView) v.findViewById(R.id.dOwx);
            rateText = (TextView) v.findViewById(R.id.dcZd);
            titleText = (TextView) v.findViewById(R.id.dGbu);
            qualityText = (TextView) v.findViewById(R.id.dFgi);
            infoLayout = (LinearLayout) v.findViewById(R.id.dghX);
            episodeText = (TextView) v.findViewById(R.id.dNvf);
            rateLayout = (LinearLayout) v.findViewById(R.id.dHVv);
            // Subtracting 160 pixels before dividing leaves room for spacing around three columns.
            // On a 1080-pixel-wide screen this gives 920 / 3 = 306 after integer division.
            int gridWidth = (screenWidth - 160) / 3;
            ViewGroup.LayoutParams posterContainerLpp = posterContainer.getLayoutParams();
            posterContainerLpp.width = gridWidth;
            // Multiplying before dividing keeps the 182:268 poster ratio without losing precision
            // early: 306 * 268 / 182 = 450.
            posterContainerLpp.height = gridWidth * 268 / 182;
            posterContainer.setLayoutParams(posterContainerLpp);

            // The info area gets the poster's width so its text lines up with the image, and its
            // height fills the parent.
            ViewGroup.LayoutParams infoLayoutLp = infoLayout.getLayoutParams();
            infoLayoutLp.width = gridWidth;
            infoLayoutLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            infoLayout.setLayoutParams(infoLayoutLp);
        }

    }

    private void setHolder_EPSolder(MovieHolder holder, final int position) {
        final MovieHomeBean.DataBeanX.DataBean.Movies20Bean bean = datas.get(position);
        // Visibilities are reset to visible first because holders are recycled and an earlier bind
        // may have hidden them.
        holder.rateText.setVisibility(View.VISIBLE);
        holder.rateLayout.setVisibility(View.VISIBLE);
        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(bean.getRate())) {
            holder.rateLayout.setVisibility(View.GONE);
        } else if (bean.getRate().length() == 1) {
            bean.setRate(bean.getRate() + ".0");
        }
        // The quality tag is shown only when the bean's quality equals one decoded constant.
        if (TextUtils.equals(bean.getQuality(), StringDecoder.decode(new byte[]{}, new byte[]{})))
        {
            holder.qualityText.setVisibility(View.VISIBLE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }
        holder.rateText.setText(bean.getRate());
        // When m_type_2 equals either of two decoded constants, the line shows the publication
        // date. Any other value shows the ss_eps text instead.
        if (TextUtils.equals(bean.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                TextUtils.equals(bean.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{})))
        {
            holder.episodeText.setText(bean.getPub_date());
        } else {
            // An empty new_flag shows ss_eps plainly in the regular color. A non-empty flag adds a
            // decoded label in front and uses a highlight color and bold type.
            if (TextUtils.isEmpty(bean.getNew_flag())) {
                holder.episodeText.setTextColor(context.getResources().getColor(R.color.aDU));
                holder.episodeText.setText(bean.getSs_eps());
                holder.episodeText.setTypeface(Typeface.DEFAULT);
            } else {
                holder.episodeText.setTextColor(context.getResources().getColor(R.color.aif));
                holder.episodeText.setText(StringDecoder.getInstance().getString(444)+ "" + bean.getSs_eps());
                holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
        holder.titleText.setText(bean.getTitle());
        // The application context is passed to the loader, with a fixed drawable as the
        // placeholder.
        ImageLoader.loadImage(UiUtils.getAppContext(), holder.poster, bean.getCover(), R.drawable.b9decreases_forward);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so a double tap opens only one screen.
                if (ClickGuard.isFastClick()) return;
                // These defaults apply when moduleKey matches none of the three decoded constants
                // below.
                int sourceType = 21;
                int defTab = 12;
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                    defTab = 11;
                    sourceType = 19;
                }
                else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                    defTab = 27;
                    sourceType = 128;
                }
                else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                    defTab = 17;
                    sourceType = 58;
                    // In the third module, entries whose m_type_2 matches the same pair used for
                    // routing get source 57 instead of 58.
                    if (TextUtils.equals(bean.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                            TextUtils.equals(bean.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                    {
                        sourceType = 57;
                    }
                }
                // If m_type_2 matches the pair that selects the date line, the tap is reported and
                // sent to onDownloadStarted, both calls given 1. Otherwise a matching m_type
                // reports with 2 and calls openDetailAndDismiss. Any other entry gets no report
                // and no navigation.
                if (TextUtils.equals(bean.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                        TextUtils.equals(bean.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    // The bean id is passed twice, as the first argument and as the last.
                    EventReporter.reportPlaybackSummary(bean.getId(), bean.getTitle(), defTab, sourceType, "", "", 1, 0, "", mlistId, bean.getId());
                    ContentLauncher.onDownloadStarted(context, bean.getId() + "", bean.getTitle(), 1, defTab, "", mlistId, false);
                } else if (TextUtils.equals(bean.getM_type(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportPlaybackSummary(bean.getId(), bean.getTitle(), defTab, sourceType, "", "", 2, 0, "", mlistId,  bean.getId());
                    ContentLauncher.openDetailAndDismiss(context, bean.getId() + "", "", "", defTab, 2, bean.getTitle(), 3, "", "", false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieHolder) {
            setHolder_EPSolder((MovieHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View viewEPS = inflater.inflate(R.layout.h24eggnog_delta, parent, false);
        return new MovieHolder(viewEPS);
    }


    /**
     * moduleKey and mlistId are replaced on every call, while a null list leaves the current beans
     * in place. Callers must notify the adapter for the change to be drawn.
     */
    public void setDatas(List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> datas, String moduleKey, String mlistId) {
        this.moduleKey = moduleKey;
        this.mlistId = mlistId;
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public void setLister(MovieAdapter.ItemClickListener mLister) {
        this.mLister = mLister;
    }
}
