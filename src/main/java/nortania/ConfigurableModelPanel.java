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
	 * Copies the model options from the model to the panel.
	 *
	 * @param source The object that will be used to modify the GUI state.
	 */
	protected abstract void applyModel(final Persistable source);

	/**
	 * Applies the current model state to the panel.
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
		// Flushes the model state before base disposal. This also requires an earlier setModel.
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
