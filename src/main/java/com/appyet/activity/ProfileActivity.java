/*
 * Shows a user's profile cover. onCreate makes a HierarchyImageView the whole screen, then looks
 * up users/<USER_ID> in Database and hands the result to a ProfileCoverListener built on this
 * activity. getCoverView exposes the private view to code outside the class.
 */
package com.appyet.activity;

import android.os.Bundle;

import com.facebook.drawee.view.HierarchyImageView;
import com.google.firebase.firestore.Database;

import app.ui.handlers.ProfileCoverListener;
import app.ui.handlers.StatusBarActivity;

public class ProfileActivity extends StatusBarActivity {
    private HierarchyImageView coverView;

    public static HierarchyImageView getCoverView(ProfileActivity activity) {
        return activity.coverView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coverView = new HierarchyImageView(this);
        setContentView(coverView);
        // With no USER_ID extra, string concatenation gives the path users/null.
        Database.get("users/" + getIntent().getStringExtra("USER_ID"), new ProfileCoverListener(this));
    }
}
