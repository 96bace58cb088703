/*
 * File chooser bound to a ValidatedTextField; a chosen file is mapped through a required
 * SelectionResolver, and a chosen path is written back as the field text.
 */
package nortania;

import java.io.File;

import javax.swing.AbstractButton;

/**
 * 带路径解析器的文件选择器(AbstractFileChooser)
 */
public final class FileSyncTask extends AbstractFileChooser {
   private final SelectionResolver resolver;

   public static FileSyncTask create(String title, SelectionResolver resolver, AppContext context) {
      ValidatedTextField field = new ValidatedTextField(title);
      return new FileSyncTask(field, resolver, context);
   }

   private FileSyncTask(TextInput field, SelectionResolver resolver, AppContext context) {
      super(field, true, context);
      // Rejecting a null resolver here lets resolveSelection call it without a check.
      this.resolver = (SelectionResolver)Preconditions.checkNotNull(resolver);
   }

   protected final File resolveSelection(AppContext context, File file) {
      return this.resolver.resolve(context, file);
   }

   /**
    * The text field control the path is typed into.
    */
   public final TextModel getEntryField() {
      return this.getModel();
   }

   /**
    * The button that opens the file chooser.
    */
   public final AbstractButton getBrowseButton() {
      // The controller must be an ActionButton2, or this cast fails.
      return ((ActionButton2) this.getController()).getButton();
   }

   protected final void applySelection(String s) {
      this.setText(s);
   }
}
