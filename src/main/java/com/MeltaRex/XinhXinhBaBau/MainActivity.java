/*
 * Sets up the toolbar and shows MainFragment in R.id.content. Choosing the policy item from the
 * toolbar menu swaps PolicyFragment into the same container on the back stack, so Back pops it and
 * the home fragment returns.
 */
package com.MeltaRex.XinhXinhBaBau;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.MeltaRex.XinhXinhBaBau.fragment.MainFragment;
import com.MeltaRex.XinhXinhBaBau.fragment.PolicyFragment;

/**
 * Hosts the home screen; the toolbar's menu shows the privacy policy, and Back returns home.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolba));
        // This runs only on a first creation. After a recreation the fragment manager restores the
        // fragment already in the container, and adding it again would stack a second
        // MainFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new MainFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mnuPolicy) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new PolicyFragment())
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
