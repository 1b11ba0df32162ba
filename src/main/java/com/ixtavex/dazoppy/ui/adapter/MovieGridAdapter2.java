/*
 * Lays out a flat list of movie entries as rows of up to three cards and routes taps on each card.
 * The seven-argument setDatas clears the rows, stores the list context (title, list id, video
 * type, item type, scene name), and hands off to the two-argument setDatas. That overload may
 * append a "-100" entry and then splits the list into groups of three in mDatas.
 * onCreateViewHolder inflates one row layout whose holder sizes all three cards from the screen
 * width; onBindViewHolder hides the three cards and fills one per entry through dealWithView1, 2
 * and 3. Those methods set text, tags and click routes from open_type, m_type and itemType, and
 * when itemType is "6" they wire a subscribe button that reads and updates MediaLibrary records.
 */
package com.ixtavex.dazoppy.ui.adapter;

import com.ixtavex.dazoppy.util.UiUtils;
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.SearchRecord;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.activity.MovieListActivity2;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class MovieGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One inner list per adapter row, holding one to three entries in their input order. Only the
     * setDatas overloads fill it, and only the seven-argument overload clears it.
     */
    private List<List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean>> mDatas = new ArrayList<>();
    /**
     * The Activity given to the constructor. It is used for inflation and resource lookups, and as
     * the launch context for MovieListActivity2 and ContentLauncher, so the adapter should not
     * outlive it.
     */
    private Activity context;
    /**
     * Created on the first onCreateViewHolder call from context and reused for every later row.
     */
    private LayoutInflater inflater;
    /**
     * Title of the current list, stored by the seven-argument setDatas. It is read at click time
     * and passed to MovieListActivity2 and to every EventReporter call, so a later setDatas call
     * changes it for rows that are already bound as well.
     */
    private String tilte;
    /**
     * Id of the current list. The "-100" tile opens MovieListActivity2 with this id, and every
     * click report sends it.
     */
    private String mlistId;
    private String videoType;
    /**
     * Chooses what a first-route card tap does ("1" or "4" starts a download, "2" opens a list,
     * "6" opens the splash page). Only the value "6" shows the subscribe buttons.
     */
    private String itemType;
    /**
     * Compared against decoded strings at click time to choose the event code sent to
     * EventReporter. It is also passed through unchanged in every report.
     */
    private String scename;
    /**
     * Set once in the constructor. It is the first argument of every report and is passed to every
     * MovieListActivity2 launch.
     */
    private String tabName;
    /**
     * Read once in the constructor and used by every MovieViewHolder to size its cards. Holders
     * created after the screen width changes still use this stored value.
     */
    private final int screenWidth;

    /**
     * Needs a non-null Activity. The adapter has no rows until setDatas is called.
     */
    public MovieGridAdapter2(@NonNull Activity context,String tabName) {
        this.context = context;
        this.tabName = tabName;
        this.screenWidth = UiUtils.getScreenWidth(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder is a MovieViewHolder, so this check passes for
        // all holders this adapter creates.
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout params from the row XML apply.
        View view = inflater.inflate(R.layout.i0cruise_body, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the default view type for every position, so all rows share the single layout
        // inflated in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counts rows, not movies. For example, 7 entries split into groups of three give 3 rows.
        return mDatas.size();
    }

    /**
     * Holders are recycled, so all three cards are hidden first. Without that, a short last row
     * would show cards left over from an earlier row. Each card present in the row is then made
     * visible and filled.
     */
    private void setHolder_SearHolder(MovieViewHolder holder, final int position) {
        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies20Beans = mDatas.get(position);
        holder.card1.setVisibility(View.GONE);
        holder.card2.setVisibility(View.GONE);
        holder.card3.setVisibility(View.GONE);
        // setDatas never builds a row longer than three, and any index past 2 matches no branch
        // and is skipped.
        for (int index = 0; index < movies20Beans.size(); index++) {
            if (index == 0) {
                holder.card1.setVisibility(View.VISIBLE);
                final MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie = movies20Beans.get(0);
                // Only the first card receives the row position, which its click handler uses to
                // choose between event codes "25" and "26".
                dealWithView1(holder, movie, position);
            } else if (index == 1) {
                holder.card2.setVisibility(View.VISIBLE);
                final MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie = movies20Beans.get(1);
                dealWithView2(holder, movie);
            } else if (index == 2) {
                holder.card3.setVisibility(View.VISIBLE);
                final MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie = movies20Beans.get(2);
                dealWithView3(holder, movie);
            }
        }
    }

    /**
     * Fills card 1 in one of three modes. A "-100" entry becomes a "more" tile, an entry with
     * open_type "1" shows a count and opens a list, and any other entry shows rate, info and
     * update tags with a click route picked from m_type and itemType. The subscribe button is
     * handled after the mode, whichever mode was taken.
     */
    private void dealWithView1(final MovieViewHolder holder, final MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie, final int position) {
        // "-100" is the id of the placeholder entry that setDatas appends. It has no title, cover
        // or rate, so every text and tag on the card is hidden.
        if (TextUtils.equals(movie.getId(), "-100")) {
            holder.title1.setText("");
            holder.qualityTag1.setVisibility(View.GONE);
            holder.updateTag1.setVisibility(View.GONE);
            holder.rate1.setVisibility(View.GONE);
            holder.rateLayout1.setVisibility(View.GONE);
            holder.info1.setVisibility(View.GONE);
            //显示视频多
            holder.cover1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The solid background fills the area around the centred icon, since CENTER_INSIDE
            // does not stretch the drawable to the cover's bounds.
            holder.cover1.setBackgroundColor(context.getResources().getColor(R.color.aEl));
            holder.cover1.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.t17activity_grumpily));
            holder.cover1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickGuard.isFastClick returning true means the tap came too soon after the
                    // previous one, so it is dropped.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Opens the list the tile belongs to, using the stored list id and title
                    // rather than anything from the placeholder entry.
                    MovieListActivity2.startMyActivity(MovieGridAdapter2.this.context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {
            holder.title1.setText(movie.getTitle());
            // CENTER_CROP undoes the CENTER_INSIDE a recycled holder may still carry from an
            // earlier "-100" tile.
            holder.cover1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads with the application context instead of the Activity. The placeholder drawable
            // shows until the cover URL loads.
            ImageLoader.loadImage(UiUtils.getAppContext(), holder.cover1, movie.getCover(), R.drawable.b9decreases_forward);
            // The quality tag shows only when the quality text equals the decoded string. Any
            // other value, including null, hides it.
            if (TextUtils.equals(movie.getQuality(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                holder.qualityTag1.setVisibility(View.VISIBLE);
            } else {
                holder.qualityTag1.setVisibility(View.GONE);
            }
            // open_type "1" marks an entry that opens a list of its own. The rate and update tags
            // are hidden, and the info line shows the entry's count followed by a space and helper
            // string 740.
            if (TextUtils.equals(movie.getOpen_type(), "1")) {
                holder.rate1.setVisibility(View.GONE);
                holder.updateTag1.setVisibility(View.GONE);
                holder.info1.setTextColor(context.getResources().getColor(R.color.aDU));
                holder.info1.setBackground(context.getResources().getDrawable(R.drawable.m20paused_prefers));
                holder.info1.setText(movie.getCnts() + " " + StringDecoder.getHelper().getString(740));
                holder.info1.setTypeface(Typeface.DEFAULT);
                holder.cover1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports event code "5", then opens MovieListActivity2 with this entry's
                        // own id and title and an extra false argument. This listener has no
                        // ClickGuard check.
                        EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "5", scename, mlistId, tilte);
                        MovieListActivity2.startMyActivity(MovieGridAdapter2.this.context, "" + movie.getId(), movie.getTitle(), StringDecoder.decode(new byte[]{}, new byte[]{}), itemType, "7", false, tabName);
                    }
                });
            } else {
                // An empty rate hides the whole rate layout. A one-character rate gets ".0"
                // appended on the bean itself, so "8" becomes "8.0". On later binds the length is
                // 3, so the suffix is not added twice.
                holder.rate1.setVisibility(View.VISIBLE);
                holder.rateLayout1.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(movie.getRate())) {
                    holder.rateLayout1.setVisibility(View.GONE);
                } else {
                    if (movie.getRate().length() == 1) {
                        movie.setRate(movie.getRate() + ".0");
                    }
                }
                holder.rate1.setText(movie.getRate());
                // When m_type_2 contains the decoded string, the info line shows the episode text
                // ss_eps. The update value then sets the tag: empty or "0" hides it, "1" and "2"
                // set its text, and "3" also puts helper string 1330 in front of the episode text.
                if (movie.getM_type_2().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    holder.info1.setTextColor(context.getResources().getColor(R.color.aDU));
                    holder.info1.setText(movie.getSs_eps());
                    if (TextUtils.isEmpty(movie.getUpdate()) || TextUtils.equals(movie.getUpdate(), "0")) {
                        holder.updateTag1.setVisibility(View.GONE);
                    } else {
                        holder.updateTag1.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(movie.getUpdate(), "1")) {
                            holder.updateTag1.setText(StringDecoder.getHelper().getString(1332));
                        } else if (TextUtils.equals(movie.getUpdate(), "2")) {
                            holder.updateTag1.setText(StringDecoder.getHelper().getString(1328));
                        } else if (TextUtils.equals(movie.getUpdate(), "3")) {
                            holder.info1.setText(StringDecoder.getHelper().getString(1330) + " " + movie.getSs_eps());
                            holder.updateTag1.setText(StringDecoder.getHelper().getString(1329));
                        }
                    }
                } else {
                    // In this branch the update tag stays hidden and the info line carries the
                    // note instead. Update "1" gives helper string 1330 plus the quality, "2"
                    // gives string 1333 plus the quality, and any other value clears the line.
                    holder.updateTag1.setVisibility(View.GONE);
                    holder.info1.setTextColor(context.getResources().getColor(R.color.aiZ));
                    if (TextUtils.equals(movie.getUpdate(), "1")) {
                        holder.info1.setText(StringDecoder.getHelper().getString(1330) + " " + movie.getQuality());
                    } else if (TextUtils.equals(movie.getUpdate(), "2")) {
                        holder.info1.setText(StringDecoder.getHelper().getString(1333) + " " + movie.getQuality());
                    } else {
                        holder.info1.setText("");
                    }
                }
                // The tap handler checks m_type against two decoded strings. Each match sends a
                // report and then opens something. When m_type matches neither, the tap does
                // nothing and sends no report.
                holder.cover1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        if (TextUtils.equals(movie.getM_type(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // Only card 1 can tell rows apart. It reports "25" for the first
                                // row and "26" for every later row.
                                if (position == 0) {
                                    EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "25", scename, mlistId, tilte);
                                } else {
                                    EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "26", scename, mlistId, tilte);
                                }
                            } else if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                // The code depends on the update flag: "27" when update is "1",
                                // "28" otherwise.
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), TextUtils.equals(movie.getUpdate(), "1") ? "27" : "28", scename, mlistId, tilte);
                            } else if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "30", scename, mlistId, tilte);
                            } else {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "1", scename, mlistId, tilte);
                            }
                            // Once the report is sent, itemType chooses the action. "1" or "4"
                            // calls onDownloadStarted, "2" opens a list using the entry id with
                            // the stored title, and "6" opens the splash page. Any other itemType
                            // sends the report but opens nothing.
                            if (TextUtils.equals(MovieGridAdapter2.this.itemType, "1") || TextUtils.equals(MovieGridAdapter2.this.itemType, "4")) {
                                ContentLauncher.onDownloadStarted(MovieGridAdapter2.this.context, movie.getId() + "", movie.getTitle(), 1, 9, "", "", false);
                            } else if (TextUtils.equals(MovieGridAdapter2.this.itemType, "2")) {
                                MovieListActivity2.startMyActivity(MovieGridAdapter2.this.context, "" + movie.getId(), tilte, videoType, itemType, "1", tabName);
                            } else if (TextUtils.equals(MovieGridAdapter2.this.itemType, "6")) {
                                ContentLauncher.openSplashPage(context, movie.getId() + "", movie.getTitle());
                            }
                        } else if (TextUtils.equals(movie.getM_type(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                if (position == 0) {
                                    EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "25", scename, mlistId, tilte);
                                } else {
                                    EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "26", scename, mlistId, tilte);
                                }
                            } else if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "29", scename, mlistId, tilte);
                            } else if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "30", scename, mlistId, tilte);
                            } else {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "2", scename, mlistId, tilte);
                            }
                            // Opens detail through openDetailAndDismiss with the entry id and
                            // title and fixed numeric arguments 9, 2 and 4.
                            ContentLauncher.openDetailAndDismiss(context, "" + movie.getId(), "", "", 9, 2, movie.getTitle(), 4, "", "", false);
                        }
                    }
                });
            }
        }
        // 仅 itemType 为 6 时显示预约按钮
        if (TextUtils.equals(itemType, "6")) {
            // setSubscribeType reads the current record state before the click is wired, so the
            // button shows the right text as soon as the card is bound.
            holder.subscribe1.setVisibility(View.VISIBLE);
            holder.subscribeIcon1.setVisibility(View.VISIBLE);
            setSubscribeType(movie, holder.subscribe1, holder.subscribeIcon1);
            holder.subscribe1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // saveTrailer writes the record and then refreshes these same two views, so
                    // the button updates without a rebind.
                    saveTrailer(movie, holder.subscribe1, holder.subscribeIcon1);
                }
            });
        } else {
            // Both views are hidden for every other itemType, which also clears any button a
            // recycled holder showed for an earlier "6" list.
            holder.subscribe1.setVisibility(View.GONE);
            holder.subscribeIcon1.setVisibility(View.GONE);
        }
    }

    /**
     * Fills card 2 the same way as card 1, with two differences in the report codes. It gets no
     * row position, so it always reports "26" where card 1 could report "25". It also has no
     * branch reporting "30", so that case falls through to "1" or "2".
     */
    private void dealWithView2(final MovieViewHolder holder, final MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie) {
        if (TextUtils.equals(movie.getId(), "-100")) {
            holder.title2.setText("");
            holder.updateTag2.setVisibility(View.GONE);
            holder.qualityTag2.setVisibility(View.GONE);
            holder.rate2.setVisibility(View.GONE);
            holder.rateLayout2.setVisibility(View.GONE);
            holder.info2.setVisibility(View.GONE);
            //显示视频多
            holder.cover2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.cover2.setBackgroundColor(context.getResources().getColor(R.color.aEl));
            holder.cover2.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.t17activity_grumpily));
            holder.cover2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    MovieListActivity2.startMyActivity(MovieGridAdapter2.this.context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {
            holder.title2.setText(movie.getTitle());
            holder.cover2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(UiUtils.getAppContext(), holder.cover2, movie.getCover(), R.drawable.b9decreases_forward);
            if (TextUtils.equals(movie.getQuality(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                holder.qualityTag2.setVisibility(View.VISIBLE);
            } else {
                holder.qualityTag2.setVisibility(View.GONE);
            }
            // Entries that open their own list behave exactly as on card 1: count text, report
            // code "5", and no fast-click check.
            if (TextUtils.equals(movie.getOpen_type(), "1")) {
                holder.updateTag2.setVisibility(View.GONE);
                holder.rate2.setVisibility(View.GONE);
                holder.info2.setTextColor(context.getResources().getColor(R.color.aDU));
                holder.info2.setBackground(context.getResources().getDrawable(R.drawable.m20paused_prefers));
                holder.info2.setText(movie.getCnts() + " " + StringDecoder.getHelper().getString(740));
                holder.info2.setTypeface(Typeface.DEFAULT);
                holder.cover2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "5", scename, mlistId, tilte);
                        MovieListActivity2.startMyActivity(MovieGridAdapter2.this.context, "" + movie.getId(), movie.getTitle(), StringDecoder.decode(new byte[]{}, new byte[]{}), itemType, "7", false, tabName);
                    }
                });
            } else {
                holder.rate2.setVisibility(View.VISIBLE);
                holder.rateLayout2.setVisibility(View.VISIBLE);
                // The rate is normalised the same way as on card 1: empty hides the layout, and
                // one character gets ".0", so "7" shows as "7.0".
                if (TextUtils.isEmpty(movie.getRate())) {
                    holder.rateLayout2.setVisibility(View.GONE);
                } else {
                    if (movie.getRate().length() == 1) {
                        movie.setRate(movie.getRate() + ".0");
                    }
                }
                holder.rate2.setText(movie.getRate());
                // The info and update-tag rules match card 1, including the "3" case that prefixes
                // the episode text with helper string 1330.
                if (movie.getM_type_2().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    holder.info2.setText(movie.getSs_eps());
                    holder.info2.setTextColor(context.getResources().getColor(R.color.aDU));
                    if (TextUtils.isEmpty(movie.getUpdate()) || TextUtils.equals(movie.getUpdate(), "0")) {
                        holder.updateTag2.setVisibility(View.GONE);
                    } else {
                        holder.updateTag2.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(movie.getUpdate(), "1")) {
                            holder.updateTag2.setText(StringDecoder.getHelper().getString(1332));
                        } else if (TextUtils.equals(movie.getUpdate(), "2")) {
                            holder.updateTag2.setText(StringDecoder.getHelper().getString(1328));
                        } else if (TextUtils.equals(movie.getUpdate(), "3")) {
                            holder.info2.setText(StringDecoder.getHelper().getString(1330) + " " + movie.getSs_eps());
                            holder.updateTag2.setText(StringDecoder.getHelper().getString(1329));
                        }
                    }
                } else {
                    holder.updateTag2.setVisibility(View.GONE);
                    holder.info2.setTextColor(context.getResources().getColor(R.color.aiZ));
                    if (TextUtils.equals(movie.getUpdate(), "1")) {
                        holder.info2.setText(StringDecoder.getHelper().getString(1330) + " " + movie.getQuality());
                    } else if (TextUtils.equals(movie.getUpdate(), "2")) {
                        holder.info2.setText(StringDecoder.getHelper().getString(1333) + " " + movie.getQuality());
                    } else {
                        holder.info2.setText("");
                    }
                }
                holder.cover2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // The tap routes match card 1. Only the event codes differ, as noted above
                        // for this method.
                        if (TextUtils.equals(movie.getM_type(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "26", scename, mlistId, tilte);
                            } else if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), TextUtils.equals(movie.getUpdate(), "1") ? "27" : "28", scename, mlistId, tilte);
                            } else {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "1", scename, mlistId, tilte);
                            }
                            // Same itemType dispatch as card 1. An itemType other than "1", "2",
                            // "4" or "6" reports but opens nothing.
                            if (TextUtils.equals(MovieGridAdapter2.this.itemType, "1") || TextUtils.equals(MovieGridAdapter2.this.itemType, "4")) {
                                ContentLauncher.onDownloadStarted(MovieGridAdapter2.this.context, movie.getId() + "", movie.getTitle(), 1, 9, "", "", false);
                            } else if (TextUtils.equals(MovieGridAdapter2.this.itemType, "2")) {
                                MovieListActivity2.startMyActivity(MovieGridAdapter2.this.context, "" + movie.getId(), tilte, videoType, itemType, "1", tabName);
                            } else if (TextUtils.equals(MovieGridAdapter2.this.itemType, "6")) {
                                ContentLauncher.openSplashPage(context, movie.getId() + "", movie.getTitle());
                            }
                        } else if (TextUtils.equals(movie.getM_type(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "26", scename, mlistId, tilte);
                            } else if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "29", scename, mlistId, tilte);
                            } else {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "2", scename, mlistId, tilte);
                            }
                            // The second m_type route always ends in the detail screen, as on card
                            // 1.
                            ContentLauncher.openDetailAndDismiss(context, "" + movie.getId(), "", "", 9, 2, movie.getTitle(), 4, "", "", false);
                        }
                    }
                });
            }
        }
        // 仅 itemType 为 6 时显示预约按钮
        if (TextUtils.equals(itemType, "6")) {
            // The subscribe button is wired as on card 1, with this card's own text and icon views
            // passed along.
            holder.subscribe2.setVisibility(View.VISIBLE);
            holder.subscribeIcon2.setVisibility(View.VISIBLE);
            setSubscribeType(movie, holder.subscribe2, holder.subscribeIcon2);
            holder.subscribe2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveTrailer(movie, holder.subscribe2, holder.subscribeIcon2);
                }
            });
        } else {
            holder.subscribe2.setVisibility(View.GONE);
            holder.subscribeIcon2.setVisibility(View.GONE);
        }
    }

    /**
     * Fills card 3. Its binding and report codes are identical to card 2: no row position and no
     * "30" branch.
     */
    private void dealWithView3(final MovieViewHolder holder, final MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie) {
        if (TextUtils.equals(movie.getId(), "-100")) {
            holder.title3.setText("");
            holder.qualityTag3.setVisibility(View.GONE);
            holder.updateTag3.setVisibility(View.GONE);
            holder.rate3.setVisibility(View.GONE);
            holder.rateLayout3.setVisibility(View.GONE);
            holder.info3.setVisibility(View.GONE);
            //显示视频多
            holder.cover3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.cover3.setBackgroundColor(context.getResources().getColor(R.color.aEl));
            holder.cover3.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.t17activity_grumpily));
            holder.cover3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    MovieListActivity2.startMyActivity(MovieGridAdapter2.this.context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {
            holder.title3.setText(movie.getTitle());
            holder.cover3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is loaded with the same application context and placeholder as the other
            // two cards.
            ImageLoader.loadImage(UiUtils.getAppContext(), holder.cover3, movie.getCover(), R.drawable.b9decreases_forward);
            if (TextUtils.equals(movie.getQuality(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                holder.qualityTag3.setVisibility(View.VISIBLE);
            } else {
                holder.qualityTag3.setVisibility(View.GONE);
            }
            if (TextUtils.equals(movie.getOpen_type(), "1")) {
                holder.updateTag3.setVisibility(View.GONE);
                holder.rate3.setVisibility(View.GONE);
                holder.info3.setTextColor(context.getResources().getColor(R.color.aDU));
                holder.info3.setBackground(context.getResources().getDrawable(R.drawable.m20paused_prefers));
                holder.info3.setText(movie.getCnts() + " " + StringDecoder.getHelper().getString(740));
                holder.info3.setTypeface(Typeface.DEFAULT);
                holder.cover3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "5", scename, mlistId, tilte);
                        MovieListActivity2.startMyActivity(MovieGridAdapter2.this.context, "" + movie.getId(), movie.getTitle(), StringDecoder.decode(new byte[]{}, new byte[]{}), itemType, "7", false, tabName);
                    }
                });
            } else {
                holder.rate3.setVisibility(View.VISIBLE);
                holder.rateLayout3.setVisibility(View.VISIBLE);
                // The same rate rule as the other cards: empty hides the layout, and a single
                // digit such as "9" is stored back as "9.0".
                if (TextUtils.isEmpty(movie.getRate())) {
                    holder.rateLayout3.setVisibility(View.GONE);
                } else {
                    if (movie.getRate().length() == 1) {
                        movie.setRate(movie.getRate() + ".0");
                    }
                }
                holder.rate3.setText(movie.getRate());
                // The episode and update-tag rules are the same as on cards 1 and 2.
                if (movie.getM_type_2().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    holder.info3.setTextColor(context.getResources().getColor(R.color.aDU));
                    holder.info3.setText(movie.getSs_eps());
                    if (TextUtils.isEmpty(movie.getUpdate()) || TextUtils.equals(movie.getUpdate(), "0")) {
                        holder.updateTag3.setVisibility(View.GONE);
                    } else {
                        holder.updateTag3.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(movie.getUpdate(), "1")) {
                            holder.updateTag3.setText(StringDecoder.getHelper().getString(1332));
                        } else if (TextUtils.equals(movie.getUpdate(), "2")) {
                            holder.updateTag3.setText(StringDecoder.getHelper().getString(1328));
                        } else if (TextUtils.equals(movie.getUpdate(), "3")) {
                            holder.info3.setText(StringDecoder.getHelper().getString(1330) + " " + movie.getSs_eps());
                            holder.updateTag3.setText(StringDecoder.getHelper().getString(1329));
                        }
                    }
                } else {
                    holder.updateTag3.setVisibility(View.GONE);
                    holder.info3.setTextColor(context.getResources().getColor(R.color.aiZ));
                    if (TextUtils.equals(movie.getUpdate(), "1")) {
                        holder.info3.setText(StringDecoder.getHelper().getString(1330) + " " + movie.getQuality());
                    } else if (TextUtils.equals(movie.getUpdate(), "2")) {
                        holder.info3.setText(StringDecoder.getHelper().getString(1333) + " " + movie.getQuality());
                    } else {
                        holder.info3.setText("");
                    }
                }

                holder.cover3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // The click routes are the same as on card 2, so edits to the routing must
                        // be repeated in all three methods.
                        if (TextUtils.equals(movie.getM_type(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "26", scename, mlistId, tilte);
                            } else if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), TextUtils.equals(movie.getUpdate(), "1") ? "27" : "28", scename, mlistId, tilte);
                            } else {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "1", scename, mlistId, tilte);
                            }
                            if (TextUtils.equals(MovieGridAdapter2.this.itemType, "1") || TextUtils.equals(MovieGridAdapter2.this.itemType, "4")) {
                                ContentLauncher.onDownloadStarted(MovieGridAdapter2.this.context, movie.getId() + "", movie.getTitle(), 1, 9, "", "", false);
                            } else if (TextUtils.equals(MovieGridAdapter2.this.itemType, "2")) {
                                MovieListActivity2.startMyActivity(MovieGridAdapter2.this.context, "" + movie.getId(), tilte, videoType, itemType, "1", tabName);
                            } else if (TextUtils.equals(MovieGridAdapter2.this.itemType, "6")) {
                                ContentLauncher.openSplashPage(context, movie.getId() + "", movie.getTitle());
                            }
                        } else if (TextUtils.equals(movie.getM_type(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "26", scename, mlistId, tilte);
                            } else if (TextUtils.equals(scename, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "29", scename, mlistId, tilte);
                            } else {
                                EventReporter.reportIdStr(tabName, "6", movie.getId(), movie.getTitle(), "2", scename, mlistId, tilte);
                            }
                            ContentLauncher.openDetailAndDismiss(context, "" + movie.getId(), "", "", 9, 2, movie.getTitle(), 4, "", "", false);
                        }
                    }
                });
            }
        }
        // 仅 itemType 为 6 时显示预约按钮
        if (TextUtils.equals(itemType, "6")) {
            // Shown only for itemType "6". The click calls saveTrailer with card 3's views.
            holder.subscribe3.setVisibility(View.VISIBLE);
            holder.subscribeIcon3.setVisibility(View.VISIBLE);
            setSubscribeType(movie, holder.subscribe3, holder.subscribeIcon3);
            holder.subscribe3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveTrailer(movie, holder.subscribe3, holder.subscribeIcon3);
                }
            });
        } else {
            holder.subscribe3.setVisibility(View.GONE);
            holder.subscribeIcon3.setVisibility(View.GONE);
        }
    }

    /**
     * 收藏影视条目
     */
    private void saveTrailer(MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie, TextView tv, ImageView img) {
        // Builds a SearchRecord with videofrom 0 and the entry's id, cover and title, saves it,
        // then asks MediaLibrary again whether the id is recorded. That answer picks the report
        // and the side effects. Any exception in these steps is caught and ignored, and an
        // exception before the refresh leaves the button as it was.
        try {
            SearchRecord record = new SearchRecord();
            record.videofrom = 0;
            record.movieId = movie.getId();
            record.postUrl = movie.getCover();
            record.title = movie.getTitle();
            MediaLibrary.getInstance().saveSearchRecord(record);
            final boolean isInOrder = MediaLibrary.getInstance().isInRecords(record.movieId);
            if (isInOrder) {
                // Event 12 is reported when the id is found in the records after saving, event 13
                // when it is not.
                EventReporter.reportTenParams(12, movie.getId(), "", "", "", 3, "", "", "", "");
                // Records that a subscription has happened and posts SUBSCRIBE_CHANGED on RxBus so
                // other listeners can react. This happens only in the found branch.
                PreferenceUtil.setBoolean(UiUtils.getAppContext(), PrefKeys.HAS_SUBSCRIBED, true);
                RxBus.getInstance().post(PrefKeys.SUBSCRIBE_CHANGED);
            } else {
                EventReporter.reportTenParams(13, movie.getId(), "", "", "", 3, "", "", "", "");
            }
            //重新设置订阅类型
            setSubscribeType(movie, tv, img);
        } catch (Exception ex) {
        }
    }

    //设置分页刷新数据
    public void setDatas(List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> data, boolean isMore) {
        // Null or empty input adds nothing, so this overload on its own leaves any existing rows
        // as they are.
        if (data != null && data.size() > 0) {
            // The "-100" entry is added only when more data exists and the list has more than 4
            // entries. For example, 5 entries plus the placeholder make 6, which is two full rows.
            // It goes into the caller's list itself, and the last-id check stops a second one
            // being added when the same list is passed again.
            if (isMore && data.size() > 4) {
                //在最后添加一个查看更多
                if (!TextUtils.equals(data.get(data.size() - 1).getId(), "-100")) {
                    MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie20Bean = new MovieHomeBean.DataBeanX.DataBean.Movies20Bean();
                    movie20Bean.setId("-100");
                    data.add(movie20Bean);
                }
            }
            // An index divisible by 3 starts a new row. For example, 7 entries give rows of 3, 3
            // and 1. New rows are appended after the existing ones, so a short last row from an
            // earlier call is not topped up. Neither overload notifies the RecyclerView, so the
            // new rows appear only after the caller calls a notify method.
            List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> list = null;
            for (int i = 0; i < data.size(); i++) {
                if (i % 3 == 0) {
                    list = new ArrayList<>();
                    mDatas.add(list);
                }
                list.add(data.get(i));
            }
        }
    }

    /**
     * Replaces all rows and the list context. The fields are read when cards are bound and tapped,
     * not when rows are built.
     */
    public void setDatas(List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> data, boolean isMore, String tilte, String mlistId, String videoType, String itemType, String scename) {
        // Clearing first is what makes this overload a full replace, while the two-argument
        // overload only appends.
        mDatas.clear();
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = itemType;
        setDatas(data, isMore);
    }

    /**
     * 设置预约状态
     */
    private void setSubscribeType(MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie, TextView tv, ImageView img) {
        // Asks MediaLibrary whether the entry's id is recorded. The answer sets the text's
        // selected state, its text (helper string 471 when recorded, 292 when not) and its colour.
        // The img argument is not read here.
        final boolean isInOrder = MediaLibrary.getInstance().isInRecords(movie.getId());
        tv.setSelected(isInOrder);
        if (isInOrder) {
            tv.setText(StringDecoder.getHelper().getString(471));
            tv.setTextColor(UiUtils.getColor2(R.color.agL));
        } else {
            tv.setText(StringDecoder.getHelper().getString(292));
            tv.setTextColor(UiUtils.getColor2(R.color.aDe));
        }

    }

    /**
     * Holds the view references for the three cards of one row and fixes their sizes once, when
     * the holder is created. Binding later changes only content and visibility, never the sizes.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        TextView updateTag1, updateTag2, updateTag3;
        RelativeLayout coverLayout1;
        ImageView cover1;
        TextView rate1, info1, title1;
        LinearLayout card1, rateLayout1;
        TextView subscribe1, qualityTag1, qualityTag2, qualityTag3;
        ImageView subscribeIcon1;
        RelativeLayout coverLayout2;
        ImageView cover2;
        TextView rate2, info2, title2;
        LinearLayout card2, rateLayout2;
        TextView subscribe2;
        ImageView subscribeIcon2;
        RelativeLayout coverLayout3;
        ImageView cover3;
        TextView rate3, info3, title3;
        LinearLayout card3, rateLayout3;
        TextView subscribe3;
        ImageView subscribeIcon3;

        public MovieViewHolder(View itemView) {
            super(itemView);
            // The quality and update tags for all three cards are looked up here with card 1's
            // views, so card 2 and 3 only look up the rest of their views below.
            updateTag1 = itemView.findViewById(R.id.dagn);
            updateTag2 = itemView.findViewById(R.id.dnVG);
            updateTag3 = itemView.findViewById(R.id.dnvi);
            coverLayout1 = itemView.findViewById(R.id.dLWh);
            cover1 = itemView.findViewById(R.id.dOwx);
            rate1 = itemView.findViewById(R.id.dcZd);
            info1 = itemView.findViewById(R.id.dNvf);
            title1 = itemView.findViewById(R.id.dGbu);
            card1 = itemView.findViewById(R.id.dghX);
            rateLayout1 = itemView.findViewById(R.id.dHVv);
            subscribe1 = itemView.findViewById(R.id.diIL);
            qualityTag1 = itemView.findViewById(R.id.dFgi);
            qualityTag2 = itemView.findViewById(R.id.dfIq);
            qualityTag3 = itemView.findViewById(R.id.dfHW);
            // Each subscribe button starts with helper string 471, the same text setSubscribeType
            // uses for a recorded entry. Binding replaces it only when itemType is "6".
            subscribe1.setText(StringDecoder.getHelper().getString(471));
            subscribeIcon1 = itemView.findViewById(R.id.dLER);
            //重新设置
            int paddingDp = 30;
            int threeItemWidth = (screenWidth - paddingDp * 6) / 3;
            ViewGroup.LayoutParams layoutParams = coverLayout1.getLayoutParams();
            layoutParams.width = threeItemWidth;
            // Keeps a 182:268 cover shape. Multiplying before the integer division keeps
            // precision: 300 * 268 / 182 = 441.
            int h = threeItemWidth * 268 / 182;
            layoutParams.height = h;
            coverLayout1.setLayoutParams(layoutParams);

            // Each card takes the cover width and the full row height, so the three cards sit in
            // equal columns.
            ViewGroup.LayoutParams layoutParams3 = card1.getLayoutParams();
            layoutParams3.width = threeItemWidth;
            layoutParams3.height = ViewGroup.LayoutParams.MATCH_PARENT;
            card1.setLayoutParams(layoutParams3);

            // Card 2 gets the same width and height values computed for card 1.
            coverLayout2 = itemView.findViewById(R.id.dIpg);
            cover2 = itemView.findViewById(R.id.dcjj);
            rate2 = itemView.findViewById(R.id.ddLp);
            info2 = itemView.findViewById(R.id.dNSU);
            title2 = itemView.findViewById(R.id.dOrM);
            card2 = itemView.findViewById(R.id.dAzZ);
            rateLayout2 = itemView.findViewById(R.id.dIVC);
            subscribe2 = itemView.findViewById(R.id.dFTS);
            subscribe2.setText(StringDecoder.getHelper().getString(471));
            subscribeIcon2 = itemView.findViewById(R.id.deJI);
            ViewGroup.LayoutParams layoutParams1 = coverLayout2.getLayoutParams();
            layoutParams1.width = threeItemWidth;
            layoutParams1.height = h;
            coverLayout2.setLayoutParams(layoutParams1);
            ViewGroup.LayoutParams layoutParams2 = card2.getLayoutParams();
            layoutParams2.width = threeItemWidth;
            layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            card2.setLayoutParams(layoutParams2);

            // Card 3 is sized the same way, so all three columns stay the same width.
            coverLayout3 = itemView.findViewById(R.id.dINU);
            cover3 = itemView.findViewById(R.id.dcIB);
            rate3 = itemView.findViewById(R.id.ddla);
            info3 = itemView.findViewById(R.id.dNRl);
            title3 = itemView.findViewById(R.id.dOqT);
            card3 = itemView.findViewById(R.id.dAZE);
            rateLayout3 = itemView.findViewById(R.id.dITT);
            subscribe3 = itemView.findViewById(R.id.dFUc);
            subscribe3.setText(StringDecoder.getHelper().getString(471));
            subscribeIcon3 = itemView.findViewById(R.id.delM);
            ViewGroup.LayoutParams layoutParams4 = coverLayout3.getLayoutParams();
            layoutParams4.width = threeItemWidth;
            layoutParams4.height = h;
            coverLayout3.setLayoutParams(layoutParams4);

            ViewGroup.LayoutParams layoutParams5 = card3.getLayoutParams();
            layoutParams5.width = threeItemWidth;
            layoutParams5.height = ViewGroup.LayoutParams.MATCH_PARENT;
            card3.setLayoutParams(layoutParams5);
        }
    }
}
