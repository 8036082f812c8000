/*
 * Wraps DataOutputStream and DataInputStream over one buffer and turns their IOExceptions into
 * IllegalStateException, which also covers reads past the written bytes.
 */
package cn.galtatro.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Payload of the KUtil method channel. Writes append; reads run from the start in the order written.
 */
public class ByteArray
{
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private DataOutputStream out = new DataOutputStream(bytes);
	private DataInputStream in = null;

	/**
	 * The read stream is built once, from a snapshot of the bytes taken at the first read, so
	 * writes made after that are never seen by reads.
	 */
	private DataInputStream input()
	{
		if (in == null)
			in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		return in;
	}

	public void writeUTF(String val)
	{
		// Stored as a two-byte length followed by modified UTF-8, so a string over 65535 encoded
		// bytes throws.
		try { out.writeUTF(val); } catch (IOException e) { throw new IllegalStateException(e); }
	}

	public void writeBoolean(boolean val)
	{
		try { out.writeBoolean(val); } catch (IOException e) { throw new IllegalStateException(e); }
	}

	public void writeInt(int val)
	{
		// Writes four big-endian bytes, so writeInt(5) adds 00 00 00 05.
		try { out.writeInt(val); } catch (IOException e) { throw new IllegalStateException(e); }
	}

	public String readUTF()
	{
		try { return input().readUTF(); } catch (IOException e) { throw new IllegalStateException(e); }
	}

	public boolean readBoolean()
	{
		try { return input().readBoolean(); } catch (IOException e) { throw new IllegalStateException(e); }
	}

	public int readInt()
	{
		try { return input().readInt(); } catch (IOException e) { throw new IllegalStateException(e); }
	}
}
