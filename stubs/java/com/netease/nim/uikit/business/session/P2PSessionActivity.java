package com.netease.nim.uikit.business.session;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for NetEase IM UIKit's one-to-one session screen. There is no IM server here, so it
 * shows a plain note naming the peer account.
 */
public class P2PSessionActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView note = new TextView(this);
        note.setText(getIntent().getStringExtra(EXTRA_ACCOUNT));
        setContentView(note);
    }
}
