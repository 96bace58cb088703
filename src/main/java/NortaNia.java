/*
 * Program entry point: parses the arguments and starts the app; any exception is printed and the
 * process exits with status -1.
 */
import nortania.AppStarter;
import nortania.CommandLine;

public final class NortaNia
{
	public static void main(final String[] args)
	{
		try
		{
			final CommandLine commandLine=CommandLine.parse(args);
			new AppStarter(commandLine).start();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
