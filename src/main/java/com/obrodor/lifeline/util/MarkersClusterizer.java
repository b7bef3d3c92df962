/*
 * Groups map markers that lie close together on screen and draws one marker per group.
 * clusterMarkers projects each marker to a screen pixel point and clears the map. It then runs
 * CheckMarkersTask, which groups the points in the background and adds the markers back in
 * onPostExecute. The map, activity and pixel interval are kept in static fields, so the task reads
 * whatever the latest clusterMarkers call stored.
 */
package com.obrodor.lifeline.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.obrodor.lifeline.R;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Utility class for clustering markers on the map via certain minimal distance
 *
 */
public class MarkersClusterizer {
    /**
     * Cluster radius in screen pixels.
     */
    private static final int DEFAULT_INTERVAL = 25;
    private static int interval;

    /**
     * Static state written by clusterMarkers and read by the task, so concurrent calls overwrite
     * each other's map and interval.
     */
    private static GoogleMap map;
    private static Activity mActivity;

    /**
     * Method is used to clustering markers via default interval
     */
    public static LinkedHashMap<Point, ArrayList<MarkerOptions>> clusterMarkers(Activity mActivity, GoogleMap map, ArrayList<MarkerOptions> markers) throws ExecutionException, InterruptedException {
        return clusterMarkers(mActivity, map, markers, DEFAULT_INTERVAL);
    }

    /**
     * Method is used to clustering markers via user interval
     */
    public static LinkedHashMap<Point, ArrayList<MarkerOptions>> clusterMarkers(Activity mActivity, GoogleMap map, ArrayList<MarkerOptions> markers, int interval) throws ExecutionException, InterruptedException {
        // These must be set before the task starts because doInBackground and onPostExecute read
        // them.
        MarkersClusterizer.map = map;
        MarkersClusterizer.mActivity = mActivity;
        MarkersClusterizer.interval = interval;

        Projection proj = map.getProjection();

        LinkedHashMap<MarkerOptions, Point> preprocess = new LinkedHashMap<>();

        // Pixel positions depend on the current camera, so the same markers cluster differently at
        // other zoom levels.
        for (MarkerOptions m : markers) {
            Point coord = proj.toScreenLocation(m.getPosition());
            preprocess.put(m, coord);
            m.title("");
        }

        // Clearing happens before the task, so the map stays empty until onPostExecute adds the
        // cluster markers.
        MarkersClusterizer.map.clear();

        CheckMarkersTask task = new CheckMarkersTask();
        task.execute(preprocess);

        // Blocks until doInBackground returns the grouping. The markers are drawn separately, in
        // onPostExecute.
        return task.get();
    }

    /**
     * Builds an icon view: the drawable with an orange badge showing the count. Drawing cache is
     * enabled so IconGenerator can render it to a bitmap.
     */
    public static View inflateViewByDrawable(Context context, Drawable drawable, String locationCount) {
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BadgeView badgeView = new BadgeView(context);
        badgeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        badgeView.setText(locationCount);
        badgeView.setBadgeBackgroundColor(context.getResources().getColor(R.color.orange_llr));
        badgeView.show();

        if (null != drawable) {
            imageView.setImageDrawable(drawable);
        }
        frameLayout.addView(imageView);
        frameLayout.addView(badgeView);
        frameLayout.setDrawingCacheEnabled(true);
        frameLayout.buildDrawingCache();
        return frameLayout;
    }

    /**
     * Groups the projected points, then draws one marker per group.
     */
    private static class CheckMarkersTask extends AsyncTask<LinkedHashMap<MarkerOptions, Point>, Void, LinkedHashMap<Point, ArrayList<MarkerOptions>>> {
        private double findDistance(float x1, float y1, float x2, float y2) {
            return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        }

        @Override
        protected LinkedHashMap<Point, ArrayList<MarkerOptions>> doInBackground(LinkedHashMap<MarkerOptions, Point>... params) {
            LinkedHashMap<Point, ArrayList<MarkerOptions>> clusteredMarkers = new LinkedHashMap<>();
            LinkedHashMap<MarkerOptions, Point> preprocess = params[0];

            // Markers are handled in insertion order, and each one either joins an existing group
            // or starts a new one. The first marker of a group is its seed point.
            for (MarkerOptions m : preprocess.keySet()) {
                Point coord = preprocess.get(m);

                Point near = null;
                double nearDist = -1;

                // Distance is measured only to seed points, not to other members. With interval
                // 25: A(0,0) seeds a group, B(20,0) joins A, and C(40,0) is 40 from A, so it seeds
                // its own group even though B is 20 away.
                for (Point mp : clusteredMarkers.keySet()) {
                    double distance = findDistance(coord.x, coord.y, mp.x, mp.y);
                    // Picks the nearest seed within the interval. -1 marks that none has been
                    // found yet.
                    if (distance <= interval && (distance < nearDist || nearDist == -1)) {
                        near = mp;
                        nearDist = distance;
                    }
                }

                if (near != null) {
                    ArrayList<MarkerOptions> clustered = clusteredMarkers.get(near);
                    clustered.add(m);
                } else {
                    ArrayList<MarkerOptions> clustered = new ArrayList<>();
                    clustered.add(m);
                    clusteredMarkers.put(coord, clustered);
                }
            }

            return clusteredMarkers;
        }

        /**
         * Runs on the main thread and adds one marker per group: the group's first marker,
         * carrying a badge icon when the group holds more than one.
         */
        @Override
        protected void onPostExecute(LinkedHashMap<Point, ArrayList<MarkerOptions>> clusteredMarkers) {

            Set<Point> mkeys = clusteredMarkers.keySet();
            for (Point point : mkeys) {

                ArrayList<MarkerOptions> clustered = clusteredMarkers.get(point);
                MarkerOptions pickedMarkerOptions = clustered.get(0);

                int locationCount = clustered.size();

                // A group's icon is chosen by its first marker's snippet. Groups whose snippet
                // contains neither word keep their original icon.
                if (locationCount > 1) {
                    Drawable drawableDefault = null;
                    if (pickedMarkerOptions.getSnippet().toLowerCase().contains("global")) {
                        drawableDefault = mActivity.getResources().getDrawable(R.drawable.map_global);
                    }
                    // Checked after "global", so a snippet containing both words gets the
                    // mass-alert icon.
                    if (pickedMarkerOptions.getSnippet().toLowerCase().contains("alert")) {
                        drawableDefault = mActivity.getResources().getDrawable(R.drawable.map_mass);
                    }
                    if (null != drawableDefault) {
                        IconGenerator iconGenerator = new IconGenerator(mActivity);
                        iconGenerator.setContentView(inflateViewByDrawable(mActivity, drawableDefault, Integer.toString(locationCount)));
                        iconGenerator.setBackground(null);
                        pickedMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()));
                    }
                }
                // Single markers are added unchanged except for the title cleared earlier.
                map.addMarker(pickedMarkerOptions);
            }
        }
    }
}
