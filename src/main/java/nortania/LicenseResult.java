package nortania;

import java.util.Date;

/**
 * The result of checking a license against this build. Subclasses tell through apply which
 * message, if any, belongs to the result.
 */
public abstract class LicenseResult implements License, Presenter {
	private final LicenseInfo license;
	private final boolean registered;
	private final boolean unusable;

	/**
	 * The result for a file that gives no license data.
	 */
	public static LicenseResult unlicensed() {
		return new Unlicensed();
	}

	/**
	 * @param license the license, null when it may not be used
	 * @param registered true for a purchased license whose free updates cover this build
	 * @param unusable true when the file gave no usable license data
	 */
	protected LicenseResult(final LicenseInfo license, final boolean registered, final boolean unusable) {
		this.license = license;
		this.registered = registered;
		this.unusable = unusable;
	}

	public abstract void apply(Lifecycle lifecycle);

	/**
	 * True only for a result without usable license data, for which the setup still has to run.
	 */
	public final boolean isOk() {
		return unusable;
	}

	public final LicenseInfo getLicense() {
		return license;
	}

	public final boolean isValid() {
		return license != null;
	}

	public final void verify(final Lifecycle messages) {
		Preconditions.checkNotNull(messages);
		apply(messages);
	}

	public final void show(final Lifecycle messages) {
		verify(messages);
	}

	public final Date getExpiry() {
		if (license == null) {
			return null;
		}
		return registered ? license.getFreeUpdatesUntil() : license.getDemoUntil();
	}

	/**
	 * Reports the file as invalid.
	 */
	private static final class Unlicensed extends LicenseResult {
		Unlicensed() {
			super(null, false, true);
		}

		public final void apply(final Lifecycle lifecycle) {
			lifecycle.reset();
		}
	}
}
