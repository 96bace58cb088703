/*
 * Keeps the user's keyboard accelerators for three views: file compare, file merge and directory
 * compare. Each view gets one AcceleratorTarget, built from that view's default bindings. load
 * reads them from an XML file and save writes them back, both through the codec that createStore
 * builds. readFrom and writeTo move each target to or from its own key. buildMap joins each target
 * with its view's menu and actions into one EntryRegistry.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

public final class AcceleratorSettings implements Persistable {
	private static final File file = TempFileManager.resolveFile("accelerators.xml");
	private static final Logger2 log =
		LoggerFactory.getLogger("nortania.accelerators");

	private final AcceleratorTarget fileCompareAccelerators =
		new AcceleratorTarget(FileCompareActions.getKeyBindings());
	private final AcceleratorTarget fileMergeAccelerators =
		new AcceleratorTarget(FileMergeWindow.getActionMap());
	private final AcceleratorTarget directoryCompareAccelerators =
		new AcceleratorTarget(DirectoryCompareView.getActionMap());

	/**
	 * Parses the XML file and deserializes it through the codec from createStore. If the cast,
	 * settings or sync step fails, it reports the failure with the filter and returns fresh
	 * settings. A missing file is reported on its own path and also gets fresh settings.
	 */
	public static AcceleratorSettings load(Set filter) {
		try {
			XmlDocument document = XmlSerializer.parse(file);
			return (AcceleratorSettings) XmlSerializer.deserialize(document, createStore(),
					 XmlErrorHandler.getInstance());
		} catch (ClassCastException e) {
			ErrorReporter.reportLoadFailure(e, file, log, filter);
		} catch (SettingsException e) {
			ErrorReporter.reportLoadFailure(e, file, log, filter);
		} catch (SyncException e) {
			ErrorReporter.reportLoadFailure(e, file, log, filter);
		} catch (FileNotFoundException e) {
			ErrorReporter.reportMissingFile(e, file, log);
		}

		// Reached only after a caught failure; the fresh instance holds each view's default
		// bindings.
		return new AcceleratorSettings((byte) 0);
	}

	/**
	 * load and save both call this, so both use the same "AllAccelerators" type mapping and
	 * AcceleratorList registrations.
	 */
	public static ReferenceCodec createStore() {
		ConfigurationBuilder store = new ConfigurationBuilder();
		store.registerType("AllAccelerators", AcceleratorSettings.class, new ProviderFactory());
		AcceleratorList.registerTypes(store);

		return store;
	}

	private AcceleratorSettings(byte b) {
	}

	public final AcceleratorTarget getFileCompareAccelerators() {
		return fileCompareAccelerators;
	}

	public final AcceleratorTarget getFileMergeAccelerators() {
		return fileMergeAccelerators;
	}

	public final AcceleratorTarget getDirectoryCompareAccelerators() {
		return directoryCompareAccelerators;
	}

	public final EntryRegistry buildMap() {
		EntryRegistry actionMap = new EntryRegistry();
		actionMap.register(fileCompareAccelerators, FileCompareActions.getMenu(),
			FileCompareActions.getActionMap(), FileCompareActions.getKeyBindings());
		actionMap.register(this.fileMergeAccelerators, FileMergeWindow.getMenu(),
			FileMergeWindow.getActions(), FileMergeWindow.getActionMap());
		actionMap.register(this.directoryCompareAccelerators,
			DirectoryCompareView.getMenuDefinition(), DirectoryCompareView.getActionManager(),
			DirectoryCompareView.getActionMap());
		return actionMap;
	}

	/**
	 * Writes this object as the "Accelerators" root in UTF-8. IO and settings failures are logged
	 * and not rethrown, so the caller cannot tell whether the write took place.
	 */
	public final void save() {
		try {
			XmlSerializer.write(XmlSerializer.serialize(this, "Accelerators",
				createStore()), file, "UTF-8");
		} catch (IOException e) {
			Assert.logException("Exception occurred", e);
		} catch (SettingsException e) {
			Assert.logException("Exception occurred", e);
		}
	}

	/**
	 * If the source has nothing under the key, the target keeps the bindings it already had, which
	 * after construction are the view defaults.
	 */
	private static void loadInto(PatternReader source, String accelerators,
			  AcceleratorTarget target,
			  ActionRegistry actions) throws PersistenceException {
		Assert.notNull(target);

		AcceleratorList accs = (AcceleratorList) source.getObject(accelerators, (Persistable) null);
		if (accs != null) {
			accs.applyTo(actions, target);
		}
	}

	/**
	 * A null target is stored as a null value under the key, not skipped.
	 */
	private static void putAccelerator(PreferenceSink sink,
				    String env,
				    AcceleratorTarget accelerator,
				    ActionRegistry map) {
		sink.putAccelerators(env, accelerator != null
			? new AcceleratorList(accelerator, map) : null);
	}

	/**
	 * The three keys here must match the ones readFrom uses, or saved accelerators will not load
	 * back.
	 */
	public final void writeTo(PreferenceSink map) {
		putAccelerator(map, "fileCompareAccelerators", this.fileCompareAccelerators,
			FileCompareActions.getActionMap());
		putAccelerator(map, "fileMergeAccelerators", this.fileMergeAccelerators,
			FileMergeWindow.getActions());
		putAccelerator(map, "directoryCompareAccelerators", this.directoryCompareAccelerators,
			DirectoryCompareView.getActionManager());
	}

	public final void readFrom(PatternReader source) throws PersistenceException {
		loadInto(source, "fileCompareAccelerators", this.fileCompareAccelerators,
			FileCompareActions.getActionMap());
		loadInto(source, "fileMergeAccelerators", this.fileMergeAccelerators,
			FileMergeWindow.getActions());
		loadInto(source, "directoryCompareAccelerators", this.directoryCompareAccelerators,
			DirectoryCompareView.getActionManager());
	}

	AcceleratorSettings() {
		this((byte) 0);
	}
}
