/*
 * Builds Animation objects from XML resources whose animation tag carries a looped flag and whose
 * frame tags carry id and duration attributes. The first parse for a resource id is kept in a map,
 * and callers receive a copy, so each keeps its own playback position while the frames are shared.
 */
package com.evlavik.katch.lib;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnimationLoader {
	private Resources resources = null;
	private TreeMap cache = null;
	
	public AnimationLoader(Resources res) {
		resources = res;
		cache = new TreeMap();
	}

	// Returns a copy of an animation, parsing its XML only on first use
	Animation loadAnimation(int resource) {
		Animation result = null;
		Animation baseAnim;
		XmlResourceParser parser;
		
		baseAnim = (Animation)cache.get(new Integer(resource));
		if(baseAnim == null) {
			parser = resources.getXml(resource);
		} else {
			result = baseAnim.copy();
			parser = null;
		}
		
		if(parser != null) {
			try {
				while(parser.getEventType() != XmlPullParser.END_DOCUMENT)
				{
					if(parser.getEventType() == XmlPullParser.START_TAG) {
						String tagName = parser.getName();
						
						if(tagName.equals("animation")) {
							boolean loop = parser.getAttributeBooleanValue(null, "looped", false);
							// Cached before its frames are read; the frame tags that follow add to
							// the cached object.
							baseAnim = new Animation(resource, loop);
							cache.put(new Integer(resource), baseAnim);
						}
						else if (baseAnim != null) {
							if(tagName.equals("frame")) {
								int id = parser.getAttributeResourceValue(null, "id", 0);
								// A missing duration defaults to 0, which makes draw advance on
								// every call.
								int duration = parser.getAttributeIntValue(null, "duration", 0);
								baseAnim.addFrame(id, duration, resources);
							}
						}
					}
					
					parser.next();
				}
			} catch (XmlPullParserException e) {
			} catch (IOException e) {
			}
			parser.close();
			
			// With no animation tag nothing is cached and null is returned, so the next call
			// parses again.
			if(baseAnim != null) {
				result = baseAnim.copy();
			}
		}
		
		return result;
	}
}
