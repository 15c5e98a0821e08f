/*
 * Large-screen version of the control strip. It keeps all input and display logic of ControlArea
 * and swaps in the big layout, view ids, arrow icons and slot drawables. Both constructors pass
 * straight to ControlArea, whose constructors call initViews and so run the override here.
 */
package com.evlavik.katch.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evlavik.KatchLite.R;

public class ControlAreaBig extends ControlArea {

    public ControlAreaBig(Context context) {
        super(context);
	}
	
	public ControlAreaBig(Context context, AttributeSet attrs) {
        super(context,attrs);
	}
	
   /**
    * This runs inside the ControlArea constructor, before anything declared in this class is
    * initialised. It must set every view and icon field the base class uses, because ControlArea's
    * own initViews is not called.
    */
   @Override
   protected void initViews(Context context) {
	   
       LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
       rootLayout = (LinearLayout) li.inflate(R.layout.control_area_big, this);
       
       slot1 = (ImageView) rootLayout.findViewById(R.id.KatchLibSlot1_big);
       slot2 = (ImageView) rootLayout.findViewById(R.id.KatchLibSlot2_big);
       slot3 = (ImageView) rootLayout.findViewById(R.id.KatchLibSlot3_big);
       leftControl = (MyControl) rootLayout.findViewById(R.id.KatchLibLeftControl_big);
       rightControl = (MyControl) rootLayout.findViewById(R.id.KatchLibRightControl_big);
       rightControl.setControlArea(this, leftControl);
       leftControl.setControlArea(this, rightControl);
       healthBar = (SeekBar) rootLayout.findViewById(R.id.KatchLibBarHealth_big);
       healthBar.setEnabled(false);
       healthBar.setMax(100);
       // health is already 100 here, because ControlArea's field initialisers run before its
       // constructor body.
       healthBar.setProgress(health);
       scoreText = (TextView) rootLayout.findViewById(R.id.KatchLibTextScore_big);
       livesText =  (TextView) rootLayout.findViewById(R.id.KatchLibTextLives_big);
       leftIcon = R.drawable.left_big;
       rightIcon = R.drawable.right_big;
       leftDownIcon = R.drawable.left_down_big;
       rightDownIcon = R.drawable.right_down_big;
   }
   
   /**
    * Uses the same codes as ControlArea.setSlotImage, so the game can call either class the same
    * way; only the drawables differ, and transp_big clears a slot.
    */
   @Override
   public void setSlotImage(int slot) {        
       if (slot == 8) {
           slot1.setImageResource(R.drawable.increase_bucket2_b);
       } else if (slot == 9) {
           slot1.setImageResource(R.drawable.transp_big);
       } else if (slot == 7){
           slot1.setImageResource(R.drawable.decrease_bucket2_b);
       } else if (slot == 5) {
           slot2.setImageResource(R.drawable.cube_red_b);
       } else if (slot == 6){
           slot2.setImageResource(R.drawable.transp_big);
       } else if (slot == 4){
           slot2.setImageResource(R.drawable.cube_green_b);
       } else if (slot == 2){
           slot3.setImageResource(R.drawable.green_arrow_b);
       } else if (slot == 3){
           slot3.setImageResource(R.drawable.transp_big);
       } else if (slot == 1){
           slot3.setImageResource(R.drawable.red_arrow_b);                
       }       
       invalidate();
   }}
