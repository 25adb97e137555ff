/*
 * Shows the game name of each RecommendResult in a row inflated from game_item. Clicks and long
 * clicks on a row go to a single listener, along with the row's adapter position. The list passed
 * in is held, not copied, so getItemCount and binding always read its current contents.
 */
package com.valvanex.ccwan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvanex.ccwan.R;
import com.valvanex.ccwan.domain.RecommendResult;

import java.util.List;

/** The home screen's horizontal row of recommended games. */
public class ShouYeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RecommendResult> data;
    private final Context context;
    /**
     * Needs setting before the first click or long click, because the row handlers call it
     * directly.
     */
    private OnItemClickListener listener;

    public ShouYeRecommendAdapter(List<RecommendResult> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.game_item, parent, false)) {
        };
        // The position is read when the click happens, not when the row is bound, so it stays
        // right after rows move; it is -1 (NO_POSITION) while a layout is pending.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(v, holder.getAdapterPosition());
            // Returning true consumes the long click, so no plain click follows it.
            return true;
        });
        return holder;
    }

    /**
     * The row's root view is cast to TextView, so game_item's root must be a TextView.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getGamename());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
