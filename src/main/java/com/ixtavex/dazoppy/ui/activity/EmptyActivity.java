package com.ixtavex.dazoppy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** A screen with nothing on it that closes at once: the player opens it to pass through a pause/resume. */
public class EmptyActivity extends Activity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EmptyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
