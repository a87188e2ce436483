// Stand-in for the support library type that Ion 2.2.1 names in its signatures (it predates AndroidX).
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
