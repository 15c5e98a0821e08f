package com.evlavik.katch.lib;

import android.graphics.Canvas;

import com.evlavik.katch.lib.items.Vec2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reuses FloatingText objects to avoid allocating one each time; five are created up front.
 */
public class FloatingTextPool
{
	private ArrayList idle = null;
	private ArrayList active = null;

	public FloatingTextPool()
	{
		active = new ArrayList();
		idle = new ArrayList();
		idle.add(new FloatingText(new Vec2(), 0, "", 0));
		idle.add(new FloatingText(new Vec2(), 0, "", 0));
		idle.add(new FloatingText(new Vec2(), 0, "", 0));
		idle.add(new FloatingText(new Vec2(), 0, "", 0));
		idle.add(new FloatingText(new Vec2(), 0, "", 0));
	}
		
	/**
	 * This always returns true. The pool grows without limit, because finished texts go to the
	 * idle list.
	 */
	public boolean spawn(Vec2 origin, int colour, String text, float size)
	{
		// Take text out of idle list and replace text and draw coordinates
		// using origin as a parameter.
		// read from idle (if available), else (if not available) allocate new FloatingText
		// then add to active
		FloatingText t = null;
		if (!idle.isEmpty())
		{
			t = (FloatingText)idle.get(0);
			idle.remove(0);
			t.reset(origin, colour, text, size);
		}
		else
		{
			// Exceeding number of floating text list will result in slightly slower
			// allocations, not a big drama.
			t = new FloatingText(origin, colour, text, size);
		}
		
		active.add(t);
		
		return true;
	}
		
	// Update all text objects.
	public void updateAll(long dt, Canvas c)
	{
		// Loop through list, updating each text and drawing on canvas.
		// Remove from active list when text has finished.
		Iterator i = active.iterator();
		FloatingText t = null;
		while (i.hasNext())
		{
			t = (FloatingText)(i.next());
			// Texts are moved to the idle list through the iterator's remove, so changing the list
			// during the loop does not throw.
			if (t.updateAndDraw(dt, c))
			{
				// Finished so put it back into the idle list
				idle.add(t);
				i.remove();
			}
		}
						
	}
}
