/*
 * Counts added, deleted and modified lines between the two files of one comparison entry and
 * reports the counts back to that entry. When only one path is a regular file, every line of that
 * file counts as added or deleted without diffing. When neither is a regular file, nothing is
 * reported. Otherwise both files are opened for random access and diffed by DiffSequence, and the
 * hunks are tallied. With identicalTextOnly set, a single-item result whose lines match byte for
 * byte up to their line endings is reported as identical with null counts.
 */
package nortania;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;

final class ChangesBuilder
{
	private static final Logger2 log=LoggerFactory.getLogger("nortania.directory.changesBuilder");

	private final ChangeEvent2 view;

	public ChangesBuilder(ChangeEvent2 node)
	{
		Preconditions.checkNotNull(node);
		this.view=node;
	}

	public final void buildChanges(boolean identicalTextOnly) throws IOException
	{
		File leftFile=view.getLeftFile();
		File rightFile=view.getRightFile();
		if (!leftFile.isFile())
		{
			if (!rightFile.isFile())
			{
				return;
			}

			List lines=countLines(rightFile);
			int numAdded=lines.size();
			view.report(new ChangeCounts(numAdded,0,0),false);
			return;
		}
		else
		{
			if (!rightFile.isFile())
			{
				List lines=countLines(leftFile);
				int numDeleted=lines.size();
				view.report(new ChangeCounts(0,numDeleted,0),false);
				return;
			}
		}

		// If opening the right file fails, the left file, which is already open, is closed before
		// the exception is rethrown.
		RandomAccessFile leftReader=new RandomAccessFile(leftFile,"r");
		RandomAccessFile rightReader;
		try
		{
			rightReader=new RandomAccessFile(rightFile,"r");
		}
		catch (IOException e)
		{
			leftReader.close();
			throw e;
		}

		List items;
		boolean identical;
		try
		{
			log.info("Starting building changes between "+leftFile+" "+rightFile);
			MergeResult result=DiffSequence.compare(new RandomAccessLines(leftReader),
								new RandomAccessLines(rightReader),
								DiffSequence.memoryThreshold,
								16384,
								0.4,
								new FileSelection(TempFileManager.getTempDirectory()));
			try
			{
				items=result.getItems();

				if (identicalTextOnly)
				{
					identical=hasIdenticalContent(result);
				}
				else
				{
					identical=false;
				}
			}
			finally
			{
				// saveFiles runs even when getItems or the identity check throws.
				result.saveFiles();
			}

			log.info("Finished building changes");
		}
		catch (TaskException e)
		{
			// A TaskException ends the build without any report; the finally block still closes
			// both files.
			return;
		}
		finally
		{
			leftReader.close();
			rightReader.close();
		}

		ChangeCounts changeCounts;
		if (!identical)
		{
			int numAdded=0;
			int numDeleted=0;
			int numModified=0;

			Iterator iterator=items.iterator();
			while (iterator.hasNext())
			{
				Hunk hunk=(Hunk)iterator.next();

				// Hunk ends are inclusive, so an empty side has end = start-1 and length 0; e.g.
				// left 5..4 with right 5..7 adds 3 to numAdded.
				int leftLength=hunk.getLeftEnd()-hunk.getLeftStart()+1;
				int rightLength=hunk.getRightEnd()-hunk.getRightStart()+1;

				if (leftLength==0)
				{
					// Only additions
					numAdded+=rightLength;
				}
				else
				{
					if (rightLength==0)
					{
						// Only deletes
						numDeleted+=leftLength;
					}
					else
					{
						// A replacement counts the longer side: 2 lines replaced by 5 add 5 to
						// numModified, not 2 deletions and 3 additions.
						numModified+=Math.max(leftLength,rightLength);
					}
				}
			}

			changeCounts=new ChangeCounts(numAdded,numDeleted,numModified);
		}
		else
		{
			// Identical content is reported with null counts and the identical flag set.
			changeCounts=null;
		}

		view.report(changeCounts,identical);
	}

	private static List countLines(File file) throws IOException
	{
		FileReader reader=new FileReader(file);

		try
		{
			LineListReader lineListReader=new LineListReader();
			return lineListReader.readLines2(reader);
		}
		finally
		{
			reader.close();
		}
	}

	private static boolean hasIdenticalContent(MergeResult result) throws IOException
	{
		boolean identical=false;

		List items=result.getItems();
		if (items.size()==1)
		{
			ItemList left=result.getLeftFile();
			ItemList right=result.getRightFile();
			if (left.size()==right.size())
			{
				identical=true;
				for (int i=0; i<left.size(); i++)
				{
					ItemLine leftLine =left.get(i);
					ItemLine rightLine=right.get(i);

					byte[] leftBytes=leftLine.getBytes();
					byte[] rightBytes=rightLine.getBytes();
					int maxIndex1=lineLength(leftBytes);
					int maxIndex2=lineLength(rightBytes);
					// Lines are compared only up to the first \r or \n, so lines that differ only
					// in line-ending style count as equal.
					if (maxIndex1!=maxIndex2)
					{
						identical=false;
						break;
					}

					// maxIndex2 is an inclusive index, hence <=; an empty line gives -1 and skips
					// the loop.
					for (int j=0; j<=maxIndex2; j++)
					{
						if (leftBytes[j]!=rightBytes[j])
						{
							identical=false;
							break;
						}
					}
				}
			}
		}

		return identical;
	}

	/**
	 * Returns the index of the last byte before the first \r or \n, e.g. "ab\n" gives 1; without
	 * \r or \n returns the index of the last byte, -1 for an empty line.
	 */
	private static int lineLength(byte[] array)
	{
		for (int i=0; i<array.length; i++)
		{
			if (array[i]=='\r' || array[i]=='\n')
			{
				return i-1;
			}
		}

		return array.length-1;
	}
}
