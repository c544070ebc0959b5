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
 * Home panel: the page assets/inicio.html. Its links open panels through the FragmentBridge that
 * the page reaches as "Android".
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_web, container, false);
        WebView webView = (WebView) view.findViewById(IdResources.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new FragmentBridge(getActivity()), "Android");
        webView.loadUrl("file:///android_asset/" + page());
        return view;
    }

    /** The page under assets/ that this panel shows. */
    protected String page() {
        return "inicio.html";
    }
}
