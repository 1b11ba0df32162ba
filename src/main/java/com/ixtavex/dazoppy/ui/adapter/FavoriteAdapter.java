/*
 * Shows saved titles as cover cells. setData copies the list, each cell shows a title with its
 * cover loaded through ImageLoader, and a tap goes through openTitle. openTitle drops taps that
 * ClickGuard reports as too fast, then chooses between two ContentLauncher paths according to
 * videofrom.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.FavoriteBean;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.util.ClickGuard;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// The user's favourites (ContentTabFragment's collection tab), a grid of cells; a cell opens its
// title as MovieGridAdapter2 does (a series, saved with videofrom 2, by its id without the suffix)
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteHolder> {
    private final Activity activity;
    private final List<FavoriteBean> datas = new ArrayList<>();

    public FavoriteAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The items are copied into the adapter's own list, and null leaves it empty. The caller must
     * notify the view afterwards.
     */
    public void setData(ArrayList<FavoriteBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @NonNull
    @Override
    public FavoriteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FavoriteHolder(LayoutInflater.from(activity).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteHolder holder, int position) {
        FavoriteBean item = datas.get(position);
        holder.tvTitle.setText(item.title);
        ImageLoader.loadImage(activity, holder.ivCover, item.postUrl, R.drawable.b9decreases_forward);
        // The lambda captures this cell's own bean, so the tap opens the title bound here.
        holder.itemView.setOnClickListener(v -> openTitle(activity, item.movieId, item.title, item.videofrom));
    }

    /** Opens a saved title as MovieGridAdapter2 does (reminder cells too). */
    static void openTitle(Activity activity, String movieId, String title, int videofrom) {
        // Returns without opening anything when ClickGuard.isFastClick reports a fast click.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Only videofrom 2 takes the detail path, with the id passed through stripSuffix. Any
        // other value, such as 0 or 1, goes to onDownloadStarted with the id unchanged.
        if (videofrom == 2) {
            ContentLauncher.openDetailAndDismiss(activity, VideoTaskManager.getInstance().stripSuffix(movieId), "", "", 9, 2, title, 4, "", "", false);
        } else {
            ContentLauncher.onDownloadStarted(activity, movieId, title, 1, 9, "", "", false);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class FavoriteHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;

        FavoriteHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.favorite_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.favorite_title);
        }
    }
}
