package com.evlavik.katch.lib;

import android.view.ViewTreeObserver;

/**
 * Snapshots the control area once after its first global layout, then unregisters itself so later
 * layouts do not repeat the capture.
 */
class ControlAreaLayoutListener implements  ViewTreeObserver.OnGlobalLayoutListener
{
    // Private members.
    final ControlArea controlArea;
    
    ControlAreaLayoutListener(final ControlArea view)
    {
        // Remember owner.
        controlArea = view;
    }

    // Handler for layout change event.
    @Override public void onGlobalLayout()
    {
        // Take snapshot.
        controlArea.screenShot();

        // Remove "one time" hook.
        controlArea.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
