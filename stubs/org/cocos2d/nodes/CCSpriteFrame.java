// Stand-in for the cocos2d engine (no rendering): an image of src/main/assets and its pixel size.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCSpriteFrame {
    private final String name;
    private final CGSize size;

    private CCSpriteFrame(String name, CGSize size) {
        this.name = name;
        this.size = size;
    }

    /** Reads the image's size from the activity's assets; a missing file fails. */
    public static CCSpriteFrame frame(String file) {
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            return new CCSpriteFrame(file, CGSize.make(o.outWidth, o.outHeight));
        } catch (IOException e) {
            throw new IllegalArgumentException("no image " + file, e);
        }
    }

    public String getName() {
        return name;
    }

    public CGSize getSize() {
        return size;
    }
}
