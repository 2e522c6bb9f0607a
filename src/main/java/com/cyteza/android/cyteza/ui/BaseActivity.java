package com.cyteza.android.cyteza.ui;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.cyteza.android.cyteza.R;

/**
 * Common base for the app's screens: simple navigation, the back arrow in the action bar, and the
 * save / complete menu items, which reach onActionSave and onActionComplete.
 */
public class BaseActivity extends AppCompatActivity {

    public void jumpTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void goBack() {
        finish();
    }

    protected void setActionBarBack() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
            case R.id.action_save:
                onActionSave();
                return true;
            case R.id.action_complete:
                onActionComplete();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onActionSave() {
    }

    protected void onActionComplete() {
    }
}
