/*
 * Volley error listener that ignores every error, so failed requests pass without any effect.
 */
package com.dorrinor.photoframes.festivalphotoframe;

final class EmptyErrorListener implements com.android.volley.Response.ErrorListener {
    EmptyErrorListener() {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
