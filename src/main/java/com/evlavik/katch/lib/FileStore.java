/*
 * Persists a map from integer keys to lists of strings in an app-private file, one "key,value"
 * line per string, and reads it back into a TreeMap ordered by ReverseIntComparator. writeMap and
 * readMap share this line format, and one lazily created instance serves both.
 */
package com.evlavik.katch.lib;

import android.content.Context;

import com.evlavik.katch.lib.items.ReverseIntComparator;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FileStore {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static FileStore instance = null;
	
	private FileStore()
	{
	}
	
	public static FileStore getInstance()
	{
		if (instance == null)
			instance = new FileStore();
		return instance;
	}
	
	@SuppressWarnings("unchecked")
	public void writeMap(String filename, TreeMap values, Context context)
	{
		OutputStreamWriter out = null;
		try {
			// Mode 0 replaces any existing content of the file rather than appending to it.
			out = new OutputStreamWriter(context.openFileOutput(filename, 0));
		    Set set = values.entrySet ();
			Iterator i = set.iterator ();

			Map.Entry map = null;
			while (i.hasNext ()) 
			{
			    map = (Map.Entry) i.next ();
			    ArrayList list = (ArrayList) (map.getValue ());
			    for (Iterator j = list.iterator (); j.hasNext ();) 
			    {
			    	// Each string in a key's list gets its own line, so key 3 with ["a","b"]
			    	// writes "3,a" and then "3,b".
			    	out.write(((Integer)map.getKey()).toString() + "," + (String) j.next () + "\r\n");
			    }
			}
			// The closing blank line has length zero, so parseLines skips it on reading.
			out.write("\r\n");
			out.flush();
			out.close();
			out = null;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	public TreeMap readMap(String filename, Context context)
	{
		BufferedReader in = null;
		TreeMap map = null;
		try {
			in = new BufferedReader(new InputStreamReader(context.openFileInput(filename)));
			map = new TreeMap(new ReverseIntComparator());
			parseLines(in, map);
		} catch (FileNotFoundException e) {
		}
		return map;
	}
	
	private void parseLines(BufferedReader in, TreeMap map)
	{
		try
		{
			String line = in.readLine();
			while (line != null)
			{
				if (line.length() > 0)
				{
					// Splitting at the first comma keeps any later commas in the value: "12,a,b"
					// gives key 12 and value "a,b".
					int index = line.indexOf(',');
					String key = line.substring(0,index);
					Integer intKey = new Integer(key);
					String value = line.substring(index+1);
					
					ArrayList<String> values = (ArrayList<String>) map.get(intKey);
					if (values == null)
					{
						values = new ArrayList<String>();
						map.put(intKey, values);
					}
					values.add(value);
				}
				line = in.readLine();
			}
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The reader closes the file under it, on every path.
			try { in.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}
}
