package com.ixtavex.dazoppy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixtavex.dazoppy.data.bean.VideoDataBean;

/** The controls laid over a shared player view (PlayerHolder); it keeps the kind of video it controls. */
public class VideoControlView extends FrameLayout {

    private VideoDataBean.DataType dataType;

    public VideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataType(VideoDataBean.DataType dataType) {
        this.dataType = dataType;
    }
}
