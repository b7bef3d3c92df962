/*
 * Declares an empty class with no fields or methods.
 */
package com.obrodor.lifeline.util;

public class AnimationControler {
}
