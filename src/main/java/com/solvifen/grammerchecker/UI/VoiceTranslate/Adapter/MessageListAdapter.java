/*
 * Binds a caller-owned list of TranslateMessage objects to RecyclerView rows. Each row shows two
 * name and text pairs, with copy and share buttons that act on the second text. The constructor
 * keeps the list object it is given, so the caller and the adapter share it. The caller adds an
 * item and then calls notifyMessageAdded with its index, and clearMessages empties that same list
 * for both. onCreateViewHolder inflates a row and wires its buttons once, and onBindViewHolder
 * fills it from the message at the position.
 */
package com.solvifen.grammerchecker.UI.VoiceTranslate.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.VoiceTranslate.Model.TranslateMessage;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter {

    private List<TranslateMessage> messages;
    private Context context;

    public MessageListAdapter(Context context,List<TranslateMessage> messages) {
        Log.e("====", "MessageListAdapter: "  );
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Shows the message the caller has just added to the shared list at position.
     */
    public void notifyMessageAdded(int position) {
        notifyItemInserted(position);
    }

    /**
     * Empties the shared message list and redraws.
     */
    public void clearMessages() {
        // The list is cleared in place rather than replaced, so the caller's reference also sees
        // it empty. After this call getItemCount returns 0.
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MessageViewHolder instances.
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        messageHolder.bind(messages.get(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.grammar_row_recent_layout, parent, false);
        return new MessageViewHolder(view);
   }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView bodyView;
        TextView altNameView;
        TextView altBodyView;

        MessageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_message_name);
            bodyView = itemView.findViewById(R.id.text_message_body);
            altNameView = itemView.findViewById(R.id.text_message_name1);
            altBodyView = itemView.findViewById(R.id.text_message_body1);

            // altBodyView is read at click time, so the copy takes whatever text the holder shows
            // after its latest bind, not the text present when the listener was set.
            itemView.findViewById(R.id.copy1).setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", altBodyView.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
            });
            // Wraps a plain-text ACTION_SEND in a chooser titled "Share with" and shares the same
            // second text that the copy button uses.
            itemView.findViewById(R.id.sharet1).setOnClickListener(v -> {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, altBodyView.getText().toString());
                context.startActivity(Intent.createChooser(sendIntent, "Share with"));
            });
        }

        /**
         * The role decides which fields go in which pair. For "sender", the first pair is
         * receiverName with translatedText and the second is senderName with receiverText. For any
         * other role, the first pair is senderName with originalText and the second is
         * receiverName with senderText. role must not be null, since equals is called on it.
         */
        public void bind(TranslateMessage message) {
            if (message.getRole().equals("sender")) {
                nameView.setText(message.getReceiverName());
                bodyView.setText(message.getTranslatedText());
                altNameView.setText(message.getSenderName());
                altBodyView.setText(message.getReceiverText());
            } else {
                nameView.setText(message.getSenderName());
                bodyView.setText(message.getOriginalText());
                altNameView.setText(message.getReceiverName());
                altBodyView.setText(message.getSenderText());
            }
        }
    }

}
