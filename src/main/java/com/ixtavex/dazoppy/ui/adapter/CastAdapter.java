/*
 * Lists cast members parsed from a JSON string. setDatas replaces the items with the parsed list,
 * each row shows a member's star_name, and a tap hands that member to the listener set through
 * setOnCastClickListener.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;

import java.util.ArrayList;
import java.util.List;

/** The cast of a title, one name per item; the detail carries them as a JSON list in a string. */
public class CastAdapter extends RecyclerView.Adapter<CastAdapter.CastHolder> {

    private final Context context;
    /**
     * The adapter owns this list and refills it in place, so the final reference never changes.
     */
    private final List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3> datas = new ArrayList<>();
    private CastClickListener castClickListener;

    public interface CastClickListener {
        void onCastClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 castBean);
    }

    public CastAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is cleared first, so a null or empty string, or JSON that fails to parse, leaves an
     * empty list. For example, [{"star_name":"A"},{"star_name":"B"}] yields two rows. Nothing is
     * notified here, so the caller must refresh the RecyclerView.
     */
    public void setDatas(String casts) {
        datas.clear();
        if (TextUtils.isEmpty(casts)) {
            return;
        }
        try {
            List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3> list = new Gson().fromJson(casts,
                    new TypeToken<List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3>>() {
                    }.getType());
            // Gson returns null for the JSON literal null, and that case ends the same way as an
            // empty list.
            if (list != null) {
                datas.addAll(list);
            }
        } catch (Exception e) {
        }
    }

    public void setOnCastClickListener(CastClickListener castClickListener) {
        this.castClickListener = castClickListener;
    }

    @NonNull
    @Override
    public CastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CastHolder(LayoutInflater.from(context).inflate(R.layout.item_cast, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CastHolder holder, int position) {
        final MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 bean = datas.get(position);
        holder.name.setText(bean.star_name);
        // The listener is read at tap time, so one set after binding still takes effect. With no
        // listener set, the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (castClickListener != null) {
                castClickListener.onCastClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class CastHolder extends RecyclerView.ViewHolder {
        TextView name;

        CastHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.dlOS);
        }
    }
}
