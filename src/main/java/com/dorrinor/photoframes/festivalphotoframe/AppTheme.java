/*
 * Static, mutable values shared across the app: theme colors, a shader, a default selection index,
 * and the path and name of the last saved frame.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.graphics.Color;
import android.graphics.Shader;

class AppTheme {

    public static int primaryColor = Color.parseColor("#4672D1");
    public static int darkColor = Color.BLACK;

    public static Shader shader;

    public static int defaultSelection = 1;

    public static String savedFramePath;
    public static String savedFrameName;

}
