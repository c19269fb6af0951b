/*
 * Reads an image file, shrinks it so neither side exceeds a pixel limit, and re-encodes it as JPEG
 * bytes returned together with the final width and height. The three-argument method does all the
 * work, and the one-argument overload only supplies the default limit of 896 and quality of 80.
 * Decoding takes two passes: a bounds-only decode picks a power-of-two sample size, then a real
 * decode follows, with an exact resize if the image is still too large. Bad paths, undecodable
 * files, I/O errors and out-of-memory errors are logged and return null, and the bitmaps are
 * recycled before returning, so callers only receive the byte array.
 */
package com.calverex.sdk.aistream.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calverex.smart.android.common.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片压缩处理工具类。
 */
public class ImageUtils {
    private static final String TAG = "ai_stream_ImageUtils";
    /**
     * Applies to width and height alike, so a 4000x3000 photo ends at 896x672.
     */
    private static final int DEFAULT_MAX_SIZE = 896; // 默认最大尺寸 (宽高)
    private static final int DEFAULT_JPEG_QUALITY = 80; // 默认 JPEG 压缩质量

    /**
     * 压缩图片到 JPEG 格式（默认最大尺寸和默认质量）。
     *
     * @param imagePath 图片文件路径。
     * @return 包含压缩后图片数据和最终尺寸的 ImageProcessingResult 对象，如果失败则返回 null。
     */
    public static ImageProcessingResult compressImageToJpeg(String imagePath) {
        return compressImageToJpeg(imagePath, DEFAULT_MAX_SIZE, DEFAULT_JPEG_QUALITY);
    }

    /**
     * 压缩图片到 JPEG 格式，并调整尺寸。
     * 压缩逻辑：
     * 1. 读取图片文件流至内存。
     * 2. 根据原始图片宽高比和最大尺寸限制，计算缩放后的目标尺寸。
     *    - 若原始宽 > 高，则宽缩放至 maxSize，高按比例缩放。
     *    - 若原始高 > 宽，则高缩放至 maxSize，宽按比例缩放。
     *    - 若宽高均未超过 maxSize，则不进行缩放。
     * 3. 使用计算出的目标尺寸创建缩放后的 Bitmap。
     * 4. 对缩放后的 Bitmap 进行 JPEG 格式压缩，并返回字节数组。
     *
     * @param imagePath 原始图片的文件路径。
     * @param maxSize   图片宽度和高度允许的最大像素值。
     * @param quality   JPEG 压缩质量 (0-100)，100 为最高质量。
     * @return 包含压缩后图片数据（带格式标识）和最终尺寸的 ImageProcessingResult 对象，如果处理失败则返回 null。
     */
    public static ImageProcessingResult compressImageToJpeg(String imagePath,
                                                            int maxSize,
                                                            int quality){
        // Rejects a null or empty path before the file system is touched.
        if (imagePath == null || imagePath.isEmpty()) {
            L.e(TAG, "File path is null or empty.");
            return null;
        }

        File imageFile = new File(imagePath);
        // A missing or unreadable file returns null here, so the decode step only runs on a file
        // that was readable at this point.
        if (!imageFile.exists() || !imageFile.canRead()) {
            L.e(TAG, "File does not exist or cannot be read: " + imagePath);
            return null;
        }

        Bitmap decodedBitmap = null;
        Bitmap finalBitmap = null;
        ByteArrayOutputStream outputStream = null;
        try {
            // 使用 BitmapFactory.Options 来获取图片原始尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The same options object is reused for the real decode, so this flag must be reset
            // before that second pass.
            options.inJustDecodeBounds = true; // 只读取图片尺寸，不分配内存
            BitmapFactory.decodeFile(imagePath, options);

            int origWidth = options.outWidth;
            int origHeight = options.outHeight;

            // BitmapFactory leaves outWidth and outHeight at -1 when the bounds decode fails,
            // which is how non-image files are caught.
            if (origWidth <= 0 || origHeight <= 0) {
                L.e(TAG, "Failed to decode image bounds. File might not be a valid image: " + imagePath);
                return null;
            }
            L.d(TAG, "Original dimensions: " + origWidth + "x" + origHeight);

            // 计算 inSampleSize 以便在解码时进行基本缩放，减少内存消耗
            int inSampleSize = 1;
            // Doubles the sample size only while both halved sides, divided by it, stay at or
            // above maxSize, so subsampling never takes either side below the limit. For 4000x3000
            // at 896, the halves are 2000 and 1500: size 1 passes and becomes 2, then 1000 passes
            // but 750 fails, so the sample size stays 2. An image with only one long side, such as
            // 2000x500, keeps 1.
            if (origHeight > maxSize || origWidth > maxSize) {
                final int halfHeight = origHeight / 2;
                final int halfWidth = origWidth / 2;
                while ((halfHeight / inSampleSize) >= maxSize && (halfWidth / inSampleSize) >= maxSize) {
                    inSampleSize *= 2;
                }
            }
            L.d(TAG, "Calculated inSampleSize: " + inSampleSize);

            // 解码图片，应用 inSampleSize
            options.inJustDecodeBounds = false; // 实际解码图片
            options.inSampleSize = inSampleSize;

            // Try-with-resources closes the stream even if the decode throws.
            try (FileInputStream fis = new FileInputStream(imageFile)) {
                decodedBitmap = BitmapFactory.decodeStream(fis, null, options);
            }

            // decodeStream returns null when the data can't be decoded.
            if (decodedBitmap == null) {
                L.e(TAG, "Failed to decode bitmap with inSampleSize. File: " + imagePath);
                return null;
            }

            L.d(TAG, "Decoded bitmap dimensions with inSampleSize: " + decodedBitmap.getWidth() + "x" + decodedBitmap.getHeight());

            // 精确计算缩放后的目标尺寸
            int scaledWidth = decodedBitmap.getWidth();
            int scaledHeight = decodedBitmap.getHeight();
            finalBitmap = decodedBitmap;

            // Sets the longer side to maxSize and scales the other by the aspect ratio, truncated.
            // For example, 2000x1500 gives a ratio of 1.333 and a size of 896x672, and a square
            // goes to maxSize on both sides.
            if (scaledWidth > maxSize || scaledHeight > maxSize) {
                float aspectRatio = (float) scaledWidth / (float) scaledHeight;
                if (scaledWidth > scaledHeight) {
                    scaledWidth = maxSize;
                    // Math.max keeps a very thin image from rounding to a zero side, which
                    // createScaledBitmap rejects.
                    scaledHeight = Math.max(1, (int) (maxSize / aspectRatio));
                } else if (scaledHeight > scaledWidth) {
                    scaledHeight = maxSize;
                    scaledWidth = Math.max(1, (int) (maxSize * aspectRatio));
                } else { 
                    scaledWidth = maxSize;
                    scaledHeight = maxSize;
                }
                L.d(TAG, "Scaling to: " + scaledWidth + "x" + scaledHeight);
                finalBitmap = Bitmap.createScaledBitmap(decodedBitmap, scaledWidth, scaledHeight, true);
                
                // 如果 finalBitmap 是新创建的，则回收 decodedBitmap 以腾出内存
                // 注意：如果 decodedBitmap 和 finalBitmap 是同一个对象，则不能回收 decodedBitmap
                if (decodedBitmap != finalBitmap) {
                    decodedBitmap.recycle();
                }
            } else {
                 L.d(TAG, "No further scaling needed, using decoded bitmap as is or already scaled by inSampleSize.");
                // decodedBitmap 此时已经是符合或小于 maxSize 的了
            }


            L.d(TAG, "Final bitmap dimensions: " + finalBitmap.getWidth() + "x" + finalBitmap.getHeight());

            // 压缩为 JPEG 格式
            outputStream = new ByteArrayOutputStream();
            // Quality is passed straight through, so the caller must keep it within 0 to 100.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            byte[] jpegBytes = outputStream.toByteArray();

            L.d(TAG, "Compressed JPEG image size: " + (jpegBytes.length / 1024) + " KB");
            // Dimensions come from the bitmap that was actually encoded, not from the file's
            // bounds.
            return new ImageProcessingResult(jpegBytes, finalBitmap.getWidth(), finalBitmap.getHeight(), "jpeg");

        } catch (FileNotFoundException e) {
            L.e(TAG, "File not found during processing: " + imagePath, e);
            return null;
        } catch (IOException e) {
            L.e(TAG, "IOException during processing: " + imagePath, e);
            return null;
        } catch (OutOfMemoryError e) {
            L.e(TAG, "OutOfMemoryError during image processing: " + imagePath, e);
            // 出错时回收已分配的位图并尝试触发垃圾回收
            if (decodedBitmap != null && !decodedBitmap.isRecycled()) {
                decodedBitmap.recycle();
            }
            // Skips finalBitmap when it is the same object as decodedBitmap, because that bitmap
            // was already recycled just above.
            if (finalBitmap != null && decodedBitmap != finalBitmap && !finalBitmap.isRecycled()) {
                finalBitmap.recycle();
            }
            System.gc();
            return null;
        } finally {
            // 压缩结果已拷贝为字节数组，最终位图不再需要
            if (finalBitmap != null && !finalBitmap.isRecycled()) {
                finalBitmap.recycle();
            }
            if (outputStream != null) {
                try {
                    // Closing a ByteArrayOutputStream has no effect, but close() declares
                    // IOException, so the call must be wrapped.
                    outputStream.close();
                } catch (IOException e) {
                    L.e(TAG, "Error closing ByteArrayOutputStream", e);
                }
            }
        }
    }
}
