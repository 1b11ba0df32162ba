/*
 * Exercises PushMessageService, NotificationHelper, PushActionHandler and
 * NotificationActionReceiver under Robolectric. Each test checks what the NotificationManager
 * shadow holds and which activity the application shadow last started. push builds a RemoteMessage
 * whose only data entry is the given type, stored under the key that StringDecoder.decode returns
 * for empty input. idle drains the main looper so posted work runs before each check. Together the
 * tests follow a message from arrival, through the notification shown for it, to what a tap or a
 * button opens.
 */
package com.ixtavex.dazoppy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.MessagePayload;
import com.ixtavex.dazoppy.ui.activity.ContainerActivity;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;
import com.ixtavex.dazoppy.ui.notifications.NotificationActionReceiver;
import com.ixtavex.dazoppy.ui.notifications.NotificationConstants;
import com.ixtavex.dazoppy.ui.notifications.NotificationHelper;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.PushActionHandler;
import com.ixtavex.dazoppy.util.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages handed to the app's Firebase service, the notifications they show, their tap and their buttons. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

    /**
     * The Robolectric application; every context call and shadow lookup in these tests goes
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static RemoteMessage push(String type) {
        Bundle data = new Bundle();
        // every key of a push message is hidden (""): the type is the one value the message carries
        data.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        // The RemoteMessage is built straight from the Bundle, the same form in which the service
        // receives messages.
        return new RemoteMessage(data);
    }

    private static void idle() {
        // Twenty passes instead of one, so work that is posted by work already run also gets its
        // turn.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCustomAlertWaitsForPushToBeOnAndForTheTrialCheck() {
        // setupService runs the service's onCreate first, so onMessageReceived is called on an
        // initialised instance.
        PushMessageService service = Robolectric.setupService(PushMessageService.class);

        service.onMessageReceived(push("7"));
        idle();
        // No preference has been set yet, so this first type-7 message must leave the notification
        // list empty.
        assertEquals("push is off: the message is dropped", 0, shadowOf(notifications()).size());

        // Sets encodedString32 to true, the preference the assertion above calls the push switch.
        // Even with it on, the second message still shows nothing.
        PreferenceUtil.setBoolean(app, PrefKeys.encodedString32, true);
        service.onMessageReceived(push("7"));
        idle();
        // the billing stand-in offers no free trial: the billing gate keeps the alert back
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aNotificationShowsThePosterLayoutAndItsTapOpensHomeWithThePayload() {
        // what PushMessageService shows for a custom alert (type 7) once the billing check lets it through
        MessagePayload payload = new MessagePayload();
        // The id is made distinct per payload object from its hash code. The notification is later
        // found under the hash of this id string.
        payload.setFb_Id("alert-" + payload.hashCode());
        payload.setMname("Tonight only");
        payload.setCtype("7");
        // The arguments are the payload, its type and a prefix. The prefix becomes the poster's
        // heading and is also joined onto the text the tap carries.
        NotificationHelper.getInstance(app).loadImageAndShowTyped(payload, "7", "New: ");
        idle();

        // The notification id is the String hash of the Fb_Id, for example of "alert-" followed by
        // the payload's hash code.
        Notification notification = shadowOf(notifications()).getNotification(payload.getFb_Id().hashCode());
        assertNotNull("the notification is shown under the payload's id", notification);
        // The channel id equals the app_name string, and that channel must already be registered
        // with the manager.
        assertEquals(app.getString(R.string.app_name), notification.getChannelId());
        assertNotNull(notifications().getNotificationChannel(notification.getChannelId()));

        // The RemoteViews is inflated into a real view, so its texts and click targets can be
        // checked.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("New: ", ((TextView) view.findViewById(R.id.dOrM)).getText().toString());
        assertEquals("Tonight only", ((TextView) view.findViewById(R.id.dOqT)).getText().toString());

        // Clicking diFa fires the pending intent set on that view, which Robolectric records as an
        // activity start.
        view.findViewById(R.id.diFa).performClick();
        idle();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap starts an activity", tap);
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        MessagePayload sent = (MessagePayload) tap.getSerializableExtra(PrefKeys.EXTRA_PAYLOAD);
        assertEquals(payload.getFb_Id(), sent.getFb_Id());
        // The tap's payload text is prefix plus name: "New: " + "Tonight only" gives "New: Tonight
        // only".
        assertEquals("New: Tonight only", sent.getText());
    }

    @Test
    public void theHandlerRoutesAFlaggedMessageAndIgnoresOneWithoutFlag() {
        Context context = app;
        // A payload with no flag goes through both handler methods and must start nothing.
        MessagePayload none = new MessagePayload();
        PushActionHandler.handleClickAction(context, none);
        PushActionHandler.handleMessageAction(context, none);
        assertNull("no flag: nothing opens", shadowOf(app).getNextStartedActivity());

        MessagePayload home = new MessagePayload();
        // the flags are hidden (""): a flagged message takes the first route, home
        home.setFlag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PushActionHandler.handleClickAction(context, home);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNotificationButtonsReachTheActionReceiver() {
        // An explicit component sends the broadcast straight to the receiver, whatever its intent
        // filters are.
        ComponentName receiver = new ComponentName(app, NotificationActionReceiver.class);
        Intent button = new Intent(NotificationConstants.PREFIX_KEY_A).setComponent(receiver);
        // KEY_D carries the code. NOTIFY_CODE_1 opens HomeActivity and forwards the same code
        // under EXTRA_NOTIFY_CODE; the default 0 makes a missing extra fail the check.
        button.putExtra(NotificationConstants.KEY_D, NotificationConstants.NOTIFY_CODE_1);
        app.sendBroadcast(button);
        idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(NotificationConstants.NOTIFY_CODE_1, home.getIntExtra(PrefKeys.EXTRA_NOTIFY_CODE, 0));

        Intent settings = new Intent(NotificationConstants.PREFIX_KEY_A).setComponent(receiver);
        // NOTIFY_CODE_1002 opens ContainerActivity instead while no one is signed in.
        settings.putExtra(NotificationConstants.KEY_D, NotificationConstants.NOTIFY_CODE_1002);
        app.sendBroadcast(settings);
        idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertTrue("signed out: the settings page opens",
                page.getComponent().getClassName().equals(ContainerActivity.class.getName()));
    }
}
