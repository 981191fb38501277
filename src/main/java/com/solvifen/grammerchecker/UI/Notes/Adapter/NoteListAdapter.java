/*
 * Shows a list of Note objects as RecyclerView rows, using either a list or a grid row layout
 * chosen once in the constructor. Taps, long-presses and edit clicks are forwarded to the
 * OnNoteActionListener given to setListener, so it must be set before any row is touched. Delete
 * is handled here: the adapter removes the note through its own NotesDatabaseHelper and from the
 * list it shares with the caller. Selection state lives on each Note, so the caller changes those
 * flags and then calls refresh or refreshItem, and getSelectedIds reads them back.
 */
package com.solvifen.grammerchecker.UI.Notes.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Notes.DB.Note;
import com.solvifen.grammerchecker.UI.Notes.DB.NotesDatabaseHelper;
import com.solvifen.grammerchecker.UI.Notes.DB.OnNoteActionListener;

import java.util.ArrayList;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {
    /**
     * Used only by the delete button to remove the note's database row.
     */
    NotesDatabaseHelper dbHelper;
    /**
     * Stored as the caller's own list, not a copy, so removals here are seen by the caller and the
     * caller's changes appear after refresh.
     */
    List<Note> notes;
    /**
     * Set from the constructor's viewType: 1 inflates the list row layout and 2 the grid row
     * layout.
     */
    int layoutType = 0;
    public OnNoteActionListener listener;

    public NoteListAdapter(List<Note> notes, Context context, int viewType) {
        this.notes = notes;
        this.layoutType = viewType;
        this.dbHelper = new NotesDatabaseHelper(context);
    }

    public void setListener(OnNoteActionListener onNoteActionListener) {
        this.listener = onNoteActionListener;
    }

    /**
     * Redraws every row from the notes list, after the caller changed the list or their selection
     * state.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Redraws the row at position after its note was changed.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Note note = notes.get(position);
        holder.idText.setText(Integer.toString(note.getId()));
        holder.titleText.setText(note.getTitle());
        holder.descriptionText.setText(note.getDescription());
        holder.dateText.setText(note.getDate());

        // Edit sends the title and description the row is showing, which onBindViewHolder filled from
        // this note, together with the note's id.
        holder.editButton.setOnClickListener(v -> {
            String updatedTitle = holder.titleText.getText().toString();
            String updatedDescription = holder.descriptionText.getText().toString();
            // The id lets the listener find the stored note, since the row position can change.
            listener.onEditNote(note.getId(), updatedTitle, updatedDescription);
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is the value captured when this row was last bound.
                listener.onItemClick(position, v);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(position, v);
                // Returning true consumes the long-press, so a plain click does not also fire.
                return true;
            }
        });

        holder.deleteButton.setOnClickListener(v -> {
            // Deletes from the database first, then from the list. notifyDataSetChanged then
            // rebinds every row, so later rows capture their new, shifted positions.
            dbHelper.deleteNote(note.getId());
            notes.remove(position);
            notifyDataSetChanged();
        });

        // In selection mode every row shows the unselect icon, and only selected notes also show
        // the select icon. Delete and edit become INVISIBLE, so they keep their layout space.
        if (note.isSelectionMode()) {
            holder.unselectIcon.setVisibility(View.VISIBLE);
            if (note.isSelected()) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }
            holder.deleteButton.setVisibility(View.INVISIBLE);
            holder.editButton.setVisibility(View.INVISIBLE);
        } else {
            // Both branches set all four views because recycled holders keep the visibility from
            // their previous note.
            holder.selectIcon.setVisibility(View.GONE);
            holder.unselectIcon.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NoteViewHolder noteViewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (layoutType == 1) {
            View view = inflater.inflate(R.layout.igrammar_note_item_list, parent, false);
            noteViewHolder = new NoteViewHolder(view);
        } else if (layoutType == 2) {
            View view = inflater.inflate(R.layout.igrammar_note_item_grid, parent, false);
            noteViewHolder = new NoteViewHolder(view);
        }
        return noteViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so all rows share one view type, and the layout comes only from
        // layoutType.
        return super.getItemViewType(position);
    }

    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < this.notes.size(); i++) {
            Note note = this.notes.get(i);
            // Both flags must be set, so a note marked selected outside selection mode is left
            // out. Ids come back in list order.
            if (note.isSelectionMode() && note.isSelected()) {
                selectedIds.add(note.getId());
            }
        }
        return selectedIds;
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public class NoteViewHolder extends RecyclerView.ViewHolder {
        TextView idText;
        TextView dateText;
        TextView titleText;
        TextView descriptionText;
        TextView deleteButton;
        TextView editButton;
        AppCompatImageView selectIcon;
        AppCompatImageView unselectIcon;

        public NoteViewHolder(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.text_id);
            dateText = itemView.findViewById(R.id.tv_date);
            titleText = itemView.findViewById(R.id.tv_tittle);
            descriptionText = itemView.findViewById(R.id.tv_desc);
            deleteButton = itemView.findViewById(R.id.button_delete);
            editButton = itemView.findViewById(R.id.button_edit);
            selectIcon = itemView.findViewById(R.id.iv_select);
            unselectIcon = itemView.findViewById(R.id.iv_un_select);
        }
    }
}
