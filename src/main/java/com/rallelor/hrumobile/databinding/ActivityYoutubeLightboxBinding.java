/*
 * Turns the activity_youtube_lightbox layout into a holder with its RelativeLayout root and a
 * YoutubePlayerView found by id. inflate builds the tree and passes the root to bind. bind reuses
 * the root as relativeLayoutYoutubeActivity, then looks up the player and either builds the holder
 * or throws, naming the player's id if the player is missing.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;
import com.jaedongchicken.ytplayer.YoutubePlayerView;

public final class ActivityYoutubeLightboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, not a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayoutYoutubeActivity;

  /**
   * Its type comes from the com.jaedongchicken.ytplayer library; a view of another class under
   * this id makes bind throw ClassCastException.
   */
  @NonNull
  public final YoutubePlayerView youtubePlayerView;

  private ActivityYoutubeLightboxBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayoutYoutubeActivity,
      @NonNull YoutubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.relativeLayoutYoutubeActivity = relativeLayoutYoutubeActivity;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeLightboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeLightboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done separately so that bind receives
    // the root.
    View root = inflater.inflate(R.layout.activity_youtube_lightbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeLightboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is made here; this cast runs before the player search. A non-RelativeLayout root
      // therefore fails with ClassCastException before any missing-view check can happen.
      RelativeLayout relativeLayoutYoutubeActivity = (RelativeLayout) rootView;

      id = R.id.youtubePlayerView;
      YoutubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new ActivityYoutubeLightboxBinding((RelativeLayout) rootView,
          relativeLayoutYoutubeActivity, youtubePlayerView);
    }
    // Only the player lookup can break out, so this message always names youtubePlayerView's
    // resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
