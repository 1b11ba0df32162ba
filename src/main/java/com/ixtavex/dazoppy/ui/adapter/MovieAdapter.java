/*
 * Shows movie entries in a RecyclerView as poster cards with a rating, a quality badge, a title
 * and a subtitle line. The long setDatas stores the list title, list id, video and item types, the
 * layout flag, the module key and the artist name in fields, then fills the data list. Binding and
 * the click handlers read those fields later, so that call must come before cards are shown or
 * tapped. When asked, setDatas appends a synthetic entry with id "-100" that binds as a tile
 * opening MovieListActivity2. Tapping a normal card reports an event, calls the optional listener,
 * opens the content through ContentLauncher and posts a message on RxBus.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.ui.activity.MovieListActivity2;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ClickGuard;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity context;
    private List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> datas=new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Read once in the constructor, so card sizes do not follow later changes in screen width.
     */
    private final int screenWidth;
    private String tilte;
    /**
     * Chooses both the inflated layout and the sizing branch in the view holder; it is set only by
     * the long setDatas.
     */
    private boolean isH;
    private String mlistId;
    private String videoType;
    private String itemType;
    private String moduleKey;
    /**
     * Overwritten with "" by several click branches, so it stays empty for later clicks until
     * setDatas sets it again.
     */
    private String artistName;

    private class MovieViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout container;
        ImageView poster;
        TextView rateView;
        TextView titleView;
        TextView qualityView;
        LinearLayout infoContainer;
        TextView subtitleView;
        LinearLayout rateContainer;
        public MovieViewHolder(View itemView,boolean isH) {
            super(itemView);
            container=itemView.findViewById(R.id.dLWh);
            poster=itemView.findViewById(R.id.dOwx);
            rateView=itemView.findViewById(R.id.dcZd);
            titleView=itemView.findViewById(R.id.dGbu);
            qualityView=itemView.findViewById(R.id.dFgi);
            infoContainer=itemView.findViewById(R.id.dghX);
            subtitleView=itemView.findViewById(R.id.dNvf);
            rateContainer=itemView.findViewById(R.id.dHVv);
            // Both width and height are set from the screen width. With a screen width of 1080 the
            // width is (1080 - 160) / 3 = 306 and the height is 306 * 268 / 182 = 450 in integer
            // math.
            if(isH) {
                int width = (screenWidth - 160) / 3;
                ViewGroup.LayoutParams lp1 = container.getLayoutParams();
                lp1.width = width;
                lp1.height = width * 268 / 182;
                container.setLayoutParams(lp1);
                ViewGroup.LayoutParams lp2 = infoContainer.getLayoutParams();
                lp2.width = width;
                lp2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                infoContainer.setLayoutParams(lp2);
            }else{
                // Here the poster height is computed first and the width is derived from it. With
                // a width of 1080 the height is 306 * 268 / 182 = 450 and the width is 450 * 87 /
                // 115 = 340.
                int w = (screenWidth - 160) / 3;
                int width = w * 268 / 182;
                // A 720 screen uses a 140 margin and a 90/115 ratio instead. That gives a height
                // of (720 - 140) / 3 * 268 / 182 = 193 * 268 / 182 = 284 and a width of 284 * 90 /
                // 115 = 222.
                if(screenWidth == 720){
                    width = (screenWidth - 140) / 3 * 268 / 182;
                }
                ViewGroup.LayoutParams lp1 = container.getLayoutParams();
                if(screenWidth == 720) {
                    lp1.width = width * 90 / 115;
                }else{
                    lp1.width = width * 87 / 115;
                }
                lp1.height = width;
                container.setLayoutParams(lp1);
            }
        }
    }

    public MovieAdapter(Activity context) {
        this.context = context;
        this.screenWidth = UiUtils.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        if(datas.size()>0){
            // The view type is the item id parsed as an int, or 0 when the id is empty, so the
            // "-100" tile gets type -100. onCreateViewHolder ignores the type and picks the layout
            // from isH alone.
            return TextUtils.isEmpty(datas.get(position).getId())?0:Integer.parseInt(datas.get(position).getId());
        }else{
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof MovieViewHolder){
            setHolder_SearHolder(((MovieViewHolder)viewHolder),position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // The inflater is created on the first holder and then reused.
        if(inflater ==null){
            this.inflater = LayoutInflater.from(context);
        }
        View contactView = isH?inflater.inflate(R.layout.g12pouches_subscribe, parent, false):
                inflater.inflate(R.layout.x17open_encoding, parent, false);
        return new MovieViewHolder(contactView,isH);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    private void setHolder_SearHolder(MovieViewHolder holder, final int position){
        MovieHomeBean.DataBeanX.DataBean.Movies20Bean data=datas.get(position);
        // Matches the synthetic entry that setDatas adds at the end of the list.
        if(TextUtils.equals("-100",data.getId())){
            // placeholder entry appended by setDatas; opens the full list
            holder.titleView.setText("");
            holder.rateView.setVisibility(View.GONE);
            holder.rateContainer.setVisibility(View.GONE);
            holder.poster.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.poster.setBackgroundColor(context.getResources().getColor(R.color.aEl));
            holder.poster.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.t17activity_grumpily));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full list with the fields stored by the long setDatas, plus the
                    // fixed arguments "1" and "".
                    MovieListActivity2.startMyActivity(context,mlistId,tilte,videoType,itemType,"1", "");
                }
            });
        }else {
            // Holders are recycled, so a holder last used for the tile would still have the rating
            // hidden and the poster centered; this resets them.
            holder.rateView.setVisibility(View.VISIBLE);
            holder.rateContainer.setVisibility(View.VISIBLE);
            holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (TextUtils.isEmpty(data.getRate())) {
                holder.rateContainer.setVisibility(View.GONE);
            } else {
                // A one-character rating such as "8" is padded to "8.0", and the padded value is
                // written back into the bean, so later binds see three characters.
                if (data.getRate().length() == 1) {
                    data.setRate(data.getRate() + ".0");
                }
            }
            // The quality badge is shown only when the quality equals the value from
            // StringDecoder.decode.
            if (TextUtils.equals(data.getQuality(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                holder.qualityView.setVisibility(View.VISIBLE);
            } else {
                holder.qualityView.setVisibility(View.GONE);
            }
            holder.rateView.setText(data.getRate());
            // For the two m_type_2 values matched here the subtitle is the publication date; every
            // other item shows episode text.
            if (TextUtils.equals(data.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || TextUtils.equals(data.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                holder.subtitleView.setText(data.getPub_date());
            } else {
                if (TextUtils.isEmpty(data.getNew_flag())) {
                    //非更新
                    holder.subtitleView.setTextColor(context.getResources().getColor(R.color.aDU));
                    holder.subtitleView.setText(data.getSs_eps());
                    holder.subtitleView.setTypeface(Typeface.DEFAULT);
                } else {
                    //更新
                    holder.subtitleView.setTextColor(context.getResources().getColor(R.color.aif));
                    // Items with a non-empty new_flag get a prefix from StringDecoder key 444
                    // before the episode text, shown bold in a different color.
                    holder.subtitleView.setText( StringDecoder.getInstance().getString(444)+""+data.getSs_eps());
                    holder.subtitleView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            holder.titleView.setText(data.getTitle());
            ImageLoader.loadImage(UiUtils.getAppContext(), holder.poster, data.getCover(), R.drawable.b9decreases_forward);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Repeated quick taps are dropped before any listener, report or launch runs.
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if(onMovieItemClick!=null){
                        onMovieItemClick.onClick();
                    }
                    // subType is replaced in every branch below. module keeps 13 only in the third
                    // branch, which changes only subType.
                    int subType = 0;
                    int module = 13;
                    if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                        subType = 19;
                        // Clears the adapter field rather than a local, so the cleared name also
                        // applies to later clicks on other cards.
                        artistName = "";
                        module = 11;
                    } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                        module = 27;
                        subType = 128;
                    } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                        subType = 23;
                    } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                        module = 17;
                        artistName = "";
                        if (TextUtils.equals(data.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                || TextUtils.equals(data.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            module = 17;
                            subType = 57;
                        } else {
                            module = 17;
                            subType = 58;
                        }
                    } else {
                        module = 12;
                        subType = 21;
                        artistName = "";
                    }

                    // The report's type argument is 1 on the download path and 2 on the detail
                    // path. When neither test matches, nothing is reported or opened, and only the
                    // listener call and the bus post happen.
                    if (TextUtils.equals(data.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(data.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        EventReporter.reportPlaybackSummary(data.getId(),data.getTitle(),module,subType,"","",1,0,artistName,mlistId,data.getId());
                        ContentLauncher.onDownloadStarted(context, data.getId() + "", data.getTitle(), 1, module,artistName,mlistId,false);
                    } else if (TextUtils.equals(data.getM_type(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        EventReporter.reportPlaybackSummary(data.getId(),data.getTitle(),module,subType,"","",2,0,artistName,mlistId,data.getId());
                        ContentLauncher.openDetailAndDismiss(context, data.getId() + "", "", "", module, 2, tilte,3,"","",false);
                    }
                    // Posted after either launch path, and also when neither path ran.
                    RxBus.getInstance().post(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

        }
    }

    public void setOnMovieItemClick(OnMovieItemClickListener onMovieItemClick) {
        this.onMovieItemClick = onMovieItemClick;
    }

    private OnMovieItemClickListener onMovieItemClick;

    public interface OnMovieItemClickListener{
        void onClick();
    }

    public interface ItemClickListener {
        void onItemClick(int position, List<?> datas);
    }

    /**
     * A null list is ignored and the old data is kept. Otherwise the list is replaced, and the
     * "-100" entry is appended only when the new list is non-empty and isAddItem is true. No
     * notify call is made here.
     */
    public void setDatas(List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> best16, boolean isAddItem) {
        if(best16!=null){
            this.datas.clear();
            this.datas.addAll(best16);
            if(best16.size()>0 && isAddItem){
                MovieHomeBean.DataBeanX.DataBean.Movies20Bean data=new MovieHomeBean.DataBeanX.DataBean.Movies20Bean();
                data.setId("-100");
                this.datas.add(data);
            }
        }
    }

    /**
     * The fields are stored before the list is set, so they are in place by the next bind.
     */
    public void setDatas(List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies20, boolean isAddItem,String tilte,String mlistId,String videoType,String itemType,boolean isH,String moduleKey,String artistName) {
        this.tilte=tilte;
        this.isH=isH;
        this.mlistId=mlistId;
        this.videoType=videoType;
        this.itemType=itemType;
        this.moduleKey = moduleKey;
        this.artistName = artistName;
        setDatas(movies20,isAddItem);
    }
}
