package cn.zenrevik.kwmusiccar.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities build on AppCompat.
 */
public class BaseActivity extends AppCompatActivity {
}
