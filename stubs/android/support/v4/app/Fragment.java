/*
 * Stand-in for the old support library's Fragment (no registry serves it): Glide 3.7's Glide.with(...)
 * overloads name it, so javac needs the type to pick the overload. Nothing in the app creates one.
 */
package android.support.v4.app;

public class Fragment {
}
