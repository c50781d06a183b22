/*
 * Shows the user agreement in two ways: as a scrollable TextView holding the agreement string
 * resource after TextUtil.format, and as a WebView that loads a bundled HTML asset. The agree
 * button only closes the screen.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import net.peltavel.R;

import unnamed.TextUtil;

public class AgreementActivity extends Activity implements View.OnClickListener {

    private TextView agreementText;
    private WebView webView;
    private Button agreeButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement);

        initViews();
    }

    private void initViews() {
        agreementText = (TextView) findViewById(R.id.agreement);
        String agreement = getResources().getString(R.string.agreement);
        agreement = TextUtil.format(agreement);
        // This lets the TextView scroll its own text without a surrounding ScrollView.
        agreementText.setMovementMethod(ScrollingMovementMethod.getInstance());
        agreementText.setText(agreement);

        webView = (WebView) findViewById(R.id.web_view);
        initWebView();

        agreeButton = (Button) findViewById(R.id.agree);
        agreeButton.setOnClickListener(this);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // Colour 0 is fully transparent, so the layout behind the WebView shows through the page.
        webView.setBackgroundColor(0);
        // The page is read from the app's own assets folder, so loading it needs no network.
        webView.loadUrl("file:///android_asset/html/agree2.htm");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree:
                finish();
                break;
        }
    }

}
