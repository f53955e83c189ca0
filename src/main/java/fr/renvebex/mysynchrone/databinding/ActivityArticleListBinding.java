/*
 * Wraps the activity_article_list layout, whose only bound view is the news WebView under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which looks the WebView up
 * and throws with its resource name if it is absent, so callers get either a complete binding or
 * an exception.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * Holds the views of the activity_article_list layout, looked up once by id in bind.
 */
public final class ActivityArticleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView newsWebView;

  private ActivityArticleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView newsWebView) {
    this.rootView = rootView;
    this.newsWebView = newsWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens afterwards, and only when
    // asked.
    View root = inflater.inflate(R.layout.activity_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.news_web_view;
      WebView newsWebView = ViewBindings.findChildViewById(rootView, id);
      if (newsWebView == null) {
        // A null lookup jumps past the constructor to the error path below.
        break missingId;
      }

      // The view passed in becomes what getRoot returns; it must be a ConstraintLayout or the cast
      // throws.
      return new ActivityArticleListBinding((ConstraintLayout) rootView, newsWebView);
    }
    // Reached only through the break, so id holds news_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
