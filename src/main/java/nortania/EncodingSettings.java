package nortania;

/**
 * The encodings the files of the left and of the right directory are read with; null stands for
 * the system's default encoding.
 */
public final class EncodingSettings implements Persistable {

	private String leftEncoding;
	private String rightEncoding;

	public final String getLeftEncoding() {
		return leftEncoding;
	}

	public final void setLeftEncoding(String encoding) {
		this.leftEncoding = encoding;
	}

	public final String getRightEncoding() {
		return rightEncoding;
	}

	public final void setRightEncoding(String encoding) {
		this.rightEncoding = encoding;
	}

	public final void writeTo(PreferenceSink sink) {
		sink.putString("leftEncoding", leftEncoding);
		sink.putString("rightEncoding", rightEncoding);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		leftEncoding = reader.readString("leftEncoding", leftEncoding);
		rightEncoding = reader.readString("rightEncoding", rightEncoding);
	}
}
