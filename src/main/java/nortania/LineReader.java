/*
 * Splits character input into lines and passes each one to onLine, treating \r, \n, \r\n and \n\r
 * each as a single line break. The buffer passed to onLine is reused and cleared right after the
 * call, so subclasses must copy any text they keep.
 */
package nortania;

import java.io.IOException;
import java.io.Reader;

public abstract class LineReader
{
	private final StringBuffer buffer=new StringBuffer(512);

	protected abstract void onLine(StringBuffer line, boolean eol);

	protected LineReader()
	{
	}

	public final void readLines(Reader reader) throws IOException // the Reader WILL be closed afterwards!
	{
		try
		{
			char next1;
			boolean processNext2=false;
			char next2=0;

			int c=reader.read();
			while (c>=0)
			{
				next1=(char)c;
				// A break character followed by its partner is swallowed, so \r\n gives one break,
				// while \r\r gives two.
				if (processNext2 && next2==next1)
				{
					next2=0;
					processNext2=false;
				}
				else
				{
					processNext2=false;

					if (next1=='\r')
					{
						flushLine(true);
						next2='\n';
						processNext2=true;
					}
					else if (next1=='\n')
					{
						flushLine(true);
						next2='\r';
						processNext2=true;
					}
					else
					{
						buffer.append(next1);
					}
				}

				c=reader.read();
			}
			// The last piece is always sent with eol false, even when it is empty; e.g. "a\n"
			// yields "a" with true, then "" with false.
			flushLine(false);
		}
		finally
		{
			if (reader!=null)
			{
				try { reader.close(); } catch (IOException ignore) {}
			}
		}
	}

	private void flushLine(boolean eol)
	{
		onLine(buffer,eol);
		buffer.setLength(0);
	}
}
