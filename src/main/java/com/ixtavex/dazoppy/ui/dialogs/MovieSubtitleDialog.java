/*
 * Builds the subtitle panel in code, from top to bottom: a title, a caption switch, a list of
 * language names, a SrtSubtitleView of cues and a row of four buttons. The switch, list taps and
 * cancelling report through the Listener passed to the constructor. The four buttons and cue taps
 * get their handlers later through the setter methods. Cue data and playback position are pushed
 * in with setSubtitles and updatePosition. show sizes the window from status and playerHeight.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ArrayAdapter;
import android.widget.Switch;
import android.widget.TextView;
import android.view.View;

import com.avery.subtitle.model.Subtitle;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.SubtitleInfoBean;
import com.ixtavex.dazoppy.view.SrtView.SrtSubtitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's subtitle panel: the on/off switch, the languages to pick, the cues of the loaded
 * file (tap one to sync playback to it), and the timing buttons (-0.5 s, +0.5 s, reset) and
 * feedback. Portrait (status 1) sits under the player at the bottom; landscape (2) on the right.
 */
public class MovieSubtitleDialog extends Dialog {

    private final Listener listener;
    /**
     * 2 means the right-side layout; any other value gets the full-width bottom layout.
     */
    private final int status;
    private final int playerHeight;
    private final SrtSubtitleView srtView;
    private final Button btnMinus, btnPlus, btnReset, btnFeedback;

    public MovieSubtitleDialog(Context context, boolean ccSwitch, String movieTitle, String title, int status,
                               List<SubtitleInfoBean.MovieSubittleInfoBean2> subtitles, int playerHeight, Listener listener, int type) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.status = status;
        this.playerHeight = playerHeight;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFF1E1E1E);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        root.addView(tvTitle);
        Switch ccSwitchView = new Switch(context);
        // The checked state is set before the listener is attached, so the initial value does not
        // fire onSwitchChanged.
        ccSwitchView.setChecked(ccSwitch);
        ccSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) listener.onSwitchChanged(isChecked);
        });
        root.addView(ccSwitchView);
        // A null list becomes empty, so the list shows no rows instead of failing.
        final List<SubtitleInfoBean.MovieSubittleInfoBean2> langs = subtitles != null ? subtitles : new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Each row shows l_display when present, else lang. names is built in the same order as
        // langs, so a tapped row's position indexes straight back into langs.
        for (SubtitleInfoBean.MovieSubittleInfoBean2 bean : langs) names.add(bean.l_display != null ? bean.l_display : bean.lang);
        ListView langList = new ListView(context);
        langList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        langList.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onSubtitleSelected(langs.get(position));
        });
        // Height 0 with weight 1, for both the list and the cue view, splits the height left after
        // the title, switch and button row evenly between them.
        root.addView(langList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        srtView = new SrtSubtitleView(context);
        root.addView(srtView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        // Weight 1 gives each button an equal share of the width; until its setter is called, a
        // tap does nothing.
        btnMinus = addButton(buttons, "-0.5s");
        btnPlus = addButton(buttons, "+0.5s");
        btnReset = addButton(buttons, context.getString(R.string.reset));
        btnFeedback = addButton(buttons, context.getString(R.string.feedback));
        root.addView(buttons);
        setContentView(root);
        // Fires when the dialog is cancelled, for example by back, but not on a plain dismiss().
        setOnCancelListener(dialog -> {
            if (listener != null) listener.onCancel();
        });
    }

    private Button addButton(LinearLayout parent, String text) {
        Button b = new Button(getContext());
        b.setText(text);
        parent.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return b;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        int h = getContext().getResources().getDisplayMetrics().heightPixels;
        // Example: a 2340x1080 landscape screen gives a 1170-pixel-wide panel on the right. In
        // portrait, a 2340-pixel-high screen with a 608-pixel player gives a 1732-pixel-high panel
        // at the bottom.
        if (status == 2) {
            wl.width = w / 2;
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.END);
        } else {
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = h - playerHeight;
            window.setGravity(Gravity.BOTTOM);
        }
        // Changes to the attributes take effect only once they are written back to the shown
        // window.
        window.setAttributes(wl);
    }

    /**
     * Hands the cues and the current playback position to the cue view; setSubtitleData does the
     * same.
     */
    public void setSubtitles(List<Subtitle> subtitles, long position) {
        srtView.setSubtitles(subtitles, position);
    }

    public void setSubtitleData(List<Subtitle> subtitles, long position) {
        srtView.setSubtitles(subtitles, position);
    }

    /**
     * Moves the cue view to the new playback position; seekTo does the same.
     */
    public void updatePosition(long position) {
        srtView.updatePosition(position);
    }

    public void seekTo(long position) {
        srtView.updatePosition(position);
    }

    /**
     * The cue view reports cue taps through this listener, which the caller uses to sync playback.
     */
    public void setOnPlayClickListener(SrtSubtitleView.OnPlayClickListener listener) {
        srtView.setOnPlayClickListener(listener);
    }

    public void setOnMinusClickListener(View.OnClickListener l) {
        btnMinus.setOnClickListener(l);
    }

    public void setOnPlusClickListener(View.OnClickListener l) {
        btnPlus.setOnClickListener(l);
    }

    public void setOnResetClickListener(View.OnClickListener l) {
        btnReset.setOnClickListener(l);
    }

    public void setOnFeedbackClickListener(View.OnClickListener l) {
        btnFeedback.setOnClickListener(l);
    }

    public interface Listener {
        void onSubtitleSelected(SubtitleInfoBean.MovieSubittleInfoBean2 movieSubittleInfoBean2);

        void onSwitchChanged(boolean isCheck);

        void onCancel();
    }
}
