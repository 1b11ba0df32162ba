/*
 * Fills four TextViews, bound by ButterKnife, with text from StringDecoder.decode in setViewText.
 * Nothing is loaded afterwards.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * A page of text in four paragraphs (ContainerActivity's FAQ, policy and settings pages); the
 * paragraphs are the app's hidden strings.
 */
public class ContextTextFragment extends BaseFragment {
    @BindView(R.id.daaa)
    TextView tv_context1;
    @BindView(R.id.dabO)
    TextView tv_context2;
    @BindView(R.id.daAb)
    TextView tv_context3;
    @BindView(R.id.daER)
    TextView tv_context4;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_context_text;
    }

    @Override
    protected void setViewText() {
        // Each paragraph is decoded again every time setViewText runs, and nothing is cached.
        tv_context1.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_context2.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_context3.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_context4.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Left empty because the page has no data to fetch.
     */
    @Override
    protected void lazyLoad() {
    }
}
