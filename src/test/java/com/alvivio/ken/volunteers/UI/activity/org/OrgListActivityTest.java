/*
 * Tests the team list screen: its two pager tabs (all teams, and the teams of the saved city), the
 * tab highlight and indicator line, paging by load-more, the search screen it opens, and a row
 * opening DetailOrgActivity whose join button writes a membership. Lists are read through the
 * pager's fragments, and the test server's store is edited to produce a load with no answer.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.bean.OrgListBean;
import com.alvivio.ken.volunteers.widget.viewpager.FragmentPageAdapter;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrgListActivityTest extends TeamScreens {

    private OrgListActivity open() {
        login("13800000001");
        OrgListActivity activity = Robolectric.buildActivity(OrgListActivity.class).setup().get();
        // The idle lets the pager create both fragments' views and send their first requests,
        // which list() relies on.
        idleFor(200);
        return activity;
    }

    private static ListView list(OrgListActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The fragment's view must already exist, otherwise getView() has nothing to search.
        return ((FragmentPageAdapter<?>) pager.getAdapter()).getItem(page).getView().findViewById(R.id.listview);
    }

    @Test
    public void theFirstTabListsAllTeamsAndTheSecondTheTeamsOfTheSavedCity() {
        OrgListActivity activity = open();
        ListView all = list(activity, 0);
        ListView city = list(activity, 1);
        // 20 is a full first page of all teams; 7 is every team of the saved city, a short single
        // page.
        await(() -> all.getCount() == 20 && city.getCount() == 7);
        OrgListBean first = (OrgListBean) all.getItemAtPosition(0);
        assertEquals("阳光助老服务队", first.getName());
        for (int i = 0; i < city.getCount(); i++) {
            assertEquals("北京市", ((OrgListBean) city.getItemAtPosition(i)).getCity());
        }
        // The row text joins the city with the district.
        TextView row = (TextView) all.getChildAt(0).findViewById(R.id.tvt_city);
        assertEquals("北京市东城区", row.getText().toString());

        TextView cityTab = activity.findViewById(R.id.btn_orgs_city);
        // Tapping the second tab switches the pager to page 1 and recolours both tabs.
        cityTab.performClick();
        idleFor(200);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.orange), cityTab.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.black), ((TextView) activity.findViewById(R.id.btn_orgs_news)).getCurrentTextColor());
        float width = activity.findViewById(R.id.line_select_bottom).getMeasuredWidth();
        assertTrue(width > 0);
        // On page 1 the indicator is shifted by exactly one tab width, within half a pixel.
        assertEquals(width, activity.findViewById(R.id.line_select_bottom).getTranslationX(), 0.5f);
    }

    @Test
    public void loadingMoreAppendsTheNextPageAndAnEmptyPageAddsNothing() {
        OrgListActivity activity = open();
        ListView all = list(activity, 0);
        await(() -> all.getCount() == 20);
        // a load that gets no answer is asked for again by the next one
        JsonElement orgs = server().store.data.remove("orgs");
        loadMore(all);
        awaitReplies();
        // Nothing was appended, so page 2 is still the next page asked for.
        assertEquals(20, all.getCount());
        server().store.data.add("orgs", orgs);
        // the second pass asks for page 3, which is empty
        for (int pass = 0; pass < 2; pass++) {
            loadMore(all);
            awaitReplies();
            // The first pass adds the 2 teams of page 2 (22 in all); the second gets an empty page
            // 3 and adds nothing.
            assertEquals(22, all.getCount());
        }
        // Index 21 is the last of the 22 teams.
        assertEquals("雁塔文旅志愿队", ((OrgListBean) all.getItemAtPosition(21)).getName());
    }

    @Test
    public void theSearchIconOpensTheSearchWhichListsTheTeamsOfTheTypedCity() {
        OrgListActivity activity = open();
        // The title bar's right image opens the search.
        activity.findViewById(R.id.img_right).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchOrgActivity.class.getName(), intent.getComponent().getClassName());

        SearchOrgActivity search = Robolectric.buildActivity(SearchOrgActivity.class, intent).setup().get();
        TextView text = search.findViewById(R.id.edt_string);
        text.setText("上海");
        // The editor action with IME_ACTION_SEARCH stands in for the search key on the keyboard.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.listview);
        await(() -> list.getCount() == 4);
        for (int i = 0; i < 4; i++) assertEquals("上海市", ((OrgListBean) list.getItemAtPosition(i)).getCity());
        text.setText("广州");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A new search replaces the rows rather than adding to them, so 3 remain, not 7.
        await(() -> list.getCount() == 3);
    }

    @Test
    public void aRowOpensItsTeamWhoseButtonSendsTheJoinRequest() throws Exception {
        OrgListActivity activity = open();
        ListView all = list(activity, 0);
        await(() -> all.getCount() == 20);
        // Rows are laid out so that getChildAt(1) exists to be clicked.
        shadowOf(all).populateItems();
        // The second row is team 2, whose stored record is checked at the end.
        all.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailOrgActivity.class.getName(), intent.getComponent().getClassName());

        DetailOrgActivity detail = Robolectric.buildActivity(DetailOrgActivity.class, intent).setup().get();
        assertEquals("蓝天环保志愿队", ((TextView) detail.findViewById(R.id.tvt_org_name)).getText().toString());
        assertEquals("守护蓝天，从我做起", ((TextView) detail.findViewById(R.id.tvt_org_slogan)).getText().toString());
        assertEquals("海淀区", ((TextView) detail.findViewById(R.id.tvt_org_area)).getText().toString());
        assertEquals("16", ((TextView) detail.findViewById(R.id.tvt_org_nums)).getText().toString());
        // Days since the founding date, by integer division by the 86400000 ms of a day; for
        // example, 10.5 days gives 10.
        long days = (System.currentTimeMillis() - java.sql.Date.valueOf("2016-02-01").getTime()) / 86400000L;
        assertEquals(days, Long.parseLong(((TextView) detail.findViewById(R.id.tvt_org_days)).getText().toString()));

        detail.findViewById(R.id.btn_pay).performClick();
        awaitToast("加入申请已提交，等待审核");
        assertTrue(detail.isFinishing());
        // The join writes a membership row for volunteer 1 pointing at team 2.
        assertEquals(2, server().store.find("orgMembers", "vid", "1").get("orgId").getAsInt());
        // The team's member count goes from the 16 shown to 17.
        assertEquals(17, server().store.byId("orgs", 2).get("number").getAsInt());
    }
}
