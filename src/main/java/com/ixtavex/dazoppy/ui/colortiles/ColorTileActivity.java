/*
 * Runs a timed tap game on a four-by-four grid of tiles. onCreate makes this class the click
 * listener for the tiles and the two exit controls, shows a random value from 7 to 10, and starts
 * a five-second countdown whose finish calls startGame. startGame runs an eight-second timer. On
 * each tick it lowers g_time, shows it, and calls playGame, which clears the board and lights up
 * to three random tiles. onClick scores a tap on a lit tile only while the countdown view is
 * hidden and the finish panel is not shown. The finish panel appears when the game timer ends.
 */
package com.ixtavex.dazoppy.ui.colortiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * The activity is the one listener for all sixteen tiles and both exit controls, so onClick tells
 * them apart by view id.
 */
public class ColorTileActivity extends BaseActivity implements View.OnClickListener {
    
    @BindView(R.id.djvi)
    TextView toolbar_title;
    @BindView(R.id.dOwM)
    IconImageView iv_share;
     @BindView(R.id.dkZA)
     TextView tv_countdown;
     @BindView(R.id.dktQ)
     TextView tv_g_timer;
     @BindView(R.id.djLz)
     TextView tv_level;
     @BindView(R.id.dnBL)
     TextView tv_restart;
    @BindView(R.id.djux)
    RelativeLayout rl_finish;
    @BindView(R.id.dhBF)
    TextView tv1;
    @BindView(R.id.dhcg)
    TextView tv2;
    @BindView(R.id.dhcb)
    TextView tv3;
    @BindView(R.id.dhaV)
    TextView tv4;
    @BindView(R.id.dGZi)
    TextView tv5;
    @BindView(R.id.dhAP)
    TextView tv6;
    @BindView(R.id.dhAG)
    TextView tv7;
    @BindView(R.id.dGyF)
    TextView tv8;
    @BindView(R.id.dGXO)
    TextView tv9;
    @BindView(R.id.dols)
    TextView tv10;
    @BindView(R.id.doKB)
    TextView tv11;
    @BindView(R.id.dJLj)
    TextView tv12;
    @BindView(R.id.doLS)
    TextView tv13;
    @BindView(R.id.donX)
    TextView tv14;
    @BindView(R.id.doMo)
    TextView tv15;
    @BindView(R.id.dony)
    TextView tv16;
    @BindView(R.id.dOyM)
    TextView tv_u_l;
    @BindView(R.id.dOvm)
    TextView tv_u_s;

    /**
     * These are colour resource ids, not colour values; showBtnBg resolves them through
     * getResources().getColor.
     */
    private int[] colors = {R.color.aCw,R.color.aif,R.color.aHV,R.color.afM,R.color.aDR,R.color.agI,R.color.aGH,R.color.aHV};
    /**
     * Seconds left in the pre-game countdown, lowered once per tick of the timer in onCreate. It
     * is never reset, so the countdown runs once per activity instance.
     */
    int c_time = 5;

    /**
     * The displayed game seconds, lowered on each tick of the game timer and kept apart from the
     * timer's own millisUntilFinished.
     */
    int g_time = 8;

    /**
     * Counts scored taps on lit tiles and is shown in tv_level.
     */
    int score = 0;

    /**
     * Every tick starts from a clear board: all sixteen tiles return to the base colour aEl, which
     * onClick also uses to recognise an unlit tile. Then three draws each pick a colour and a
     * tile. Two draws can land on the same tile; the later colour then wins, and fewer than three
     * tiles are lit.
     */
    private void playGame(){
        tv1.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv2.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv3.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv4.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv5.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv6.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv7.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv8.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv9.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv10.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv11.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv12.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv13.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv14.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv15.setBackgroundColor(getResources().getColor(R.color.aEl));
        tv16.setBackgroundColor(getResources().getColor(R.color.aEl));
        for (int i = 0; i<3; i++){
            // Math.random() lies in [0,1), so the index runs from 0 to colors.length-1; for
            // example 0.5*8 = 4.0 gives index 4.
            int colorIndex = (int)(Math.random()*colors.length);
            int color = colors[colorIndex];
            // tiles are numbered 1..16
            int index = (int)(Math.random()*16) + 1;
            showBtnBg(index,color);
        }
    }

    /**
     * Maps a tile number from 1 to 16 to its view and paints it with the colour resource. A number
     * outside that range matches no case and changes nothing.
     */
    private void showBtnBg(int index,int color){
        switch (index){
            case 1:
                tv1.setBackgroundColor(getResources().getColor(color));
                break;
            case 2:
                tv2.setBackgroundColor(getResources().getColor(color));
                break;
            case 3:
                tv3.setBackgroundColor(getResources().getColor(color));
                break;
            case 4:
                tv4.setBackgroundColor(getResources().getColor(color));
                break;
            case 5:
                tv5.setBackgroundColor(getResources().getColor(color));
                break;
            case 6:
                tv6.setBackgroundColor(getResources().getColor(color));
                break;
            case 7:
                tv7.setBackgroundColor(getResources().getColor(color));
                break;
            case 8:
                tv8.setBackgroundColor(getResources().getColor(color));
                break;
            case 9:
                tv9.setBackgroundColor(getResources().getColor(color));
                break;
            case 10:
                tv10.setBackgroundColor(getResources().getColor(color));
                break;
            case 11:
                tv11.setBackgroundColor(getResources().getColor(color));
                break;
            case 12:
                tv12.setBackgroundColor(getResources().getColor(color));
                break;
            case 13:
                tv13.setBackgroundColor(getResources().getColor(color));
                break;
            case 14:
                tv14.setBackgroundColor(getResources().getColor(color));
                break;
            case 15:
                tv15.setBackgroundColor(getResources().getColor(color));
                break;
            case 16:
                tv16.setBackgroundColor(getResources().getColor(color));
                break;
        }
    }

    /**
     * Called from the countdown's onFinish, so tiles light only once the countdown view is gone,
     * which is also when onClick starts scoring. The 8000 ms timer ticks every 1000 ms and each
     * tick redraws the board, so a lit tile stays lit for about one second.
     */
    private void startGame(){
        new CountDownTimer(8*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                g_time --;
                // The label prefix comes from StringDecoder, and the remaining seconds are
                // appended as text.
                tv_g_timer.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + g_time);
                playGame();
            }

            @Override
            public void onFinish() {
                // Showing this panel ends scoring, because onClick ignores tile taps while it is
                // visible; the tiles keep their last colours.
                rl_finish.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Lets other screens open the game by starting this activity from the given context.
     */
    public static void startMyActivity(Context context) {
        Intent intent = new Intent(context, ColorTileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setViewText() {}

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound view fields must already be set when super.onCreate returns, because the first
        // setText below reads them.
        super.onCreate(savedInstanceState);
        toolbar_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        iv_share.setImageResource(R.drawable.z20agent_decompress);
        iv_share.setOnClickListener(this);
        tv_restart.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tv10.setOnClickListener(this);
        tv11.setOnClickListener(this);
        tv12.setOnClickListener(this);
        tv13.setOnClickListener(this);
        tv14.setOnClickListener(this);
        tv15.setOnClickListener(this);
        tv16.setOnClickListener(this);
        // The countdown view stays visible until the countdown finishes, and onClick checks it so
        // that taps before the game starts are ignored.
        tv_countdown.setVisibility(View.VISIBLE);
        // a is 0..3, so t is 7..10; for example Math.random() = 0.6 gives a = 2 and t = 9. The
        // value is only formatted into tv_u_l.
        int a = (int)(Math.random()*4);
        int t = 7 + a;
        tv_u_l.setText(UiUtils.formatString(StringDecoder.decode(new byte[]{}, new byte[]{}),t + ""));
        // A five-second countdown ticking each second. c_time starts at 5, so the first tick shows
        // 4.
        new CountDownTimer(5*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                c_time --;
                // At zero a StringDecoder text is shown instead of the digit.
                if (c_time == 0){
                    tv_countdown.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    tv_countdown.setText(c_time + "");
                }
            }

            @Override
            public void onFinish() {
                tv_countdown.setVisibility(View.GONE);
                //开始游戏
                startGame();
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l0maneuvers_three;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dhBF:
            case R.id.dhcg:
            case R.id.dhcb:
            case R.id.dhaV:
            case R.id.dGZi:
            case R.id.dhAP:
            case R.id.dhAG:
            case R.id.dGyF:
            case R.id.dGXO:
            case R.id.dols:
            case R.id.doKB:
            case R.id.dJLj:
            case R.id.doLS:
            case R.id.donX:
            case R.id.doMo:
            case R.id.dony:
                // a point for a lit tile, and only while the game runs
                if (tv_countdown.getVisibility() == View.VISIBLE || rl_finish.getVisibility() == View.VISIBLE
                        || ((ColorDrawable) v.getBackground()).getColor() == getResources().getColor(R.color.aEl)) {
                    break;
                }
                score++;
                tv_level.setText(score + "");
                ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            // Both the share-icon view and the restart view close the activity instead of
            // restarting the game in place.
            case R.id.dOwM:
                finish();
                break;
            case R.id.dnBL:
                finish();
                break;
        }
    }
}
