package meltera.activity.run;

import android.app.Activity;

/**
 * The runtime's activity class; the app only uses it to reach the class loader that loaded the
 * engine.
 */
public class MainActivity extends Activity {
}
