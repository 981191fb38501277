// Stand-in for com.naver.android.helloyako.imagecrop.view.ImageCropView (imagecropview, not
// served): a small working replacement. An ImageView that keeps the bitmap it shows, takes an
// aspect ratio and crops the centred area of that ratio; with no ratio set the crop is free and
// takes the whole image.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCropView extends ImageView {

    private Bitmap bitmap;
    private int aspectWidth;
    private int aspectHeight;

    public ImageCropView(Context context) {
        super(context);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /** Width to height of the crop area; 0 in either leaves the crop free. */
    public void setAspectRatio(int aspectWidth, int aspectHeight) {
        this.aspectWidth = aspectWidth;
        this.aspectHeight = aspectHeight;
    }

    /** The largest centred area of the aspect ratio, or the whole image when the crop is free. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || aspectWidth <= 0 || aspectHeight <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = Math.max(1, width * aspectHeight / aspectWidth);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.max(1, height * aspectWidth / aspectHeight);
        }
        // Always crops the centre, ignoring any pan or zoom, unlike the library, which crops what
        // the user framed.
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
