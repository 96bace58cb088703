/*
 * Runs one update check against a fetched version list: it stamps the check time, reports a newer
 * release if one qualifies, then reports each newer info entry while advancing the stored
 * last-info date.
 */
package nortania;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class UpdateCheckTask implements Runnable {
	private List versions;
	private UpdateTask checker;

	UpdateCheckTask(UpdateTask checker, List versions) {
		this.checker = checker;
		this.versions = versions;
	}

	public final void run() {

    Date date = new Date();
    UpdateTask.getSettings(checker).setLastCheck(date);
		UpdateInfo latest;

		// A newer version is reported only if it is not current and either the check is manual or
		// the version is not yet known in the settings.
		if ((latest = UpdateTask.getLatest(versions, UpdateTask
		  .getCurrentVersion(checker))) != null
		  && !UpdateTask.isCurrent(UpdateTask.getCurrentVersion(checker), latest)
		  && (UpdateTask.isManualCheck(checker) || !UpdateTask
		    .isKnown(latest, UpdateTask.getSettings(checker)))) {
			UpdateTask.LOG.info("Newer version "
			  + latest.getVersion() + " found.");
			UpdateTask.getSettings(checker).setLastCheckedVersion(latest.getDate());
			// 864000000 ms is ten days, so the next automatic check comes ten days after this one.
			UpdateTask.getSettings(checker).setNextCheck(
			  new Date(date.getTime() + 864000000L));
			UpdateTask.notifyNewer(checker, latest, true);
		} else {
			UpdateTask.LOG.info("No newer version found.");
			if (UpdateTask.isManualCheck(checker))
		    Dialogs.showInfo("Check for New Version",
			    "No newer version found.",
			    "You are already using the latest version.",
			    UpdateTask.getOwner(checker));
		}

    List list;
    for (Iterator iterator = (list = UpdateTask.getInfos(versions,
      UpdateTask.getSettings(checker).getLastInfo(), UpdateTask
        .getCurrentVersion(checker))).iterator(); iterator.hasNext();)
    {
		UpdateInfo info = (UpdateInfo) iterator.next();

		// Keeps the stored last-info date at the latest date seen, so an older info never moves it
		// back.
		if (UpdateTask.getSettings(checker).getLastInfo() == null
	      || UpdateTask.getSettings(checker).getLastInfo().before(
	        info.getDate())) UpdateTask.getSettings(checker).setLastInfo(
		  info.getDate());

		UpdateTask.LOG.info("New info " + info
		  + " found.");
			UpdateTask.notifyNewer(checker, info, false);
    }
	}
}
