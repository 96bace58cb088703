package nortania;

/**
 * Describes a block of lines to decorate: its first and last line, the number of lines it holds
 * and the kind of the block.
 */
public interface LineSpec {

	int getStart();

	int getEnd();

	int getLength();

	Content getStyle();
}
