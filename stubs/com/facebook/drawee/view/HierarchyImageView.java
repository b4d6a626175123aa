package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the library's image view of the profile cover, whose image pipeline needs native code:
 * it decodes the image itself into its hierarchy.
 */
public class HierarchyImageView extends DraweeView<GenericDraweeHierarchy> {
    public HierarchyImageView(Context context) {
        super(context);
        setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).build());
    }

    public void setActualImageResource(int resourceId) {
        getHierarchy().setImage(getResources().getDrawable(resourceId, null), 1, true);
    }

    public void setImageURI(String uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(uri))) {
            getHierarchy().setImage(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in)), 1, true);
        } catch (IOException ex) {
            getHierarchy().reset();
        }
    }
}
