// Stand-in for AndroidX AppCompat: a plain platform Activity whose toolbar and action bar are
// handed on to the platform's.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null here, even when there is no action bar; AppCompat returns null then.
        return new ActionBar(getActionBar());
    }
}
