package com.evlavik.katch.lib;

import android.view.ViewTreeObserver;

/**
 * Centres the control area's controls once after its first global layout, then unregisters itself
 * so later layouts do not repeat it.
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
        // Centre the controls.
        controlArea.centerControls();

        // Remove "one time" hook.
        controlArea.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
