/*
 * Shows a centered dialog with a horizontal gallery of the beans items; tapping outside cancels
 * it. The title and the watch-list icon and color always follow the item the gallery settles on.
 * onCreate calls setupGallery, which selects the first item and adds a scroll listener that moves
 * selectedBean each time scrolling stops. Tapping a gallery item or the watch text opens content:
 * type "1" goes through onDownloadStarted and any other type through openDetailAndDismiss. The
 * watch-list control saves selectedBean as a favorite, then redraws itself from MediaLibrary's
 * answer. The optional ActionListener is told only when the watch text is tapped.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.ChannelInfo;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.adapter.GalleryAdapter;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.view.ScaleTransformer;
import com.github.felipehjcosta.layoutmanager.GalleryLayoutManager;

import java.util.List;

public class PushGalleryDialog extends BaseDialog {
    @BindView(R.id.doqQ)
    IconImageView ivClose;
    @BindView(R.id.dDQF)
    RelativeLayout lay_root;

    @BindView(R.id.dkdi)
    TextView tv_watch;
    @BindView(R.id.ddym)
    LinearLayout ly_watch_list;
    @BindView(R.id.dJIB)
    IconImageView iv_watch_list;
    @BindView(R.id.diWy)
    TextView tv_watch_list;
    @BindView(R.id.dGbu)
    TextView tv_title;
    @BindView(R.id.dIxA)
    RecyclerView recy;
    @BindView(R.id.dNOw)
    IconImageView iv_s_icon_m_big_push_bg;
    private GalleryAdapter adapter;

    /**
     * Must not be empty: setupGallery reads element 0 without a check, so an empty list throws
     * IndexOutOfBoundsException during onCreate.
     */
    private List<ChannelInfo.PUshBean> beans;
    private Context context;
    private ActionListener listener;
    /**
     * The item the gallery currently centers. It starts as element 0, and both the watch text and
     * the watch-list control act on it.
     */
    private ChannelInfo.PUshBean selectedBean;

    @Override
    public void initViews() {
        iv_s_icon_m_big_push_bg.setMyImageDrawable(362);
        ivClose.setMyImageDrawable(356);
        iv_watch_list.setMyImageDrawable(258);
        tv_watch.setText(StringDecoder.getResourceAccessor().getString(702));
        tv_watch_list.setText(StringDecoder.getResourceAccessor().getString(1132));
    }

    public PushGalleryDialog(Context context, List<ChannelInfo.PUshBean> beans) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.beans = beans;
    }

    private void setupGallery() {

        this.selectedBean = this.beans.get(0);
        updateWatchIcon(this.selectedBean);
        this.tv_title.setText(beans.get(0).name);
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        // The second argument is the starting selected position. It matches selectedBean, which
        // was set from element 0 above.
        layoutManager.attach(recy, 0);
        layoutManager.setItemTransformer(new ScaleTransformer());
        adapter = new GalleryAdapter(activityContext);
        // Item taps use the tapped position, not selectedBean. They neither dismiss the dialog nor
        // notify the listener.
        adapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChannelInfo.PUshBean bean = beans.get(position);
                EventReporter.reportIdStr(24, "6");
                if (TextUtils.equals(bean.type, "1")) {
                    ContentLauncher.onDownloadStarted(getContext(), bean.id, bean.name, 1, 9, "", "", false);
                } else {
                    ContentLauncher.openDetailAndDismiss(getContext(), bean.id, "", "", 9, 2, bean.name, 2, "", "", false);
                }
            }
        });
        adapter.setDatas(this.beans);
        recy.setAdapter(adapter);
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so the title and icon change once the gallery
                // settles, not on every scroll frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // If reading the position or the list fails, the exception is dropped and the
                // previous selection stays in place.
                try {
                    int position = layoutManager.getCurrentSelectedPosition();
                    selectedBean = beans.get(position);
                    tv_title.setText(selectedBean.name);
                    updateWatchIcon(selectedBean);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 添加进watchlist
     */
    private void addToWatchList(ChannelInfo.PUshBean bean) {
        // Type "1" items are keyed by their plain id with videofrom 0. Other types get videofrom 2
        // and a key made of the id, the StringDecoder result and 2. updateWatchIcon builds the
        // same key, so the two must change together.
        if (bean.type.equals("1")) {
            SavedMovie movie = new SavedMovie();
            movie.movieId = (bean.id);
            movie.postUrl = (bean.cover);
            movie.title = (bean.name);
            movie.videofrom = 0;
            MediaLibrary.getInstance().saveFavorite(movie, true, false);
            // The icon and color come from reading isFavorite back after the save, so they show
            // whatever MediaLibrary now holds.
            if (MediaLibrary.getInstance().isFavorite(movie.movieId)) {
                iv_watch_list.setMyImageDrawable(143);
                tv_watch_list.setTextColor(UiUtils.getColor2(R.color.afx));
            } else {
                iv_watch_list.setMyImageDrawable(258);
                tv_watch_list.setTextColor(UiUtils.getColor2(R.color.aAX));
            }
        } else {
            SavedMovie movie = new SavedMovie();
            movie.videofrom = 2;
            movie.movieId = (bean.id + StringDecoder.decode(new byte[]{}, new byte[]{}) + movie
                    .videofrom);
            movie.postUrl = (bean.cover);
            movie.title = (bean.name);
            MediaLibrary.getInstance().saveFavorite(movie, true, false);
            if (MediaLibrary.getInstance().isFavorite(movie.movieId)) {
                iv_watch_list.setMyImageDrawable(143);
                tv_watch_list.setTextColor(UiUtils.getColor2(R.color.afx));
            } else {
                iv_watch_list.setMyImageDrawable(258);
                tv_watch_list.setTextColor(UiUtils.getColor2(R.color.aAX));
            }
        }
    }

    /**
     * Chooses the watch-list look for one item: a favorite gets drawable 143 with R.color.afx,
     * anything else gets drawable 258 with R.color.aAX. A null type throws on equals here, while
     * the click handlers use TextUtils.equals, which treats null as not "1".
     */
    private void updateWatchIcon(ChannelInfo.PUshBean selectedBean) {
        boolean favor;
        if (selectedBean.type.equals("1")) {
            favor = MediaLibrary.getInstance().isFavorite(selectedBean.id);
        } else {
            favor = MediaLibrary.getInstance().isFavorite(selectedBean.id + StringDecoder.decode(new byte[]{}, new byte[]{}) + 2);
        }
        if (favor) {
            iv_watch_list.setMyImageDrawable(143);
            tv_watch_list.setTextColor(UiUtils.getColor2(R.color.afx));
        } else {
            iv_watch_list.setMyImageDrawable(258);
            tv_watch_list.setTextColor(UiUtils.getColor2(R.color.aAX));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // Runs on each creation and sets selectedBean, which onViewClicked reads without a null
        // check.
        setupGallery();
    }

    @OnClick({R.id.doqQ, R.id.dDQF, R.id.dkdi, R.id.ddym})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the close icon and the root layout dismiss, so a tap on the background area
            // also closes the dialog.
            case R.id.doqQ:
            case R.id.dDQF:
                dismiss();
                break;
            case R.id.dkdi:
                // The listener is notified before the launch and the dismiss below.
                if (listener != null) listener.onAction();
                EventReporter.reportIdStr(24, "6");
                if (TextUtils.equals(selectedBean.type, "1")) {
                    ContentLauncher.onDownloadStarted(getContext(), selectedBean.id, selectedBean.name, 1, 9, "", "", false);
                } else {
                    ContentLauncher.openDetailAndDismiss(getContext(), selectedBean.id, "", "", 9, 2, selectedBean.name, 2, "", "", false);
                }
                dismiss();
                break;
            case R.id.ddym:
                EventReporter.reportIdStr(24, "19");
                // The dialog stays open after adding, so the changed icon stays in view.
                addToWatchList(selectedBean);
                break;
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // activityContext must be an Activity. Nothing is shown if that Activity is finishing.
        if (((Activity) activityContext).isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Both dimensions wrap their content, so the layout alone sets the dialog's size.
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c20upload_keywords;
    }

    public interface ActionListener {
        void onAction();
    }
}
