/*
 * Shows a short toast for each ad lifecycle callback, so ad loading can be followed on screen. The
 * context given to the constructor is used for every toast, and a failure code is turned into a
 * readable reason first.
 */
package com.lorlatix.speedcar.admob;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * AdListener that shows a toast for each ad event.
 */
public class ToastAdListener extends AdListener {
    /**
     * Kept for the listener's whole lifetime; every toast is shown in it.
     */
    private Context mContext;

    /**
     * Creates a listener that shows its toasts in the given context.
     * @param context
     */
    public ToastAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdLoaded() {
      Toast.makeText(mContext, "onAdLoaded()", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
      // Stays empty for any error code not matched below, so the toast then reads
      // "onAdFailedToLoad()".
      String message = "";

      switch (errorCode) {
        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
          message = "Internal error";
          break;
        case AdRequest.ERROR_CODE_INVALID_REQUEST:
          message = "Invalid request";
          break;
        case AdRequest.ERROR_CODE_NETWORK_ERROR:
          message = "Network Error";
          break;
        case AdRequest.ERROR_CODE_NO_FILL:
          message = "No fill";
          break;
      }

      // For example, ERROR_CODE_NO_FILL gives the text "onAdFailedToLoad(No fill)".
      Toast.makeText(mContext, String.format("onAdFailedToLoad(%s)", message),
          Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdOpened() {
      Toast.makeText(mContext, "onAdOpened()", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdClosed() {
      Toast.makeText(mContext, "onAdClosed()", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLeftApplication() {
      Toast.makeText(mContext, "onAdLeftApplication()", Toast.LENGTH_SHORT).show();
    }
}
