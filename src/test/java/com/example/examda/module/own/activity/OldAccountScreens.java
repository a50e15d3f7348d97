/*
 * Waits for the old account screens' dialogs, for the tests of those screens to share.
 */
package com.example.examda.module.own.activity;

import static com.example.examda.Screens.text;
import static com.example.examda.Screens.waitFor;

import android.app.Dialog;

import com.example.examda.R;

import org.robolectric.shadows.ShadowDialog;

/** What the old account screens' tests share: the dialogs they read. */
final class OldAccountScreens {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private OldAccountScreens() {
    }

    /** The dialog on top, once one shows the message. */
    static Dialog dialogSaying(final String message) throws InterruptedException {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Checks that the message view exists before reading it, since the newest dialog may
            // have another layout.
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_message) != null
                    && text(dialog.findViewById(R.id.dialog_message)).equals(message);
        });
        return ShadowDialog.getLatestDialog();
    }

}
