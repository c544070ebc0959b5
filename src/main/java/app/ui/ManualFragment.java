package app.ui;

import app.util.FragmentBridge;

/**
 * Manual panel: the page assets/manual.html, opened at the section FragmentBridge.manualIndex
 * names. Its links open panels through the FragmentBridge that the page reaches as "Android".
 */
public class ManualFragment extends HomeFragment {

    @Override
    protected String page() {
        // The manual's sections carry the ids 1, 2, ...; index 0 is the top of the page.
        return "manual.html#" + FragmentBridge.manualIndex;
    }
}
