/*
 * Shows a cover bitmap at full height and four-fifths of the screen width, with close, cover-tap
 * and save actions. The save row appears only when a GuideCard was supplied. Taps on the cover, or
 * on the extra dHRT view, notify ActionListener.onCoverClicked and then dismiss. The save row
 * stores a SavedMovie in MediaLibrary, sets a preference and posts an RxBus event when the item
 * ends up a favorite, and updates its own icon and label. The favorite key depends on the
 * GuideCard type, and saveMovie and refreshSaveButton must build it the same way.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.GuideCard;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

public class MovieCoverDialog extends BaseDialog {

    private Context mContext;
    /**
     * Held until show, which puts it into ivCover on every show.
     */
    private Bitmap cover;

    @BindView(R.id.djhA)
    ImageView ivCover;

    @BindView(R.id.doqQ)
    IconImageView ivClose;

    @BindView(R.id.dbsV)
    IconImageView iv_save;

    @BindView(R.id.dnYP)
    IconImageView iv_ps;

    @BindView(R.id.dDQF)
    RelativeLayout lay_root;

    @BindView(R.id.daDl)
    TextView tv_item_remove_ad_dev;

    @BindView(R.id.dDFn)
    TextView tv_save;

    @BindView(R.id.dHQZ)
    LinearLayout ll_s;

    /**
     * Null when the two-argument constructor is used. onCreate then hides the save row, which is
     * the only path into saveMovie, so saveMovie can read it without a check.
     */
    private GuideCard movie;
    /**
     * Optional; every call site checks it for null.
     */
    private ActionListener listener;

    public interface ActionListener {
        void onCoverClicked();

        void onSaveClicked();
    }

    public MovieCoverDialog(Context context, Bitmap cover, GuideCard movie) {
        super(context, R.style.NoBackGroundDialog);
        this.cover = cover;
        this.mContext = context;
        this.movie = movie;
    }

    public MovieCoverDialog(Context context, Bitmap cover) {
        super(context, R.style.NoBackGroundDialog);
        this.cover = cover;
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.w18indicator_attributes;
    }

    @Override
    public void initViews() {

        ivClose.setMyImageDrawable(388);

        iv_ps.setMyImageDrawable(530);

        // The label shows the device's Android ID.
        tv_item_remove_ad_dev.setText(AppUtils.getAndroidId(App.getContext()));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the other dialogs here, a touch outside the window dismisses this one.
        setCanceledOnTouchOutside(true);

        updateSaveState();

    }

    @OnClick({R.id.djhA, R.id.doqQ, R.id.dDQF, R.id.dHQZ, R.id.dHRT})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.dDQF:
            case R.id.doqQ:
                dismiss();
                break;


            case R.id.dHRT:
            case R.id.djhA:
                if (listener != null)
                    listener.onCoverClicked();
                dismiss();
                break;

            // Saving does not dismiss; the dialog stays open and shows the updated save button.
            case R.id.dHQZ:

                saveMovie();

                if (listener != null)
                    listener.onSaveClicked();
                break;
        }
    }


    private void updateSaveState() {

        if (movie != null) {
            ll_s.setVisibility(View.VISIBLE);
            refreshSaveButton();

        } else {
            ll_s.setVisibility(View.GONE);
        }
    }

    private void saveMovie() {

        // Type "1" stores the plain id with videofrom 0. Any other type, including null, stores a
        // composite id with videofrom 2.
        if (TextUtils.equals(movie.getType(), "1")) {

            SavedMovie savedMovie = new SavedMovie();
            savedMovie.movieId = movie.getId();
            savedMovie.postUrl = movie.getGuide_img();
            savedMovie.title = movie.getTitle();
            savedMovie.videofrom = 0;
            MediaLibrary.getInstance().saveFavorite(savedMovie, true, false);

            // The button follows what isFavorite reports after saving, not what was requested, so
            // the label matches the stored state.
            if (MediaLibrary.getInstance().isFavorite(savedMovie.movieId)) {
                // The preference is set and the RxBus event posted only when the item is a
                // favorite after the save.
                PreferenceUtil.setBoolean(UiUtils.getAppContext(), PrefKeys.encodedString34, true);
                RxBus.getInstance().post(PrefKeys.encodedString48);

                iv_save.setMyImageDrawable(519);
                tv_save.setText(StringDecoder.getInstance().getString(1417));
            } else {
                iv_save.setMyImageDrawable(258);
                iv_save.setMyImageDrawable(503);
                tv_save.setText(StringDecoder.getInstance().getString(1400));
            }

        } else {
            SavedMovie savedMovie = new SavedMovie();
            savedMovie.videofrom = 2;
            // The composite key is the movie id, then a decoded fragment, then videofrom, which is
            // 2. refreshSaveButton rebuilds the same key with a literal "2".
            savedMovie.movieId = movie.getId() + StringDecoder.decode(new byte[]{69, 77}, new byte[]{17, 27}) + savedMovie.videofrom;
            savedMovie.postUrl = movie.getGuide_img();
            savedMovie.title = movie.getTitle();
            MediaLibrary.getInstance().saveFavorite(savedMovie, true, false);

            if (MediaLibrary.getInstance().isFavorite(savedMovie.movieId)) {
                PreferenceUtil.setBoolean(UiUtils.getAppContext(), PrefKeys.encodedString34, true);
                RxBus.getInstance().post(PrefKeys.encodedString48);

                iv_save.setMyImageDrawable(519);
                tv_save.setText(StringDecoder.getInstance().getString(1417));
            } else {
                iv_save.setMyImageDrawable(503);
                tv_save.setText(StringDecoder.getInstance().getString(1400));
            }

        }


    }

    private void refreshSaveButton() {

        if (TextUtils.equals(movie.getType(), "1")) {
            // Plain-id lookup; it has to match the id that saveMovie stores for type "1".
            boolean isFavorite = MediaLibrary.getInstance().isFavorite(movie.getId());

            if (isFavorite) {
                iv_save.setMyImageDrawable(519);
                tv_save.setText(StringDecoder.getInstance().getString(1417));
            } else {
                iv_save.setMyImageDrawable(503);
                tv_save.setText(StringDecoder.getInstance().getString(1400));
            }
        } else {

            // This must match the key saveMovie builds. If videofrom changes there without this
            // "2" changing too, saved items would show as unsaved.
            boolean isFavoriteee = MediaLibrary.getInstance().isFavorite(movie.getId() + StringDecoder.decode(new byte[]{69, 77}, new byte[]{17, 27}) + "2");

            if (isFavoriteee) {
                iv_save.setMyImageDrawable(519);
                tv_save.setText(StringDecoder.getInstance().getString(1417));
            } else {
                iv_save.setMyImageDrawable(503);
                tv_save.setText(StringDecoder.getInstance().getString(1400));
            }

        }


    }

    @Override
    public void show() {
        // The context must be an Activity for this cast. If it is finishing, the dialog is not
        // shown.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width uses the same integer four-fifths rule, so 1080 gives 864; the height fills
        // the parent.
        lp.width = (UiUtils.getScreenWidth(context) / 5) * 4;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        // Dialog.show() creates the dialog on its first call, so the bitmap is set here after
        // onCreate has run.
        ivCover.setImageBitmap(cover);
    }

    /**
     * May be called before or after show, because clicks read the field at the moment of the tap.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
