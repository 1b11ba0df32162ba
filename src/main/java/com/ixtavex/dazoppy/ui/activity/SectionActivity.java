/*
 * Shows a titled screen that hosts one list fragment chosen by a type code passed through the
 * launching Intent. startActivity packs type, title, URL and a serializable parameter list into
 * extras, and onCreate reads them back. initFragment then places a ChannelFragment for types "5"
 * and "6", or a MovieListFragment for "8", into R.id.diFa. Any other type leaves the container
 * empty and shows only the title. The back image calls onBackPressed.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.ChannelInfo;
import com.ixtavex.dazoppy.ui.fragment.MovieListFragment;
import com.ixtavex.dazoppy.ui.fragment.ChannelFragment;
import com.ixtavex.dazoppy.util.StringDecoder;

import java.util.ArrayList;

public class SectionActivity extends BaseActivity {


    @BindView(R.id.djvi)
    TextView toolbar_title;
    @BindView(R.id.deVY)
    ImageView ivBack;

    private String mUrl;
    private String mType, mTitle;
    private ArrayList<ChannelInfo.Params> mParams;
    private MovieListFragment screen9Fragment;

    @BindView(R.id.dKBZ)
    LinearLayout ly_all;
    private ChannelFragment featureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden on every launch, and nothing in this class shows it again. The field must already
        // be bound when super.onCreate returns, or this call fails on null.
        ly_all.setVisibility(View.GONE);
        mType = getIntent()
                .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mTitle = getIntent()
                .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mUrl = getIntent()
                .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unchecked cast: the extra must hold an ArrayList of ChannelInfo.Params, as startActivity
        // puts it. A missing extra gives null, which is handed to the fragment unchanged.
        mParams = (ArrayList<ChannelInfo.Params>) getIntent()
                .getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        initFragment();

    }

    private void initFragment() {
        toolbar_title.setText(mTitle);
        // TextUtils.equals accepts a null type, so a launch without the extra matches no branch.
        // The tag argument prefixes the title; for example, "Drama" becomes "Sec_Drama".
        if (TextUtils.equals("5", mType) || TextUtils.equals("6", mType)) {
            featureFragment = ChannelFragment.newInstance(mUrl, true, "Sec_" + mTitle, mParams, "");
            setFragment(featureFragment, R.id.diFa);
        } else if (TextUtils.equals("8", mType)) {
            screen9Fragment = MovieListFragment.newInstance("Sec_" + mTitle, true, mUrl, mParams);
            setFragment(screen9Fragment, R.id.diFa);
        }
    }


    public static void startActivity(Context context, String type, String title, String url, ArrayList<ChannelInfo.Params> params) {
        Intent intent = new Intent(context, SectionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j12merged_class;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }


    @OnClick(R.id.deVY)
    public void onViewClicked(View view) {
        onBackPressed();
    }
}
