/*
 * A full-screen share sheet. The constructor stores the title and url, then initViews reports an
 * event, inflates and binds the layout, and shows the popup at the bottom. It also sets a
 * four-column grid and calls addShareItems to fill it. A tapped item closes the sheet, gets a
 * ShareHandler from ShareHandlerFactory by the item's id, reports the choice and shares through
 * the stored activity. The cancel text and the root background also close the sheet.
 */
package com.ixtavex.dazoppy.ui.popwindow;

import com.ixtavex.dazoppy.util.UiUtils;
import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.share.ShareHandler;
import com.ixtavex.dazoppy.share.ShareHandlerFactory;
import com.ixtavex.dazoppy.share.ShareInfo;
import com.ixtavex.dazoppy.share.SharePackages;
import com.ixtavex.dazoppy.ui.adapter.ItemClickListener;
import com.ixtavex.dazoppy.ui.adapter.ShareAdapter;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

// 分享弹框
public class ShareOptionsPopup extends PopupWindow implements ItemClickListener<ShareInfo> {

    /**
     * Kept so that onItemClick can pass the activity to the share handler after the popup is
     * built.
     */
    public Activity activity;

    @BindView(R.id.diFa)
    LinearLayout root_view;

    @BindView(R.id.dbpr)
    RecyclerView rv;

    @BindView(R.id.dNrS)
    TextView tv_cancel;

    private List<ShareInfo> items;

    private ShareAdapter adapter;
    private String title;
    private String url;

    public ShareOptionsPopup(Activity activity, String title, String url) {
        // Filling the whole screen lets root_view catch taps around the grid and close the sheet.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.title = title;
        this.url = url;
        this.activity = activity;
        initViews(activity);
    }

    /**
     * The checks run in a fixed order, and that order is the order in the grid. Each installed app
     * adds one entry. The id set on each entry is what ShareHandlerFactory receives later, so the
     * ids must stay in step with that factory. Example: with only WhatsApp and Telegram installed,
     * the list is ids 2, 12, 3 and 13, which is one full row of four.
     */
    private void addShareItems(Activity activity) {
        if (SharePackages.isAppInstalled(activity, SharePackages.facebookPackage)) {
            ShareInfo item1 = new ShareInfo();
            item1.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            item1.setMessageFromInt(109);
            item1.setId(4);
            items.add(item1);
        }

        if (SharePackages.isAppInstalled(activity, SharePackages.messengerPackage)) {
            ShareInfo item2 = new ShareInfo();
            item2.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            item2.setMessageFromInt(243);
            item2.setId(11);
            items.add(item2);
        }

        if (SharePackages.isAppInstalled(activity, SharePackages.linePackage)) {
            ShareInfo item3 = new ShareInfo();
            item3.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            item3.setMessageFromInt(271);
            item3.setId(6);
            items.add(item3);
        }

        if (SharePackages.isAppInstalled(activity, SharePackages.messagesPackage)) {
            ShareInfo item4 = new ShareInfo();
            item4.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            item4.setMessageFromInt(349);
            item4.setId(9);
            items.add(item4);
        }
        if (SharePackages.isAppInstalled(activity, SharePackages.whatsAppPackage)) {
            ShareInfo item5 = new ShareInfo();
            item5.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            item5.setMessageFromInt(313);
            item5.setId(2);
            items.add(item5);
        }

        if (SharePackages.isAppInstalled(activity, SharePackages.viberPackage)) {
            ShareInfo itemse = new ShareInfo();
            itemse.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            itemse.setMessageFromInt(377);
            itemse.setId(8);
            items.add(itemse);
        }

        if (SharePackages.isAppInstalled(activity, SharePackages.twitterPackage)) {
            ShareInfo itemx = new ShareInfo();
            itemx.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            itemx.setMessageFromInt(213);
            itemx.setId(1);
            items.add(itemx);
        }
        if (SharePackages.isAppInstalled(activity, SharePackages.instagramPackage)) {
            ShareInfo itemy1 = new ShareInfo();
            itemy1.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            itemy1.setMessageFromInt(188);
            itemy1.setId(10);
            items.add(itemy1);
        }

        if (SharePackages.isAppInstalled(activity, SharePackages.flipboardPackage)) {
            ShareInfo itema1 = new ShareInfo();
            itema1.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            itema1.setMessageFromInt(187);
            itema1.setId(7);
            items.add(itema1);
        }
        if (SharePackages.isAppInstalled(activity, SharePackages.telegramPackage)) {
            ShareInfo itemz = new ShareInfo();
            itemz.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            itemz.setMessageFromInt(73);
            itemz.setId(12);
            items.add(itemz);
        }

        // These last two entries are added whether or not any app is installed, so the grid always
        // has at least two items.
        ShareInfo item6 = new ShareInfo();
        item6.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
        item6.setMessageFromInt(22);
        item6.setId(3);
        items.add(item6);

        ShareInfo item7 = new ShareInfo();
        item7.setImagePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
        item7.setMessageFromInt(91);
        item7.setId(13);
        items.add(item7);
        // Title and url are stamped on every entry only after the list is complete, so each
        // handler gets the same text and link.
        for (ShareInfo item : items) {
            item.setTitle(title);
            item.setUrl(url);
        }
        // One refresh after all additions updates the grid at once, not per item.
        adapter.notifyDataSetChanged();
    }

    private void initViews(Activity activity) {
        // A null activity builds nothing and shows nothing, and items stays null.
        if (activity == null) return;
        // An event is reported every time the sheet is built.
        EventReporter.reportStringTen("8");
        View view = LayoutInflater.from(activity).inflate(R.layout.w22prompt_weakens, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);
        // The popup is shown before the list is filled. The entries appear once addShareItems
        // notifies the adapter.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The list must exist before the adapter is built with it.
        items = new ArrayList<>();
        adapter = new ShareAdapter(activity, items);
        GridLayoutManager mgr = new GridLayoutManager(activity, 4);
        rv.setLayoutManager(mgr);
        rv.setAdapter(adapter);
        adapter.setListener(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Taps on the root container's own area close the sheet, like cancel.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // In landscape the grid width is the screen height; otherwise it is the screen width.
        // Height wraps in both cases.
        ViewGroup.LayoutParams params = rv.getLayoutParams();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = UiUtils.getScreenHeight(activity);
        } else {
            params.width = UiUtils.getScreenWidth(activity);
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rv.setLayoutParams(params);
        // The same params object is given to the grid and the cancel text, so both get the same
        // width and wrap height.
        tv_cancel.setLayoutParams(params);
        addShareItems(activity);
    }

    @Override
    public void onItemClick(int position, ShareInfo item, View view) {
        // The sheet closes before the share starts. Any exception from creating the handler or
        // from sharing is swallowed, so a failure just leaves the sheet closed.
        try {
            this.dismiss();
            ShareHandler handler = ShareHandlerFactory.createHandler(item.getId());
            // An id the factory does not know yields null, and then nothing is reported or shared.
            if (handler != null) {
                EventReporter.reportIndexEvent(8, item.getImagePath(), 1);
                handler.share(this.activity, item);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
