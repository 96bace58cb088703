/*
 * Requests a license from the product's license server and stores the response bytes in the
 * license file, looping while the user asks to retry. A server-reported error leads to a warning
 * that offers a manual route. A failed or timed-out request leads to a dialog whose choice ends
 * the method, empties the file, or retries.
 */
package nortania;

import edu.emory.mathcs.backport.java.util.concurrent.TimeoutException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * Requests a new license file from the license server and reports about
 * any errors with the actual transfer.
 */
public final class LicenseRequester implements ErrorHandler {
	
	private final File licenseFile;
	
	private final AppContext dialogs;
	
	private final SetupWizard listener;
	
	private final ProductInfo licenseServer;
	
	public LicenseRequester( File licenseFile, AppContext dialogs, SetupWizard listener, ProductInfo licenseServer) {
		this.licenseFile = (File) Preconditions.checkNotNull( licenseFile);
		this.dialogs = (AppContext) Preconditions.checkNotNull( dialogs);
		this.listener = (SetupWizard) Preconditions.checkNotNull(listener);
		this.licenseServer = (ProductInfo) Preconditions.checkNotNull( licenseServer);
	}
	
	public final void handle( ProgressListener progress, Selectable selectable) {
		String host = licenseServer.getHost();
		progress.setStatus( "Requesting license key from " + host + ".");
		// Retry count passed to the dialog; it rises by one for each retry.
		int i = 0;
		for(;;) {
			Holder errorMsg = new Holder();
			try {
				// Progress is NaN during the request, 0 after a failure, and 1 once the file is
				// written.
				progress.setProgress( Double.NaN);
				EdtUtils.sleepSeconds(1);
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				Holder error = new Holder();
				URL url = new URL( licenseServer.getLicenseRequestUrl());
				DocumentCharacterIterator.readUrl( url, new ResponseReader( this, error, bout),
						20000, licenseServer.createPreferenceStore());
				// The response reader puts an error text here when the server answers with one;
				// the license file is then left untouched.
				if ( error.get() != null) {
					progress.setProgress( 0);
					String err = (String) error.get();
					String evaluateLines = licenseServer.getEvaluateUrl();
					ActionButton.openWarningDialog("License", err,
							"Alternatively you can manually request a license from " + evaluateLines +
							" and use this license file with '" + "Registered Professional or Enterprise edition" + "'.",
							"Open Browser", licenseServer.getEvaluateUrl(), dialogs
							);
					return;
				}
				// Write errors get their own report and end the method, instead of reaching the
				// outer catch and its retry dialog.
				try {
					FileOutputStream fileWriter = new FileOutputStream( this.licenseFile);
					try {
						fileWriter.write( bout.toByteArray());
					} finally {
						fileWriter.close();
					}
				} catch ( IOException e) {
					reportCreateFailure( e,  this.licenseFile);
					return;
				}
				progress.setProgress( 1);
				EdtUtils.sleepSeconds(0.5);
				listener.showDialog();
				return;
			} catch ( IOException e) {
				licenseServer.getBundle().warn( e.getMessage());
				String tmp = licenseServer.getHost();
				errorMsg.set("A problem has occurred while trying to request the license key from " + tmp + ".");
			} catch ( TimeoutException e) {
				licenseServer.getBundle().warn( e.getMessage());
				String host2 = licenseServer.getHost();
				errorMsg.set( "Connection to " + host2 + " has timed out.");
			}
			progress.setProgress( 0);
			// The dialog content is built on the event thread and waited for before the dialog is
			// executed.
			int option = dialogs.execute(( DialogContent) EdtUtils.waitOn( new LicenseDialogTask( this, errorMsg, i)));
			// This choice replaces the file with an empty one and opens the wizard dialog; the
			// loop then ends below.
			if ( option == 4) {
				try {
					licenseFile.delete();
					licenseFile.createNewFile();
				} catch ( IOException e) {
					reportCreateFailure( e, licenseFile);
					return;
				}
				listener.showDialog();
			}
			// Only option 8 retries; for example, the third dialog, shown after two retries, gets
			// i = 2.
			if ( option != 8) return;
			++i;
		}
	}
	
	private void reportCreateFailure(IOException e, File licenseFile2) {
		licenseServer.getBundle().error(e.getMessage(), e);
		Dialogs.showError("License", "Creating the license file has failed.",
				"Maybe you don't have permission to create the file " +
				licenseFile2.getAbsolutePath() + ".",
				dialogs);
	}
	
	static ProductInfo getLicenseServer( LicenseRequester requester) {
		return requester.licenseServer;
	}
	
	static AppContext getDialogs( LicenseRequester requester) {
		return requester.dialogs;
	}
	
}
