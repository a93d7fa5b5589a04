package com.talnora.krui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public class EfunKakaoBitmapUtil {
	
	/**
	 * The width check is in dp, but wantWidth also becomes the output width in pixels. For
	 * example, a 720×1280 px bitmap at density 2 is 360×640 dp. With wantWidth 300, the result is
	 * 300×533 px.
	 */
	public static Bitmap scaleBitmap(Context context,Bitmap bitmap, int wantWidth) {
	     DisplayMetrics dm = context.getResources().getDisplayMetrics();
	     float density = dm.density;        
	     int bitmapHeight = (int)(bitmap.getHeight() / density);
	     int bitmapWidth = (int)(bitmap.getWidth() / density);
	     if (bitmapWidth >= wantWidth) {
	          // keep the aspect ratio while scaling to the wanted width
	          bitmapHeight = bitmapHeight * wantWidth / bitmapWidth;
	          bitmapWidth = wantWidth;
	          Bitmap bitmapToScale = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
	          try {
	               // After scaling, the input bitmap is recycled, so callers must use only the
	               // returned one. A scale to the same size may return the input itself, which
	               // is kept.
	               if (bitmapToScale != bitmap) {
	                    bitmap.recycle();
	               }
	          } catch (Exception e) {
	               e.printStackTrace();
	          }
	          bitmap = bitmapToScale;
	     }
	     // A bitmap narrower than wantWidth comes back as the same object, unscaled and not
	     // recycled.
	     return bitmap;
	}
}
