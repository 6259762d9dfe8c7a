/*
 * Stand-in for the image loader the panel and the music popup use (not served). Small but
 * working: shows the placeholder, then the image at the content or file Uri when it decodes.
 */
package com.image.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class ImageLoading {
    private final Context context;
    private Uri uri;
    private int placeholder;

    private ImageLoading(Context context) {
        this.context = context;
    }

    public static ImageLoading with(Context context) {
        return new ImageLoading(context);
    }

    public ImageLoading load(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ImageLoading placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public void into(ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (uri == null) {
            return;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
