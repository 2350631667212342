/*
 * Binds the activity_privacy layout, a back image, a WebView and a toolbar, to final fields;
 * inflate builds the tree and hands it to bind, which requires all three children and throws
 * naming the first one missing.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrevio.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final WebView privacy;

  /**
   * Here the toolbar id must resolve to a ConstraintLayout; a different widget under the same id
   * would fail when the lookup result is assigned.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBack,
      @NonNull WebView privacy, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.privacy = privacy;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root; a true attachToParent
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order imageBack, privacy, toolbar, so when several views are absent
    // only the earliest one is reported.
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.privacy;
      WebView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((ConstraintLayout) rootView, imageBack, privacy, toolbar);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
