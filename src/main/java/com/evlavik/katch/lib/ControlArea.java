/*
 * Game control strip: it inflates two press controls, a health bar, score and lives text and three
 * item slots, and forwards presses to the Level given to setListener. This area tracks which
 * control is held, so releasing one while the other is still down turns the bucket that way
 * instead of stopping it. The setters redraw the text, bar and slots from values the game passes
 * in.
 */
package com.evlavik.katch.lib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evlavik.KatchLite.R;
import com.evlavik.katch.lib.items.Level;

public class ControlArea extends LinearLayout {

	protected LinearLayout rootLayout;
	
	protected SeekBar healthBar;
	protected TextView scoreText;
	protected TextView livesText;
	protected ImageView slot1;
	protected ImageView slot2;
	protected ImageView slot3;
	
	protected MyControl rightControl;
	protected MyControl leftControl;
	
	/**
	 * While this is null, presses still swap the icons but move nothing.
	 */
	protected Level listener = null;
	protected boolean leftPressed = false;
	protected boolean rightPressed = false;
	
	/**
	 * initViews reads this value. Field initialisers run before the constructor body calls
	 * initViews, so it is already 100 at that point.
	 */
	protected int health = 100;
	private int score = 0;
	private int lives = 0;
	
	protected int leftIcon;
	protected int rightIcon;
	protected int leftDownIcon;
	protected int rightDownIcon;
	
	public ControlArea(Context context, AttributeSet attrs) {
        super(context,attrs);
        initViews(context);
	}
	
	/**
	 * ControlAreaBig overrides this. Because it runs from the constructors, an override cannot
	 * rely on fields that a subclass initialises.
	 */
	protected void initViews(Context context) {
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly under this layout, and the
        // returned view is this area itself.
        rootLayout = (LinearLayout) li.inflate(R.layout.control_area, this);
        slot1 = (ImageView) rootLayout.findViewById(R.id.KatchLibSlot1);
        slot2 = (ImageView) rootLayout.findViewById(R.id.KatchLibSlot2);
        slot3 = (ImageView) rootLayout.findViewById(R.id.KatchLibSlot3);
        leftControl = (MyControl) rootLayout.findViewById(R.id.KatchLibLeftControl);
        rightControl = (MyControl) rootLayout.findViewById(R.id.KatchLibRightControl);
        rightControl.setControlArea(this, leftControl);
        leftControl.setControlArea(this, rightControl);
        healthBar = (SeekBar) rootLayout.findViewById(R.id.KatchLibBarHealth);
        healthBar.setEnabled(false);
    	healthBar.setMax(100);
        healthBar.setProgress(health);
        scoreText = (TextView) rootLayout.findViewById(R.id.KatchLibTextScore);
        livesText =  (TextView) rootLayout.findViewById(R.id.KatchLibTextLives);
        leftIcon = R.drawable.left;
        rightIcon = R.drawable.right;
        leftDownIcon = R.drawable.left_down;
        rightDownIcon = R.drawable.right_down;
	}
	
    public ControlArea(Context context) {
        super(context);
        initViews(context);
        // Only this constructor registers the layout listener; an area built from XML attributes
        // does not get it.
        getViewTreeObserver().addOnGlobalLayoutListener(new ControlAreaLayoutListener(this));
        
    }
    
    public void setLives(int lives) {
    	this.lives = lives;
    	String livesTitle = getResources().getString(R.string.KatchLibLives);
    	String outLives = new String();
    	// Adds one heart per life: 3 lives show the title followed by three hearts, and zero or a
    	// negative count leaves only the title.
    	for (int i = 0; i < this.lives; ++i) {
    		outLives += "\u2665";
    	}
		livesText.setText(livesTitle + outLives);
    	invalidate();
    }
    
    public void setScore(int score) {
    	this.score = score;
    	String scoreTitle = getResources().getString(R.string.KatchLibScore);
    	String outScore = Integer.valueOf(this.score).toString();
    	scoreText.setText(scoreTitle + outScore);
    	invalidate();
    }
    
    public void onControlPressed(MyControl control) {
    	Rect boundsOutRec = new Rect();
		control.getGlobalVisibleRect(boundsOutRec);
		if (control == leftControl) {
			leftControl.setImageResource(leftDownIcon);
			leftPressed = true;
			// Left moves the bucket left and right moves it right.
			if (listener != null ) listener.moveBucketLeft();
		} else {
			rightControl.setImageResource(rightDownIcon);
			rightPressed = true;
			if (listener != null ) listener.moveBucketRight();
		}
	}
    
    public void onControlReleased(MyControl control) {
    	if (control == leftControl) {
			leftControl.setImageResource(leftIcon);
			leftPressed = false;
			// Releasing left while right is still held moves the bucket right instead of stopping
			// it: hold left, press right, release left, and the bucket moves right.
			if (rightPressed) {
				if (listener != null) listener.moveBucketRight();
			} else {
				if (listener != null) listener.stopBucket();
			}
		} else {
			rightControl.setImageResource(rightIcon);
			rightPressed = false;
			if (leftPressed) {
				if (listener != null) listener.moveBucketLeft();
			} else {
				if (listener != null) listener.stopBucket();
			}
		}
    }
    
    public void setHealth(int healthUpd) {
    	healthBar.setProgress(healthUpd);
    	invalidate();
    }    
    
    public void setListener(Level listener) {
    	this.listener = listener;
    }
        
	/**
	 * Codes 8 and 7 put a bucket-size icon in slot 1, 5 and 4 put a red or green cube in slot 2,
	 * and 2 and 1 put a green or red arrow in slot 3. Codes 9, 6 and 3 clear those slots with a
	 * transparent image, and any other code only redraws.
	 */
	public void setSlotImage(int slot) {        
        if (slot == 8) {
        	slot1.setImageResource(R.drawable.increase_bucket2);
        } else if (slot == 9) {
        	slot1.setImageResource(R.drawable.transp);
        } else if (slot == 7){
        	slot1.setImageResource(R.drawable.decrease_bucket2);
        } else if (slot == 5) {
        	slot2.setImageResource(R.drawable.cube_red);
        } else if (slot == 6){
        	slot2.setImageResource(R.drawable.transp);
        } else if (slot == 4){
        	slot2.setImageResource(R.drawable.cube_green);
        } else if (slot == 2){
        	slot3.setImageResource(R.drawable.green_arrow);
        } else if (slot == 3){
        	slot3.setImageResource(R.drawable.transp);
        } else if (slot == 1){
        	slot3.setImageResource(R.drawable.red_arrow);        	
        }    	
    	invalidate();
    }
    
    // Centers the controls horizontally once the layout has been measured
    void centerControls() {
    	int width = getWidth();
    	int right = rightControl.getRight();
    	// Half of the free space right of the right control becomes left padding. With width 480
    	// and the control ending at 400, padding is 40 and is applied; with 440 and 420 it is 10
    	// and is skipped. A right edge of 0, before layout, is also skipped.
    	int padding = (width - right) / 2;
    	if (padding >= 20 && right > 0) {
    		rootLayout.setPadding(padding, 0, 0, 0);
    	}
    	invalidate();
    }
    
}
