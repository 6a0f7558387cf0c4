/*
 * Shows a vertical list of short phrase rows, each built from a map whose "title" entry is
 * displayed; tapping a row hands that title to the callback given through setOnCallBack. addData
 * appends and clearData empties the very list the adapter was constructed with, so a caller
 * holding that list sees every change.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.words;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WordsAdapter extends RecyclerView.Adapter {
    private List<Map<String,Object>> mDataList = new ArrayList<>();
    private Context mContext;
    private IUIKitCallback onCallBack;


    /**
     * Keeps the caller's list reference as the backing list; later adds and clears act on that
     * same object.
     */
    public WordsAdapter(Context context, List<Map<String,Object>> mDataList) {
        this.mDataList=mDataList;
        this.mContext = context;
    }
    /**
     * Appends items and picks the notification by prior size: with 4 rows shown and 4 added it
     * calls notifyItemRangeInserted(4, 4), where the parameter shadows the field so the count is
     * the number added; from an empty list it refreshes everything instead.
     */
    public void addData(List<Map<String,Object>> mDataList){
        int startIndex = this.mDataList.size();
        this.mDataList.addAll(mDataList);
        if (startIndex == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startIndex, mDataList.size());
        }
    }

    //清空数据
    public void clearData() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NormalHolder holder = (NormalHolder) viewHolder;
        // Each map must hold a non-null "title", or toString throws here and again on click.
        Map<String,Object> map=mDataList.get(i);
        holder.txtTitle.setText(map.get("title").toString());
        // The listener is replaced on every bind so a recycled row reports its current item; with
        // no callback set, taps do nothing.
        holder.txtTitle.setOnClickListener(view -> {
            if (onCallBack!=null){
                onCallBack.onSuccess(map.get("title").toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_words, viewGroup,false);
        return new NormalHolder(view);
    }

    public class NormalHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;

        public NormalHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txt_title);
        }
    }
    public void setOnCallBack(IUIKitCallback onCallBack) {
        this.onCallBack = onCallBack;
    }
}
