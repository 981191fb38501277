/*
 * Shows a non-cancelable exit confirmation dialog with yes and no buttons and a native ad. Each
 * button click is handed, together with the Dialog, to the listener passed to the constructor. The
 * listener decides what each answer does, including whether the dialog closes.
 */
package com.solvifen.grammerchecker.Utility;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solvifen.grammerchecker.R;

public class ExitDialogFragment extends DialogFragment {
    private Dialog dialog;

    public interface ExitDialogListener {
        void onYesClick(View view, Dialog dialog);

        void onNoClick(View view, Dialog dialog);
    }

    private Button yesButton, noButton;
    private ExitDialogListener listener;

    public ExitDialogFragment(ExitDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Used when the system re-creates the dialog, after a rotation or a restore. No listener comes
     * with it, so the dialog closes and the user asks again.
     */
    public ExitDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        // A transparent window background lets the layout's own shape show instead of the default
        // window frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.igrammar_dialog_exit);
        // With outside taps disabled here and the back key disabled by setCancelable below, the
        // dialog closes only through code, such as the listener's handling of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        // Set on the fragment, which applies it to the dialog after this method returns.
        setCancelable(false);

        // Runs after setContentView, so ll_native can be found. The result of loadNativeAd is
        // ignored, and a failed ad leaves the container as laid out.
        AdHelper.loadNativeAd(getActivity(), dialog.findViewById(R.id.ll_native), false);

        // Set after setContentView, making the dialog window full width and centred.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

        yesButton = dialog.findViewById(R.id.btn_yes);
        noButton = dialog.findViewById(R.id.btn_no);

        // Each click passes the clicked button and this dialog to the listener.
        yesButton.setOnClickListener(v -> listener.onYesClick(yesButton, dialog));

        noButton.setOnClickListener(v -> listener.onNoClick(noButton, dialog));

        return dialog;
    }

}
