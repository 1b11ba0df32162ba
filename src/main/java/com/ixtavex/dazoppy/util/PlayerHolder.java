/*
 * A process-wide static holder for the one player view that is currently attached, together with
 * its listener, its original parent and its control panel. attach stores all of these and sets the
 * attached flag; reset clears every field. Because the fields are static, the stored views stay
 * referenced until reset is called.
 */
package com.ixtavex.dazoppy.util;

import android.view.ViewGroup;

import com.ixtavex.dazoppy.data.bean.VideoDataBean;
import com.ixtavex.dazoppy.view.VideoControlView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerHolder {

    private PlayerHolder(){};

    private static final String tag="";
    private static ViewGroup playerParent;

    public static final int invalidIndex = -1;

    public static void reset(){
         playerParent = null;
         playerListener = null;
         playerView = null;
         attached = false;
         controlPanel = null;
    }


    private static StyledPlayerView playerView;

    private static Player.Listener playerListener;

    private static boolean attached;

    public static boolean isAttached(){
        return attached;
    }

    public static Player.Listener getPlayerListener() {
        return playerListener;
    }

    public static StyledPlayerView getPlayerView() {
        return playerView;
    }

    public static ViewGroup getParentView() { return playerParent; }

    private static VideoControlView controlPanel;

    /**
     * Does nothing while no control panel is attached.
     */
    public static void setDataType(VideoDataBean.DataType type){
        if(controlPanel!=null){
            controlPanel.setDataType(type);
        }
    }

    public static void attach(StyledPlayerView sv, Player.Listener listener,VideoControlView controlView){
        playerView = sv;
        playerListener = listener;
        // The parent is captured at attach time, so getParentView keeps returning it even if the
        // view is moved later; it is null if the view had no parent at that moment.
        playerParent = (ViewGroup) sv.getParent();
        attached = true;
        controlPanel=controlView;
    }
}
