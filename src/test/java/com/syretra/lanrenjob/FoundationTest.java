/*
 * Checks the rules the screens build on: how Record reads JSON values, how HttpUtils returns
 * replies and errors, how the local job/index data answers paging and filters, how MMKVUtils
 * stores each type, and how BaseListAdapter keeps its footer row. HttpUtils calls go through call,
 * which waits for either callback and turns an error into a Record, so every result is checked the
 * same way.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the screens rest on: Record, HttpUtils, MMKVUtils, the list footer, job/index. */
public class FoundationTest extends AppTest {

    @Test
    public void recordReadsNumbersTextAndNestedJson() {
        Record r = FuncUtils.getRecord("{\"a\":\"12\",\"b\":12.0,\"c\":\"x\",\"d\":{\"e\":[1,2]},\"f\":null}");
        // getInt accepts a numeric string and a whole-number double alike; a non-numeric string or
        // a missing key gives null rather than zero.
        assertEquals(Integer.valueOf(12), r.getInt("a"));
        assertEquals(Integer.valueOf(12), r.getInt("b"));
        assertEquals(Long.valueOf(12), r.getLong("a"));
        assertEquals(0, r.getFloat("b").compareTo(12f));
        assertNull(r.getInt("c"));
        assertNull(r.getInt("missing"));
        // getStr never returns null: a missing key and a JSON null both read as "".
        assertEquals("", r.getStr("missing"));
        assertEquals("", r.getStr("f"));
        // getStr returns a nested object as JSON text, which getRecord parses again; a nested
        // array stays compact JSON.
        assertEquals("[1,2]", FuncUtils.getRecord(r.getStr("d")).getStr("e"));
        assertEquals(2, FuncUtils.getRecordList("[{\"id\":1},{\"id\":2}]").size());
        // The parsers check the shape: an array is not a Record and an object is not a list, and
        // both cases give null.
        assertNull(FuncUtils.getRecord("[]"));
        assertNull(FuncUtils.getRecordList("{}"));
        // toString keeps insertion order, so k comes before s.
        assertEquals("{\"k\":1,\"s\":\"v\"}", new Record().set("k", 1).set("s", "v").toString());
    }

    private Record call(String path, Record params) {
        // One-element arrays carry the results out of the anonymous callback, whose captured
        // locals must be effectively final.
        Record[] reply = new Record[1];
        String[] error = new String[1];
        HttpUtils.obtain().post(path, params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Both callbacks must arrive on the main thread, so screens can update their views
                // from them directly.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                reply[0] = result;
            }

            @Override
            public void onError(String errorMsg) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                error[0] = errorMsg;
            }
        });
        waitFor(() -> reply[0] != null || error[0] != null);
        // An error comes back as a Record whose only key is "error".
        return reply[0] != null ? reply[0] : new Record().set("error", error[0]);
    }

    @Test
    public void httpErrorsReachOnError() {
        // A non-2xx reply reaches onError as "HTTP " followed by the status code.
        assertEquals("HTTP 404", call("no/such", new Record()).getStr("error"));
        server.stop();
        // With the server stopped the connection itself fails; only a non-empty message is
        // required, not a fixed text.
        assertFalse(call("job/index", new Record()).getStr("error").isEmpty());
    }

    @Test
    public void jobIndexPagesAndFilters() {
        // At ten per page, page 3 holds 5 jobs, so there are 25 jobs in all and page 4 answers
        // with status 0.
        Record page3 = call("job/index", new Record().set("page", 3).set("num", 10));
        assertEquals(Integer.valueOf(1), page3.getInt("status"));
        assertEquals(5, FuncUtils.getRecordList(page3.getStr("data")).size());
        assertEquals(Integer.valueOf(0), call("job/index", new Record().set("page", 4).set("num", 10)).getInt("status"));

        for (Record job : FuncUtils.getRecordList(call("job/index", new Record().set("num", 50).set("city", "上海市")).getStr("data"))) {
            // The city filter keeps jobs in that city and also every job of type 1.
            assertTrue(job.getStr("city").equals("上海市") || job.getInt("type") == 1);
        }
        for (Record job : FuncUtils.getRecordList(call("job/index", new Record().set("num", 50).set("cid", 4)).getStr("data"))) {
            assertEquals(Integer.valueOf(4), job.getInt("cid"));
        }
        List<Record> keyword = FuncUtils.getRecordList(call("job/index", new Record().set("keyword", "家教")).getStr("data"));
        assertEquals(2, keyword.size());
        // This city gets status 2, which is neither a page of data (1) nor an empty page (0).
        assertEquals(Integer.valueOf(2), call("job/index", new Record().set("city", "北京市")).getInt("status"));
    }

    @Test
    public void mmkvUtilsKeepsEachType() {
        MMKVUtils.put("i", 7);
        MMKVUtils.put("d", 2.5d);
        MMKVUtils.put("b", true);
        MMKVUtils.put("s", "text");
        assertEquals(7, MMKVUtils.getInt("i", 0));
        assertEquals(2.5d, MMKVUtils.getDouble("d", 0), 0);
        assertTrue(MMKVUtils.getBoolean("b", false));
        assertEquals("text", MMKVUtils.getString("s", ""));
        assertEquals("dflt", MMKVUtils.getString("none", "dflt"));
        MMKVUtils.remove("i");
        // Putting null removes the key, as containsKey shows below, instead of storing an empty
        // value.
        MMKVUtils.put("s", null);
        assertFalse(MMKVUtils.containsKey("i"));
        assertFalse(MMKVUtils.containsKey("s"));
    }

    @Test
    public void listFooterFollowsTheRowsAndShowsTheMessage() {
        BaseListAdapter adapter = new BaseListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>()) {
            @Override
            public int bindView() {
                return R.layout.item_job_tag;
            }

            @Override
            public void bindData(NormalHolder holder, int position, Record data) {
                holder.text(R.id.txt_tag, data.getStr("t"));
            }
        };
        // Two rows plus the footer make 3 items, and the footer always takes the last position.
        adapter.loadMore(List.of(new Record().set("t", "a"), new Record().set("t", "b")));
        adapter.setFooterStatus("nomore", "没有更多了");
        assertEquals(3, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The footer's view type comes from its position, and its view is a single TextView that
        // shows the message set above.
        RecyclerView.ViewHolder footer = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder((BaseListAdapter.NormalHolder) footer, 2);
        assertEquals("没有更多了", ((TextView) footer.itemView).getText().toString());
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder((BaseListAdapter.NormalHolder) row, 1);
        assertEquals("b", ((TextView) row.itemView.findViewById(R.id.txt_tag)).getText().toString());
        adapter.clear();
        // clear drops the rows but keeps the footer, so an empty list still has one item.
        assertEquals(1, adapter.getItemCount());
    }
}
