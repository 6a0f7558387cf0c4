/*
 * Binds one job record to an item_job row for JobSpecialActivity's list. It fills the title, the
 * price and per-unit suffix, the shop, a real-name icon, comma-split tags and the address with an
 * optional distance. A tap opens JobPdetailActivity or JobDetailActivity with the job id, with no
 * privacy check before it.
 */
package com.syretra.lanrenjob.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.HashMap;
import java.util.List;

class JobSpecialAdapter extends BaseListAdapter {
    final JobSpecialActivity activity;

    /**
     * The activity is kept on the adapter; the context and list go to BaseListAdapter.
     */
    public JobSpecialAdapter(JobSpecialActivity activity,Context context, List datas) {
        super(context, datas);
        this.activity = activity;
    }

    @Override
    public int bindView() {
        return R.layout.item_job;
    }

    @Override
    public void bindData(NormalHolder holder, int position, Record data) {
        if (data == null) {
            return;
        }

        holder.text(R.id.txt_title, data.getStr("title"));
        holder.text(R.id.txt_price, data.getStr("price"));
        // The per-unit suffix is cleared for "面议", e.g. per "月" gives "元/月" for other prices.
        if (!data.getStr("price").equals("面议")) {
            holder.text(R.id.txt_per, "元/" + data.getStr("per"));
        } else {
            // A price of "面议" has no unit, so the suffix is cleared, e.g. per "月" gives "元/月" for
            // any other price.
            holder.text(R.id.txt_per, "");
        }
        holder.text(R.id.txt_shop_name, data.getStr("shop_name"));

        // 实名标识
        ImageView imgRealType = holder.findView(R.id.img_real_type);
        if (data.getInt("real_type").equals(1)) {
            imgRealType.setImageResource(R.drawable.ic_realname);
        } else {
            imgRealType.setImageResource(R.drawable.ic_realname2);
        }


        // 标签
        LinearLayout linetag = holder.findView(R.id.line_tag);
        // Clearing first stops recycled rows from keeping the previous job's tags.
        linetag.removeAllViews();
        if (!data.getStr("tag").isEmpty()) {
            // Each comma-separated piece becomes its own tag view, e.g. "a,b" gives two.
            String[] tags = data.getStr("tag").split(",");
            linetag.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.length; i++) {
                View addView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
                TextView tagTv = addView.findViewById(R.id.txt_tag);
                tagTv.setText(tags[i]);
                linetag.addView(addView);
            }
        } else {
            linetag.setVisibility(View.GONE);
        }

        // 地址与距离
        holder.text(R.id.txt_address, data.getStr("address"));
        // type 为 1 或没有地址时隐藏地址布局
        if (data.getInt("type").equals(1) || data.getStr("address").isEmpty()) {
            holder.visible(R.id.line_addr, View.GONE);
        } else {
            holder.visible(R.id.line_addr, View.VISIBLE);
            // Distance is shown only when above 0, written as the raw string plus "km", e.g. "2.5"
            // gives "2.5km"; 0 or missing hides it.
            if (data.getFloat("distance").compareTo(new Float(0)) > 0) {
                holder.visible(R.id.txt_distance, View.VISIBLE);
                holder.text(R.id.txt_distance, data.getStr("distance") + "km");
            } else {
                holder.visible(R.id.txt_distance, View.GONE);
            }

        }

        holder.click(R.id.item_view, v -> {
            HashMap<String, Object> map_dept = new HashMap<>();
            map_dept.put("id", data.getInt("id"));

            // is_pay 1 picks JobPdetailActivity; any other value picks JobDetailActivity. Both get
            // the id in the map.
            if (data.getInt("is_pay").equals(1)) {
                ActivityUtils.startActivity(JobPdetailActivity.class, map_dept);
            } else {
                ActivityUtils.startActivity(JobDetailActivity.class, map_dept);
            }
        });
    }
}
