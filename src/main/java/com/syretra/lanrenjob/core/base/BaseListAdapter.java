/*
 * Adapter that shows Records from a caller-supplied list, followed by one footer row. Subclasses
 * give the row layout in bindView and fill rows in bindData; the footer is a centered TextView
 * built in code. Paging code appends pages with loadMore, empties the list with clear and sets the
 * footer status and message with setFooterStatus. The list passed in is the one that gets changed,
 * so the caller's list and the adapter's rows are the same object.
 */
package com.syretra.lanrenjob.core.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.utils.DensityUtils;
import com.syretra.lanrenjob.utils.ResUtils;

import java.util.List;

/**
 * Rows of Records from bindView() bound by bindData, followed by one footer row whose text is the
 * message of the last setFooterStatus ("loading", "loadmore" or "nomore"). Only "loadmore" lets a
 * scroll load the next page: not while a page is loading, nor after the last one.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.NormalHolder> {

    /**
     * All data rows use view type 0.
     */
    private static final int TYPE_FOOTER = 1;

    protected Context mContext;
    private final List<Record> datas;
    private String footerMsg = "";
    /**
     * Empty until the first setFooterStatus, so the footer shows nothing and canLoadMore is false.
     */
    private String footerStatus = "";

    /**
     * Raw List: it must hold only Records, since rows are read as Record in onBindViewHolder.
     */
    public BaseListAdapter(Context context, List datas) {
        this.mContext = context;
        this.datas = datas;
    }

    public abstract int bindView();

    public abstract void bindData(NormalHolder holder, int position, Record data);

    public void clear() {
        // Also empties the caller's list, which is the same object.
        datas.clear();
        notifyDataSetChanged();
    }

    public void loadMore(List<Record> more) {
        // A null page only rebinds; every row is redrawn, not just the new ones.
        if (more != null) {
            datas.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void setFooterStatus(String status, String msg) {
        footerStatus = status;
        footerMsg = msg;
        // The footer's position is datas.size(); e.g. with 10 rows only position 10 is rebound.
        notifyItemChanged(datas.size());
    }

    public boolean canLoadMore() {
        return "loadmore".equals(footerStatus);
    }

    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty list still shows one row.
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // e.g. with 3 rows, positions 0 to 2 are data and position 3 is the footer.
        return position == datas.size() ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public NormalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
            footer.setTextColor(ResUtils.getColor(R.color.txt_main));
            return new NormalHolder(footer);
        }
        // Inflated against parent without attaching, since RecyclerView attaches item views
        // itself.
        return new NormalHolder(LayoutInflater.from(mContext).inflate(bindView(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NormalHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(footerMsg);
        } else {
            // position is the list index because the footer comes after every row.
            bindData(holder, position, datas.get(position));
        }
    }

    public static class NormalHolder extends RecyclerView.ViewHolder {

        /**
         * Per-holder cache by id. An id that is not found is stored as null and looked up again on
         * the next call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public NormalHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked: a wrong expected type fails with ClassCastException where the caller uses
            // the result.
            return (T) view;
        }

        public NormalHolder text(int id, String text) {
            TextView view = findView(id);
            view.setText(text);
            return this;
        }

        public NormalHolder visible(int id, int visibility) {
            findView(id).setVisibility(visibility);
            return this;
        }

        public NormalHolder click(int id, View.OnClickListener listener) {
            findView(id).setOnClickListener(listener);
            return this;
        }
    }
}
