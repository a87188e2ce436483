// Stand-in for the colour-picker library's listener (obfuscated c.f.a.l): told which colour was picked.
package c.f.a;

import android.view.View;

public interface l {
    void a(View v, int color);
}
