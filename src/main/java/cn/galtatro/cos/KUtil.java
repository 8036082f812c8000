/*
 * Keeps one static name-to-callback map. RegisterMethod fills it, and DoMethod runs the matching
 * callback synchronously on the caller's thread.
 */
package cn.galtatro.cos;

import java.util.HashMap;

import cn.galtatro.util.ByteArray;

/**
 * Named-method channel between the game and Java. Each side registers the methods it answers and
 * calls the other's by name.
 */
public class KUtil
{
	public interface IMethodCallback
	{
		public ByteArray DoMethod(ByteArray dat);
	}

	private static HashMap<String, IMethodCallback> methods = new HashMap<String, IMethodCallback>();

	public static void RegisterMethod(String name, IMethodCallback callback)
	{
		// Registering a name again replaces its earlier callback.
		methods.put(name, callback);
	}

	/** Calls the method registered under name; null when none is. */
	public static ByteArray DoMethod(String name, ByteArray dat)
	{
		IMethodCallback callback = methods.get(name);
		return callback == null ? null : callback.DoMethod(dat);
	}
}
