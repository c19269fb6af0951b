// Stand-in for the device-cloud SDK (not served by any registry): a Fresco image view for message pictures (stand-in pictures are not encrypted, so the key is not needed).
package com.calverex.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import com.facebook.drawee.view.SimpleDraweeView;

public class DecryptImageView extends SimpleDraweeView {
    public DecryptImageView(Context context) { super(context); }

    public DecryptImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public DecryptImageView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setImageURI(String url, byte[] key) { setImageURI(url); }
}
