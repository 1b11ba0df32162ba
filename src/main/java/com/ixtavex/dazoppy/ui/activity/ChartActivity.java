package com.ixtavex.dazoppy.ui.activity;

import android.os.Bundle;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.ui.fragment.ChartTabFragment;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * The charts: the chart tabs of one chart (id1), each a list of titles.
 */
public class ChartActivity extends BaseActivity {

    /** The home tab the charts were opened from, for the reports. */
    public static String tabId;
    public static String tabName;
    private String id1;

    public String getId1() {
        return id1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id1 = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setFragment(ChartTabFragment.newInstance("2", tabName, id1, "", true, null, null), R.id.a2_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2_list_activity;
    }

    @Override
    protected void setViewText() {
    }
}
