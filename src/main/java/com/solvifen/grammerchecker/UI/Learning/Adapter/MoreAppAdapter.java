/*
 * Shows a list of apps, each row with an image that Glide loads from appsImage and the appName as
 * its label. Every row uses one layout, filled by position from items in onBindViewHolder. A tap
 * passes only the app's packageName to the AppClickListener, which decides what happens next.
 */
package com.solvifen.grammerchecker.UI.Learning.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Retrofit.AppsResponse;

import java.util.List;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder> {
    /**
     * Read on every count and bind, so its size is the number of rows.
     */
    private List<AppsResponse.AppInfo> items;
    private AppClickListener listener;
    private Context context;

    public MoreAppAdapter(Context context,List<AppsResponse.AppInfo> items, AppClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.context=context;
    }

    @Override
    public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._grammar_row_item_more_app_layout, parent, false);
        return new MoreAppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MoreAppViewHolder holder, int position) {

        final AppsResponse.AppInfo item = items.get(position);

        // Glide loads the image asynchronously into this row's ImageView and replaces any earlier
        // request made for that view when the holder is recycled.
        com.bumptech.glide.Glide.with(context)
                .load(item.appsImage)
                .into(holder.imageView);

        holder.nameView.setText(item.appName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final, so the package name sent is the one bound to this row.
                listener.onAppClick(item.packageName);
            }
        });


    }

    public interface AppClickListener {
        void onAppClick(String packageName);
    }

    public class MoreAppViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameView;


        public MoreAppViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_category_image);
            nameView = itemView.findViewById(R.id.txt_cate_name);


        }
    }
}
