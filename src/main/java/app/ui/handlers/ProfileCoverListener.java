/*
 * Fills the cover image of a ProfileActivity once a Firestore user document read succeeds. The
 * snapshot is mapped to a User. If there is no user or no cover URI, a camera icon resource is
 * shown. Otherwise the cover view's hierarchy is switched to center-crop scaling and the cover URI
 * is loaded.
 */
package app.ui.handlers;

import com.appyet.activity.ProfileActivity;
import com.appyet.entity.firebase.User;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import oman.weather.om.R;

/**
 * OnSuccessListener for loading the user's profile cover image.
 */
public class ProfileCoverListener implements OnSuccessListener<DocumentSnapshot> {
    public final ProfileActivity activity;

    public ProfileCoverListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        User user = snapshot.toObject(User.class);
        // toObject returns null for a document that does not exist, so a missing document and a
        // user without a cover both get the placeholder icon.
        if (user == null || user.getCoverUri() == null) {
            ProfileActivity.getCoverView(activity).setActualImageResource(R.drawable.ic_photo_camera_white_24dp);
            return;
        }
        GenericDraweeHierarchy hierarchy = ProfileActivity.getCoverView(activity).getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        ProfileActivity.getCoverView(activity).setHierarchy(hierarchy);
        ProfileActivity.getCoverView(activity).setImageURI(user.getCoverUri());
    }
}
