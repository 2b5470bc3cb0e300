/*
 * Checks the list adapters and the rounding transform under Robolectric. Each list test attaches
 * an adapter to a RecyclerView with a vertical LinearLayoutManager inside a set-up activity. It
 * then idles the main looper so layout runs and rows exist as children. Row content is read back
 * through view ids, so a changed layout id or text color breaks these tests.
 */
package com.rallevia.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.gson.Gson;
import com.rallevia.group.adapter.MaterialAdaper;
import com.rallevia.group.adapter.MaterialGridAdapter;
import com.rallevia.group.adapter.MenuAdapter;
import com.rallevia.group.bean.MaterialBean;
import com.rallevia.group.bean.MenuBean;
import com.rallevia.group.util.GlideRoundTransform;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the posted layout work, so the rows exist before the caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Expects exactly three rows named m0 to m2 in white text, with only the selected row's
     * material_tab_lin visible and the others GONE.
     */
    private static void assertMaterials(RecyclerView list, int selected) {
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.member_item_name);
            assertEquals("m" + i, name.getText().toString());
            assertEquals(Color.WHITE, name.getCurrentTextColor());
            assertEquals(i == selected ? View.VISIBLE : View.GONE, row.findViewById(R.id.material_tab_lin).getVisibility());
        }
    }

    @Test
    public void materialsMarkOnlyTheSelectedRow() {
        // Only the first item has a thumb, so the other rows must still render without one.
        MaterialAdaper adapter = new MaterialAdaper(activity, Arrays.asList(fromJson(
                "[{\"title\":\"m0\",\"thumb\":\"http://t.test/0\"},{\"title\":\"m1\"},{\"title\":\"m2\"}]",
                MaterialBean.DataBean[].class)));
        RecyclerView list = show(adapter);
        assertMaterials(list, 0);
        // A selection change shows only after notifyDataSetChanged and another looper idle rebind
        // the rows.
        adapter.setSelectItem(2);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertMaterials(list, 2);
    }

    @Test
    public void gridShowsACellPerImage() {
        RecyclerView list = show(new MaterialGridAdapter(activity, Arrays.asList("http://g.test/1", "http://g.test/2")));
        assertEquals(2, list.getChildCount());
        // The row's root view itself carries the member_item_iv id.
        assertEquals(R.id.member_item_iv, list.getChildAt(1).getId());
    }

    @Test
    public void menuShowsEachName() {
        RecyclerView list = show(new MenuAdapter(activity, Arrays.asList(
                fromJson("[{\"name\":\"Home\"},{\"name\":\"Me\"}]", MenuBean[].class))));
        assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.bottomitem_name)).getText().toString());
        assertEquals("Me", ((TextView) list.getChildAt(1).findViewById(R.id.bottomitem_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundTransformRoundsTheCorners() {
        Bitmap source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // A 20 by 20 red square is stretched to 40 by 30 with radius 10. Pixel (0,0) falls outside
        // the rounded corner and stays transparent, while the center (20,15) is red.
        Bitmap rounded = new GlideRoundTransform(activity, 10)
                .transform(BitmapResource.obtain(source, new BitmapPoolAdapter()), 40, 30).get();
        assertEquals(40, rounded.getWidth());
        assertEquals(30, rounded.getHeight());
        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
        assertEquals(Color.RED, rounded.getPixel(20, 15));
    }
}
