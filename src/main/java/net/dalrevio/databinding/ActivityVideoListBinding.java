/*
 * Gives typed access to the three views of the activity_video_list layout. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up each child by id and
 * builds the binding, or stops at the first child it cannot find.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalrevio.R;

/**
 * Holds the views of the activity_video_list layout; bind() throws if any child is absent, so
 * every field is non-null.
 */
public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsView, @NonNull ImageView buttonBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.buttonBack = buttonBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the parent supply the root's layout params; adding
    // to parent is a separate addView done only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found and the message below names it; a layout lacking buttonBack, for example, stops at the
    // second lookup and reports buttonBack's resource name without ever checking recyclerView.
    missingId: {
      id = R.id.adsView;
      LinearLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of any other type passed to bind throws
      // ClassCastException here instead of producing a binding.
      return new ActivityVideoListBinding((ConstraintLayout) rootView, adsView, buttonBack,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
