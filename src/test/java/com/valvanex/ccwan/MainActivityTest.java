/*
 * Drives MainActivity under Robolectric against a MockWebServer, whose dispatcher answers from the
 * bodies map and logs every request key, so each test can check both the screen and the pages
 * requested. setUp fills the map, starts the activity and waits for twelve new games and one
 * recommended game. Tests then act through clicks, scrolls, tab changes and simulated pulls, and
 * read started activities and toasts from Robolectric's shadows. Replies arrive on OkHttp threads,
 * so every wait runs the paused main looper by hand through await.
 */
package com.valvanex.ccwan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.*;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.widget.TextView;

import com.valvanex.ccwan.fragment.MainFragment;
import com.valvanex.ccwan.network.NetWork;
import com.valvanex.ccwan.ui.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MockWebServer server = new MockWebServer();
    /** Bodies by path and page, such as "/newgame2"; any other request gets a 500. */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * Keys of every request in arrival order, duplicates kept; for example, a return to the
     * new-games tab adds a second /newgame1. The dispatcher writes to it from server threads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                // The key is the path plus the page parameter, if any: /newgame?page=2 gives
                // /newgame2, and /fanli with no page stays /fanli.
                String key = url.encodedPath() + Objects.toString(url.queryParameter("page"), "");
                requests.add(key);
                String body = bodies.get(key);
                // A missing key answers 500, which OkHttpClientManager turns into onError.
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // Set before the activity is built, so its first requests already reach this server.
        NetWork.baseUrl = server.url("/").toString();
        // Every slide starts from the same picture URL on this server; the third slide below is
        // closed with no gid at all.
        String slide = "{'slide_pic':'" + server.url("/slide.png") + "'";
        // Three slides with gid 7, gid 0 and no gid; only the first should open a game.
        bodies.put("/slide", json("[" + slide + ",'gid':'7'}," + slide + ",'gid':'0'}," + slide + "}]"));
        // Two rows, so the marquee test can watch it move on from the first to the second.
        bodies.put("/fanli", json("{'a':1,'c':[{'username':'abc','gamename':'神魔传说','money':'10'},{'username':'u2','gamename':'g','money':'5'}]}"));
        bodies.put("/recommend1", json("[{'id':'r1','gamename':'R1'}]"));
        bodies.put("/newgame1", page("n1"));
        bodies.put("/newgame2", page("n2"));
        bodies.put("/hotgame1", json("{'lists':[{'id':'h1','gamename':'H1'},{'gid':'g2','gamename':'H2'}]}"));
        // An empty second page of hot games; the hot-tab test expects no request for /hotgame3
        // after it.
        bodies.put("/hotgame2", json("{'lists':[]}"));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Twelve new-game rows and one recommended row mean that both replies have been shown.
        await(() -> count(R.id.main_rv_newgame) == 12 && count(R.id.game_rv_new) == 1);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String json(String text) {
        // Lets bodies be written with single quotes; it would also turn any apostrophe inside a
        // value into a quote, so no value here contains one.
        return text.replace('\'', '"');
    }

    /** Twelve new games, enough to make the home screen scroll. */
    private static String page(String prefix) {
        StringBuilder s = new StringBuilder();
        // Ids run from prefix0 to prefix11 and names from G0 to G11; for example, page("n2") gives
        // n20 to n211, so row 13 of two appended pages is n21.
        for (int i = 0; i < 12; i++) {
            s.append(i == 0 ? "" : ",").append("{'id':'").append(prefix).append(i).append("','gamename':'G").append(i).append("'}");
        }
        return json("{'lists':[" + s + "]}");
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    private void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            // idleFor advances the paused main looper's clock and runs the posts that fall due,
            // such as banner turns and network callbacks; parkNanos gives the OkHttp and server
            // threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(5000000);
            // The body runs before the condition is checked, so each wait steps the looper at
            // least once, and more than 5 s of real time fails the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
        } while (!condition.getAsBoolean());
    }

    /**
     * Runs the looper for 300 ms of real time, so any reply still in flight can arrive before a
     * test asserts that it is absent.
     */
    private void settle() {
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }

    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private int count(int listId) {
        return ((RecyclerView) view(listId)).getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row without a laid-out holder, so this
     * needs the row to be laid out.
     */
    private void clickRow(int listId, int position) {
        ((RecyclerView) view(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void scrollToBottom() {
        NestedScrollView scroll = view(R.id.game_nsv);
        // Going to the top first makes the next call a real change, so scroll listeners fire even
        // if the view already sat at the bottom.
        scroll.scrollTo(0, 0);
        // Child height minus viewport height is the largest scroll offset; for example, 2000 minus
        // 800 gives 1200.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    /** Clicks the page at that position, whatever the banner has turned to. */
    private void clickPage(ViewPager pager, int position) {
        // Without smooth scrolling the page changes at once; the 20 ms idle lets the pager lay out
        // its pages.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit side by side, one pager width apart, so page 2 of a 1080-pixel-wide pager
            // has left 2160. This finds the page by position rather than by child index, which
            // shifts as pages are added and removed.
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                pager.getChildAt(i).performClick();
            }
        }
    }

    private void assertOpened(Class<?> screen, String extra, Object value) {
        // Takes and removes the oldest start recorded, so successive calls check the screens in
        // the order they were opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null extra name only checks that the expected value is null too.
        assertEquals(value, extra == null ? null : intent.getExtras().get(extra));
    }

    private SwipeRefreshLayout pull() {
        SwipeRefreshLayout layout = view(R.id.easyrefreshlayout);
        // Sends a down at y 0, a move every 40 px and an up at 800: 21 events forming the drag the
        // refresh tests rely on.
        for (int y = 0, action = MotionEvent.ACTION_DOWN; y <= 800; y += 40, action = y < 800 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
        }
        // SwipeRefreshLayout refreshes when its spinner's animation ends, which Robolectric's
        // animation runner never reports to the view: end it as a drawn frame would.
        ReflectionHelpers.callInstanceMethod(layout.getChildAt(1), "onAnimationEnd");
        return layout;
    }

    @Test
    public void startShowsHomeScreen() {
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof MainFragment);
        // The first row's name, G0, shows that page one is rendered.
        assertEquals("G0", ((TextView) ((RecyclerView) view(R.id.main_rv_newgame)).getChildAt(0)).getText().toString());
    }

    @Test
    public void bannerShowsASlidePerPageAndTurnsAndClicksOpenTheirGame() {
        ViewGroup banner = view(R.id.cb_tab);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Pages exist only after the slides reply arrives and the pager lays them out.
        await(() -> pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        // The banner's second child holds the dots, one per slide.
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        int page = pager.getCurrentItem();
        // The test expects exactly one automatic turn in 2000 ms of looper time, wrapping from the
        // last page to the first: page 2 becomes 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals((page + 1) % 3, pager.getCurrentItem());
        clickPage(pager, 0);
        assertOpened(GameDetailsLIActivity.class, "gid", "7");
        for (int i = 1; i <= 2; i++) {
            ShadowToast.reset();
            clickPage(pager, i);
            // Both the slide with gid 0 and the slide with no gid give this toast and open
            // nothing.
            assertEquals("未绑定游戏！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void rebateMarqueeColoursEachRowAndMovesOn() {
        TextView marquee = view(R.id.fanli_show);
        await(() -> marquee.getText().length() > 0);
        Spanned text = (Spanned) marquee.getText();
        assertEquals("恭喜abc在玩游戏神魔传说返10元", text.toString());
        // Expected spans by character range, end exclusive: 2 to 5 is the user name, 9 to 13 the
        // game name, and 14 to 16 the amount 10.
        int[][] expected = {{2, 5, R.color.common_black}, {9, 13, R.color.colorPrimary}, {14, 16, R.color.common_red}};
        // The loop relies on getSpans returning the spans in the order they were set.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], text.getSpanStart(spans[i]));
            assertEquals(expected[i][1], text.getSpanEnd(spans[i]));
            assertEquals(activity.getResources().getColor(expected[i][2]), spans[i].getForegroundColor());
        }
        // The second row, for user u2, must replace the first within await's five seconds.
        await(() -> marquee.getText().toString().startsWith("恭喜u2"));
    }

    @Test
    public void recommendedRowOpensItsGame() {
        clickRow(R.id.game_rv_new, 0);
        assertOpened(GameDetailsLIActivity.class, "gid", "r1");
    }

    @Test
    public void newGamesLoadPageOneThenNextPageAtBottom() {
        assertTrue(requests.contains("/newgame1"));
        scrollToBottom();
        // Reaching the bottom must request page two and append its twelve rows to the first
        // twelve.
        await(() -> count(R.id.main_rv_newgame) == 24);
        clickRow(R.id.main_rv_newgame, 13);
        assertOpened(GameDetailsLIActivity.class, "gid", "n21");
    }

    @Test
    public void hotTabLoadsPageOneAndAnEmptyPageEndsItsPagingTillATabChange() {
        TabLayout tab = view(R.id.tab);
        tab.getTabAt(1).select();
        // The hot tab replaces the twelve new games with its own two rows.
        await(() -> count(R.id.main_rv_newgame) == 2);
        clickRow(R.id.main_rv_newgame, 0);
        assertOpened(GameDetailsLIActivity.class, "gid", "h1");
        clickRow(R.id.main_rv_newgame, 1);
        // A hot game with no id opens with its gid, here g2.
        assertOpened(GameDetailsLIActivity.class, "gid", "g2");
        scrollToBottom();
        await(() -> requests.contains("/hotgame2"));
        settle();
        // Scrolling again after the empty page must not request page three.
        scrollToBottom();
        settle();
        assertFalse(requests.contains("/hotgame3"));
        view(R.id.game_nsv).scrollTo(0, 0);
        tab.getTabAt(0).select();
        // Going back to the first tab requests new games from page one again, the second /newgame1
        // in the log.
        await(() -> Collections.frequency(requests, "/newgame1") == 2);
        settle();
        assertEquals(12, count(R.id.main_rv_newgame));
        scrollToBottom();
        // Paging works again after the tab change.
        await(() -> count(R.id.main_rv_newgame) == 24);
    }

    @Test
    public void pullToRefreshClearsAndReloadsTheLists() {
        // Changed before the pull, so the reload should show two recommended rows instead of one.
        bodies.put("/recommend1", json("[{'id':'r2','gamename':'R2'},{'id':'r3','gamename':'R3'}]"));
        SwipeRefreshLayout layout = pull();
        await(() -> !layout.isRefreshing() && count(R.id.game_rv_new) == 2 && requests.contains("/hotgame1"));
        // After the refresh the new-game list holds one page of twelve rows, not page one appended
        // a second time.
        assertEquals(12, count(R.id.main_rv_newgame));
    }

    @Test
    public void serverErrorStopsTheRefreshWithoutACrash() {
        // With every body removed, each request gets a 500.
        bodies.clear();
        SwipeRefreshLayout layout = pull();
        // The pull alone must already have started the refresh spinner.
        assertTrue(layout.isRefreshing());
        await(() -> !layout.isRefreshing());
        // The recommended list ends empty, so the refresh cleared it even though every reload
        // failed.
        assertEquals(0, count(R.id.game_rv_new));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        // Each case gives the view to click, the screen expected, and the extra's name and value,
        // or nulls for none.
        Object[][] cases = {{R.id.fragment_layout_rank, RankActivity.class, "type", 0},
                {R.id.fragment_layout_newgame, RankActivity.class, "type", 1},
                {R.id.fragment_layout_invate, InvateActivity.class, null, null},
                {R.id.fragment_layout_activity, EventActivity.class, null, null},
                {R.id.home_search_edit, AllGameActivity.class, null, null},
                {R.id.btn_gift, GiftActivity.class, null, null},
                {R.id.btn_mall, MallActivity.class, null, null},
                {R.id.main_gamemore, AllGameActivity.class, "edition", 0},
                {R.id.more_newgame, RankActivity.class, "type", 1}};
        for (Object[] c : cases) {
            view((Integer) c[0]).performClick();
            assertOpened((Class<?>) c[1], (String) c[2], c[3]);
        }
        ((TabLayout) view(R.id.tab)).getTabAt(1).select();
        view(R.id.more_newgame).performClick();
        assertOpened(RankActivity.class, "type", 0);
    }

    @Test
    public void destroyingTheHomeScreenDoesNotCrash() {
        // Runs pause, stop and destroy in order; the test passes if none of them throws.
        controller.pause().stop().destroy();
    }
}
