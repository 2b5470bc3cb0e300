/*
 * Builds the home screen: a vertical XRecyclerView filled with the first page of stored messages.
 * Gson parses each record's data JSON into a MainBean, and MainAdapter shows the results. The list
 * is read once in onCreate and keeps the page's order, which MsgManagerTest expects to be newest
 * id first.
 */
package com.rallevia.group.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bastlibrary.utils.XRecyclerViewHelper;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rallevia.group.R;
import com.rallevia.group.adapter.MainAdapter;
import com.rallevia.group.bean.MainBean;
import com.rallevia.group.dbmanager.MsgManager;
import com.rallevia.group.dbmanager.MsgRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:首页，时间线显示第一页消息
 */
public class MainActivity extends Activity {
    public static MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a static field so code outside the activity can reach the most recently created
        // instance.
        activity = this;
        setContentView(R.layout.activity_main);
        XRecyclerView mRecyclerView = findViewById(R.id.main_recly_view);
        XRecyclerViewHelper.init().setLinearLayoutV(this, mRecyclerView, 0);
        Gson gson = new Gson();
        List<MainBean> datas = new ArrayList<MainBean>();
        for (MsgRecord record : MsgManager.getPageData(0)) {
            datas.add(gson.fromJson(record.getData(), MainBean.class));
        }
        mRecyclerView.setAdapter(new MainAdapter(this, datas));
    }
}
