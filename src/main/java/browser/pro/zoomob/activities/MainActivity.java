/*
 * Activity whose only startup work is handing itself and its fragment manager to
 * RateItDialogFragment.show on every creation.
 */
package browser.pro.zoomob.activities;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RateItDialogFragment.show(this, getFragmentManager());
    }
}
