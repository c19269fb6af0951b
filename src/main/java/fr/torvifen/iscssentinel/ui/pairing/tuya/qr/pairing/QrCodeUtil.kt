/*
 * Turns a text string into a black-and-white QR code bitmap using ZXing. One stateless function
 * encodes the content into a bit matrix at the requested size, copies each module into a row-major
 * ARGB pixel array, and wraps that array in a new Bitmap. Invalid input or an encoding failure
 * yields null instead of an exception.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.qr.pairing

import android.graphics.Bitmap
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object QrCodeUtil {
    /**
     * 生成二维码
     *
     * @param content 字符串内容
     * @param width 二维码宽度
     * @param height 二维码高度
     * @return 二维码位图
     */
    fun createQRCodeBitmap(content: String?, width: Int, height: Int): Bitmap? {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            // Null and empty content both end here, so callers must handle a null bitmap.
            return null
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            // Only negative sizes are rejected; a zero width or height still reaches the encoder.
            return null
        }
        try {
            /** 1.设置二维码相关配置 */
            val hints = Hashtable<EncodeHintType, String>()
            // 字符转码格式设置
            if (!TextUtils.isEmpty("UTF-8")) {
                hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            }
            // 容错级别设置
            if (!TextUtils.isEmpty("L")) {
                hints[EncodeHintType.ERROR_CORRECTION] = "L"
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row-major at y * width + x, so with width 300 the
                        // module at x=5, y=2 lands at index 605.
                        pixels[y * width + x] = -0x1000000 //设置黑色
                    } else {
                        pixels[y * width + x] = -0x1 //设置白色
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride argument is width, matching the row-major layout the loop used to fill
            // the array.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            // Encoding failures are printed and reported as null, not rethrown.
            return null
        }
    }
}
