/*
 * Wraps a settings response: message, success and status_code sit beside a data object. That
 * object holds one custom button, a list of quick buttons and a directory tree. Gson builds the
 * nested static classes from the matching JSON objects and arrays, and any absent key leaves its
 * field or list null.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrganizationSettings {

    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public OrganizationSettingsData data;
    /**
     * status_code and success are strings, so check them by their text rather than as numbers or
     * booleans.
     */
    @SerializedName("status_code")
    public String status_code;
    @SerializedName("success")
    public String success;

    public static class OrganizationSettingsData {
        @SerializedName("custom_button")
        public OrganizationSettingsCustomButton custom_button;
        @SerializedName("quick_buttons")
        public ArrayList<OrganizationSettingsQuickButtons> quick_buttons;
        @SerializedName("directory")
        public ArrayList<OrganizationSettingsDirectory> directory;
        @SerializedName("id")
        public String id;

        public static class OrganizationSettingsCustomButton {
            @SerializedName("label")
            public String label;
            @SerializedName("enabled")
            public String enabled;
            @SerializedName("image")
            public String image;

        }

        public static class OrganizationSettingsQuickButtons {
            @SerializedName("label")
            public String label;
            @SerializedName("link_type")
            public String link_type;
            @SerializedName("link")
            public String link;
            @SerializedName("image")
            public String image;

        }
        public static class OrganizationSettingsDirectory {
            @SerializedName("label")
            public String label;
            @SerializedName("link_type")
            public String link_type;
            @SerializedName("link")
            public String link;
            /**
             * Each directory entry can hold child entries of the same type, so the directory forms
             * a tree of any depth. Leaf entries have a null or empty items list.
             */
            @SerializedName("items")
            public ArrayList<OrganizationSettingsDirectory> items;
            @SerializedName("enabled")
            public String enabled;

        }
    }
}
