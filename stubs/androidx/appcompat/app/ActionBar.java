// Stand-in for AndroidX AppCompat: the action bar (r up navigation, t title), handed on to the
// platform's.
package androidx.appcompat.app;

public class ActionBar {
    final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void r(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void t(CharSequence title) {
        actionBar.setTitle(title);
    }
}
