/*
 * Binds VideoItem entries to rows that show a thumbnail, title, duration, favorite toggle, share
 * menu and a rotating banner ad slot. Tapping play or the thumbnail starts soful_screen with the
 * item's video URL. Favorite and share actions update the item where needed and report the
 * position to the VideoActionListener passed at construction. onCreateViewHolder and
 * onBindViewHolder only delegate to createVideoViewHolder and bindViewHolder. The adCounter field
 * carries state from one bind to the next, so successive rows show different ad views.
 */
package com.dortalix.temp.main_frames;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.michaldrabik.tapbarmenulib.TapBarMenu;
import com.dortalix.temp.R;
import com.dortalix.temp.data.model.VideoItem;
import com.dortalix.temp.helpers.AppState;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Cycles 1, 2, 3, 4 and back to 1, advancing once per bind of a position above 0. It counts
     * binds, not positions, so which ad view a row gets depends on the order in which rows are
     * bound.
     */
    int adCounter = 1;
    private Context context;
    /**
     * Kept by reference and changed in place when favorites are toggled, and every index used
     * against it must be below its size.
     */
    ArrayList<VideoItem> videos;
    // action buttons listener
    VideoActionListener listener;

    public VideoAdapter(
            Context ctx,
            ArrayList<VideoItem> videos,
            VideoActionListener listener) {

        this.context = ctx;
        this.videos = videos;
        this.listener = listener;
    }

    /**
     * Splits the value as seconds: 125 gives "02:05", and 3725 gives "01:02:05". Hours are shown
     * only when there are any.
     */
    private String formatDuration(int seconds) {
        int hr = seconds / 3600;
        int rem = seconds % 3600;
        int min = rem / 60;
        int sec = rem % 60;
        return (hr > 0 ? padTwoDigits(hr) + ":" : "") + padTwoDigits(min)
                + ":" + padTwoDigits(sec);
    }

    /**
     * Pads one-digit values with a leading zero: 0 gives "00", 7 gives "07" and 42 stays "42".
     * Values of 100 or more come back unchanged, so 125 hours shows as "125".
     */
    private String padTwoDigits(int n) {
        if (n == 0) return "00";
        else if (n / 10 == 0)
            return "0" + n;
        else return String.valueOf(n);
    }

    public VideoViewHolder createVideoViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        // Inflates with the adapter's context rather than the parent's, and with attachToRoot
        // false because RecyclerView attaches the row itself.
        return new VideoViewHolder(
                LayoutInflater
                        .from(context)
                        .inflate(R.layout.layout_featured_news,
                                parent,
                                false));
    }

    // Load a banner ad into the given view if its unit id passes the check
    void loadAd(AdView adUnit) {
        // A fresh request is built on every call, even when the unit check fails and nothing is
        // loaded.
        AdRequest adRequest = new AdRequest.Builder().build();
        if (AppState.isAdUnit(adUnit.getAdUnitId()))
            adUnit.loadAd(adRequest);
    }

    /**
     * Fills one row and wires all of its listeners, each capturing this position. The title shown
     * is the video URL minus its first three characters, so "abcdef" shows "def", and a URL
     * shorter than three characters throws.
     */
    public void bindViewHolder(
            @NonNull VideoViewHolder holder,
            final int position) {
        //manage fav btn
        Log.e("sss", videos.get(position).getFileName().substring(0, videos.
                get(position).getFileName().indexOf(".")));
        if (videos.get(position).isFavorite()) {
            holder.favoriteButton.setImageResource(R.drawable.fav);

        }
        // Marks the holder non-recyclable, so RecyclerView does not return it to the pool for
        // reuse at another position.
        holder.setIsRecyclable(false);
        String fileNameToUri =
                "android.resource://" + context.getPackageName()
                        + "/" + R.raw.aaa;
        Uri p = Uri.parse(fileNameToUri);

        Log.e("videorl=", String.valueOf(p));
        // Looks up a drawable named after the file name without its extension, so clip.mp4 looks
        // for drawable clip. getIdentifier returns 0 when no such drawable exists, and then no
        // thumbnail is loaded.
        int resID = context.getResources().getIdentifier("drawable/" + videos.get
                (position).getFileName().substring(0, videos.
                get(position).getFileName().indexOf(".")), "drawable", context.getPackageName());

        if (resID != 0) {
            try {
                // Picasso scales the drawable to 300x300 and loads it asynchronously. Load errors
                // are only logged, and any exception thrown while starting the load is ignored.
                Picasso.get().load(resID).resize(300, 300).into(holder.thumbnail, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("error_dpr=", e.getMessage());

                    }
                });
            } catch (Exception ignored) {

            }


        }
        holder.playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context is not
                // an Activity.
                Intent playerIntent = new Intent(context, soful_screen.class);
                playerIntent.putExtra("vedio_url", videos.get(position).getVideoUrl());
                playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(playerIntent);
            }
        });
        // The thumbnail starts the same player screen with the same extra as the play button.
        holder.thumbnail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent playerIntent = new Intent(context, soful_screen.class);
                playerIntent.putExtra("vedio_url", videos.get(position).getVideoUrl());
                playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(playerIntent);
            }
        });


        //bind title of image
        holder.titleText.setText(videos.get(position).getVideoUrl().substring(3));
        // Flips the item's favorite flag and the icon together, then notifies the listener. In
        // both branches the flag is already updated by the time the listener runs.
        holder.favoriteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AppState.loadMilkshakeAnimation(context));
                if (videos.get(position).isFavorite()) {
                    holder.favoriteButton.setImageResource(R.drawable.unlike);
                    videos.get(position).setFavorite(false);
                    listener.onFavoriteRemoved(position);

                } else {
                    videos.get(position).setFavorite(true);
                    holder.favoriteButton.setImageResource(R.drawable.fav);
                    listener.onFavoriteAdded(position);
                }
            }
        });
        holder.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the menu and leaves the item unchanged.
                holder.tapBarMenu.close();

            }
        });
        // Shared by all the share buttons. It toggles the menu and then maps the tapped button to
        // an item id, 0 to 7 in the order tested below. Any other view, such as the share-all
        // button, falls through to 100, the same id the single share button sends.
        OnClickListener clicker = new OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tapBarMenu.toggle();
                view.startAnimation(AppState.loadMilkshakeAnimation(context));

                if (view.getId() == holder.whatsappButton.getId()) {
                    listener.onMenuItemSelected(position, 0);
                } else if (view.getId() == holder.facebookButton.getId()) {
                    listener.onMenuItemSelected(position, 1);
                } else if (view.getId() == holder.tiktokButton.getId()) {
                    listener.onMenuItemSelected(position, 2);
                } else if (view.getId() == holder.twitterButton.getId()) {
                    listener.onMenuItemSelected(position, 3);
                } else if (view.getId() == holder.instagramButton.getId()) {
                    listener.onMenuItemSelected(position, 4);
                } else if (view.getId() == holder.snapchatButton.getId()) {
                    listener.onMenuItemSelected(position, 5);
                } else if (view.getId() == holder.likeeButton.getId()) {
                    listener.onMenuItemSelected(position, 6);
                } else if (view.getId() == holder.telegramButton.getId()) {
                    listener.onMenuItemSelected(position, 7);
                } else {
                    listener.onMenuItemSelected(position, 100);
                }
            }
        };
        // Tapping the menu bar itself only toggles it open or closed.
        holder.tapBarMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tapBarMenu.toggle();
            }
        });

        holder.durationText.setText(formatDuration(videos.get(position).getDuration()));
        holder.instagramButton.setOnClickListener(clicker);
        holder.tiktokButton.setOnClickListener(clicker);
        holder.telegramButton.setOnClickListener(clicker);
        holder.twitterButton.setOnClickListener(clicker);
        holder.likeeButton.setOnClickListener(clicker);
        holder.snapchatButton.setOnClickListener(clicker);
        holder.facebookButton.setOnClickListener(clicker);
        holder.whatsappButton.setOnClickListener(clicker);
        holder.shareAllButton.setOnClickListener(clicker);
        // Returning false leaves the long press unconsumed, so it is not treated as handled by
        // this row.
        holder.itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        holder.shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AppState.loadMilkshakeAnimation(context));
                listener.onMenuItemSelected(position, 100);

            }
        });


        // Position 0 never has its ad views touched here and keeps whatever the layout declares.
        // Above 0, each bind makes one of the four AdView slots visible, picked by adCounter, then
        // destroys and hides the other three and loads the visible one. For example, binds for
        // positions 1 to 5 in that order use adInAdapter, adViewOne, adViewTwo, adViewThree and
        // then adInAdapter again.
        if (position > 0) {
            if (adCounter == 1) {
                holder.adInAdapter.setVisibility(View.VISIBLE);
                holder.adViewOne.destroy();
                holder.adViewTwo.destroy();
                holder.adViewThree.destroy();
                holder.adViewOne.setVisibility(View.GONE);
                holder.adViewTwo.setVisibility(View.GONE);
                holder.adViewThree.setVisibility(View.GONE);
                loadAd(holder.adInAdapter);
                Log.e("Add_index=", adCounter + ",pos=" + position);

                adCounter++;

            } else if (adCounter == 2) {
                holder.adViewOne.setVisibility(View.VISIBLE);
                holder.adInAdapter.destroy();
                holder.adViewTwo.destroy();
                holder.adViewThree.destroy();
                holder.adInAdapter.setVisibility(View.GONE);
                holder.adViewTwo.setVisibility(View.GONE);
                holder.adViewThree.setVisibility(View.GONE);
                loadAd(holder.adViewOne);
                Log.e("Add_index=", adCounter + ",pos=" + position);

                adCounter++;

            } else if (adCounter == 3) {
                holder.adViewTwo.setVisibility(View.VISIBLE);
                holder.adInAdapter.destroy();
                holder.adViewOne.destroy();
                holder.adViewThree.destroy();
                holder.adInAdapter.setVisibility(View.GONE);
                holder.adViewOne.setVisibility(View.GONE);
                holder.adViewThree.setVisibility(View.GONE);

                loadAd(holder.adViewTwo);
                Log.e("Add_index=", adCounter + ",pos=" + position);

                adCounter++;
            } else if (adCounter == 4) {
                holder.adViewThree.setVisibility(View.VISIBLE);
                holder.adInAdapter.destroy();
                holder.adViewTwo.destroy();
                holder.adViewOne.destroy();
                holder.adInAdapter.setVisibility(View.GONE);
                holder.adViewTwo.setVisibility(View.GONE);
                holder.adViewOne.setVisibility(View.GONE);
                loadAd(holder.adViewThree);
                Log.e("Add_index=", adCounter + ",pos=" + position);
                //with reset of index
                adCounter = 1;
            }
        }


    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        // The cast holds because onCreateViewHolder only ever creates VideoViewHolder instances.
        bindViewHolder((VideoViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    /**
     * Resolves every child view once, at construction, so binds do not repeat findViewById. A
     * field is null if the inflated layout lacks that id.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageButton playButton;
        // binding for back btn
        ImageButton backButton;
        ImageView thumbnail;
        TextView titleText;
        TextView durationText;
        /**
         * Four ad slots, of which the bind logic makes one visible per row for positions above 0.
         */
        public AdView adInAdapter, adViewOne, adViewTwo, adViewThree;
        ImageButton shareButton, favoriteButton;
        ImageButton tiktokButton, whatsappButton, facebookButton, snapchatButton, telegramButton,
                instagramButton, twitterButton, shareAllButton, likeeButton;
        TapBarMenu tapBarMenu;


        public VideoViewHolder(View itemView) {
            super(itemView);
            //binding of back btn
            backButton = itemView.findViewById(R.id.back_img);
            tapBarMenu = itemView.findViewById(R.id.tapBarMenu);
            playButton = itemView.findViewById(R.id.imageButton_play);
            thumbnail = itemView.findViewById(R.id.imageView_thumbnail);
            adInAdapter = itemView.findViewById(R.id.ads_in_adapter);
            adViewOne = itemView.findViewById(R.id.adView1);
            adViewTwo = itemView.findViewById(R.id.adView2);
            adViewThree = itemView.findViewById(R.id.adView3);
            durationText = itemView.findViewById(R.id.txt_duration_vedio);
            titleText = itemView.findViewById(R.id.txt_title_article);
            shareButton = itemView.findViewById(R.id.img_share_btn);
            //binding of fav btn
            favoriteButton = itemView.findViewById(R.id.fav_img);
            tiktokButton = itemView.findViewById(R.id.share_tiktok);
            whatsappButton = itemView.findViewById(R.id.share_whats);
            facebookButton = itemView.findViewById(R.id.share_face);
            snapchatButton = itemView.findViewById(R.id.share_snapshot);
            telegramButton = itemView.findViewById(R.id.share_telegram);
            instagramButton = itemView.findViewById(R.id.share_instgram);
            twitterButton = itemView.findViewById(R.id.share_teeter);
            shareAllButton = itemView.findViewById(R.id.share_all);
            likeeButton = itemView.findViewById(R.id.share_likee);
        }
    }
}
