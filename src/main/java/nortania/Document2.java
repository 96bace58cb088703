package nortania;

/**
 * The colours of a compare view (see BackgroundColors), kept with the text settings and handed
 * to the views as their SinkModel.
 */
public final class Document2 extends BackgroundColors {

	public Document2() {
	}
}
