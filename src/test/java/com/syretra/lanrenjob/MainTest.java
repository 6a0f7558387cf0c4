/*
 * Exercises MainActivity's two tabs, the job list of MainTabFragment and UserFragment, against the
 * inherited test server. consent marks privacy as agreed before each test; openMain launches the
 * activity and waits for the first page of the list, and fragment finds the added fragment of a
 * type so tests reach its views. Tabs hide and show the same two fragments, so list state survives
 * a switch; the user page reloads when shown and its rows lead to login or web pages depending on
 * the login state and the server's settings.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syretra.lanrenjob.activity.JobDetailActivity;
import com.syretra.lanrenjob.activity.JobPdetailActivity;
import com.syretra.lanrenjob.activity.LoginActivity;
import com.syretra.lanrenjob.activity.MainActivity;
import com.syretra.lanrenjob.activity.WebActivity;
import com.syretra.lanrenjob.bean.UserEvent;
import com.syretra.lanrenjob.fragment.MainTabFragment;
import com.syretra.lanrenjob.fragment.UserFragment;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.RxBusUtils;
import com.syretra.lanrenjob.utils.SensitiveKeys;
import com.syretra.lanrenjob.utils.TokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

/** MainActivity's two tabs: the job list and the user page. */
public class MainTest extends AppTest {

    /**
     * Titles of the paid jobs, which open JobPdetailActivity; every other row opens
     * JobDetailActivity.
     */
    private static final Set<String> PAID = Set.of("展会礼仪", "活动地推", "演唱会检票");

    /**
     * Set by openMain or by the test itself; fragment reads it.
     */
    private MainActivity main;

    @Before
    public void consent() {
        // Runs before each test, so MainActivity starts as after an accepted privacy dialog.
        TokenUtils.setIsAgreePrivacy(true);
    }

    private RecyclerView openMain() {
        main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // 11 adapter items after the first page; after page 2 the same list reaches 21.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Lets the rows lay out so tests can read and tap children.
        settle(100);
        return list;
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test when no fragment of that type has been added.
        throw new AssertionError(type + " not added");
    }

    @Test
    public void tabsSwitchByHideAndShowAndHomeAgainRefreshes() {
        RecyclerView list = openMain();
        BrowseTest.scrollToEnd(this, list);
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        main.findViewById(R.id.tab_user).performClick();
        UserFragment user = fragment(UserFragment.class);
        // Switching tabs hides the home fragment instead of replacing it.
        assertTrue(fragment(MainTabFragment.class).isHidden());
        TextView name = user.getView().findViewById(R.id.txt_name);
        // A click listener on the name marks the user page as bound.
        waitFor(name::hasOnClickListeners);
        assertEquals("点击登录", name.getText().toString());

        main.findViewById(R.id.tab_home).performClick();
        assertTrue(user.isHidden());
        // Still two fragments, so going back added nothing new.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertEquals("showing again keeps the list", 21, list.getAdapter().getItemCount());

        // The token is stored directly, so only the user tab's reload on being shown can pick it
        // up.
        MMKVUtils.put(SensitiveKeys.USER_TOKEN, server.tokenFor(PHONE));
        main.findViewById(R.id.tab_user).performClick();
        // Showing the tab again reloads it and the name becomes the phone.
        waitFor(() -> PHONE.contentEquals(name.getText()));

        main.findViewById(R.id.tab_home).performClick();
        // A second tap on the already shown home tab refreshes the list back to its first page, 21
        // items down to 11.
        main.findViewById(R.id.tab_home).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** Once the user tab's view is gone, a login event no longer reaches it. */
    @Test
    public void aDestroyedUserTabIgnoresLoginEvents() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = controller.get();
        main.findViewById(R.id.tab_user).performClick();
        TextView name = fragment(UserFragment.class).getView().findViewById(R.id.txt_name);
        waitFor(name::hasOnClickListeners);
        // After destroy the login event is posted; the name must stay 点击登录, showing the destroyed
        // view no longer receives it.
        controller.destroy();
        login();
        RxBusUtils.get().post(new UserEvent().setStatus(1));
        settle(1000);
        assertEquals("点击登录", name.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void aRowOpensThePaidOrPlainDetail() {
        RecyclerView list = openMain();
        for (int i = 0; i < 10; i++) {
            View row = list.getChildAt(i);
            String title = ((TextView) row.findViewById(R.id.txt_title)).getText().toString();
            row.findViewById(R.id.item_view).performClick();
            Intent opened = nextStarted();
            Class<?> expected = PAID.contains(title) ? JobPdetailActivity.class : JobDetailActivity.class;
            // The title is the message, naming the row that opened the wrong screen.
            assertEquals(title, expected.getName(), opened.getComponent().getClassName());
            assertTrue(opened.getIntExtra("id", 0) > 0);
        }
    }

    @Test
    public void aCityWithoutJobsOfItsOwnShowsTheLoadTip() {
        // 北京市 has no jobs of its own, so the list shows 5 items and a toast about recommending
        // more.
        MMKVUtils.put("LOCAL_CITY", "北京市");
        main = launch(MainActivity.class);
        RecyclerView jobs = main.findViewById(R.id.recycler_view);
        waitFor(() -> jobs.getAdapter().getItemCount() == 5);
        assertEquals("附近岗位较少，已为您推荐更多岗位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutUserPageLeadsToLoginAndPages() {
        openMain();
        main.findViewById(R.id.tab_user).performClick();
        View user = fragment(UserFragment.class).getView();
        // The ad row and the name's listener both come from separate loads, so both are awaited.
        waitFor(() -> user.findViewById(R.id.line_ad).getVisibility() == View.VISIBLE && user.findViewById(R.id.txt_name).hasOnClickListeners());
        assertEquals("0.00", ((TextView) user.findViewById(R.id.txt_money)).getText().toString());
        assertEquals(View.VISIBLE, user.findViewById(R.id.line_wallet).getVisibility());

        // Logged out, each of these rows starts LoginActivity instead of its own screen.
        for (int id : new int[]{R.id.txt_name, R.id.btn_cash, R.id.line_sign, R.id.line_favorite, R.id.line_shop, R.id.line_kefu}) {
            user.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        user.findViewById(R.id.line_yinsi).performClick();
        // Privacy and agreement rows pass fixed URLs in web_url.
        assertEquals(FuncUtils.PRIVACY_URL, nextStarted().getStringExtra("web_url"));
        user.findViewById(R.id.line_xieyi).performClick();
        assertEquals(FuncUtils.AGREEMENT_URL, nextStarted().getStringExtra("web_url"));

        user.findViewById(R.id.line_ad).performClick();
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The ad row opens the server's page ad1, and the server counts one hit for banner 1.
        assertEquals(server.baseUrl() + "page/ad1", page.getStringExtra("web_url"));
        waitFor(() -> server.bannerHits(1) == 1);
    }

    @Test
    public void walletRowHiddenWhenTabshowIsOff() {
        // Setting tabshow to 0 on the server hides the wallet row.
        server.setSetting("tabshow", 0);
        openMain();
        main.findViewById(R.id.tab_user).performClick();
        View user = fragment(UserFragment.class).getView();
        waitFor(() -> user.findViewById(R.id.line_wallet).getVisibility() == View.GONE);
        assertFalse(user.findViewById(R.id.line_wallet).isShown());
    }
}
