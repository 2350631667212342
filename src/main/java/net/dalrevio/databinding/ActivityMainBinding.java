/*
 * Binds the views of the activity_main layout to typed, final fields, so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order and builds the binding only when every
 * one is found; otherwise it throws, naming the first id that was missing. Each instance is filled
 * once by the private constructor and holds the views of a single inflated tree.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalrevio.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object as the public rootLayout field,
   * because bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonEmail;

  @NonNull
  public final ImageView buttonPrivacy;

  @NonNull
  public final ImageView buttonRate;

  @NonNull
  public final CardView buttonSetWallpaper;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout toolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonEmail,
      @NonNull ImageView buttonPrivacy, @NonNull ImageView buttonRate,
      @NonNull CardView buttonSetWallpaper, @NonNull ImageView buttonShare,
      @NonNull Guideline guideline, @NonNull LinearLayout layoutProgress,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonEmail = buttonEmail;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonRate = buttonRate;
    this.buttonSetWallpaper = buttonSetWallpaper;
    this.buttonShare = buttonShare;
    this.guideline = guideline;
    this.layoutProgress = layoutProgress;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied until it is added to a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; the parent still supplies layout params, and attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the code after the block can name it.
    missingId: {
      id = R.id.buttonEmail;
      ImageView buttonEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmail == null) {
        break missingId;
      }

      id = R.id.buttonPrivacy;
      ImageView buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.buttonRate;
      ImageView buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.buttonSetWallpaper;
      CardView buttonSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetWallpaper == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view is taken by cast rather than found among its children, so this step cannot
      // fail the way the lookups around it can.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; that
      // failure is separate from the missing-view path below.
      return new ActivityMainBinding((ConstraintLayout) rootView, buttonEmail, buttonPrivacy,
          buttonRate, buttonSetWallpaper, buttonShare, guideline, layoutProgress, recyclerView,
          rootLayout, toolbar);
    }
    // Example: if buttonEmail is found but buttonPrivacy is not, id still holds
    // R.id.buttonPrivacy, and the message ends with its full resource name in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
