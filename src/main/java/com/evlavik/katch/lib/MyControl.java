/*
 * Image control that turns touch-down and touch-up into onControlPressed and onControlReleased
 * calls on its ControlArea, passing itself so the area can tell which control fired. It consumes
 * only those two actions; all others return false so the view's default handling applies.
 */
package com.evlavik.katch.lib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

	public class MyControl extends ImageView {
	    /**
	     * Shared by all instances and incremented by each constructor.
	     */
	    private static int instanceCount = 1;
        private ControlArea controlArea = null;
        private Rect bounds = null;

        public MyControl(Context context) {
            super(context);

            bounds = new Rect();
            getGlobalVisibleRect( bounds );
            ++instanceCount;
        }

        public MyControl(Context context, AttributeSet attrs) {
            super(context, attrs);
            ++instanceCount;
   
        }
        
        public MyControl(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            bounds = new Rect();
            getGlobalVisibleRect( bounds );
            ++instanceCount;
        }

        /**
         * Until this is called, down and up touches are still consumed but go nowhere.
         */
        public void setControlArea( ControlArea ca, MyControl b ) {
		   
            controlArea = ca;
       }
   
        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // The two-argument constructor leaves bounds null, so it is filled on the first touch.
            if ( bounds == null ) {
                bounds = new Rect();
                getGlobalVisibleRect( bounds );
            }

		    boolean handled = true;

            // Masking removes the pointer-index bits so that only the action code is compared.
            switch ( event.getAction() & MotionEvent.ACTION_MASK ) {
                case MotionEvent.ACTION_DOWN:
                        if ( controlArea != null ) controlArea.onControlPressed(this);
                    break;
                case MotionEvent.ACTION_UP:
                    if ( controlArea != null ) controlArea.onControlReleased(this);
                   break;

                default:
                    // still let Android handle this event
                    handled = false;
                }

		        return handled;
            }
        }
