package com.facebook.i.f;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the outside image view of the profile cover: an ImageView with an image hierarchy.
 */
public class HierarchyImageView extends ImageView {
    private a_2 hierarchy = new a_2();

    public HierarchyImageView(Context context) {
        super(context);
    }

    public a_2 getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(a_2 hierarchy) {
        this.hierarchy = hierarchy;
        setScaleType(hierarchy.scaleType.scaleType);
    }

    public void setActualImageResource(int resourceId) {
        setImageResource(resourceId);
    }

    public void setImageURI(String uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(uri))) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException ex) {
            setImageDrawable(null);
        }
    }
}
