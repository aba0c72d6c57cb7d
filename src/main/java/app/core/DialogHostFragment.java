/*
 * Hosts a dialog that is supplied through the public dialog field. When no dialog is set,
 * onCreateDialog turns off dialog display and builds an empty AlertDialog for the current activity
 * once, reusing it on later calls. Cancel events are forwarded to cancelListener when one is set.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class DialogHostFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    @Nullable
    public Dialog defaultDialog;

    @Override
    public void onCancel(@RecentlyNonNull DialogInterface dialog) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (this.dialog == null) {
            // With showsDialog off, the returned dialog is not shown, but a non-null Dialog still
            // has to be returned to meet the NonNull contract.
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                this.defaultDialog =
                        new AlertDialog.Builder(getActivity()).create();
            }
            return this.defaultDialog;
        }
        return this.dialog;
    }

    @Override
    public void show(@RecentlyNonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
