package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A empty activity that does nothing but finish itself.
 */
public class EmptyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes inside onCreate, so no layout is ever shown.
        finish();
    }
}
