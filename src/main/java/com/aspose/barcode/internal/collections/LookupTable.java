package com.aspose.barcode.internal.collections;

import java.util.HashMap;

/**
 Integer-to-integer dictionary with .NET-style lookups.
 */
public class LookupTable
{
	private final HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();

	public void add(int key, int value)
	{
		// A repeated key overwrites the earlier value.
		map.put(key, value);
	}

	public boolean containsKey(int key)
	{
		return map.containsKey(key);
	}

	/**
	 Puts the value of the key into value[0] and returns true, or returns false when the key is absent.
	 */
	public boolean tryGetValue(int key, Integer[] value)
	{
		Integer found = map.get(key);
		if (found == null)
		{
			return false;
		}
		// value needs at least one slot; it is left as it was when the key is absent.
		value[0] = found;
		return true;
	}
}
