/*
 * Binds the fragment_my_consumption_web_view layout: a ConstraintLayout root plus four children,
 * namely an ImageView, a PDFView, a FrameLayout and a WebView. inflate inflates that layout and
 * delegates to bind. bind looks each child up by ID and either returns a fully filled binding or
 * throws a NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import se.ixvalor.coop.R;

public final class RalvaVelWebViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PDFView pdfViewer;

  @NonNull
  public final FrameLayout pdfViewerContainer;

  @NonNull
  public final WebView webView;

  private RalvaVelWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull PDFView pdfViewer,
      @NonNull FrameLayout pdfViewerContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pdfViewer = pdfViewer;
    this.pdfViewerContainer = pdfViewerContainer;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RalvaVelWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the new root for bind rather than the
    // parent. When attachToParent is true, the parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_my_consumption_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalvaVelWebViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The root is cast only after all four children are found. A missing child jumps to the throw
    // with id set to its ID; for example, if only the WebView is absent, id is R.id.webview and
    // the other three lookups have already passed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pdfViewer;
      PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.pdf_viewer_container;
      FrameLayout pdfViewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewerContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root comes from a cast, and a root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new RalvaVelWebViewBinding((ConstraintLayout) rootView, ivClose, pdfViewer,
          pdfViewerContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
