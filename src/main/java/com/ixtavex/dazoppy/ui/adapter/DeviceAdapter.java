/*
 * Shows a list of ConnectableDevice entries in a RecyclerView and passes taps on a row's name to
 * an OnDeviceClickListener. setDatas fills the adapter's own list. getItemViewType gives entries
 * whose id is "0" type -1, so onCreateViewHolder inflates a separate header layout for them, and
 * setHolder_HistoryHolder fills both kinds through the same DeviceViewHolder. Entries whose id
 * equals CastControlActivity.APP_1 or APP_2 also get an action area, and its leading icon depends
 * on SharePackages.isAppInstalled for that id.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.share.SharePackages;
import com.ixtavex.dazoppy.ui.activity.CastControlActivity;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This Activity is used both for LayoutInflater.from and for SharePackages.isAppInstalled.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * The list starts empty, so getItemCount returns 0 before setDatas runs. setDatas replaces the
     * contents of this list and never the reference.
     */
    private List<ConnectableDevice> datas = new ArrayList<>();
    /**
     * The listener is read at click time, so one set after rows are bound still gets clicks; while
     * it is null, taps are ignored.
     */
    private OnDeviceClickListener lister;

    public DeviceAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        ConnectableDevice connectableDevice = datas.get(position);
        // An id of "0" marks a header entry. Its type of -1 differs from the default type 0
        // returned by super, so header and device holders are never recycled into each other.
        if (TextUtils.equals(connectableDevice.getId(), "0")) {
            return -1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused for every later holder.
        if (null == this.inflater) {
            this.inflater = LayoutInflater.from(context);
        }
        View view;
        if (viewType == -1) {
            view = inflater.inflate(R.layout.h16title_notify, parent, false);
        } else {
            view = inflater.inflate(R.layout.i17click_user, parent, false);
        }
        // Both layouts go into DeviceViewHolder, so each must contain all five ids the holder
        // looks up; the constructor uses leadingIcon at once.
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeviceViewHolder) {
            setHolder_HistoryHolder((DeviceViewHolder) holder, position);
        }
    }

    private void setHolder_HistoryHolder(DeviceViewHolder holder, int position) {
        final ConnectableDevice device = datas.get(position);
        // Both text views get the friendly name below, so only this visibility decides whether it
        // shows as a header title or as a device name.
        if (TextUtils.equals("0", device.getId())) {
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        if (TextUtils.equals(device.getId(), CastControlActivity.APP_1) || TextUtils.equals(device.getId(), CastControlActivity.APP_2)) {
            holder.actionContainer.setVisibility(View.VISIBLE);
            if (TextUtils.equals(device.getId(), CastControlActivity.APP_1)) {
                holder.statusIcon.setMyImageDrawable(490);
            } else {
                holder.statusIcon.setMyImageDrawable(489);
            }
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.leadingIcon.setVisibility(View.VISIBLE);
            // The leading icon is first made visible and is then hidden when isAppInstalled
            // returns true for the device id. For example, an APP_2 entry whose check returns
            // false keeps it visible.
            if (SharePackages.isAppInstalled(context, device.getId())) {
                holder.leadingIcon.setVisibility(View.GONE);
            } else {
                holder.leadingIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Plain devices hide all three views, which also clears what a recycled APP_1 or APP_2
            // row left visible.
            holder.actionContainer.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.GONE);
            holder.leadingIcon.setVisibility(View.GONE);
        }
        holder.nameView.setText(device.getFriendlyName());
        holder.titleView.setText(device.getFriendlyName());
        // A new listener capturing this row's device is set on every bind, so a recycled holder
        // never reports the device it showed before.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != lister) {
                    lister.onDeviceSelected(device);
                }
            }
        });
    }

    /**
     * Copies the entries into the existing list but does not notify; callers must call a notify
     * method afterwards. A null argument throws from addAll.
     */
    public void setDatas(List<ConnectableDevice> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        IconImageView leadingIcon;
        IconImageView statusIcon;
        FrameLayout actionContainer;
        TextView nameView;
        TextView titleView;

        /**
         * Views are looked up once per holder. The leading icon drawable is set here rather than
         * per bind because it is the same for every row.
         */
        public DeviceViewHolder(View itemView) {
            super(itemView);
            leadingIcon = itemView.findViewById(R.id.dmzL);
            statusIcon = itemView.findViewById(R.id.dEsf);
            actionContainer = itemView.findViewById(R.id.dBNT);
            nameView = itemView.findViewById(R.id.dIXf);
            titleView = itemView.findViewById(R.id.dBcH);
            leadingIcon.setMyImageDrawable(488);
        }
    }

    public void setItemClickLister(OnDeviceClickListener lister) {
        this.lister = lister;
    }

    public interface OnDeviceClickListener {
        void onDeviceSelected(ConnectableDevice device);
    }
}
