/*
 * Prints the launcher screen's visible text to standard output and asserts nothing. start() first
 * seeds MsgManager from an optional JSON array, then builds and resumes the launcher activity and
 * drains the main looper. It then walks each row of the content view's first child through
 * texts(), which recurses depth-first and appends the text of every shown TextView. The tall
 * h3000dp screen lets the list lay out many rows at once.
 */
package com.rallevia.group;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rallevia.group.dbmanager.MsgManager;
import com.rallevia.group.dbmanager.MsgRecord;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app in Robolectric: stores the timeline items of the JSON file named by -Dmessages
 * (if any), starts the manifest's launcher activity and prints what each visible row shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class StartApp {

    private static void texts(View view, StringBuilder out) {
        // isShown() is false when this view or any ancestor is not VISIBLE. Hidden sections of a
        // row therefore add nothing, and a GONE ViewGroup ends the recursion there.
        if (!view.isShown()) {
            return;
        }
        // TextView is tested first, so a TextView, or a subclass such as Button, is read as a
        // leaf.
        if (view instanceof TextView) {
            out.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String messages = System.getProperty("messages");
        if (messages != null) {
            // Each element must be an object with an integer "type". A missing "type" makes get()
            // return null, and getAsInt then throws. The whole element's JSON becomes the record's
            // stored text, with null as the first argument.
            for (JsonElement item : JsonParser.parseString(Files.readString(Paths.get(messages))).getAsJsonArray()) {
                MsgManager.insertMsgRecord(new MsgRecord(null, item.getAsJsonObject().get("type").getAsInt(), item.toString()));
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no launcher entry. The next
        // line then fails with a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // setup() runs the activity through create, start and resume. Idling the main looper then
        // runs posted work, such as adapter updates, before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The layout root is taken to be the list, and its child 0 is skipped as the header row.
        // For example, 4 children print rows 1 to 3 and the count line says 3.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Started " + launcher.getSimpleName() + ", " + (list.getChildCount() - 1) + " timeline rows:");
        for (int i = 1; i < list.getChildCount(); i++) {
            StringBuilder out = new StringBuilder("row " + i);
            texts(list.getChildAt(i), out);
            System.out.println(out);
        }
    }
}
