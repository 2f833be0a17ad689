/*
 * Shows the activity_main_fragment layout on creation; everything else is inherited from
 * BaseAppCompatActivity.
 */
package net.galtaro;

import android.os.Bundle;

public
class MainActivity extends BaseAppCompatActivity {

    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
    }

}
