/*
 * Writes a map from scores to lists of names through the FileStore singleton and reads it back by
 * file name. The keys come back highest first, each list comes back equal and in order, a name
 * containing a comma survives, and a file that was never written reads as null.
 */
package com.evlavik.katch.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileStoreTest {

	@Test
	public void aMapIsReadBackHighestKeyFirstWithItsListsInOrderAndAMissingFileIsNull() {
		Context context = RuntimeEnvironment.getApplication();
		TreeMap<Integer, ArrayList<String>> written = new TreeMap<Integer, ArrayList<String>>();
		// The name "A,B" checks that a comma inside a list entry is not split on reading.
		written.put(100, new ArrayList<String>(Arrays.asList("IVY", "A,B")));
		written.put(5000, new ArrayList<String>(Arrays.asList("ACE")));
		FileStore.getInstance().writeMap("scores", written, context);

		TreeMap read = FileStore.getInstance().readMap("scores", context);
		// The TreeMap written sorts ascending, but the read map yields 5000 before 100, so it is
		// ordered highest first.
		assertEquals(Arrays.asList(5000, 100), new ArrayList<Object>(read.keySet()));
		assertEquals(written.get(100), read.get(100));
		assertEquals(written.get(5000), read.get(5000));
		assertNull(FileStore.getInstance().readMap("missing", context));
	}
}
