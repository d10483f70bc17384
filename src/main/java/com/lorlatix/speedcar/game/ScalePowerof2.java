/*
 * Scales bitmaps up so both sides are powers of two, leaving null bitmaps and ones that already
 * fit as they are.
 */
package com.lorlatix.speedcar.game;

import android.graphics.Bitmap;

public class ScalePowerof2 {
    private static boolean isPowerof2(int v) {
        for (int i = 1; i!=0; i<<=1) {
            if (v == i) { return true;  }
        }
        
        return false;
    }
    
    /**
     * Returns the smallest power of two not below v, e.g. 40 gives 64 and 83 gives 128; past 2^30
     * the shift overflows and 0 is returned.
     */
    private static int closestPowerof2(int v) {
        for (int i = 1; i!=0; i<<=1) {
            if (i >= v) { return i; }
        }
        
        return 0;
    }
    
    
    public static Bitmap scalePowerof2(Bitmap bmp) {
        if (bmp != null) {
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            
            // Already power-of-2 sized, no scaling needed
            if (isPowerof2(w) && isPowerof2(h)) {
                return bmp;
            } else {
                w = closestPowerof2(w);
                h = closestPowerof2(h);
                
                return Bitmap.createScaledBitmap(bmp, w, h, false);
            }
        }
        return bmp;
    }
}
