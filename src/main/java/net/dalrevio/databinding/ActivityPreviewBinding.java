/*
 * Binds the views of the activity_preview layout, a video player with its controls, to typed final
 * fields. inflate always creates the tree with attachment off, adds it to the parent only on
 * request, and passes its root to bind. bind checks the eight required children in declaration
 * order and stops at the first one that is absent, throwing with its resource name. Only when all
 * of them are present does the private constructor store them together with the root.
 */
package net.dalrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import net.dalrevio.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatTextView buttonSetWallpaper;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final AppCompatSeekBar seekBarVol;

  @NonNull
  public final SwitchCompat switchView;

  /**
   * The player view type comes from the ExoPlayer UI library, so the layout must declare that
   * exact widget under this id for the lookup to type-check at runtime.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final View viewBottom;

  /**
   * viewTop and viewBottom are typed as plain View, so any widget with these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View viewTop;

  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonBack, @NonNull AppCompatTextView buttonSetWallpaper,
      @NonNull LinearLayout layoutProgress, @NonNull AppCompatSeekBar seekBarVol,
      @NonNull SwitchCompat switchView, @NonNull PlayerView videoView, @NonNull View viewBottom,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSetWallpaper = buttonSetWallpaper;
    this.layoutProgress = layoutProgress;
    this.seekBarVol = seekBarVol;
    this.switchView = switchView;
    this.videoView = videoView;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here so that root is the inflated layout itself; when
    // attachToParent is true the view is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it identifies exactly the child that was
    // not found.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSetWallpaper;
      AppCompatTextView buttonSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetWallpaper == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.seekBarVol;
      AppCompatSeekBar seekBarVol = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVol == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, buttonBack, buttonSetWallpaper,
          layoutProgress, seekBarVol, switchView, videoView, viewBottom, viewTop);
    }
    // Example: if all views up to seekBarVol exist but switchView does not, id equals
    // R.id.switchView and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
