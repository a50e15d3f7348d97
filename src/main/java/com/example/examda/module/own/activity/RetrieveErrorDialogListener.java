/*
 * Reaches the activity through the parent RetrievePasswordRequest and reads the request type last
 * set on its eventRegistry to decide whether the screen stays.
 */
package com.example.examda.module.own.activity;

import android.view.View;

/**
 * After an error dialog, request types 3 and 4 close the screen, while types 1 and 2 leave it open
 * for another try.
 */
class RetrieveErrorDialogListener implements View.OnClickListener {

    final RetrievePasswordRequest parent;

    RetrieveErrorDialogListener(RetrievePasswordRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Only 3 and 4 have a case; any other type falls through the switch and leaves the
        // activity open.
        switch (parent.activity.eventRegistry.getRequestType()) {
            case 3:
            case 4:
                parent.activity.finish();
                break;
        }
    }
}
