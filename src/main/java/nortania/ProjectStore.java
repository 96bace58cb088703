/*
 * Loads and saves the sync projects in an XML file, using one serializer configuration that maps
 * element names to types and providers. Every mutator keeps lastUsedProject either null or one of
 * the stored projects. setProjects, removeProject and readFrom re-check this rule after changing
 * the list. addProject makes a named project the last used one. findOrCreateProject matches
 * projects by their two files.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/*
 * Stores the saved projects and the most recently used one.
 */
public final class ProjectStore implements Persistable {
  private static final File projectsFile = TempFileManager.resolveFile("projects.xml");

  private static final Logger2 profileStore = Logs.getLogger("nortania.profiles");

  /**
   * A persistence, sync or missing-file failure is reported and an empty store is returned; any
   * other exception propagates.
   */
  public static ProjectStore load(final Set projectRoots) {
    try {
      final XmlTree input = XmlSerializer.open(projectsFile);
      return (ProjectStore) XmlSerializer.read(input, ProjectStore.createSerializer(), XmlErrorHandler.getInstance());
    }
    catch (PersistenceException ex) {
      ErrorReporter.report(ex, projectsFile, profileStore, projectRoots);
    }
    catch (SyncException ex) {
      ErrorReporter.report(ex, projectsFile, profileStore, projectRoots);
    }
    catch (FileNotFoundException ex) {
      ErrorReporter.report(ex, projectsFile, profileStore);
    }
    return new ProjectStore();
  }

  /**
   * X[].class.getComponentType() is X.class, so each add pairs an element name with a class and
   * its provider. load, save and findOrCreateProject each build a new configuration.
   */
  public static ConfigurationBuilder createSerializer() {
    final ConfigurationBuilder serializers = new ConfigurationBuilder();
    serializers.add(FindHistory.createConfiguration());
    serializers.add("Projects", ProjectStore[].class.getComponentType(), new ProjectStoreProvider());
    serializers.add("Project", SyncProfile[].class.getComponentType(), new SyncProfileProvider());
    serializers.add("ProfileSettings", ProfileSettings[].class.getComponentType(), new ProfileSettingsProvider());
    serializers.add("DirectoryFilterSettings",
        DirectoryFilterSettings[].class.getComponentType(),
        new DirectoryFilterSettingsProvider());
    serializers.add("DirectoryComparisonSettings",
        FilterSettings[].class.getComponentType(),
        new FilterSettingsProvider());
    serializers.add("EncodingSettings", EncodingSettings[].class.getComponentType(), new EncodingSettingsProvider());
    serializers.add("FcSynchronizeConfiguration",
        FcSynchronizeConfiguration[].class.getComponentType(),
        new FcSynchronizeConfigurationProvider());
    serializers.add("FileNamePattern", FilterPatterns[].class.getComponentType(), new HandlerFactory());
    return serializers;
  }

  private final List projects = new ArrayList();

  private SyncProfile lastUsedProject;

  ProjectStore() {
  }

  public List getProjects() {
    return Collections.unmodifiableList(projects);
  }

  public void setProjects(final List projects) {
    // The list is rebuilt through addProject, so the last named project in the given list becomes
    // the last used one. [A, unnamed, B] yields B. validateLastUsed then clears any value that is
    // not in the new list.
    this.projects.clear();
    for (Iterator iterator = projects.iterator(); iterator.hasNext();) {
      final SyncProfile syncProfile = (SyncProfile) iterator.next();
      addProject(syncProfile);
    }
    validateLastUsed();
  }

  public SyncProfile getLastUsedProject() {
    return lastUsedProject;
  }

  public void setLastUsedProject(final SyncProfile project) {
    // null clears the value. An unnamed project is ignored and leaves the current value. A named
    // project must already be in the list, or the check fails.
    if (project == null) {
      // allow resetting the last project to null
      lastUsedProject = null;
      return;
    }
    if (project.getName() == null) { // an unnamed project
      return;
    }
    Preconditions.check(projects.contains(project), "");
    lastUsedProject = project;
  }

  public void addProject(final SyncProfile element) {
    // Duplicates are not rejected; the same project can be added twice.
    projects.add(element);
    setLastUsedProject(element);
  }

  public SyncProfile findProjectByName(final String name) {
    // Returns the first project in list order whose name equals the given one, or null when none
    // does.
    for (Iterator iterator = projects.iterator(); iterator.hasNext();) {
      SyncProfile p = (SyncProfile) iterator.next();
      if (ObjectUtil.equal(p.getName(), name)) {
        return p;
      }
    }
    return null;
  }

  public void removeProject(final SyncProfile element) {
    Preconditions.check(element);
    projects.remove(element);
    // Removing the last-used project clears it.
    validateLastUsed();
  }

  /**
   * Write failures are reported and not thrown, so the file may be left unwritten.
   */
  public void save() {
    try {
      final XmlTree tree = XmlSerializer.toTree(this, "Profiles", ProjectStore.createSerializer());
      XmlSerializer.write(tree, projectsFile, "UTF-8");
    }
    catch (IOException e) {
      Preconditions.report("Exception occurred", e);
    }
    catch (PersistenceException f) {
      Preconditions.report("Exception occurred", f);
    }
  }

  /*
   * Returns the stored project for the given left and right files, or a new
   * unnamed project if there is none.
   */
  public SyncProfile findOrCreateProject(final File left, final File right, final ProfileSettings settings) {
    // Both paths must match, and the first match in list order wins. A newly created unnamed
    // project is not added to the store; it gets its own copy of the settings.
    for (Iterator iterator = projects.iterator(); iterator.hasNext();) {
      final SyncProfile syncProfile = (SyncProfile) iterator.next();
      if (FileCopier.isSameFile(left, syncProfile.getLeftFile(), profileStore)
          && FileCopier.isSameFile(right, syncProfile.getRightFile(), profileStore)) {
        return syncProfile;
      }
    }
    return SyncProfile.create(null, left, right,
        (ProfileSettings) new LazyResult(settings, createSerializer()).compute());
  }

  private void validateLastUsed() {
    if (!projects.contains(lastUsedProject)) {
      lastUsedProject = null;
    }
  }

  public void writeTo(final PreferenceSink sink) {
    sink.putCollection("projects", projects, TypeConstants.OBJECT_REF_TYPE);
    sink.putPrefs("lastRecentlyUsedProject", lastUsedProject);
  }

  public void readFrom(final PatternReader reader) throws PersistenceException {
    reader.readCollection("projects", projects, TypeConstants.OBJECT_REF_TYPE);
    // The current value is passed as the default for a missing entry. Validation then drops it
    // when it is not among the projects just read.
    lastUsedProject = (SyncProfile) reader.readObject("lastRecentlyUsedProject", lastUsedProject);
    validateLastUsed();
  }
}
