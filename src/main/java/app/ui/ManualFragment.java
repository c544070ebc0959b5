package app.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.res.IdResources;
import app.res.LayoutIds;
import app.util.FragmentBridge;

/**
 * Manual panel: the page assets/manual.html, opened at the section FragmentBridge.manualIndex
 * names. Its links open panels through the FragmentBridge that the page reaches as "Android".
 */
public class ManualFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_web, container, false);
        WebView webView = (WebView) view.findViewById(IdResources.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new FragmentBridge(getActivity()), "Android");
        // The manual's sections carry the ids 1, 2, ...; index 0 is the top of the page.
        webView.loadUrl("file:///android_asset/manual.html#" + FragmentBridge.manualIndex);
        return view;
    }
}
