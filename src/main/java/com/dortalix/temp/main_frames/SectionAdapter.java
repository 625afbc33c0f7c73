/*
 * Shows a list of Song entries as RecyclerView tiles, each with a title and a thumbnail, and opens
 * the entry's store listing when tapped. RecyclerView's onCreateViewHolder and onBindViewHolder
 * only delegate to createSectionViewHolder and bindViewHolder, and the bind casts the generic
 * holder back to SectionViewHolder. Thumbnails load through Glide only while isContextAlive
 * reports the adapter's context as usable. The list and context are kept from construction and
 * read on each bind and click.
 */
package com.dortalix.temp.main_frames;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortalix.temp.R;
import com.dortalix.temp.helpers.AppState;

import java.util.ArrayList;

public class SectionAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied, and read at bind time and again on click, so get(position)
     * needs the position to be below its current size.
     */
    private ArrayList<Song> sections;
    private Context context;

    public SectionAdapter(
            Context ctx,
            ArrayList<Song> sections) {

        this.sections = sections;
        this.context = ctx;
    }


    public class SectionViewHolder extends RecyclerView.ViewHolder {
        ImageButton sectionButton;
        TextView categoryText;

        public SectionViewHolder(View itemView) {
            super(itemView);
            sectionButton = itemView.findViewById(R.id.imageButton_section);
            categoryText = itemView.findViewById(R.id.txt_coment_categories);
        }
    }
    /**
     * Uses the logo drawable both while loading and when loading fails, scales to 480x480, and
     * caches both source and resized images on disk. Any IllegalArgumentException from the load is
     * swallowed and the button is left as it was.
     */
    private void loadThumbnail(ImageButton thumbnail, String url) {
        try {
            if(isContextAlive(context))
                Glide.with(context).load( url)
                    .placeholder(R.drawable.logo).error(R.drawable.logo)
                    .override(480,480)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbnail);
        }catch (IllegalArgumentException e){}
    }

    /**
     * Null gives false. An Activity that is destroyed or finishing gives false, but this is
     * checked only on API 17 and above, because isDestroyed is missing on earlier releases. Any
     * other context gives true, and so does an Activity on an older release.
     */
    public static boolean isContextAlive(Context context)
    {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity)
        {
            final Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity.isDestroyed() || activity.isFinishing()))
            {
                return false;
            }
        }
        return true;
    }

    public SectionViewHolder createSectionViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_sections, parent, false);

        final SectionViewHolder holder = new SectionViewHolder(row);

        // This empty listener is replaced in bindViewHolder, which sets a new click listener on
        // the same item view.
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return holder;
    }


    public void bindViewHolder(
            @NonNull SectionViewHolder holder,
            final int position) {
        holder.categoryText.setText(sections.get(position).getTitle());
        loadThumbnail(holder.sectionButton, sections.get(position).getThumbnailUrl());
        View.OnClickListener clicker = new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AppState.loadMilkshakeAnimation(context));
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + sections.get(position).getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + sections.get(position).getPackageName())));
                }
            }
        };

        // One listener is set on the row, the button and the label, so a tap on any of them opens
        // the listing.
        holder.itemView.setOnClickListener(clicker);
        holder.sectionButton.setOnClickListener(clicker);
        holder.categoryText.setOnClickListener(clicker);

    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        bindViewHolder((SectionViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        return createSectionViewHolder(parent, viewType);
    }
}
