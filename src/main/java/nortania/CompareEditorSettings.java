/*
 * Editor options for a comparison view, extended with three boolean flags and an inner-line
 * comparison type. The flags are ObservableFlag objects exposed both as values and as the flag
 * objects themselves. writeTo and readFrom persist the base options first, then these four values
 * under fixed keys. copy clones an instance through Cloner, using a descriptor that registers this
 * class under the name "CompareEditorSettings" with a SettingsFactory.
 */
package nortania;

public class CompareEditorSettings extends EditorOptions implements Copyable {
    /**
     * The descriptor is wrapped in a SuperclassFallbackResolver before cloning, and the clone is
     * cast back to this type.
     */
    public static CompareEditorSettings copy(CompareEditorSettings settings) {
        return (CompareEditorSettings) Cloner.copy(settings, new SuperclassFallbackResolver(createSettingsDescriptor()));
    }

    public static TwoMapProvider createSettingsDescriptor() {
        ConfigurationBuilder builder = new ConfigurationBuilder();
        Class clazz;
        // The class object is computed once and cached in the static settingsClass; the
        // empty-array trick yields CompareEditorSettings.class.
        if ((clazz = settingsClass) == null) {
            clazz = new CompareEditorSettings[0].getClass().getComponentType();
            settingsClass = clazz;
        }
        builder.register("CompareEditorSettings", clazz, new SettingsFactory());
        return builder;
    }

    private final ObservableFlag ignoreWhitespacesOption = new ObservableFlag(false);
    private final ObservableFlag ignoreCaseOption = new ObservableFlag(false);
    /**
     * Unlike the other two flags, trimming inner-line changes starts switched on.
     */
    private final ObservableFlag trimInnerLineOption = new ObservableFlag(true);
    /**
     * Starts as DEFAULT and is kept as a plain field rather than an ObservableFlag.
     */
    private InnerLineComparisonType innerLineComparisonType = InnerLineComparisonType.DEFAULT;
    private static Class settingsClass;

    public final InnerLineComparisonType getInnerLineComparisonType() {
        return this.innerLineComparisonType;
    }

    public final boolean isIgnoreWhitespaces() {
        return this.ignoreWhitespacesOption.getState();
    }

    public final boolean isIgnoreCaseChanges() {
        return this.ignoreCaseOption.getState();
    }

    public final boolean isTrimInnerLineChanges() {
        return this.trimInnerLineOption.getState();
    }

    public final void setInnerLineComparisonType(InnerLineComparisonType type) {
        this.innerLineComparisonType = type;
    }

    public final ObservableFlag getIgnoreWhitespacesOption() {
        return this.ignoreWhitespacesOption;
    }

    public final ObservableFlag getIgnoreCaseOption() {
        return this.ignoreCaseOption;
    }

    public final ObservableFlag getTrimInnerLineOption() {
        return this.trimInnerLineOption;
    }

    @Override
    public void writeTo(PreferenceSink a) {
        // The superclass writes first, so base options and these keys go to the same sink in a
        // fixed order that readFrom mirrors.
        super.writeTo(a);
        a.putBoolean("ignoreWhitespaces", this.ignoreWhitespacesOption.getState());
        a.putBoolean("ignoreCaseChanges", this.ignoreCaseOption.getState());
        a.putBoolean("trimInnerLineChanges", this.trimInnerLineOption.getState());
        InnerLineComparisonType.writeTo(a, "innerLineComparisonType", this.innerLineComparisonType);
    }

    @Override
    public void readFrom(PatternReader m) throws PersistenceException {
        super.readFrom(m);
        // Each read passes the current state as the default, so a key absent from the stored data
        // leaves that option unchanged.
        this.ignoreWhitespacesOption.setState(m.readBoolean("ignoreWhitespaces", this.ignoreWhitespacesOption.getState()));
        this.ignoreCaseOption.setState(m.readBoolean("ignoreCaseChanges", this.ignoreCaseOption.getState()));
        this.trimInnerLineOption.setState(m.readBoolean("trimInnerLineChanges", this.trimInnerLineOption.getState()));
        this.innerLineComparisonType = InnerLineComparisonType.readFrom(m, "innerLineComparisonType", this.innerLineComparisonType);
    }
}
