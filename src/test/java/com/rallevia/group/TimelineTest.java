/*
 * Runs MainActivity under Robolectric against records seeded through MsgManager and preferences,
 * then checks what the timeline rows show and which activities taps start. store() writes one JSON
 * record holding every field the row types read. start() builds and resumes the activity and
 * drains the main looper. row() maps a data index to its view holder past the header. Records and
 * preferences are set before start(), because the list is filled as the activity starts. The tests
 * expect rows in the reverse order of storing, so the last stored item is at index 0.
 */
package com.rallevia.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bastlibrary.utils.DateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.rallevia.group.adapter.MainAdapter;
import com.rallevia.group.dbmanager.MsgManager;
import com.rallevia.group.dbmanager.MsgRecord;
import com.rallevia.group.ui.PersonalnfoActivity;
import com.rallevia.group.ui.activity.H5Activity;
import com.rallevia.group.ui.activity.MainActivity;
import com.rallevia.group.ui.activity.scan.CustomUrlSpan;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TimelineTest {
    /**
     * This epoch-millisecond string is shared by every stored item. Expected time texts are
     * computed from it through DateUtil rather than written out, so they follow the same clock and
     * time zone as the app.
     */
    private static final String TIME = "1577934245000";
    /**
     * This payload is stored as a string under "data" in every item, and the type 3 row lists it.
     * Its inner list puts a1 at position 1 and a2 at position 2, which is why tests read position
     * 2 for "a2".
     */
    private static final String ARTICLES =
            "{\"value\":[{\"title\":\"a1\",\"url\":\"http://a.test/1\"},{\"title\":\"a2\",\"url\":\"http://a.test/2\"}]}";

    private static void store(long id, int type, String title) {
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("type", type);
        item.put("title", title);
        item.put("time", TIME);
        item.put("img", "http://img.test/" + id);
        item.put("data", ARTICLES);
        item.put("digest", "digest " + id);
        MsgManager.insertMsgRecord(new MsgRecord(id, type, new Gson().toJson(item)));
    }

    /**
     * commit() writes synchronously, so the value is stored before start() reads it.
     */
    private static void prefs(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, value).commit();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work posted during setup, so the rows are bound before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The row of the index-th timeline item: the list's row 0 is XRecyclerView's header. */
    private static View row(MainActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.main_recly_view);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out. The
        // h3000dp height keeps all seven rows of the type test on screen.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The picture request of a SimpleDraweeView, as its controller describes it. */
    private static String picture(View row, int id) {
        return ((SimpleDraweeView) row.findViewById(id)).getController().toString();
    }

    private static Intent nextStarted(MainActivity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls check starts
        // in order. If nothing was started, the result is null and the test fails with a
        // NullPointerException rather than an assertion message.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startShowsFirstPageNewestFirst() {
        store(1, 5, "older");
        store(2, 5, "newer");
        MainActivity activity = start();
        assertSame(activity, MainActivity.activity);
        // A count of 3 is the header plus one row per stored record.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.main_recly_view)).getChildCount());
        assertEquals("newer", text(row(activity, 0), R.id.list_text_title));
        assertEquals("older", text(row(activity, 1), R.id.list_text_title));
    }

    @Test
    public void eachTypeShowsOnlyItsSectionWithItsTexts() {
        // per type: its section, its title view and its time view
        int[][] views = {{}, {R.id.list_left, R.id.list_notice_txt, R.id.list_notice_time},
                {R.id.imagetext2, R.id.imagetext2_title, R.id.imagetext2_time},
                {R.id.imagetext1, R.id.mainitem_list_subtitle, R.id.mainitem_list_time},
                {R.id.list_imgleft, 0, R.id.list_img_time}, {R.id.list_text, R.id.list_text_title, R.id.list_text_time},
                {R.id.list_right, R.id.tv_chatcontent, R.id.list_right_time},
                {R.id.list_imgright, 0, R.id.list_img_timeright}};
        prefs("public_account_avatar", "http://avatar.test/left");
        prefs("headimgurl", "http://avatar.test/right");
        for (int type = 1; type <= 7; type++) {
            store(type, type, "title " + type);
        }
        MainActivity activity = start();
        for (int type = 1; type <= 7; type++) {
            // Types were stored 1 to 7, so type t is at index 7 - t. For example, type 7 is at
            // index 0 and type 1 at index 6.
            View row = row(activity, 7 - type);
            // Every row holds all seven sections. Only the section matching its type may be
            // VISIBLE, and the rest must be GONE.
            for (int section = 1; section <= 7; section++) {
                assertEquals("type " + type + " section " + section,
                        section == type ? View.VISIBLE : View.GONE, row.findViewById(views[section][0]).getVisibility());
            }
            if (views[type][1] != 0) {
                assertEquals("title " + type, text(row, views[type][1]));
            }
            assertEquals(DateUtil.getNewChatTime(TIME), text(row, views[type][2]));
        }
        String date = DateUtil.changFormat(TIME);
        // By 7 - type, index 5 is type 2, index 2 is type 5, index 6 is type 1 (left avatar from
        // public_account_avatar), index 1 is type 6 (right avatar from headimgurl) and index 4 is
        // type 3 with the article list.
        assertEquals(date, text(row(activity, 5), R.id.imagetext2_data));
        assertEquals(date, text(row(activity, 2), R.id.list_text_data));
        assertEquals("digest 5", text(row(activity, 2), R.id.list_text_note));
        assertTrue(picture(row(activity, 6), R.id.list_notice_image).contains("http://avatar.test/left"));
        assertTrue(picture(row(activity, 1), R.id.list_right_image).contains("http://avatar.test/right"));
        assertTrue(picture(row(activity, 5), R.id.imagetext2_image).contains("http://img.test/2"));
        RecyclerView articles = row(activity, 4).findViewById(R.id.list_imagetext1_recly_view);
        assertEquals("a2", ((TextView) articles.findViewHolderForAdapterPosition(2).itemView).getText().toString());
    }

    @Test
    public void noticeLinksOpenH5ActivityWithHttp() {
        store(1, 1, "see www.example.com now");
        store(2, 6, "or www.example.org");
        MainActivity activity = start();
        String[] urls = {"http://www.example.org", "http://www.example.com"};
        int[] texts = {R.id.tv_chatcontent, R.id.list_notice_txt};
        for (int i = 0; i < 2; i++) {
            TextView textView = row(activity, i).findViewById(texts[i]);
            // Exactly one span means each link is wrapped once. onClick is called directly instead
            // of through a touch event.
            CustomUrlSpan[] spans = ((Spanned) textView.getText()).getSpans(0, textView.length(), CustomUrlSpan.class);
            assertEquals(1, spans.length);
            spans[0].onClick(textView);
            assertEquals(urls[i], nextStarted(activity, H5Activity.class).getStringExtra("url"));
        }
    }

    @Test
    public void articleTapOpensThatArticle() {
        // This preference must reach H5Activity as the default_type extra.
        prefs("default_home", "home");
        store(1, 3, "articles");
        MainActivity activity = start();
        RecyclerView articles = row(activity, 0).findViewById(R.id.list_imagetext1_recly_view);
        articles.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = nextStarted(activity, H5Activity.class);
        assertEquals("http://a.test/2", intent.getStringExtra("url"));
        assertEquals("home", intent.getStringExtra("default_type"));
    }

    @Test
    public void leftAvatarsOpenProfile() {
        store(1, 1, "notice");
        store(2, 4, "image");
        MainActivity activity = start();
        // Type 4, stored second, is at index 0 and type 1 is at index 1. Both left avatars must
        // open PersonalnfoActivity.
        row(activity, 0).findViewById(R.id.list_img_image).performClick();
        nextStarted(activity, PersonalnfoActivity.class);
        row(activity, 1).findViewById(R.id.list_notice_image).performClick();
        nextStarted(activity, PersonalnfoActivity.class);
    }

    @Test
    public void setShowImgRecordsPictureSize() throws Exception {
        File png = File.createTempFile("picture", ".png");
        // Width and height differ, so a swapped pair would fail the asserts.
        ImageIO.write(new BufferedImage(37, 21, BufferedImage.TYPE_INT_RGB), "png", png);
        MainActivity activity = start();
        new MainAdapter(activity, new ArrayList<>()).setShowImg(new ImageView(activity), png.getPath());
        // The size may be recorded asynchronously, so this polls up to 200 times at 20 ms each
        // (about 4 s). Each pass idles the looper so posted results run, and the loop stops once
        // height is 21.
        for (int i = 0; i < 200 && AppContext.height != 21; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(37, AppContext.width);
        assertEquals(21, AppContext.height);
    }

    @Test
    public void chatTimeByDay() {
        // Today shows only HH:mm, yesterday adds the prefix 昨天 ("yesterday"), and an older date
        // shows the full yyyy-MM-dd HH:mm. changFormat gives the date alone.
        Calendar calendar = Calendar.getInstance();
        String hour = new SimpleDateFormat("HH:mm").format(calendar.getTime());
        assertEquals(hour, DateUtil.getNewChatTime(calendar.getTimeInMillis() + ""));
        calendar.add(Calendar.DATE, -1);
        assertEquals("昨天 " + hour, DateUtil.getNewChatTime(calendar.getTimeInMillis() + ""));
        // set() leaves seconds and milliseconds unchanged, which neither format shows.
        calendar.set(2020, Calendar.JANUARY, 2, 3, 4);
        assertEquals("2020-01-02 03:04", DateUtil.getNewChatTime(calendar.getTimeInMillis() + ""));
        assertEquals("2020-01-02", DateUtil.changFormat(calendar.getTimeInMillis() + ""));
    }
}
