/*
 * Lists cast targets and controls playback on whichever one the user picks. Targets are four fixed
 * local entries, which hand the video link to another app, plus devices found by the Connect SDK
 * discovery listener, which are kept sorted by name and shown ahead of the local entries. Picking
 * a discovered device launches the video on it through MediaPlayer and shows a control bar. The
 * bar polls position and duration every 500 ms through MediaControl and handles seek, play/pause,
 * stop and a volume popup. The chosen device is shared through StorageDirs.connectedDevice, which
 * lets onCreate rebuild the bar for a device connected earlier.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.share.ShareHandlerFactory;
import com.ixtavex.dazoppy.share.SharePackages;
import com.ixtavex.dazoppy.ui.adapter.DeviceAdapter;
import com.ixtavex.dazoppy.ui.dialogs.ConfirmDialog;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.util.SpanUtils;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.DateUtil;
import com.ixtavex.dazoppy.util.NetworkUtils;
import com.ixtavex.dazoppy.util.chromecast.CastSessionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a cast target and controls playback on the connected device.
 */
public class CastControlActivity extends BaseActivity {
    private static final String TAG = CastControlActivity.class.getSimpleName();
    /**
     * Used both as the ids of two local list entries and as the package names that goOtherCastApp
     * checks for, shares to, or opens in the store.
     */
    public static final String APP_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    @BindView(R.id.deVY)
    ImageView ivBack;
    @BindView(R.id.dmBv)
    IconImageView ivCastLogo;
    @BindView(R.id.dGbu)
    TextView tv_title;
    @BindView(R.id.dAQx)
    IconImageView ivRefresh;
    @BindView(R.id.dDNg)
    IconImageView iv_backward;
    @BindView(R.id.daPS)
    IconImageView iv_cast_close;
    @BindView(R.id.dIbD)
    IconImageView iv_forward;
    @BindView(R.id.dHvA)
    IconImageView iv_play;
    @BindView(R.id.dOed)
    IconImageView iv_sound;
    @BindView(R.id.dFNj)
    TextView tv_cast_m_title;
    @BindView(R.id.dDtO)
    SeekBar seek_bar;
    @BindView(R.id.dBlD)
    TextView tv_pos_time;
    @BindView(R.id.dfWi)
    TextView tv_total_time;
    @BindView(R.id.dcoo)
    TextView tvWifiAddress;
    @BindView(R.id.dBOj)
    TextView tvCastTitle;
    @BindView(R.id.dLrS)
    LinearLayout ll_cast_bar;
    @BindView(R.id.djaH)
    RecyclerView mDeviceList;
    @BindView(R.id.dhqy)
    TextView tv_no_device;
    /**
     * Runs the 500 ms position and duration poll built in setCastBarStatus; runnable holds the
     * current poll so it can be removed before a new one starts and when the page closes.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Volume popup from showChangeSoundPop, kept so a configuration change can dismiss it.
     */
    private PopupWindow popupWindow;
    private DeviceAdapter mDevicesAdapter;
    private DiscoveryManager mDiscoveryManager;
    private String playUrl;
    private String movieId;
    private String movieName;
    /**
     * Device the user last picked from the list; startPlay casts to it, the fail and success
     * reports read its names, and onDestroy disconnects it.
     */
    private ConnectableDevice myDevices;
    private Activity mContext;
    private boolean isHaveShare;

    /**
     * Combined list handed to the adapter: discovered devices first, then the local entries.
     */
    List<ConnectableDevice> datas = new ArrayList<>();
    /**
     * The four fixed local entries built once in initView; each has the address "000".
     */
    List<ConnectableDevice> loaclDatas = new ArrayList<>();
    /**
     * Discovered devices only, kept sorted by display name; each change is copied into datas ahead
     * of the local entries.
     */
    List<ConnectableDevice> deviceList = new ArrayList<>();
    private DiscoveryManagerListener discoveryManagerListener = new DiscoveryManagerListener() {
        @Override
        public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
            // Reports each discovery event before the UI update, including repeats of a device
            // already listed.
            EventReporter.reportCastPageState("1", movieId, movieName, "1");
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // needAdd stays true when no existing name sorts after the new one, so the
                    // device is appended at the end.
                    boolean needAdd = true;
                    int i;
                    for (i = 0; i < deviceList.size(); i++) {
                        ConnectableDevice connectedDevice = deviceList.get(i);
                        // Ordering uses the friendly name, falling back to the model name when it
                        // is null; the duplicate check below compares the raw friendly names
                        // instead.
                        String newDeviceName = device.getFriendlyName();
                        String oldDeviceName = connectedDevice.getFriendlyName();
                        if (newDeviceName == null) {
                            newDeviceName = device.getModelName();
                        }
                        if (oldDeviceName == null) {
                            oldDeviceName = connectedDevice.getModelName();
                        }
                        // A repeat only counts when integration is off on the manager, and
                        // initView turns integration on; with integration on, the same device seen
                        // twice goes through the sorted insert again.
                        if (TextUtils.equals(connectedDevice.getIpAddress(), device.getIpAddress()) && TextUtils.equals(connectedDevice.getFriendlyName(), device.getFriendlyName())
                                && !manager.isServiceIntegrationEnabled() && TextUtils.equals(connectedDevice.getServiceId(), device.getServiceId())) {
                            // Same device seen again: swap the entry without refreshing the list
                            deviceList.remove(connectedDevice);
                            deviceList.add(device);
                            return;
                        }
                        // Inserts before the first entry whose name sorts after the new one,
                        // ignoring case. Example: with "Bravo" and "Delta" listed, "charlie" sorts
                        // after "Bravo" and before "Delta", so it goes in at index 1.
                        if (newDeviceName.compareToIgnoreCase(oldDeviceName) < 0) {
                            deviceList.add(i, device);
                            needAdd = false;
                            break;
                        }
                    }
                    if (needAdd) {
                        deviceList.add(device);
                    }
                    if (tv_no_device != null) {
                        tv_no_device.setVisibility(View.GONE);
                    }
                    // Rebuilds the shown list from scratch so the local entries always follow the
                    // discovered ones.
                    datas.clear();
                    datas.addAll(deviceList);
                    datas.addAll(loaclDatas);
                    mDevicesAdapter.setDatas(datas);
                    mDevicesAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Removes the device from both lists; the same object must be in both for the
                    // entry to disappear from the screen.
                    datas.remove(device);
                    deviceList.remove(device);
                    mDevicesAdapter.setDatas(datas);
                    mDevicesAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Shows the empty label only when the list holds exactly four entries, the
                    // number of local entries initView adds.
                    if (datas.size() == 4) {
                        if (tv_no_device != null) {
                            tv_no_device.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        @Override
        public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (tv_no_device != null) {
                        tv_no_device.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

    /**
     * Writes the Wi-Fi line: one fixed text when no address is known, otherwise a prefix followed
     * by the address.
     */
    private void checkWiFi() {
        String wifiAddress = NetworkUtils.getWifiAddress();
        if (TextUtils.isEmpty(wifiAddress)) {
            tvWifiAddress.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // When the Wi-Fi address contains a certain decoded marker, the device IP from
            // NetworkUtils is shown instead.
            wifiAddress = wifiAddress.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? NetworkUtils.getIpAddress() : wifiAddress;

            tvWifiAddress.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + wifiAddress);
        }
    }

    private void goOtherCastApp(ConnectableDevice device) {
        // For the two app entries, the entry id is the package name: an installed app gets the
        // link through a send chooser, a missing one gets its store page.
        if (TextUtils.equals(APP_1, device.getId()) || TextUtils.equals(APP_2, device.getId())) {
            if (SharePackages.isAppInstalled(CastControlActivity.this, device.getId())) {
                // Event code 14 or 16 marks a share into the installed app for APP_1 or APP_2; 13
                // or 15 below marks the store fallback for the same two.
                EventReporter.reportElevenFields("1", movieId, movieName, "4", TextUtils.equals(APP_1, device.getId()) ? "14" : "16", "1",
                        "", "", playUrl, "", "");
                CastSessionHelper.onExternalAppOpened(CastControlActivity.this);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Setting the package limits the send to that one app; FLAG_ACTIVITY_NEW_TASK
                // starts it in its own task.
                sendIntent.setPackage(device.getId());
                sendIntent.putExtra(Intent.EXTRA_TEXT, playUrl);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                startActivity(Intent.createChooser(sendIntent, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                EventReporter.reportElevenFields("1", movieId, movieName, "4", TextUtils.equals(APP_1, device.getId()) ? "13" : "15", "1",
                        "", "", playUrl, "", "");
                AppUtils.openStorePage(CastControlActivity.this, device.getId());
            }
        } else if (TextUtils.equals("3", device.getId())) {
            try {
                EventReporter.reportElevenFields("1", movieId, movieName, "4", "17", "1"
                        , "", "", playUrl, "", "");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri videoUrl = Uri.parse(playUrl);
                intent.setDataAndType(videoUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooser = Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
                startActivity(chooser);
                // Unlike the share branch, the helper is told only after the chooser has started.
                CastSessionHelper.onExternalAppOpened(CastControlActivity.this);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Needs onCreate to have run DiscoveryManager.init and read the intent extras first, since
     * discovery and the click handlers use both.
     */
    private void initView() {
        datas.clear();
        checkWiFi();
        mDevicesAdapter = new DeviceAdapter(this);
        // Each local entry gets the address "000" and a fixed id ("0", APP_1, APP_2 or "3"); the
        // click handler and goOtherCastApp switch on these values.
        ConnectableDevice openDevice = new ConnectableDevice();
        openDevice.setId("0");
        openDevice.setIpAddress("000");
        openDevice.setFriendlyName(StringDecoder.getInstance().getString(1404));
        loaclDatas.add(openDevice);

        ConnectableDevice primeDevice = new ConnectableDevice();
        primeDevice.setId(APP_1);
        primeDevice.setIpAddress("000");
        primeDevice.setFriendlyName(StringDecoder.getInstance().getString(1066));
        loaclDatas.add(primeDevice);

        ConnectableDevice primeDevice2 = new ConnectableDevice();
        primeDevice2.setId(APP_2);
        primeDevice2.setIpAddress("000");
        primeDevice2.setFriendlyName(StringDecoder.getInstance().getString(1070));
        loaclDatas.add(primeDevice2);

        ConnectableDevice videoDevice = new ConnectableDevice();
        videoDevice.setId("3");
        videoDevice.setIpAddress("000");
        videoDevice.setFriendlyName(StringDecoder.getInstance().getString(1077));
        loaclDatas.add(videoDevice);

        // Until discovery finds something, the screen shows only the four local entries.
        datas.addAll(loaclDatas);
        mDevicesAdapter.setDatas(datas);
        mDeviceList.setAdapter(mDevicesAdapter);
        mDeviceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mDevicesAdapter.notifyDataSetChanged();
        mDevicesAdapter.setItemClickLister(new DeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceSelected(ConnectableDevice device) {
                // Local entries carry the "000" address and hand the video to another app
                if (TextUtils.equals("000", device.getIpAddress())) {
                    // VIP users always proceed; others proceed only while their share count is
                    // below shareLimit, otherwise the purchase page opens with code 21.
                    if (AppConfig.getInstance().isVip()) {
                        goOtherCastApp(device);
                    } else {
                        if (AppConfig.getInstance().getShareCount() < AppConfig.getInstance().shareLimit) {
                            goOtherCastApp(device);
                        } else {
                            PurchaseActivity.startActivity(mContext, 21);
                        }
                    }
                } else {
                    // Stored before the limit check, so the device stays selected even when the
                    // purchase page opens instead of playback.
                    myDevices = device;
                    if (AppConfig.getInstance().isVip()) {
                        startPlay();
                    } else {
                        // Casting to a real device uses its own counter, playCount against
                        // playLimit, separate from the share limit above.
                        if (AppConfig.getInstance().getPlayCount() < AppConfig.getInstance().playLimit) {
                            startPlay();
                        } else {
                            PurchaseActivity.startActivity(mContext, 21);
                        }
                    }
                }
            }
        });
        mDiscoveryManager = DiscoveryManager.getInstance();
        mDiscoveryManager.registerDefaultDeviceTypes();
        // Pairing is off and service integration on before the listener is added and discovery
        // starts.
        mDiscoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.OFF);
        mDiscoveryManager.setServiceIntegration(true);
        mDiscoveryManager.addListener(discoveryManagerListener);
        DiscoveryManager.getInstance().start();
        // Starts the refresh icon spin; when it ends, the empty label reflects whatever was found
        // by then.
        startRefresh();

    }

    /**
     * Reports the failure with the device's friendly name, connected service names and model name,
     * all empty when no device is selected, and the error as message:code, for example
     * "timeout:500".
     */
    private void noticeCastFail(ServiceCommandError error) {
        String device = "";
        String err = "";
        String deviceId = "";
        if (myDevices != null) {
            device = myDevices.getFriendlyName();
            err = myDevices.getConnectedServiceNames();
            deviceId = myDevices.getModelName();
        }
        EventReporter.reportElevenFields("1", movieId, movieName, "1", "2", "2",
                device, error.getMessage() + ":" + error.getCode(), playUrl, err, deviceId);

        if (!TextUtils.isEmpty(err)) {
            // When the lowercased service names equal one decoded name, a help dialog replaces the
            // toast; any other or empty name gives the toast.
            if (TextUtils.equals(err.toLowerCase(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                showFireTVFailDialog();
            } else {
                ToastUtil.show("play fail:" + error.getMessage());
            }
        } else {
            ToastUtil.show("play fail:" + error.getMessage());
        }
    }

    /**
     * Reports success with the same device fields as the failure path, then shows a toast and
     * tells CastSessionHelper.
     */
    private void noticeCastSuccess() {
        String device = "";
        String err = "";
        String deviceId = "";
        if (myDevices != null) {
            device = myDevices.getFriendlyName();
            err = myDevices.getConnectedServiceNames();
            deviceId = myDevices.getModelName();
        }
        EventReporter.reportElevenFields("1", movieId, movieName, "1", "2", "1",
                device, "", playUrl, err, deviceId);
        ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CastSessionHelper.onCastSucceeded(CastControlActivity.this);
    }

    /**
     * Only re-reads the Wi-Fi line and redraws the current list; it does not restart discovery.
     */
    private void refresh() {
        checkWiFi();
        if (mDevicesAdapter != null) {
            mDevicesAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.deVY, R.id.dmBv, R.id.dAQx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deVY:
                this.finish();
                break;
            // The cast logo and the refresh icon both report an event, restart the spin and
            // redraw; discovery keeps running in the background the whole time.
            case R.id.dmBv:
            case R.id.dAQx:
                String devicec = "";
                String errc = "";
                String deviceIdc = "";
                if (myDevices != null) {
                    devicec = myDevices.getFriendlyName();
                    errc = myDevices.getConnectedServiceNames();
                    deviceIdc = myDevices.getModelName();
                }
                EventReporter.reportElevenFields("2", movieId, movieName, "1", "1", "",
                        devicec, "", playUrl, errc, deviceIdc);
                startRefresh();
                refresh();
                break;

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup's position was computed for the old orientation, so it is closed rather than
        // left misplaced.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which calls DiscoveryManager.getInstance.
        DiscoveryManager.init(CastControlActivity.this.getApplicationContext());
        mContext = CastControlActivity.this;
        playUrl = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        movieId = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        movieName = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        initView();
        // Type 0 rebuilds the control bar for a device connected earlier, reading the title from
        // the device; with no such device the bar stays hidden.
        setCastBarStatus(0, StorageDirs.connectedDevice);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll so it cannot keep querying the device after the page is gone.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        // The page-state "2" event is sent only when the shown list is empty.
        if (datas.size() == 0) {
            EventReporter.reportCastPageState("2", movieId, movieName, "1");
        }
        if (myDevices != null) {
            myDevices.disconnect();
        }
        if (mDiscoveryManager != null) {
            mDiscoveryManager.removeListener(discoveryManagerListener);
        }
        // The listener is removed before discovery is stopped and the shared manager destroyed, so
        // a late callback cannot reach this page.
        DiscoveryManager.getInstance().stop();
        DiscoveryManager.destroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void setViewText() {
        iv_sound.setMyImageDrawable(363);
        iv_backward.setMyImageDrawable(266);
        // The play icon starts as 60; setCastBarStatus then uses 12 while the device is playing
        // and 60 while it is paused.
        iv_play.setMyImageDrawable(60);
        iv_forward.setMyImageDrawable(190);
        iv_cast_close.setMyImageDrawable(166);
        ivCastLogo.setMyImageDrawable(376);
        ivRefresh.setMyImageDrawable(328);
        tv_title.setText(StringDecoder.getInstance().getString(977));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j20longest_count;
    }

    @Override
    protected String pageName() {
        return null;
    }


    /**
     * type 0 takes the title from the device's media info; any other value shows movieName. Safe
     * to call again: the previous poll is removed first. Any exception hides the bar.
     */
    private void setCastBarStatus(int type, final ConnectableDevice device) {

        try {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            // Without a MediaControl there is nothing to drive, so the bar is hidden.
            if (device == null || device.getCapability(MediaControl.class) == null || device.getCapability(MediaControl.class).getMediaControl() == null) {
                ll_cast_bar.setVisibility(View.GONE);
            } else {
                ll_cast_bar.setVisibility(View.VISIBLE);
                final MediaControl mediaControl = device.getCapability(MediaControl.class).getMediaControl();
                if (type == 0) {
                    iv_play.setMyImageDrawable(12);
                    // The MediaPlayer capability is used without a null check; an exception here
                    // is caught below and hides the bar.
                    device.getCapability(MediaPlayer.class).getMediaPlayer().getMediaInfo(new MediaPlayer.MediaInfoListener() {
                        @Override
                        public void onSuccess(MediaInfo object) {
                            tv_cast_m_title.setText(object.getTitle());
                        }

                        @Override
                        public void onError(ServiceCommandError error) {

                        }
                    });
                } else {
                    tv_cast_m_title.setText(movieName);
                }
                iv_sound.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportElevenFields("2", movieId, movieName, "1", "9", "",
                                device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                        showChangeSoundPop(device, iv_sound);
                    }
                });

                seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags update the time label, since the poll already sets it;
                        // progress is in milliseconds, so 125000 shows as 125 seconds.
                        if (fromUser) {
                            String time = DateUtil.formatDurationSecondsLong(progress / 1000);
                            tv_pos_time.setText(time);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        EventReporter.reportElevenFields("2", movieId, movieName, "1", "8", "",
                                device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                        // The seek is sent only when the drag ends, not on every progress step.
                        mediaControl.seek(seekBar.getProgress(), new ResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object object) {
                            }

                            @Override
                            public void onError(ServiceCommandError error) {
                            }
                        });
                    }
                });
                iv_cast_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportElevenFields("2", movieId, movieName, "1", "10", "",
                                device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                        // Clears the shared device and stops polling before stopping playback, so
                        // onCreate will not rebuild the bar next time.
                        StorageDirs.connectedDevice = null;
                        if (handler != null && runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        mediaControl.stop(null);
                        ll_cast_bar.setVisibility(View.GONE);
                        CastSessionHelper.onCastClosed(CastControlActivity.this);
                    }
                });
                iv_backward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A max of 0 means no duration has arrived from the poll yet, so skipping
                        // is refused with a toast.
                        if (seek_bar.getMax() == 0) {
                            ToastUtil.show(StringDecoder.getInstance().getString(1266));
                        } else {
                            EventReporter.reportElevenFields("2", movieId, movieName, "1", "6", "",
                                    device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                            // Steps back 10000 ms from the bar's current position; for example
                            // 65000 becomes 55000.
                            int n = seek_bar.getProgress() - 10000;
                            mediaControl.seek(n, new ResponseListener<Object>() {
                                @Override
                                public void onSuccess(Object object) {
                                }

                                @Override
                                public void onError(ServiceCommandError error) {
                                }
                            });
                        }
                    }
                });
                iv_forward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (seek_bar.getMax() == 0) {
                            ToastUtil.show(StringDecoder.getInstance().getString(1266));
                        } else {
                            EventReporter.reportElevenFields("2", movieId, movieName, "1", "7", "",
                                    device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                            // Steps forward 10000 ms; for example 65000 becomes 75000.
                            int n = seek_bar.getProgress() + 10000;
                            mediaControl.seek(n, new ResponseListener<Object>() {
                                @Override
                                public void onSuccess(Object object) {
                                }

                                @Override
                                public void onError(ServiceCommandError error) {
                                }
                            });
                        }
                    }
                });
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current state is read first, so the toggle follows the device rather
                        // than the icon; states other than Playing and Paused change nothing.
                        mediaControl.getPlayState(new MediaControl.PlayStateListener() {
                            @Override
                            public void onSuccess(MediaControl.PlayStateStatus status) {
                                EventReporter.reportElevenFields("2", movieId, movieName, "1", "5", "",
                                        device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                                if (status == MediaControl.PlayStateStatus.Playing) {
                                    mediaControl.pause(null);
                                    iv_play.setMyImageDrawable(12);
                                } else if (status == MediaControl.PlayStateStatus.Paused) {
                                    mediaControl.play(null);
                                    iv_play.setMyImageDrawable(60);
                                }
                            }

                            @Override
                            public void onError(ServiceCommandError error) {
                            }
                        });
                    }
                });
                // One-time read so the icon is right as soon as the bar appears; the subscription
                // below keeps it in step afterwards.
                mediaControl.getPlayState(new MediaControl.PlayStateListener() {
                    @Override
                    public void onSuccess(MediaControl.PlayStateStatus status) {
                        if (status == MediaControl.PlayStateStatus.Playing) {
                            iv_play.setMyImageDrawable(12);
                        } else if (status == MediaControl.PlayStateStatus.Paused) {
                            iv_play.setMyImageDrawable(60);
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {

                    }
                });
                mediaControl.subscribePlayState(new MediaControl.PlayStateListener() {
                    @Override
                    public void onSuccess(MediaControl.PlayStateStatus status) {
                        // When the media finishes, the bar is torn down the same way as the close
                        // button, minus the stop command.
                        if (status == MediaControl.PlayStateStatus.Finished) {
                            if (handler != null && runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            ll_cast_bar.setVisibility(View.GONE);
                            CastSessionHelper.onCastClosed(CastControlActivity.this);
                            StorageDirs.connectedDevice = null;
                        } else {
                            if (status == MediaControl.PlayStateStatus.Playing) {
                                iv_play.setMyImageDrawable(12);
                            } else if (status == MediaControl.PlayStateStatus.Paused) {
                                iv_play.setMyImageDrawable(60);
                            }
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {

                    }
                });
                // Polls position and duration every 500 ms
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Position and duration requests are sent together; their answers can
                        // arrive in any order and update the bar and labels separately.
                        mediaControl.getPosition(new MediaControl.PositionListener() {
                            @Override
                            public void onSuccess(Long object) {
                                seek_bar.setProgress(object.intValue());
                                String pos_time = DateUtil.formatDurationSecondsLong(object.intValue() / 1000);
                                tv_pos_time.setText(pos_time);
                            }

                            @Override
                            public void onError(ServiceCommandError error) {

                            }
                        });
                        mediaControl.getDuration(new MediaControl.DurationListener() {
                            @Override
                            public void onSuccess(Long object) {
                                seek_bar.setMax(object.intValue());
                                String total_time = DateUtil.formatDurationSecondsLong(object.intValue() / 1000);
                                tv_total_time.setText(total_time);
                            }

                            @Override
                            public void onError(ServiceCommandError error) {

                            }
                        });
                        // Reschedules itself, so the poll runs until handler.removeCallbacks is
                        // called with this runnable.
                        handler.postDelayed(this, 500);
                    }
                };
                // First poll runs at once; later ones follow every 500 ms.
                handler.post(runnable);
            }
        } catch (Exception e) {
            ll_cast_bar.setVisibility(View.GONE);
        }

    }

    private void showChangeSoundPop(ConnectableDevice device, View view) {
        try {
            // Does nothing when the device has no VolumeControl.
            if (device == null || device.getCapability(VolumeControl.class) == null) {
                return;
            }
            final VolumeControl volumeControl = device.getCapability(VolumeControl.class);
            View popupView = LayoutInflater.from(CastControlActivity.this).inflate(R.layout.e25unleashed_common, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Measuring with unspecified specs gives the popup's size before it is shown, which
            // the position below needs.
            popupView.measure(0, 0);
            int width = popupView.getMeasuredWidth();
            int height = popupView.getMeasuredHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The popup sits 40 px above the anchor. Portrait centres it on the anchor; landscape
            // puts its right edge 40 px left of the anchor centre. Example: anchor at x 500 and y
            // 1000, 100 wide, popup 60 by 200: portrait x is 520, landscape x is 450, y is 760 in
            // both.
            if (view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - width - 40, location[1] - height - 40);
            } else {
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - width / 2, location[1] - height - 40);
            }
            IconImageView iv_low_sound = (IconImageView) popupView.findViewById(R.id.dOed);
            iv_low_sound.setMyImageDrawable(363);
            final SeekBar se = popupView.findViewById(R.id.dHDu);
            se.setMax(100);
            volumeControl.getVolume(new VolumeControl.VolumeListener() {
                @Override
                public void onSuccess(Float object) {
                    // The device volume is a float from 0 to 1, mapped onto the 0 to 100 bar; 0.35
                    // becomes 35.
                    se.setProgress((int) (object * 100));
                }

                @Override
                public void onError(ServiceCommandError error) {

                }
            });
            se.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Fires for every change, including setProgress from getVolume above, so the
                    // device is sent back the volume just read.
                    volumeControl.setVolume((float) progress / 100, null);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception e) {
        }
    }

    private void showFireTVFailDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(CastControlActivity.this, StringDecoder.getInstance().getString(1075), StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                "", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
        confirmDialog.initViews();
        // The message is set after show and initViews and highlights three phrases in color aiZ.
        confirmDialog.setMessage(SpanUtils.highlightTexts(getResources().getColor(R.color.aiZ), StringDecoder.getInstance().getString(1033), new String[]{StringDecoder.getInstance().getString(1054), StringDecoder.getInstance().getString(1072), StringDecoder.getInstance().getString(1071)}));
    }

    private void startPlay() {
        try {
            if (myDevices == null || myDevices.getCapability(MediaPlayer.class) == null) {
                return;
            }
            // Uses playUrl with a fixed decoded MIME type; the movie name serves as both title and
            // description.
            MediaInfo info = new MediaInfo.Builder(playUrl, StringDecoder.decode(new byte[]{}, new byte[]{})).setTitle(movieName).setDescription(movieName).build();
            myDevices.getCapability(MediaPlayer.class).playMedia(info, false, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    noticeCastSuccess();
                }

                @Override
                public void onError(final ServiceCommandError error) {
                    // Some receivers report an error although playback started, so check the state
                    if (myDevices != null && myDevices.getMediaControl() != null) {
                        myDevices.getMediaControl().getPlayState(new MediaControl.PlayStateListener() {
                            @Override
                            public void onSuccess(MediaControl.PlayStateStatus status) {
                                if (status == MediaControl.PlayStateStatus.Unknown || status == MediaControl.PlayStateStatus.Idle) {
                                    noticeCastFail(error);
                                } else {
                                    noticeCastSuccess();
                                }
                            }

                            @Override
                            public void onError(ServiceCommandError stateError) {
                                noticeCastFail(error);
                            }
                        });
                    } else {
                        noticeCastFail(error);
                    }
                }
            });
            // Shared and shown as connected right away, before playMedia reports back; type 1 puts
            // movieName in the bar.
            StorageDirs.connectedDevice = myDevices;
            setCastBarStatus(1, myDevices);
        } catch (Exception e) {
        }
    }

    private void startRefresh() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.f9between_idiom);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The empty label stays hidden only when the list has more entries than the local
                // ones, that is at least one discovered device; for example 5 against 4 hides it.
                if ((datas.size() > loaclDatas.size())) {
                    if (tv_no_device != null) {
                        tv_no_device.setVisibility(View.GONE);
                    }
                } else {
                    if (tv_no_device != null) {
                        tv_no_device.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivRefresh.startAnimation(animation);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ShareHandlerFactory.REQUEST_CODE) {
            // After a share request returns with sharing enabled, casting to the selected device
            // is retried; startPlay returns at once when no device is selected.
            if (ShareHandlerFactory.enabled) {
                isHaveShare = true;
                startPlay();
            }
        }
    }
}
