/*
 * Hosts the forum fragment in a bare AppCompatActivity and checks its channel tabs, its picture
 * and video feeds, channel editing by drag, search and the publish menu. start seeds a two-picture
 * post and grants camera, audio and storage permissions. It commits the fragment synchronously and
 * settles pending work before the tests read its view. tabs and feed look views up from that view
 * on each call, so they follow tab and page changes.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.FaBuTuWenActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.PaiShiPinActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.SearchActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.helper.ItemDragHelperCallback;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** the forum tab in a plain host (MainTabActivity comes in last) */
public class LunTanFragmentTest extends ForumTest {
    private AppCompatActivity host;
    private View view;

    @Before
    public void start() {
        post("1", "1", "两张图的帖子");
        // A plain activity is enough to host the fragment; setup takes it through to resumed.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LunTanFragment f = LunTanFragment.newInstance(null);
        // commitNow attaches the fragment at once so its view exists before settle lets the
        // replies fill it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();
        view = f.getView();
    }

    private TabLayout tabs() {
        return view.findViewById(R.id.tl_base_tab);
    }

    private RecyclerView feed() {
        ViewPager pager = view.findViewById(R.id.vp_base_pager);
        // Takes the pager child at the current index, assuming children are in page order, and
        // reads its feed list from it.
        return pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.rv_tuijian_tuwen);
    }

    @Test
    public void feedByChannelAndType() {
        assertEquals(7, tabs().getTabCount());
        assertEquals("推荐", tabs().getTabAt(0).getText().toString());
        assertEquals("美食", tabs().getTabAt(3).getText().toString());
        // A page holds at most 10 posts, so the count is the smaller of 10 and the number of
        // stored picture posts.
        assertEquals(Math.min(10, rows("posts", "postType", "1").size()), feed().getAdapter().getItemCount());
        // Tapping the second picture of the first post opens the viewer at position 1.
        click(row(row(feed(), 0).findViewById(R.id.rv_pic_list), 1).findViewById(R.id.iv_pic));
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("position", 0));
        // The video title switches the feed to type 2 posts, checked again through the post opened
        // from row 0.
        click(view.findViewById(R.id.tv_title_video));
        assertEquals(Math.min(10, rows("posts", "postType", "2").size()), feed().getAdapter().getItemCount());
        click(row(feed(), 0));
        String postId = shadowOf(host).getNextStartedActivity().getStringExtra("postId");
        assertEquals("2", rows("posts", "postId", postId).get(0).get("postType"));
    }

    @Test
    public void editsMyChannelsByDrag() {
        click(view.findViewById(R.id.iv_add));
        PopupWindow pop = shadowOf(host.getApplication()).getLatestPopupWindow();
        RecyclerView channels = pop.getContentView().findViewById(R.id.recy);
        // my channels are empty: add 旅游 and 美食 from the others, then drag 美食 before 旅游
        row(channels, 0);
        // row(channels, 0) is called before each step so the list is laid out again after the
        // previous change.
        click(byText(channels, "旅游"));
        row(channels, 0);
        click(byText(channels, "美食"));
        row(channels, 0);
        // Calls the drag callback directly, moving the item at adapter position 2 onto position 1
        // so 美食 lands ahead of 旅游.
        new ItemDragHelperCallback().onMove(channels, channels.findViewHolderForAdapterPosition(2), channels.findViewHolderForAdapterPosition(1));
        row(channels, 0);
        click(byText(channels, "完成"));
        // The saved category ids follow the dragged order, and after 完成 the tab bar shows 5 tabs
        // with 美食 at index 3.
        assertEquals("1,3", rows("members", "id", me.getUserid()).get(0).get("postCatIds"));
        assertEquals(5, tabs().getTabCount());
        assertEquals("美食", tabs().getTabAt(3).getText().toString());
    }

    @Test
    public void searchesAndOpensPublishing() {
        EditText search = view.findViewById(R.id.tv_title_sousuo);
        search.setText("西湖");
        // The search key action starts SearchActivity with the typed text as keywords.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("西湖", next.getStringExtra("keywords"));
        click(view.findViewById(R.id.tv_title_fabu));
        // The publish button shows a dialog with a picture-and-text option and a video capture
        // option, each starting its own screen.
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(pop.findViewById(R.id.tv_fbtw));
        assertEquals(FaBuTuWenActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(pop.findViewById(R.id.tv_pxsp));
        assertEquals(PaiShiPinActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
