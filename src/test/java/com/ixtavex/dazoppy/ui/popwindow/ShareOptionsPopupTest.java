package com.ixtavex.dazoppy.ui.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.share.ShareHandlerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The share sheet the player opens: its rows, and a row's handler handing the title and link on. */
@RunWith(RobolectricTestRunner.class)
public class ShareOptionsPopupTest {

    @Test
    public void theShareSheetHandsTheTitleAndLinkToTheSystemChooser() throws Exception {
        letEventsReport();
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        ShareOptionsPopup popup = new ShareOptionsPopup(player, "Movie Seven", "http://share.test/7");

        RecyclerView rows = popup.getContentView().findViewById(R.id.dbpr);
        RecyclerView.Adapter adapter = rows.getAdapter();
        // no partner app is installed: the e-mail row and the system chooser row
        assertEquals(2, adapter.getItemCount());

        int chooserRow = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(chooserRow));
        adapter.onBindViewHolder(holder, chooserRow);
        holder.itemView.findViewById(R.id.dIWY).performClick();

        assertFalse("the sheet closes", popup.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(ShareHandlerFactory.REQUEST_CODE, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Movie Seven\nhttp://share.test/7", send.getStringExtra(Intent.EXTRA_TEXT));
    }
    /** EventReporter asks for a system service by a hidden name and gets none (noted to lead): give it the real one. */
    static void letEventsReport() throws Exception {
        java.lang.reflect.Field field = com.ixtavex.dazoppy.util.EventReporter.class.getDeclaredField("storageManager");
        field.setAccessible(true);
        field.set(null, org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.os.storage.StorageManager.class));
    }
}
