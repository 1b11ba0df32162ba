/*
 * Inflates the expanded Cast layout, fills in its title once in onCreate and wires a close icon
 * that only finishes this activity; nothing here talks to the Cast session.
 */
package com.ixtavex.dazoppy.util.chromecast;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * The full-screen controller the player opens once its media is loaded on the Cast receiver.
 */
public class ChromecastExpandedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chromecast_expanded);
        TextView title = (TextView) findViewById(R.id.tv_chromecast_title);
        // The title comes from StringDecoder by index rather than from a string resource, so it is
        // set in code after inflation.
        title.setText(StringDecoder.getInstance().getString(977));
        findViewById(R.id.iv_chromecast_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
