package nortania;

/**
 * A model panel that works on a model accessed through a codec.
 */
public abstract class ConfigurableModelPanel extends ModelPanelBase  {
	
	protected ConfigurableModelPanel(ErrorReporter2 er) {
		super(er);
	}
	
	/**
	 * The current model together with its codec.
	 */
	private LazyResult modelState;
	
	/**
	 * Copies the panel state into the model copy.
	 *
	 * @param source The model copy that takes the GUI state.
	 */
	protected abstract void applyModel(final Persistable source);

	/**
	 * Applies the panel state to the current model copy.
	 */
	protected final void refresh() {
		// Needs setModel to have run first, because modelState stays null until then.
		applyModel( modelState.compute());
	}

	/**
	 * @see ModelPanelBase#disposeModel()
	 */
	@Override
	protected final void disposeModel() {
		// Takes the panel state into the model copy and flushes it to the model before base
		// disposal. This also requires an earlier setModel.
		refresh();
		modelState.flush();
		super.disposeModel();
	}

	/**
	 * Assigns a new model to this panel.
	 *
	 * @param model the new model to assign for this model panel
	 * @param codec the codec to use to access this model
	 */
	public final void setModel( Persistable model, ReferenceCodec codec) {
		Preconditions.checkNotNull( model);
		Preconditions.checkNotNull( codec);
		// Replaces any previous state. Subclasses learn of it through onModelChanged.
		modelState = new LazyResult( model, codec);
		onModelChanged( modelState.compute());
	}

	/**
	 * Called when a new model has been assigned.
	 *
	 * @param profileState The current model state.
	 */
	protected abstract void onModelChanged(Persistable profileState );
	
	protected final Persistable wrapModel(Persistable other) {
		// Returns null before any model is set, unlike refresh.
		return this.modelState == null ? null : this.modelState.getCached(other);
	}

}
