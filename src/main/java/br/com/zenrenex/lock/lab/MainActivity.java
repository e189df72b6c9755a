package br.com.zenrenex.lock.lab;

import android.app.Activity;

/**
 * Has no overrides: the manifest gives its label and theme, and BootReceiver only starts it.
 */
public final class MainActivity extends Activity {
}
