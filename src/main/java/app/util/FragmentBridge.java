/*
 * JavaScript calls store an index in a static field and post a task that asks the hosting
 * BaseActivity to select the named panel.
 */
package app.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brimevan.microproduccionlib.activities.BaseActivity;

// Exposed to JavaScript to switch the activity's fragment on the UI thread
public class FragmentBridge {
    /**
     * Must be a BaseActivity, since both methods and the posted tasks cast it.
     */
    Context context;
    /**
     * Static, so every bridge instance shares one value and each call overwrites the last.
     */
    public static int inicioIndex=0;
    public static int manualIndex=0;

    public FragmentBridge(Context context) {
        this.context = context;
    }

    /**
     * WebView JavaScript interface methods run off the UI thread, so the panel change is posted
     * through runOnUiThread.
     */
    @JavascriptInterface
    public void cambiarFragmentInicio(String fragmentName, int index) {
        inicioIndex=index;
        ((BaseActivity)context).runOnUiThread(new InicioFragmentTask(this, fragmentName));

    }

    @JavascriptInterface
    public void cambiarFragmentManual(String fragmentName, int index) {
        manualIndex=index;
        ((BaseActivity)context).runOnUiThread(new ManualFragmentTask(this, fragmentName));
    }

}
