/*
 * Shows countries with their dialling codes. setDatas takes the list of rows, each row is drawn as
 * a name and a code, and a tap passes the whole row to the listener set through
 * setItemClickLister.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The country list of the phone-number pages. Each row is the server's list
 * (index 2 the country name, index 3 the dialling code, as the pages read them).
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryHolder> {

    private Context context;
    private List<List<String>> datas = new ArrayList<>();
    private OnItemClickListener lister;

    public CountryCodeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list itself is kept rather than a copy, so later changes to it show on the next
     * refresh. A null argument becomes an empty list, and nothing is notified here.
     */
    public void setDatas(List<List<String>> datas) {
        this.datas = datas != null ? datas : new ArrayList<List<String>>();
    }

    public void setItemClickLister(OnItemClickListener lister) {
        this.lister = lister;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    @NonNull
    public CountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false);
        return new CountryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryHolder holder, int position) {
        // Every row needs at least four entries, because a shorter row throws
        // IndexOutOfBoundsException when it is bound.
        final List<String> item = datas.get(position);
        // For a row [a, b, Spain, +34], the name cell shows Spain and the code cell shows +34.
        holder.tv_country_name.setText(item.get(2));
        holder.tv_country_code.setText(item.get(3));
        // The listener captures the row bound at this position, so after a data change the holder
        // must be rebound before a tap passes the new row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.onItemClick(item);
                }
            }
        });
    }

    static class CountryHolder extends RecyclerView.ViewHolder {
        TextView tv_country_name;
        TextView tv_country_code;

        CountryHolder(View itemView) {
            super(itemView);
            tv_country_name = itemView.findViewById(R.id.tv_country_name);
            tv_country_code = itemView.findViewById(R.id.tv_country_code);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<String> item);
    }
}
