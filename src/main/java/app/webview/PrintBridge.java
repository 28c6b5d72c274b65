/*
 * Lets page JavaScript start Android printing of the current WebView: print is exposed to scripts
 * and hops to the main thread, where printPage asks PrintManager to print the WebView's own
 * document adapter.
 */
package app.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class PrintBridge {

    public final WebView webView;

    public PrintBridge(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void print() {
        // JavaScript interface calls arrive on a background thread, while WebView methods must run
        // on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(this::printPage);
    }

    private void printPage() {
        PrintManager printManager = (PrintManager) webView.getContext().getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();

        String title = webView.getTitle();
        if (title == null) {
            title = "Untitled Web Document";
        }

        PrintAttributes attributes = new PrintAttributes.Builder()
                .build();

        printManager.print(title, printAdapter, attributes);
    }
}
