/*
 * Shows media folders as rows, each with a thumbnail loaded by Glide from the folder's first item,
 * the folder name and its item count. Taps and long presses go back through FolderClickListener
 * along with the folder's whole item list. The folder list is the caller's, kept by reference.
 * Each MediaFolder's own selectable and selected flags decide which selection markers appear, and
 * the adapter never changes those flags. The viewMode picks the view type, but both types inflate
 * the same row layout.
 */
package com.solvifen.grammerchecker.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.newMedia.bean.MediaFolder;
import com.solvifen.grammerchecker.newMedia.bean.MediaItem;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private List<MediaFolder> folders;
    private Context context;
    FolderClickListener listener;
    /**
     * Fixed at construction; getItemViewType maps 0 to typeFolder and any other value to
     * typeOther.
     */
    int viewMode;
    private int typeFolder= 0;
    private int typeOther= 1;

    public FolderAdapter(Context context, List<MediaFolder> folders, FolderClickListener listener, int viewMode) {
        this.folders = folders;
        this.context = context;
        this.viewMode = viewMode;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(FolderViewHolder holder, final int position) {

        // folder.getMediaItems() must hold at least one item, since the thumbnail reads index 0.
        final MediaFolder folder = folders.get(position);
        // The first item of the folder serves as its thumbnail
        Glide.with(context).load(folder.getMediaItems().get(0).getPath()).into(holder.thumbnail);
        holder.folderName.setText(folder.getName());
        // Appending an empty string turns the int count into text; passing the int alone would be
        // taken by setText as a string resource id.
        holder.itemCount.setText(folder.getMediaItems().size() + "");
        // A selectable folder always shows the empty marker, and the filled marker is added on top
        // only when it is selected; e.g. selectable and unselected shows one icon, selectable and
        // selected shows two, and non-selectable shows none.
        if (folder.isSelectable()) {
            holder.unselectIcon.setVisibility(View.VISIBLE);
            if (folder.isSelected()) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }
        } else {
            holder.selectIcon.setVisibility(View.GONE);
            holder.unselectIcon.setVisibility(View.GONE);
        }
        // The listener gets the bind-time position and the folder's item list, not the MediaFolder
        // itself.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position, folder.getMediaItems()));
        holder.itemView.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so the short-click listener does not also
            // fire when the finger lifts.
            FolderAdapter.this.listener.onItemLongClick(v, position, folder.getMediaItems());
            return true;
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns typeFolder or typeOther, so the row layout is always
        // inflated here.
        View view = null;
        // Both view types show a folder row.
        if (viewType == typeFolder || viewType == typeOther)
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_igrammer_folder_layout, parent, false);

        return new FolderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // If folders is null, size() throws and the catch reports an empty list instead of
        // crashing.
        try {
            return folders.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (this.viewMode == typeFolder) {
            return typeFolder;
        }
        return typeOther;
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView folderName;
        public TextView itemCount;
        AppCompatImageView selectIcon, unselectIcon;
        RelativeLayout selectLayout;


        public FolderViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_media);
            folderName = view.findViewById(R.id.tv_folder);
            itemCount = view.findViewById(R.id.tv_items);
            selectLayout = view.findViewById(R.id.ll_select);
            selectIcon = view.findViewById(R.id.iv_select);
            unselectIcon = view.findViewById(R.id.iv_un_select);
        }
    }

    /**
     * Both callbacks receive the touched row view, its position and the folder's media items.
     */
    public interface FolderClickListener {
        void onItemClick(View view, int position, List<MediaItem> items);

        void onItemLongClick(View view, int position, List<MediaItem> items);
    }
}
