package nortania;

/**
 * An item of a report table; its tooltip names it.
 */
public interface ReportItem {

	String getTooltip();
}
