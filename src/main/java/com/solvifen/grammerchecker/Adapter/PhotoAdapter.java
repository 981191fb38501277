/*
 * Shows media items as thumbnails, with null entries in the item list standing for native ad slots
 * drawn from a separate layout. The multiSelect flag, fixed at construction, decides how touches
 * behave. In multi-select mode a tap toggles the item's selected flag, reports it and redraws
 * every row. In single mode the flag is cleared on each bind, and taps and long presses are
 * reported to PhotoClickListener. Selection lives on the MediaItem objects themselves, so it
 * survives rebinding only in multi-select mode.
 */
package com.solvifen.grammerchecker.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.newMedia.bean.MediaItem;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private List<MediaItem> items;
    private Activity activity;
    private boolean multiSelect;
    PhotoClickListener listener;

    public PhotoAdapter(Activity activity, List<MediaItem> items, boolean multiSelect, PhotoClickListener listener) {
        this.items = items;
        this.activity = activity;
        this.multiSelect = multiSelect;
        this.listener = listener;

    }

    private void bindAdView(PhotoViewHolder holder, int position) {
        // The holder must come from the ad layout so that nativeAdLayout is present; the position
        // is not used.
        AdHelper.loadNativeAdHidingOnFailure(activity, holder.nativeAdLayout, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // View type 0 is a native ad slot
        if (holder.getItemViewType() == 0) {
            bindAdView(holder, position);
        } else {
            // Non-ad rows always have a non-null item here, because getItemViewType returns 1 only
            // for those.
            final MediaItem itemRef = items.get(position);
            Glide.with(activity).load(itemRef.getPath()).into(holder.thumbnail);
            if (multiSelect) {
                if (itemRef.isSelected()) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else
                    holder.checkBox.setVisibility(View.GONE);
            } else {
                // In single mode every bind resets the flag, so a selection set by a long press is
                // cleared the next time this row is bound.
                itemRef.setSelected(false);
                items.set(position, itemRef);
                holder.checkBox.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(v -> {
                // Computed before any toggle, this is the item's new state; e.g. an unselected
                // item gives true whether or not it is toggled below.
                boolean selected = !itemRef.isSelected();
                if (PhotoAdapter.this.multiSelect) {
                    itemRef.setSelected(!itemRef.isSelected());
                    PhotoAdapter.this.items.set(position, itemRef);
                    PhotoAdapter.this.listener.onItemClick(v, position, itemRef.getPath(), PhotoAdapter.this.multiSelect, selected);
                    // A full redraw is needed because the checkmark is only shown or hidden during
                    // binding.
                    notifyDataSetChanged();
                    return;
                }

                // In single mode a tap reports the item but leaves its flag unchanged.
                PhotoAdapter.this.listener.onItemClick(v, position, itemRef.getPath(), PhotoAdapter.this.multiSelect, selected);
            });
            holder.itemView.setOnLongClickListener(v -> {
                boolean selected = !itemRef.isSelected();
                // Long presses only act in single mode; in multi-select mode they do nothing
                // except return false.
                if (!PhotoAdapter.this.multiSelect) {
                    itemRef.isSelected();
                    itemRef.setSelected(!itemRef.isSelected());
                    PhotoAdapter.this.items.set(position, itemRef);
                    PhotoAdapter.this.listener.onItemLongClick(position, itemRef.getPath(), PhotoAdapter.this.multiSelect, selected);
                }
                // Returning false leaves the long press unconsumed, so the touch can still go on
                // to trigger the click listener.
                return false;
            });
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.igrammer_ad_view_layout, parent, false);
            return new PhotoViewHolder(view);
        } else if (viewType == 1) {
            View view1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_igrammer_photo_layout, parent, false);

            return new PhotoViewHolder(view1);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is an ad slot (type 0); every real item is type 1.
        if (items.get(position) != null) {
            return 1;
        }
        return 0;
    }


    /**
     * One holder class serves both layouts; ad rows use only nativeAdLayout, and photo rows use
     * only thumbnail and checkBox.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, checkBox;
        public TextView title;
        LinearLayout nativeAdLayout;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_media);
            title = itemView.findViewById(R.id.tv_folder);
            checkBox = itemView.findViewById(R.id.cb_multi_selection);
            nativeAdLayout = itemView.findViewById(R.id.ll_native);
        }
    }

    public interface PhotoClickListener {
        void onItemClick(View view, int position, String path, boolean multiSelect, boolean selected);

        void onItemLongClick(int position, String path, boolean multiSelect, boolean selected);
    }
}
