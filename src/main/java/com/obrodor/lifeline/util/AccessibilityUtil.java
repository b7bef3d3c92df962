/*
 * Builds spoken content descriptions for Android views and switches whether accessibility services
 * see a view at all. Each labeling overload writes one string through setContentDescription,
 * joining an optional string resource, the item name and an optional action type with single
 * spaces.
 */
package com.obrodor.lifeline.util;

import android.content.res.Resources;
import android.view.View;

/**
 * This is a utility class for using the accessibility content description on UI items.
 */
public class AccessibilityUtil {
    /**
     * Appended by its constant name through string concatenation, so Button adds the word "Button"
     * to the label.
     */
    public enum ActionType {
        Button, Selected
    }

    public static void setAccessibilityLabel(View itemToAccess, String itemName) {
        itemToAccess.setContentDescription(itemName);
    }

    public static void setAccessibilityLabel(View itemToAccess, String itemName, ActionType aType) {
        // Example: itemName "Play" with Selected yields "Play Selected".
        itemToAccess.setContentDescription(itemName + " " + aType);
    }

    public static void setAccessibilityLabel(View itemToAccess, int resId, String itemName) {
        // The resource is looked up through the view's own context; resId must name a string
        // resource, otherwise getString throws.
        Resources res = itemToAccess.getContext().getResources();
        itemToAccess.setContentDescription(res.getString(resId) + " " + itemName);
    }

    public static void setAccessibilityLabel(View itemToAccess, int resId, String itemName, ActionType aType) {
        Resources res = itemToAccess.getContext().getResources();
        itemToAccess.setContentDescription(res.getString(resId) + " " + itemName + " " + aType);
    }

    // Hides the view from accessibility services
    public static void disableAccessibilityLabel(View itemToAccess) {
        itemToAccess.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    // Makes the view visible to accessibility services again
    public static void enableAccessibilityLabel(View itemToAccess) {
        itemToAccess.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
}
