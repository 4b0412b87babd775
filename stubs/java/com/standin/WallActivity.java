// Stand-in for the screens of the offerwall SDKs: one plain screen that names the wall and its user.
package com.standin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WallActivity extends Activity {
    public static final String EXTRA_WALL = "wall";
    public static final String EXTRA_USER = "user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(18);
        text.setText(getIntent().getStringExtra(EXTRA_WALL) + " offers\nfor user " + getIntent().getStringExtra(EXTRA_USER));
        setContentView(text);
        setTitle(getIntent().getStringExtra(EXTRA_WALL));
    }
}
