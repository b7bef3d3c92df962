/*
 * Shows a timeline of events below a header row that expands and collapses. The constructor keeps
 * a copy of the events and reduces the caller's own list to a single placeholder at index 0, which
 * becomes the header. Tapping the header inserts the copied events after it or removes them again,
 * then redraws the whole list. Each event row shows a converted timestamp, an HTML description and
 * an optional image loaded with Glide. The same image also fills a full-screen dialog that opens
 * when the image is tapped.
 */
package com.obrodor.lifeline.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.Timelines;
import com.obrodor.lifeline.util.DialogGlobalImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class TimeLineEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The same list object the caller passed in; the header click adds to it and removes from it
     * directly, so the caller sees those changes.
     */
    private final List<Timelines> timelines;
    /**
     * Copy of every event taken at construction and never changed afterwards; it supplies the
     * header's count and is the set inserted or removed on each toggle.
     */
    private List<Timelines> emptyList;

    /**
     * True while collapsed, so the first header tap expands the list.
     */
    public boolean filter =true;
    private final String message;


    public TimeLineEventsAdapter(List<Timelines> lstTimeLineEvents, String message) {
        this.message = message;
        this.timelines = lstTimeLineEvents;

        emptyList =new ArrayList<>();
        emptyList.addAll(lstTimeLineEvents);

        // This placeholder fills the header slot, since position 0 always gets the header view
        // type.
        lstTimeLineEvents.add(0, new Timelines());

        // Removes every element equal to one of the copied events. With four events the list goes
        // from five entries back to just the placeholder, as long as the placeholder equals none
        // of them.
        lstTimeLineEvents.removeAll(emptyList);

    }

    public void update (){
        notifyDataSetChanged();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        if (viewType == 0) {
            View headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_header_item_timeline_events, parent, false);

            TextView timeLinesCount = (TextView) headerView.findViewById(R.id.mTVTimeLinesCount);
            // Set once when the header is created; it counts the copied events, not the rows
            // currently shown.
            timeLinesCount.setText(String
                    .format(headerView.getResources()
                            .getString(R.string.simple_int_format),emptyList.size()));
            
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(filter){
                       filter =false;


                        // Inserting at index 1 keeps the header first and puts the events below
                        // it.
                        timelines.addAll(1,emptyList);

                        ImageView imageArrow = (ImageView) v.findViewById(R.id.mBtnArrow);
                        imageArrow.setBackgroundResource(R.drawable.arrow_timeline_open);
                        v.setBackground(v.getResources().getDrawable(R.drawable.border_layout_global_header_opened));
                        update();
                    }else{
                        filter =true;
                        // removeAll takes out every copied event, which leaves only the header.
                        timelines.removeAll(emptyList);

                        ImageView imageArrow = (ImageView) v.findViewById(R.id.mBtnArrow);
                        imageArrow.setBackgroundResource(R.drawable.arrow_timeline_closed);
                        v.setBackground(v.getResources().getDrawable(R.drawable.border_layout_global_header_closed));
                        update();
                    }
                }
            });
            return new HeaderHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_timeline_events, parent, false);
        return new GlobalsHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return  isPositionHeader(position) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 0) {
            ((HeaderHolder)holder).bindData();
        } else{
            if (this.timelines.size()>0){
                ((GlobalsHolder) holder).bindData(this.timelines.get(position));
            }
        }

    }


    @Override
    public int getItemCount() {
        return this.timelines.size();
    }

    public static class GlobalsHolder extends RecyclerView.ViewHolder{
        TextView mTvTimelineDate;
        ImageView mIVTimeline;
        TextView mTvMessage;
        private DrawableRequestBuilder drawableRequestBuilder;
        private SimpleTarget<GlideBitmapDrawable> target;
        private DialogGlobalImage dialog ;

        public GlobalsHolder(final View itemView) {
            super(itemView);
            mTvTimelineDate = (TextView) itemView.findViewById(R.id.mTvTimelineDate);
            mIVTimeline = (ImageView) itemView.findViewById(R.id.mIVTimeline);
            mTvMessage=(TextView) itemView.findViewById(R.id.mTvMessage);

            // One dialog per holder, reused across binds; the image target fills its image view
            // together with the row's.
            dialog=new DialogGlobalImage(itemView.getContext(),R.style.AppTheme_NoActionBar);

            mIVTimeline.setOnClickListener(v -> dialog.show());

        }

        private void bindData(final Timelines timelines){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" );
            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm:ss a zzz 'at' MMM d,yyyy" );
            String dStr = timelines.getPub_date();
            try{
                // Only the parser uses Chicago time; sdf2 keeps the device's default zone, so the
                // stored time is shown converted to local time and labelled with that zone.
                sdf.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
                dStr = sdf2.format(sdf.parse(dStr));
            } catch (ParseException e){
                 e.printStackTrace();
            }

            mTvTimelineDate.setText(dStr);

            mTvMessage.setText(Html.fromHtml(timelines.getDescription()));

            // Cancels the load started for this holder's previous event, so a late image cannot
            // land on a recycled row.
            if (target != null){
                Glide.clear(target);
            }
            if (timelines.getMedia_url() != null){
               mIVTimeline.setVisibility(View.VISIBLE);
               this.drawableRequestBuilder = Glide.with(itemView.getContext())
                       .load(timelines.getMedia_url())
                       .placeholder(itemView.getResources()
                               .getDrawable(R.drawable.global_large));
                target = SimpleTargetBitmap();
                drawableRequestBuilder.into(target);

            }else {
                // Rows without a media URL hide the image; the previous load was already cleared
                // above.
                mIVTimeline.setVisibility(View.GONE);
            }
        }


        private SimpleTarget<GlideBitmapDrawable> SimpleTargetBitmap (){

             // Copies both the placeholder and the loaded bitmap into the row and the dialog, so
             // the two show the same picture.
             return new SimpleTarget<GlideBitmapDrawable>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    mIVTimeline.setImageDrawable(placeholder);
                    dialog.getmGlobalIv().setImageDrawable(placeholder);
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onResourceReady(GlideBitmapDrawable imagenGlobal , GlideAnimation<? super GlideBitmapDrawable> glideAnimation) {
                    if (imagenGlobal != null){
                        mIVTimeline.setImageBitmap(imagenGlobal.getBitmap());
                        dialog.getmGlobalIv().setImageBitmap(imagenGlobal.getBitmap());
                    }
                }

            };
        }

    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView mTextViewHeader;

        public HeaderHolder(View itemView) {
            super(itemView);
            mTextViewHeader = (TextView) itemView.findViewById(R.id.mTextViewHeader);
        }

        private void bindData(){
            // The title is fixed text; the event count is set in onCreateViewHolder.
            mTextViewHeader.setText(R.string.timeline_of_events);
        }
    }
}
