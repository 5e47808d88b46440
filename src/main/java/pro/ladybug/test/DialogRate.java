/*
 * Shows a rating dialog and reports a positive click to the hosting activity through
 * MyDialogListener, passing this fragment; the negative button has no listener, so it only
 * dismisses the dialog.
 */
package pro.ladybug.test;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class DialogRate extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The host must implement MyDialogListener, or this cast throws
                        // ClassCastException when the button is clicked.
                        MyDialogListener listener = (MyDialogListener) getActivity();
                        listener.onDialogPositiveClick(DialogRate.this);
                    }
                })
                .setNegativeButton(R.string.rate_cancel, null)
                .create();
    }

    public interface MyDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);
    }
}
