/*
 * Loading this class turns on AppCompat vector drawables from resources, a process-wide static
 * flag.
 */
package ab.utils.ui;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

public abstract class VectorDrawableActivity extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}
