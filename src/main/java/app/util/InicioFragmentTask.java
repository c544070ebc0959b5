/*
 * Runnable posted by FragmentBridge.cambiarFragmentInicio. When run, it casts the bridge's context
 * to BaseActivity and calls selectPanel with null, false and the fragment name.
 */
package app.util;

import com.brimevan.microproduccionlib.activities.BaseActivity;

class InicioFragmentTask implements Runnable {
    final  String        fragmentName;
    final  FragmentBridge bridge;

    InicioFragmentTask(FragmentBridge bridge, String fragmentName)
    {
        this.bridge = bridge;
        this.fragmentName = fragmentName;
    }

    @Override
    public void run() {
        ((BaseActivity)bridge.context).selectPanel(null,false,fragmentName);
    }
}
