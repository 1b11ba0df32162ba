/*
 * Shows a dialog that cannot be cancelled, with a highlighted description above a three-column
 * grid of cover choices built from AppConfig's URL list. Construction records the source through
 * EventReporter. onCreate blocks outside touches and key input, then builds the grid and fills it.
 * initViews composes the description text, and show sizes the window once it is visible. The close
 * icon is the only exit, and it notifies the CloseListener before dismissing, so the caller always
 * learns of the close.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.data.bean.CoverItem;
import com.ixtavex.dazoppy.ui.adapter.CoverGridAdapter;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CoverChoiceDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    /**
     * Used only to build the grid adapter and its layout manager; show reads the inherited context
     * instead.
     */
    private Context mContext;
    private CoverGridAdapter mAdapter;
    /**
     * Source tag that goes both to the event report and to the adapter.
     */
    private String mSource;

    @BindView(R.id.doqQ)
    IconImageView iv_close;

    @BindView(R.id.dNCI)
    TextView tv_desc;

    @BindView(R.id.dLlI)
    RecyclerView recy_grid;

    /**
     * Set only in the constructor, and onViewClicked calls it with no null check, so callers must
     * pass a non-null listener.
     */
    private final CloseListener mListener;

    public interface CloseListener {
        void close();
    }

    public CoverChoiceDialog(Context context, CloseListener listener, String source) {
        super(context, R.style.NoBackGroundDialog);
        this.mContext = context;
        this.mListener = listener;
        this.mSource = source;

        // Reported once for each construction, even if the dialog is never shown.
        EventReporter.reportSingleText(source);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d14frontiers_encoding;
    }

    @Override
    public void initViews() {

        iv_close.setMyImageDrawable(221);

        String content1 = StringDecoder.getInstance().getString(1128);
        // The middle segment is padded with a space on each side, so the highlighted span also
        // covers the gaps around it.
        String content111 = " " + StringDecoder.getInstance().getString(1119) + " ";
        String content4 = StringDecoder.getInstance().getString(1118);

        content1 = content1 + content111 + content4;

        // Highlight the middle part of the description
        try {
            // indexOf returns the first occurrence of the middle segment, and since that segment
            // was appended it is always found, so the span stays inside the text. For example,
            // with parts of length 10, 5 and 8, the span runs from 10 to 15 unless the segment
            // also appears inside the first part. Any exception here leaves tv_desc without the
            // text this method builds.
            SpannableString s = new SpannableString(content1);
            s.setSpan(new ForegroundColorSpan(UiUtils.getColor2(R.color.aEE)),
                    content1.indexOf(content111), content1.indexOf(content111) + content111.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_desc.setText(s);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the key listener, this leaves the close icon as the only way to dismiss
        // the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);

        // The adapter must exist before loadCovers runs, because loadCovers calls setDatas on it.
        setupGrid();
        loadCovers();
    }

    private void setupGrid() {
        mAdapter = new CoverGridAdapter(mContext, mSource);
        // Three cells per row.
        GridLayoutManager lm = new GridLayoutManager(mContext, 3);
        recy_grid.setLayoutManager(lm);
        recy_grid.setAdapter(mAdapter);
    }

    private void loadCovers() {

        // The loop runs once per list entry, but only positions 0 to 6 produce items, and each one
        // reads a fixed index that is out of order. Position 3 reads index 8, so the list is
        // expected to hold at least nine entries. Positions 7 and beyond add nothing.
        List<String> datas = AppConfig.getInstance().urlList;

        ArrayList<CoverItem> items = new ArrayList<>();

        String name1 = StringDecoder.getInstance().getString(1120);
        String name2 = StringDecoder.getInstance().getString(1127);
        String name22 = StringDecoder.getInstance().getString(1130);
        String name3 = StringDecoder.getInstance().getString(1115);
        String name4 = StringDecoder.getInstance().getString(1125);
        String name5 = StringDecoder.getInstance().getString(1114);
        String name6 = StringDecoder.getInstance().getString(82);


        for (int i = 0; i < datas.size(); i++) {
            CoverItem coverItem = new CoverItem();
            // Cover numbers run 0, 1, 2, 6, 3, 4, 5 across positions 0 to 6, so an item's cover
            // value is not the same as its grid index.
            switch (i) {
                case 0:
                    coverItem.name = name1;
                    coverItem.url = datas.get(7);
                    coverItem.cover = 0;
                    items.add(coverItem);
                    break;
                case 1:
                    coverItem.name = name2;
                    coverItem.cover = 1;
                    coverItem.url = datas.get(6);
                    items.add(coverItem);
                    break;
                case 2:
                    coverItem.name = name22;
                    coverItem.cover = 2;
                    coverItem.url = datas.get(4);
                    items.add(coverItem);
                    break;
                case 3:
                    coverItem.name = name6;
                    coverItem.cover = 6;
                    coverItem.url = datas.get(8);
                    items.add(coverItem);
                    break;
                case 4:
                    coverItem.name = name3;
                    coverItem.cover = 3;
                    coverItem.url = datas.get(5);
                    items.add(coverItem);
                    break;
                case 5:
                    coverItem.name = name4;
                    coverItem.cover = 4;
                    // Positions 5 and 6 pick between two URLs by reading isPrimaryUrlEnabled
                    // afresh for each item. Position 5 takes index 2 or 3, and position 6 takes
                    // index 0 or 1.
                    if (AppConfig.getInstance().isPrimaryUrlEnabled())
                        coverItem.url = datas.get(2);
                    else
                        coverItem.url = datas.get(3);
                    items.add(coverItem);
                    break;
                case 6:
                    coverItem.name = name5;
                    coverItem.cover = 5;
                    if (AppConfig.getInstance().isPrimaryUrlEnabled())
                        coverItem.url = datas.get(0);
                    else
                        coverItem.url = datas.get(1);
                    items.add(coverItem);
                    break;
            }

        }

        // The whole list is replaced and a full refresh is requested; no partial change
        // notifications are sent.
        mAdapter.setDatas(items);
        mAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.doqQ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.doqQ:
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                mListener.close();
                this.dismiss();
                break;

        }
    }

    @Override
    public void show() {
        // The context must be an Activity, or the cast throws. If the activity is finishing,
        // nothing is shown.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // The attributes are applied after super.show(), so every show resets the width, height
        // and gravity.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The division happens before the multiply. A 1080-pixel screen gives 216 × 4 = 864, and
        // 1083 also gives 864 because the remainder is dropped.
        lp.width = (UiUtils.getScreenWidth(context) / 5) * 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    // Consumes every key event, so the back key cannot close the dialog
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }
}
