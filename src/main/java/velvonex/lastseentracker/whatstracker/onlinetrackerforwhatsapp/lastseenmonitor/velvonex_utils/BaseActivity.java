/*
 * Base activity that opens the globals preferences in onCreate, so the globals field is null until
 * super.onCreate has run.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash screen: gives it globals.
 */
public class BaseActivity extends AppCompatActivity {
    public Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globals = new Globals(this);
    }
}
