/*
 * Drives a ProgressWebView's progress bar from page-load progress: at 100 it hides the bar,
 * otherwise it shows the bar if hidden and sets its value, and every event is then passed on to
 * WebChromeClient.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.peltavel.view.ProgressWebView;

/**
 * 更新ProgressWebView进度条的WebChromeClient。
 * 
 */
public class ProgressChromeClient extends WebChromeClient {
        final ProgressWebView webView;

        public ProgressChromeClient(ProgressWebView progressWebView) {
            webView = progressWebView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                ProgressWebView.getProgressBar(webView).setVisibility(View.GONE);
            } else {
                // 8 is View.GONE, so a bar hidden after a finished load reappears when a new load
                // reports progress.
                if (ProgressWebView.getProgressBar(webView).getVisibility() == 8)
                    ProgressWebView.getProgressBar(webView).setVisibility(View.VISIBLE);
                ProgressWebView.getProgressBar(webView).setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
