/*
 * Loads one playlist's titles from the server into a list and plays them in order in an ExoPlayer.
 * loadPlaylist fills movies and starts at the title the screen was opened for. play fetches a
 * stream link for the chosen index, and the end of each title moves on to the next, wrapping to
 * the first. movies and playIndex are the shared state: the adapter draws from movies and
 * highlights playIndex, and each link answer checks playIndex before it is used. A task repeating
 * each second on the main handler refreshes the seek bar and time labels until onDestroy removes
 * it and releases the player.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.DetailResponse;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.data.bean.PlaylistMoviesBean;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.util.DateUtil;
import com.ixtavex.dazoppy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlist player: the titles of a playlist in a list, played one after another (play all)
 * in the player at the top, with a poster, a seek bar and the times.
 */
public class CategoryActivity2 extends BaseActivity {

    /**
     * Intent keys shared by startMyActivity and onCreate; renaming only one side loses that extra.
     */
    private static final String EXTRA_PLAYLIST_ID = "playlist_id";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_MOVIE_ID = "movie_id";
    private static final String EXTRA_TITLE = "title";

    /**
     * These views are used right after super.onCreate returns, so they have to be bound during
     * that call.
     */
    StyledPlayerView player_view;
    TextView tv_title;
    Button btn_retry;
    ImageView iv_back;
    RelativeLayout rl_playerview_container;
    RecyclerView rv_data;
    TextView tv_bar_down;
    TextView tv_bar_fav;
    TextView tv_bar_palyall;
    ImageView m_poster_cover;
    ImageView m_poster_cover_two;
    SeekBar progressSeekBar;
    TextView tv_m_start_time;
    TextView tv_m_end_time;
    IconImageView play_status_flag;
    IconImageView iv_play_btn;
    RelativeLayout rl_playerview_guide;
    ImageView iv_app_icon;
    TextView tv_guide_tips;
    TextView tv_give_up;
    TextView tv_ins_now;
    IconImageView iv_s_icon_m_l_playall;
    IconImageView iv_s_icon_m_l_fav;
    IconImageView iv_s_icon_m_l_down;
    IconImageView iv_tv_btn;

    private String playListId;
    private String movieId;
    private String title;
    private ExoPlayer player;
    /**
     * The current playlist, replaced on each successful load; play and the adapter both index into
     * it.
     */
    private final List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    /**
     * Starts at -1, before anything plays; play sets it, wrapping an index past the end back to 0.
     */
    private int playIndex = -1;
    /**
     * Main-looper handler, so the progress updates touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlaylistAdapter adapter = new PlaylistAdapter();

    /**
     * Reposts itself every 1000 ms, so once posted it keeps running until play or onDestroy
     * removes it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            showProgress();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Example: startMyActivity(ctx, "p1", name, "m7", title) opens playlist p1 and, once it loads,
     * starts at the entry whose id is m7.
     */
    public static void startMyActivity(Context context, String playListId, String name, String movieId, String title) {
        Intent intent = new Intent(context, CategoryActivity2.class);
        intent.putExtra(EXTRA_PLAYLIST_ID, playListId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_MOVIE_ID, movieId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category2;
    }

    /**
     * Shows the title from the intent; play later replaces it with the title of the entry being
     * played.
     */
    @Override
    protected void setViewText() {
        tv_title.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that title is already set if the base class
        // calls setViewText during that call.
        Intent intent = getIntent();
        playListId = intent.getStringExtra(EXTRA_PLAYLIST_ID);
        movieId = intent.getStringExtra(EXTRA_MOVIE_ID);
        title = intent.getStringExtra(EXTRA_TITLE);
        super.onCreate(savedInstanceState);

        // The player is built after super.onCreate, once player_view is bound.
        player = new ExoPlayer.Builder(this).build();
        player_view.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // On STATE_ENDED the next index is played; play maps one past the last title back
                // to 0, so the playlist loops.
                if (state == Player.STATE_ENDED) {
                    play(playIndex + 1);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Keeps the play button's selected state in step with the player, whether a click
                // or the player itself changed it.
                iv_play_btn.setSelected(isPlaying);
            }
        });
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the setProgress calls from showProgress arrive with
                // fromUser false. The bar counts seconds, so progress 90 seeks to 90000 ms.
                if (fromUser) {
                    player.seekTo(progress * 1000L);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The guide overlay starts hidden; the dDPx and dKqQ clicks hide it too.
        rl_playerview_guide.setVisibility(View.GONE);
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        rv_data.setAdapter(adapter);
        loadPlaylist();
    }

    private void loadPlaylist() {
        // Hidden at each load; any failure, whether in loading or in fetching a stream link, shows
        // it again.
        btn_retry.setVisibility(View.GONE);
        ApiRequests.getPlaylistMovies(playListId, 1, 30, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                PlaylistMoviesBean bean = JsonParser.fromJson(result, PlaylistMoviesBean.class);
                // Cleared even when parsing yields nothing, so a bad answer leaves an empty list
                // and play then does nothing.
                movies.clear();
                if (bean != null && bean.getData() != null && bean.getData().getMovies_info() != null) {
                    movies.addAll(bean.getData().getMovies_info());
                }
                adapter.notifyDataSetChanged();
                // the title the player came from plays first when it is on the list
                int start = 0;
                // Example: with movieId m7 at index 4, playback starts at 4; when no id matches,
                // start stays 0.
                for (int i = 0; i < movies.size(); i++) {
                    if (TextUtils.equals(movies.get(i).getId(), movieId)) {
                        start = i;
                        break;
                    }
                }
                play(start);
            }

            @Override
            public void onFailed(int code, String msg) {
                btn_retry.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Plays the title at index (the list starts again after its last one). */
    private void play(int index) {
        // An empty list plays nothing and leaves playIndex unchanged.
        if (movies.isEmpty()) {
            return;
        }
        // Any index at or past the end becomes 0: with 5 titles, play(5) after the last one
        // restarts at 0.
        playIndex = index >= movies.size() ? 0 : index;
        final MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(playIndex);
        // Redraws the list so the row at the new playIndex shows as selected.
        adapter.notifyDataSetChanged();
        tv_title.setText(movie.getTitle());
        // The poster stays visible until a link arrives and playback starts.
        m_poster_cover.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(this, m_poster_cover, movie.getCover(), 0);
        ImageLoader.loadImage(this, m_poster_cover_two, movie.getCover(), 0);
        // Snapshot of the index this request serves, compared with playIndex when the answer comes
        // back.
        final int requested = playIndex;
        ApiRequests.requestCdnToken(movie.getId(), "0", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String content) {
                // Drops a late answer when another title was picked in the meantime, since
                // playIndex no longer equals requested. It also stops playback from starting in a
                // finishing activity.
                if (requested != playIndex || isFinishing()) {
                    return;
                }
                DetailResponse response = JsonParser.fromJson(content, DetailResponse.class);
                String link = null;
                // The hd link is preferred; sd is used only when hd is missing or its link is
                // empty.
                if (response != null && response.data != null) {
                    if (response.data.hd != null && !TextUtils.isEmpty(response.data.hd.link)) {
                        link = response.data.hd.link;
                    } else if (response.data.sd != null && !TextUtils.isEmpty(response.data.sd.link)) {
                        link = response.data.sd.link;
                    }
                }
                // No usable link counts as a failure: the retry button shows, and the player keeps
                // whatever item it had.
                if (TextUtils.isEmpty(link)) {
                    btn_retry.setVisibility(View.VISIBLE);
                    return;
                }
                m_poster_cover.setVisibility(View.GONE);
                // Replaces the current item with the new one before preparing and starting it.
                player.setMediaItem(MediaItem.fromUri(link));
                player.prepare();
                player.play();
                // Removing first keeps a single progress loop; posting again without removing
                // would stack a second one-second chain.
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            }

            @Override
            public void onFailed(int code, String msg) {
                btn_retry.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showProgress() {
        // getDuration is negative while the length is unknown, so it is clamped to 0 before the
        // conversion to seconds; 125500 ms becomes 125 s.
        long duration = Math.max(player.getDuration(), 0) / 1000;
        long position = player.getCurrentPosition() / 1000;
        // The bar's range runs from 0 to the duration in whole seconds, matching the seconds used
        // in the seek listener.
        progressSeekBar.setMax((int) duration);
        progressSeekBar.setProgress((int) position);
        tv_m_start_time.setText(DateUtil.formatDurationSecondsLong(position));
        tv_m_end_time.setText(DateUtil.formatDurationSecondsLong(duration));
    }

    /**
     * Dispatches by view id: back, play or pause from two controls, play all from the first title,
     * and two guide buttons, one of which also opens the app store page.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.deVY) {
            finish();
        } else if (id == R.id.dNvj || id == R.id.diLW) {
            // Toggles by the player's current state; the onIsPlayingChanged listener then updates
            // the button.
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        } else if (id == R.id.dKQW) {
            // play all: from the first title
            play(0);
        } else if (id == R.id.dDPx) {
            rl_playerview_guide.setVisibility(View.GONE);
        } else if (id == R.id.dKqQ) {
            rl_playerview_guide.setVisibility(View.GONE);
            AppUtils.openAppStorePage(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        // The progress task is removed before release, so it cannot run against a released player.
        handler.removeCallbacks(progressTask);
        player.release();
        super.onDestroy();
    }

    /**
     * Reads the activity's movies list directly, so any change to that list needs a notify call
     * before it shows.
     */
    private class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);
            holder.name.setText(movie.getTitle());
            // The row at playIndex is drawn selected; play calls notifyDataSetChanged so the
            // highlight moves.
            holder.name.setSelected(position == playIndex);
            ImageLoader.loadImage(CategoryActivity2.this, holder.cover, movie.getCover(), 0);
            // Reads the holder's adapter position at click time, not the bound position, so the
            // click follows the row after the list changes.
            holder.itemView.setOnClickListener(v -> play(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            ImageView cover;
            TextView name;

            ItemHolder(View v) {
                super(v);
                cover = (ImageView) v.findViewById(R.id.dEiV);
                name = (TextView) v.findViewById(R.id.dlOS);
            }
        }
    }
}
