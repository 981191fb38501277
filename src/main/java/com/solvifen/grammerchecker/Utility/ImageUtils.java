/*
 * Both helpers are stateless statics over the platform bitmap API: one decodes the whole byte
 * array, the other draws the bitmap through a rotation matrix into a new bitmap.
 */
package com.solvifen.grammerchecker.Utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * Bitmap helpers for the camera and crop screens: decodes a captured picture and turns a frame
 * upright.
 */
public class ImageUtils {

    /**
     * Decodes the compressed picture bytes (JPEG, PNG, ...); null when they are not an image.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        // The array must not be null, since its length is read before decoding starts.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Returns a new bitmap turned clockwise by the given degrees; 90 swaps width and height.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
