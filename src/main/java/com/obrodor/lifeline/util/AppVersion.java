/*
 * Parses a version string of exactly three dot-separated integers and compares two parsed versions
 * part by part. The constructor marks the instance valid only when all three parts parse.
 * Comparison returns true whenever either side is invalid.
 */
package com.obrodor.lifeline.util;

import android.util.Log;

public class AppVersion {
	public static final String TAG = AppVersion.class.getSimpleName();

	private static final String VERSION_DELIMITER_REGEX = "\\.";

	private String version;

	private int major;

	private int minor;

	private int patch;

	private boolean isValidVersionFormat = false;

	public String getVersion() {
		return version;
	}

	private int getMajor() {
		return major;
	}

	private int getMinor() {
		return minor;
	}

	private int getPatch() {
		return patch;
	}

	private boolean isValidVersionFormat() {
		return isValidVersionFormat;
	}

    public AppVersion(String version) {
        // The dot is escaped because split takes a regex. "1.2.3" gives three parts; "1.2" gives
        // two, so nothing is set, no exception occurs, and the version stays invalid with a null
        // version string.
        String[] versionNumbers = version.split(VERSION_DELIMITER_REGEX);
        try {
            if (versionNumbers.length == 3) {
                // If a later part fails to parse, earlier parts may already be assigned, but the
                // validity flag stays false so they are ignored.
                this.major = Integer.parseInt(versionNumbers[0]);
                this.minor = Integer.parseInt(versionNumbers[1]);
                this.patch = Integer.parseInt(versionNumbers[2]);
	            isValidVersionFormat = true;
	            this.version = version;
            }
        }
        catch (Exception e) {
	        Log.d(TAG, ": Invalid version: " + version);
            e.printStackTrace();
        }
    }

	/**
	 * Returns true when this version is at least the given one. Examples: 2.0.0 vs 1.9.9 is true
	 * at major, 1.4.2 vs 1.4.3 is false at patch, and equal versions leave valid at its initial
	 * true.
	 */
	public boolean isHigherOrEqualTo(AppVersion currentVersion) {
		boolean valid = true;

		if (isValidVersionFormat && currentVersion.isValidVersionFormat()) {
			if (this.major > currentVersion.getMajor()) {
				valid = true;
			} else if (this.major < currentVersion.getMajor()) {
				valid = false;
			} else if (this.minor > currentVersion.getMinor()) {
				valid = true;
			} else if (this.minor < currentVersion.getMinor()) {
				valid = false;
			} else if (this.patch < currentVersion.getPatch()) {
				valid = false;
			}
		}

		return valid;
	}
}
