/*
 * Input-panel page that lists fixed quick-reply phrases in a RecyclerView through WordsAdapter.
 * onCreateView inflates the layout, builds the adapter and only then loads data, because getData
 * works on the adapter that initView creates. The callback has to be given through setCallback
 * before onCreateView runs, since initView hands it to the adapter only once.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.words;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.BaseInputFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WordsFragment extends BaseInputFragment {
    private View mBaseView;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private WordsAdapter dataAdapter;
    private LinearLayoutManager layoutManager;
    private List<Map<String,Object>> dataList = new ArrayList<>();

    private IUIKitCallback mCallback;
    private int page=1;
    private int num=8;
    private boolean isLoading=false;
    /**
     * With "init" it first clears the adapter, which also empties this fragment's dataList field
     * because the adapter holds that same list, then appends the four fixed phrases; any other
     * value appends them again after the existing rows.
     */
    private void getData(String dataType){
        if (dataType=="init"){
            page=1;
            dataAdapter.clearData();
        }
        String[] titles = {"你好，我对这个岗位很感兴趣，可以聊聊吗？","你好，这个工作时间是节假日吗？","请问该岗位的工作地点在哪里？","你好，现在还招人吗？"};
        // Local list that shadows the field; addData copies its entries into the shared backing
        // list.
        List<Map<String,Object>> dataList = new ArrayList<>();
        for (int i=0;i<titles.length;i++){
            String title = titles[i];
            Map<String,Object> map = new ArrayMap<>();
            map.put("title",title);
            dataList.add(map);
        }
        dataAdapter.addData(dataList);
    }

    private void initView(){
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // The fragment's dataList field becomes the adapter's backing list here.
        dataAdapter = new WordsAdapter(mContext, dataList);
        // Only the callback present at this moment reaches the adapter; a later setCallback
        // updates just the fragment field.
        dataAdapter.setOnCallBack(mCallback);
        mRecyclerView.setAdapter(dataAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static WordsFragment Instance() {
        WordsFragment fragment = new WordsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mBaseView = inflater.inflate(R.layout.chat_words_fragment,container,false);
        mRecyclerView = mBaseView.findViewById(R.id.recycler_view);
        initView();
        getData("init");
        return mBaseView;
    }

    public void setCallback(IUIKitCallback callback) {
        this.mCallback = callback;
    }
}
