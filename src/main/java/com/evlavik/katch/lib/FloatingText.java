/*
 * Animates one text label that fades out while drifting from its origin along one of three
 * randomly chosen three-point paths, drawing itself each frame. reset fills in text, colour and
 * path so a pooled instance can be reused, and updateAndDraw advances alpha and position by the
 * elapsed time and reports when the label is done. Position moves in a straight line at a unit
 * velocity from the current path vertex until it comes within 2 px of the next one, where segment
 * advances and the direction changes.
 */
package com.evlavik.katch.lib;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evlavik.katch.lib.items.Vec2;

import java.util.ArrayList;
import java.util.Random;

public class FloatingText
{
	private Vec2 origin = null;
	private Vec2 position = null;
	private String text = null;
	private Paint paint = null; 
	private boolean finished = false;
	/**
	 * Alpha sits in the top byte and is combined with the base colour's bits.
	 */
	private int alpha = 0xff000000;
	private int baseColor = 0;
	private int color = 0;
	private long elapsed = 0; //ms	
	private int fade = 0;
	private float time = 0;

	// Path followed by the text.
	private ArrayList path = null;
	private int segment = 0;
	private float velocityX = 0.0f;
	private float velocityY = 0.0f;
	private Random random = null;
	private int type = 0;
	
	
	public FloatingText(Vec2 pos, int color, String text, float size)
	{
		this.paint = new Paint();
		reset(pos, color, text, size);
	}
	
	public void reset(Vec2 pos, int color, String text, float size)
	{
		paint.setTextSize(size);
		origin = pos;
		baseColor = color;
		this.text = text;
		this.finished = false;
		this.alpha = 0xff000000;
		this.elapsed = 0;
		this.color = baseColor | alpha;
		this.fade = 0;
		this.segment = 0;
		this.time = 0;
		
		if (position == null)
		{
			this.position = new Vec2(origin);
		}
		else
		{
			position.set(origin);
		}
		
		// Initialise path vertices array.
		if (path == null)
		{
			path = new ArrayList(4);
			path.add(new Vec2());
			path.add(new Vec2());
			path.add(new Vec2());
		}
		
		// Randomly choose paths.
		if (random == null)
		{
			random = new Random();
		}
		
		// Each path type has about a one-in-three chance, and each velocity is the unit vector of
		// the first leg: type 3 runs (20,-10), whose length is 22.36, giving (0.8944,-0.4472).
		float f = random.nextFloat();
		if (f < 0.333333f)
		{
			type = 1;
			((Vec2)(path.get(0))).set(origin);	
			Vec2 second = (Vec2)(path.get(1));
			second.x = origin.x + -20;
			second.y = origin.y + -20;
			Vec2 third = (Vec2)(path.get(2));
			third.x = origin.x + -50;
			third.y = origin.y + -30;
			velocityX = -0.7071f;
			velocityY = -0.7071f;
		}
		else if (f < 0.666666f)
		{
			type = 2;
			((Vec2)(path.get(0))).set(origin);
			Vec2 second = (Vec2)(path.get(1));
			second.x = origin.x + 0;
			second.y = origin.y + -20;
			Vec2 third = (Vec2)(path.get(2));
			third.x = origin.x + -10;
			third.y = origin.y + -40;
			velocityX = 0.0f; 
			velocityY = -1.0f;
		}
		else
		{
			type = 3;
			((Vec2)(path.get(0))).set(origin);
			Vec2 second = (Vec2)(path.get(1));
			second.x = origin.x + 20;
			second.y = origin.y + -10;
			Vec2 third = (Vec2)(path.get(2));
			third.x = origin.x + 50;
			third.y = origin.y + -10;
			velocityX = 0.8944f;
			velocityY = -0.4472f;
		}
	}
	
	// Update position and alpha of text.
	// Draw to canvas.
	public boolean updateAndDraw(long dt, Canvas c)
	{
		if (!finished)
		{
			elapsed += dt;
			// elapsed is never reset, so after the first 100 ms every call lowers alpha by 4 of
			// 256 steps; after 64 such calls fade reaches 256 and the text finishes, the last
			// colour drawn having alpha 3.
			if (elapsed >= 100)
			{
				alpha -= 0x04000000;
				fade += 4;
				if (fade >= 256)
				{
					finished = true;
				}
				else
				{
					color = baseColor + alpha;
				}
			}

			// time grows by 0.05 px per ms along the unit velocity, so a 20 ms frame moves the
			// text one pixel.
			time += 0.05f * (float)dt;
			position.x = velocityX * time + ((Vec2)(path.get(segment))).x;  
			position.y = velocityY * time + ((Vec2)(path.get(segment))).y;

			// Adjust state, since we are in the vicinity of the next coord in the path (within 2 px)
			Vec2 vert = ((Vec2)(path.get(segment + 1)));  //get vert (coord) ahead
			// Arrival means lying inside a 2 px box around the next vertex; snapping to it makes
			// the next leg start exactly on the vertex.
			if (position.x > (vert.x - 2.0f) && position.x < (vert.x + 2.0f) &&
				position.y > (vert.y - 2.0f) && position.y < (vert.y + 2.0f))
			{
				segment++;
				time = 0.0f;
				position.x = vert.x;
				position.y = vert.y;
				
				// Adjust direction according to coord just crossed.
				if (type == 1)
				{
					velocityX = -0.9487f;
					velocityY = -0.3162f;
				}
				else if (type == 2)
				{
					velocityX = -0.4472f;
					velocityY = -0.8944f;
				}
				else
				{
					velocityX = 1.0f;
					velocityY = 0.0f;			
				}

				// With three vertices, the second arrival ends the path.
				if ((segment + 1) >= path.size())
				{
					// Now we have reached the end (within 2px of final coord) of path.
					// We are finished.
					finished = true;
				}
			}
			paint.setColor(color);
			c.drawText(text, position.x, position.y, paint);
		}
		return finished;
	}
}
