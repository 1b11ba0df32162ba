/*
 * Shows a home tab as a vertical list: each row is a titled group with exactly three movie cards,
 * and the list ends with one extra "more" tile. setDatas filters the incoming groups and appends
 * that tile, marked with info_type_2 "-100"; getItemViewType maps the marker to view type -1, and
 * onCreateViewHolder and onBindViewHolder use that type to choose MoreViewHolder or
 * MovieViewHolder. Card clicks report an event tagged with tabName and then start a download or
 * open a detail page. Header, "more" text and the trailing tile all open CategoryListActivity with
 * the group's G1/G2 values.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.HomeTabBean;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.ui.activity.CategoryListActivity;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The hosting Activity; it is used for inflating, image loading, sizing and starting screens,
     * so the adapter must not outlive it.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Bound rows in display order; after setDatas, every entry except the trailing "more" marker
     * holds at least three movies.
     */
    private List<HomeTabBean.DataBeanT> mDatas = new ArrayList<>();
    /**
     * Read once in the constructor, so the "more" tile width does not follow later rotation or
     * resizing.
     */
    private final int screenWidth;
    private String tabName;

    /**
     * tabName is passed as the first argument of every reported event and also decides the G1/G2
     * of the trailing tile.
     */
    public MovieListAdapter2(Activity context, String tabName) {
        this.context = context;
        this.tabName=tabName;
        screenWidth = UiUtils.getScreenWidth(context);
    }

    /**
     * A fixed cycle of six background drawables; getTxtColor indexes into it by position.
     */
    List<Drawable> mColorList;

    {
        // The instance initializer runs before the constructor body and loads through the App
        // singleton's resources, not the Activity passed in.
        mColorList = new ArrayList<>();
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.c6parent_common));
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.k12surety_running));
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.y2sportive_forecasts));
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.y23known_manual));
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.u18honore_history));
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.r18chunk_radius));
    }

    /**
     * Wraps positions past the end of the list, so positions 0 to 5 map directly and position 8
     * gets entry 8 % 6 = 2.
     */
    public Drawable getTxtColor(int position) {
        if (position >= mColorList.size()) {
            int offset = position % mColorList.size();
            return mColorList.get(offset);
        }
        return mColorList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the synthetic entry built in setDatas carries "-100"; it becomes view type -1, and
        // all other rows fall back to the default type 0.
        final String mInfo_type_2 = mDatas.get(position).getInfo_type_2();
        if (TextUtils.equals(mInfo_type_2, "-100")) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so it relies on
     * onCreateViewHolder pairing type -1 with MoreViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        } else if (holder instanceof MoreViewHolder) {
            setHolder_SearHolder_More((MoreViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and then reused for every row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        // -1 must match the value returned by getItemViewType for the "more" marker.
        if (viewType == -1) {
            view = inflater.inflate(R.layout.x25left_overcoats, parent, false);
            return new MoreViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.f10priest_shrink, parent, false);
            return new MovieViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the views of one group row: a header, three cards (cover, title, rating, rating badge)
     * and a "more" text.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout;
        RelativeLayout slotLayout;
        RelativeLayout firstCardLayout;
        RelativeLayout secondCardLayout;
        RelativeLayout thirdCardLayout;
        TextView headerTitle;
        ImageView firstCover;
        TextView firstTitle;
        TextView firstRate;
        ImageView secondCover;
        TextView secondTitle;
        TextView secondRate;
        ImageView thirdCover;
        TextView thirdTitle;
        TextView thirdRate;
        TextView moreText;
        TextView subtitleText;
        TextView footerText;
        TextView footerHint;
        IconImageView firstBadge;
        IconImageView secondBadge;
        IconImageView thirdBadge;

        public MovieViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.dJdg);
            {
                // The icon is set once here and not kept in a field, because its image never
                // changes between bindings.
                final IconImageView mFire = itemView.findViewById(R.id.ddoP);
                mFire.setMyImageDrawable(124);
            }
            slotLayout = itemView.findViewById(R.id.dLWh);
            firstCardLayout = itemView.findViewById(R.id.djMV);
            secondCardLayout = itemView.findViewById(R.id.dGOf);
            thirdCardLayout = itemView.findViewById(R.id.ddJn);
            headerTitle = itemView.findViewById(R.id.daRd);
            firstCover = itemView.findViewById(R.id.dJsv);
            firstTitle = itemView.findViewById(R.id.dgpm);
            firstRate = itemView.findViewById(R.id.dkeR);
            thirdBadge = itemView.findViewById(R.id.dJiP);
            firstBadge = itemView.findViewById(R.id.dmij);
            secondBadge = itemView.findViewById(R.id.dhXo);
            secondCover = itemView.findViewById(R.id.dcqj);
            secondTitle = itemView.findViewById(R.id.dkWZ);
            secondRate = itemView.findViewById(R.id.dFpu);
            thirdCover = itemView.findViewById(R.id.dcgh);
            thirdTitle = itemView.findViewById(R.id.dAbd);
            thirdRate = itemView.findViewById(R.id.dKBE);
            subtitleText = itemView.findViewById(R.id.dgkx);
            footerText = itemView.findViewById(R.id.dgLv);
            footerHint = itemView.findViewById(R.id.dgLG);
            moreText = itemView.findViewById(R.id.dKcK);
            // The label and the three badge icons are the same for every row, so they are set once
            // per holder instead of on each bind.
            moreText.setText(StringDecoder.getInstance().getString(443));
            firstBadge.setMyImageDrawable(292);
            secondBadge.setMyImageDrawable(292);
            thirdBadge.setMyImageDrawable(292);
        }
    }

    /**
     * Holder for the single trailing tile, sized from the screen width at creation.
     */
    private class MoreViewHolder extends RecyclerView.ViewHolder {
        ImageView moreImage;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            moreImage = itemView.findViewById(R.id.dMzl);
            ViewGroup.LayoutParams layoutParams = moreImage.getLayoutParams();
            // For example, a 1080 px screen gives 1080 * 1 / 5 = 216 px.
            layoutParams.width = (screenWidth * 1 / 5);
            // Integer math multiplies before dividing: if dpToPx returns 279, the height is 279 *
            // 18 / 5 = 1004 px.
            layoutParams.height = UiUtils.dpToPx(context, 93f) * 18/5;
            moreImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null or empty argument returns early and leaves the current rows unchanged. Otherwise the
     * rows are rebuilt from scratch.
     */
    public void setDatas(List<HomeTabBean.DataBeanT> milk) {
        if (milk != null && milk.size() > 0) {
            mDatas.clear();
            for (int i = 0; i < milk.size(); i++) {
                // Groups with fewer than three movies are dropped. This is why binding can read
                // indices 0, 1 and 2 without a size check.
                if (milk.get(i).getData() != null && milk.get(i).getData().size() >= 3) {
                    // The order records each group's index in the input list, not in mDatas, so
                    // dropped groups leave gaps: kept inputs 0, 2 and 3 get orders 0, 2 and 3.
                    milk.get(i).setOrder(i);
                    mDatas.add(milk.get(i));
                }
            }
            // The "more" tile is appended only when at least one group survives the filter;
            // otherwise the list stays empty.
            if (mDatas.size() > 0) {
                // trailing "more" entry
                HomeTabBean.DataBeanT mMore = new HomeTabBean.DataBeanT();
                // G1/G2 are set only when tabName contains the decoded text. In every other case
                // the tile keeps whatever a new DataBeanT holds.
                if(!TextUtils.isEmpty(tabName) && tabName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    mMore.setG1("200");
                    mMore.setG2("201");
                }
                // This marker is what getItemViewType checks to give the tile view type -1.
                mMore.setInfo_type_2("-100");
                mDatas.add(mMore);
            }
        }
    }

    /**
     * Binds one group row. The listeners capture data and movies, so each click uses the values
     * from the latest bind.
     */
    private void setHolder_SearHolder(MovieViewHolder holder, final int position) {
        final HomeTabBean.DataBeanT data = mDatas.get(position);
        holder.headerLayout.setVisibility(View.VISIBLE);
        holder.headerTitle.setText(data.getName());
        final List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies = data.getData();
        // 假设有3个电影项
        ImageLoader.loadImage(context, holder.firstCover, movies.get(0).getCover(), R.drawable.b9decreases_forward);
        holder.firstTitle.setText(movies.get(0).getTitle());
        String m0_rate = movies.get(0).getRate();
        // INVISIBLE rather than GONE keeps the badge's space, so card layouts line up whether or
        // not a rating exists.
        if (TextUtils.isEmpty(m0_rate)) {
            holder.firstBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.firstBadge.setVisibility(View.VISIBLE);
        }
        String m1_rate = movies.get(1).getRate();
        if (TextUtils.isEmpty(m1_rate)) {
            holder.secondBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.secondBadge.setVisibility(View.VISIBLE);
        }

        String m2_rate = movies.get(2).getRate();
        if (TextUtils.isEmpty(m2_rate)) {
            holder.thirdBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.thirdBadge.setVisibility(View.VISIBLE);
        }

        holder.firstRate.setText(movies.get(0).getRate());
        // The movie's m_type_2 is compared with a decoded value. A match reports action "7" and
        // starts a download; otherwise the second comparison may report "8" and open the detail
        // page. If neither matches, the click does nothing.
        holder.firstCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(movies.get(0).getM_type_2(),StringDecoder.decode(new byte[]{}, new byte[]{})
                )) {
                    EventReporter.reportIdStr(tabName, "6",
                            movies.get(0).getId(), movies.get(0).getTitle(), "7",
                            data.getName(), data.getG2(), data.getName());

                    ContentLauncher.onDownloadStarted(context, movies.get(0).getId(),
                            movies.get(0).getTitle(), 1, 15, "", "", false);
                } else if (TextUtils.equals(movies.get(0).getM_type_2(),StringDecoder.decode(new byte[]{}, new byte[]{})
                )) {
                    EventReporter.reportIdStr(tabName, "6",
                            movies.get(0).getId(), movies.get(0).getTitle(), "8",
                            data.getName(), data.getG2(), data.getName());

                    ContentLauncher.openDetailAndDismiss(context, movies.get(0).getId() + "", "", "", 15, 2, movies.get(0).getTitle(), 4, "", "", false);
                }
            }
        });
        ImageLoader.loadImage(context, holder.secondCover, movies.get(1).getCover(), R.drawable.b9decreases_forward);
        holder.secondTitle.setText(movies.get(1).getTitle());
        holder.secondRate.setText(movies.get(1).getRate());
        holder.secondCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(movies.get(1).getM_type_2(),StringDecoder.decode(new byte[]{}, new byte[]{})
                )) {
                    EventReporter.reportIdStr(tabName, "6",
                            movies.get(1).getId(), movies.get(1).getTitle(), "7",
                            data.getName(), data.getG2(), data.getName());

                    ContentLauncher.onDownloadStarted(context, movies.get(1).getId() + "",
                            movies.get(1).getTitle(), 1, 15, "", "", false);
                } else if (TextUtils.equals(movies.get(1).getM_type_2(),StringDecoder.decode(new byte[]{}, new byte[]{})
                )) {
                    EventReporter.reportIdStr(tabName, "6",
                            movies.get(1).getId(), movies.get(1).getTitle(), "8",
                            data.getName(), data.getG2(), data.getName());
                    ContentLauncher.openDetailAndDismiss(context, movies.get(1).getId() + "", "", "", 15, 2, movies.get(1).getTitle(), 4, "", "", false);

                }
            }
        });
        ImageLoader.loadImage(context, holder.thirdCover, movies.get(2).getCover(), R.drawable.b9decreases_forward);
        holder.thirdTitle.setText(movies.get(2).getTitle());
        holder.thirdRate.setText(movies.get(2).getRate());
        holder.thirdCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(movies.get(2).getM_type_2(),StringDecoder.decode(new byte[]{}, new byte[]{})
                )) {
                    EventReporter.reportIdStr(tabName, "6",
                            movies.get(2).getId(), movies.get(2).getTitle(), "7",
                            data.getName(), data.getG2(), data.getName());
                    ContentLauncher.onDownloadStarted(context, movies.get(2).getId() + "",
                            movies.get(2).getTitle(), 1, 15, "", "", false);
                } else if (TextUtils.equals(movies.get(2).getM_type_2(),StringDecoder.decode(new byte[]{}, new byte[]{})
                )) {
                    EventReporter.reportIdStr(tabName, "6",
                            movies.get(2).getId(), movies.get(2).getTitle(), "8",
                            data.getName(), data.getG2(), data.getName());
                    ContentLauncher.openDetailAndDismiss(context, movies.get(2).getId() + "", "", "", 15, 2, movies.get(2).getTitle(), 4, "", "", false);
                }
            }
        });

        // Reports action "9" with no movie id, then opens the category list for this group's
        // G1/G2.
        holder.headerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportIdStr(tabName, "8",
                        "", "", "9",
                        data.getName(), data.getG2(), data.getName());
                CategoryListActivity.startActivity(context, "1", data.getG1(), data.getG2());

            }
        });
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the header listener, so both views report the same event and open the
                // same screen.
                holder.headerTitle.performClick();
            }
        });

    }

    /**
     * Binds the trailing tile. Its click reports action "13" with empty group fields and opens
     * CategoryListActivity with the marker's G1/G2.
     */
    private void setHolder_SearHolder_More(MoreViewHolder holder, final int position) {
        final HomeTabBean.DataBeanT data = mDatas.get(position);
        holder.moreImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The image is set again on every bind, because recycled views may carry a different
        // drawable.
        holder.moreImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.t17activity_grumpily));
        holder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventReporter.reportIdStr(tabName, "13",
                        "", "", "9",
                        "", "", "");

                CategoryListActivity.startActivity(context, "1", data.getG1(), data.getG2());
            }
        });
    }

}
