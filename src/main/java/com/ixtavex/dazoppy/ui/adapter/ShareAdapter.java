/*
 * Fills share rows through BaseAdapter, which inflates one fixed layout per item and calls convert
 * for each. convert sets a text view from the item's getImagePath value and loads an image from
 * the decoded getMessage value. It also routes clicks on one child view to the optional listener.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.share.ShareInfo;
import com.ixtavex.dazoppy.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.ixtavex.dazoppy.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.StringDecoder;

import java.util.List;

public class ShareAdapter extends BaseAdapter<ShareInfo> {
    /**
     * Set after construction through setListener; while it is null, taps do nothing.
     */
    ItemClickListener<ShareInfo> listener;

    public ShareAdapter(Context context, List<ShareInfo> datas) {
        super(context, R.layout.t24strewed_minimum, datas);
    }

    public void setListener(ItemClickListener<ShareInfo> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final ShareInfo item, final int position) {
        holder.setText(R.id.dNIN, item.getImagePath());
        ImageView iv = (ImageView) holder.getView(R.id.dJaI);
        // getMessage goes through StringDecoder.decodeString before being used as the image
        // source, with 0 as the placeholder argument.
        ImageLoader.loadImage(iv.getContext(), iv, StringDecoder.decodeString(item.getMessage()), 0);
        holder.setOnclickListener(R.id.dIWY, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // position and item are the values captured at bind time, and view is the
                    // tapped child.
                    listener.onItemClick(position, item, view);
                }
            }
        });

    }
}
