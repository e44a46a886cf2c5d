/*
 * Binds the layout_video_view layout to typed fields: a LinearLayout root with a RelativeLayout,
 * two ImageViews and a VideoView in its tree. The inflate overloads inflate the layout, optionally
 * add it to a parent, and call bind. bind looks up the four ids in order and either builds the
 * object through the private constructor or throws, naming the first missing view.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class LayoutVideoViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ImageView thumbNailImage;

    /**
     * Typed RelativeLayout; the view under R.id.videoLinear must be a RelativeLayout or bind
     * throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout videoLinear;

    @NonNull
    public final VideoView videoView;

    /**
     * Only bind calls this; playImage and thumbNailImage are both ImageViews, so their positions
     * in that call must match this parameter order.
     */
    private LayoutVideoViewBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView playImage,
                                   @NonNull ImageView thumbNailImage,
                                   @NonNull RelativeLayout videoLinear,
                                   @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.playImage = playImage;
        this.thumbNailImage = thumbNailImage;
        this.videoLinear = videoLinear;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // With attachToRoot false, the inflater returns this layout's root, and parent is used
        // only for LayoutParams.
        @NonNull View root = inflater.inflate(R.layout.layout_video_view, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoViewBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; on the first missing one, breaks out with its name.
        int id;
        String missingId;
        missingId: {
            // These resource ids are already camel case, so each reported name equals its resource
            // name; for example, a missing playImage gives "Missing required view with ID:
            // playImage".
            id = R.id.playImage;
            missingId = "playImage";
            ImageView playImage = rootView.findViewById(id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.thumbNailImage;
            missingId = "thumbNailImage";
            ImageView thumbNailImage = rootView.findViewById(id);
            if (thumbNailImage == null) {
                break missingId;
            }

            id = R.id.videoLinear;
            missingId = "videoLinear";
            RelativeLayout videoLinear = rootView.findViewById(id);
            if (videoLinear == null) {
                break missingId;
            }

            id = R.id.videoView;
            missingId = "videoView";
            VideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // rootView must be a LinearLayout or this cast throws ClassCastException.
            return new LayoutVideoViewBinding((LinearLayout) rootView, playImage, thumbNailImage,
                    videoLinear, videoView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
