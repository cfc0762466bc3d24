// Stand-in for AndroidX AppCompat: the activity with a toolbar as its action bar (R set it, I get
// it), handed on to the platform's.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class g_2 extends AppCompatActivity {
    public void R(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar I() {
        return new ActionBar(getActionBar());
    }
}
