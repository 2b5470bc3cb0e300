/*
 * Drives the app's push message handling by broadcasting intents with push-service action names to
 * the Robolectric application. The tests expect a received custom message to be rebroadcast as one
 * CHANGE_STATUS intent whose data extra is JSON. A notification is expected only while no activity
 * is started, and nothing at all for an unparseable extra. Opening a notification is expected to
 * start MainActivity.
 */
package com.rallevia.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.rallevia.group.ui.activity.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private static final String RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(String action, String extra) {
        Intent intent = new Intent(action);
        intent.putExtra("cn.jpush.android.MESSAGE", "hello");
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // Delivery is asynchronous; idling the main looper runs the receiver before the test
        // inspects the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The data of the one CHANGE_STATUS broadcast, or null when none was sent. */
    private Map<?, ?> changeStatus() {
        Map<?, ?> data = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.rallevia.group.CHANGE_STATUS".equals(intent.getAction())) {
                // Fails when a second CHANGE_STATUS intent appears, so only one rebroadcast is
                // allowed.
                assertNull(data);
                data = new Gson().fromJson(intent.getStringExtra("data"), Map.class);
            }
        }
        return data;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void customMessageIsBroadcastAndNotifiedInBackground() {
        // msg_content is itself a JSON string, escaped twice here; its type, value and action
        // fields are expected at the top level of the rebroadcast data.
        send(RECEIVED, "{\"msg_id\":\"7\",\"type_id\":\"2\",\"source\":\"s\","
                + "\"msg_content\":\"{\\\"type\\\":\\\"t\\\",\\\"value\\\":\\\"v\\\",\\\"action\\\":\\\"a\\\"}\"}");
        Map<?, ?> data = changeStatus();
        assertEquals("t", data.get("type"));
        assertEquals("v", data.get("value"));
        assertEquals("a", data.get("action"));
        assertEquals("7", data.get("msg_id"));
        assertEquals("2", data.get("type_id"));
        assertEquals("s", data.get("source"));
        // Seven keys: the six checked above plus date, whose 19 characters match a yyyy-MM-dd
        // HH:mm:ss stamp.
        assertEquals(7, data.size());
        assertEquals(19, ((String) data.get("date")).length());
        Notification notification = notifications().get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void emptyContentGivesEmptyFieldsAndNoNotificationInFront() {
        // Starting MainActivity makes AppContext count a started activity, so the app counts as in
        // front and no notification is expected.
        Robolectric.buildActivity(MainActivity.class).setup();
        send(RECEIVED, "{\"msg_id\":\"7\",\"type_id\":\"2\",\"source\":\"s\",\"msg_content\":\"\"}");
        Map<?, ?> data = changeStatus();
        assertEquals("", data.get("type"));
        assertEquals("", data.get("value"));
        assertEquals("", data.get("action"));
        assertEquals(0, notifications().size());
    }

    @Test
    public void malformedExtraSendsNothing() {
        // An unparseable extra must produce neither a rebroadcast nor a notification.
        send(RECEIVED, "{not json");
        assertNull(changeStatus());
        assertEquals(0, notifications().size());
    }

    @Test
    public void openedNotificationStartsMainActivity() {
        send("cn.jpush.android.intent.NOTIFICATION_OPENED", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the started intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }
}
