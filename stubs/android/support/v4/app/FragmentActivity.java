/*
 * Stand-in for the old support library's FragmentActivity (no registry serves it): Glide 3.7's
 * Glide.with(...) overloads and its instanceof checks name it. The app's activities are AndroidX ones.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
