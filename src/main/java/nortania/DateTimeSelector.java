/*
 * Edits a date and time through six combo boxes (day, month, year, hour, minute and second) and
 * converts between their selected indexes and a Date. Each field stores its value as an index: the
 * year as an offset from 1990, the month and day zero-based, and the hour, minute and second as
 * the value itself. One Calendar is shared as scratch space by getDate, updateFromDate and the
 * fill methods, so they must not run at the same time. The fields report changes to handle, which
 * rebuilds the day list for a new month or year and then passes the change on to listeners added
 * through addListener. updateFromDate mutes that pass-on while it sets several fields.
 */
package nortania;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class DateTimeSelector implements Listener {
  /**
   * Scratch calendar reused by every conversion and list fill; its state between calls means
   * nothing outside the current method.
   */
  private final Calendar calendar = Calendar.getInstance();
  private final ListenerList listeners = new ListenerList();
  private final JLabel firstSeparator = new JLabel( ":" );
  private final JLabel secondSeparator = new JLabel( ":" );
  private final ComboBoxField dayField;
  private final ComboBoxField monthField;
  private final ComboBoxField yearField;
  private final ComboBoxField hourField;
  private final ComboBoxField minuteField;
  private final ComboBoxField secondField;
  /**
   * Date-time pattern that decides the order of the date fields and the style of the hour labels.
   */
  private final String pattern;
  /**
   * True while updateFromDate sets several fields, so refreshLabels sends no notice until the
   * whole date is in place.
   */
  private boolean updating;

  public DateTimeSelector() {
    // Uses the pattern of the default locale's short date and time style; the cast holds only when
    // that format is a SimpleDateFormat.
    this( ( ( SimpleDateFormat )DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT ) ).toPattern() );
  }

  private DateTimeSelector( final String pattern ) {
    this.pattern = ( String )Preconditions.checkNotNull( pattern );
    this.dayField = new ComboBoxField( "Day" );
    this.monthField = new ComboBoxField( "Month" );
    this.monthField.addItem( "January" );
    this.monthField.addItem( "February" );
    this.monthField.addItem( "March" );
    this.monthField.addItem( "April" );
    this.monthField.addItem( "May" );
    this.monthField.addItem( "June" );
    this.monthField.addItem( "July" );
    this.monthField.addItem( "August" );
    this.monthField.addItem( "September" );
    this.monthField.addItem( "October" );
    this.monthField.addItem( "November" );
    this.monthField.addItem( "December" );
    int currentYear = this.calendar.get( Calendar.YEAR );
    this.yearField = new ComboBoxField( "Year" );
    // Years run from 1990 up to the current year, so index = year - 1990; for example, 1995 sits
    // at index 5.
    fillRange( 1990, currentYear, this.yearField );
    this.hourField = new ComboBoxField( "Hour" );
    // Twenty-four labels for hours 0 to 23 in order, so the selected index is the hour of day
    // whatever the label style.
    fillTimeValues( this.hourField );
    this.minuteField = new ComboBoxField( "Minute" );
    fillRange( 0, 59, this.minuteField );
    this.secondField = new ComboBoxField( "Second" );
    fillRange( 0, 59, this.secondField );
    // Starts on today's date with the time at 00:00:00; the listeners are attached only
    // afterwards, so this first fill reaches no handle call.
    updateFromDate( new Date(), true );
    this.dayField.addListener( this );
    this.monthField.addListener( this );
    this.yearField.addListener( this );
    this.hourField.addListener( this );
    this.minuteField.addListener( this );
    this.secondField.addListener( this );
  }

  public void handle( final Command command ) {
    // A new month or year can change the number of days, so the day list is rebuilt before
    // listeners hear of the change.
    if( command == this.monthField ) {
      fillDayValues();
    } else if( command == this.yearField ) {
      fillDayValues();
    }
    refreshLabels();
  }

  public EditorSlots getFieldOrder() {
    EditorSlots result = new EditorSlots();
    // Adds the date fields in the order their letters y, M and d appear in the locale pattern, so
    // the row follows local reading order.
    for( int i = 0; i < this.pattern.length(); i++ ) {
      char currentChar = this.pattern.charAt( i );
      switch( currentChar ) {
        case 'y':
          EditorSlots.addField( result, this.yearField );
          break;
        case 'M':
          EditorSlots.addField( result, this.monthField );
          break;
        case 'd':
          EditorSlots.addField( result, this.dayField );
          break;
      }
    }
    EditorSlots.addField( result, this.yearField );
    EditorSlots.addField( result, this.monthField );
    EditorSlots.addField( result, this.dayField );
    return result;
  }

  public Date getDate() {
    // Calendar months are zero-based while getMonthNumber is one-based, hence the minus one; the
    // hour, minute and second indexes equal their values.
    this.calendar.set( getFullYear(), getMonthNumber() - 1, getDayNumber(), this.hourField.getSelectedIndex(), this
        .minuteField.getSelectedIndex(), this.secondField.getSelectedIndex() );
    return this.calendar.getTime();
  }

  public void setDate( final Date date ) {
    updateFromDate( date, false );
  }

  /**
   * When defaultTime is true the day is kept, but the time is set to midnight instead of the
   * date's own time.
   */
  private void updateFromDate( final Date date, boolean defaultTime ) {
    Preconditions.checkNotNull( date );
    this.calendar.setTime( date );
    int year = this.calendar.get( Calendar.YEAR );
    int month = this.calendar.get( Calendar.MONTH );
    int day = this.calendar.get( Calendar.DATE );
    int minute = defaultTime ? 0 : this.calendar.get( Calendar.MINUTE );
    int second = defaultTime ? 0 : this.calendar.get( Calendar.SECOND );
    int hours = defaultTime ? 0 : this.calendar.get( Calendar.HOUR_OF_DAY );
    // Notifications are held back until every field is set; the finally block clears the flag and
    // fires one notice even if a setter fails.
    this.updating = true;
    try {
      // Year index is year - 1990, and the month goes in as Calendar's zero-based month unchanged.
      this.yearField.setSelectedIndex( year - 1990 );
      this.monthField.setSelectedIndex( month );
      // The day list is rebuilt for the new month before the day is chosen, so an index such as 30
      // (day 31) exists only in months that have it.
      fillDayValues();
      this.dayField.setSelectedIndex( day - 1 );
      this.hourField.setSelectedIndex( hours );
      this.minuteField.setSelectedIndex( minute );
      this.secondField.setSelectedIndex( second );
    } finally {
      this.updating = false;
      refreshLabels();
    }
  }

  public JComponent createComponent( final Padding padding ) {
    EditorSlots dateRow = getFieldOrder();
    EditorSlots timeRow;
    {
      timeRow = new EditorSlots();
      EditorSlots.appendField( timeRow, this.hourField );
      EditorSlots.appendField( timeRow, this.minuteField );
      EditorSlots.appendField( timeRow, this.secondField );
    }
    JComponent result;
    {
      // Date fields sit in grid row 0 at columns 0, 2 and 4; the time row, row 2, uses the same
      // columns with ':' labels at 1 and 3, so the two rows line up.
      GridLayoutBuilder builder = new GridLayoutBuilder();
      GridLayoutBuilder columnLayout;
      columnLayout = builder;
      columnLayout.setMarginX( 0 );
      columnLayout.setMarginY( 0 );
      columnLayout.setMarginX( 0 );
      columnLayout.setMarginY( 0 );
      columnLayout.setMarginX( 0 );
      columnLayout.setRowPadding( 0, padding );
      columnLayout.newRow();
      EditorSlot firstRowItem;
      EditorSlot secondRowItem;
      EditorSlot thirdRowItem;
      {
        firstRowItem = dateRow.first();
        secondRowItem = dateRow.second();
        thirdRowItem = dateRow.third();
      }
      {
        // Date Row
        columnLayout.startRow( 0 );
        builder.add( firstRowItem.getComponent(), 0, 0 );
        builder.add( secondRowItem.getComponent(), 0, 2 );
        builder.add( thirdRowItem.getComponent(), 0, 4 );
      }
      {
        // Time Row
        EditorSlot hoursItem = timeRow.first();
        EditorSlot minuteItem = timeRow.second();
        EditorSlot secondItem = timeRow.third();
        builder.add( hoursItem.getComponent(), 2, 0 );
        builder.add( this.firstSeparator, 2, 1 );
        builder.add( minuteItem.getComponent(), 2, 2 );
        builder.add( this.secondSeparator, 2, 3 );
        builder.add( secondItem.getComponent(), 2, 4 );
      }
      result = builder.build();
    }
    return result;
  }

  public void addListener( final ObjectCallback selectable ) {
    this.listeners.addListener( selectable );
  }

  /**
   * Each listener receives this selector itself as the changed object.
   */
  private void refreshLabels() {
    if( this.updating ) {
      return;
    }
    this.listeners.notifyListeners( this );
  }

  private void fillTimeValues( final ComboBoxField field ) {
    SimpleDateFormat format;
    // The first hour letter found in the pattern, checked in the order h, k, K and then the H
    // default, picks the label format.
    if( StringUtils.containsChar( this.pattern, 'h' ) ) {
      // 12 hours, starts with 1
      format = new SimpleDateFormat( "h a" );
    } else if( StringUtils.containsChar( this.pattern, 'k' ) ) {
      // 24 hours, starts with 1
      format = new SimpleDateFormat( "k" );
    } else if( StringUtils.containsChar( this.pattern, 'K' ) ) {
      // 12 hours, starts with 0
      format = new SimpleDateFormat( "K a" );
    } else {
      // Should be 'H'; 24 hours, starts with 0
      format = new SimpleDateFormat( "H" );
    }
    for( int index = 0; index <= 23; index++ ) {
      // Only the hour is changed, so each label is formatted from today's date in the scratch
      // calendar; just the hour and am/pm parts show.
      this.calendar.set( Calendar.HOUR_OF_DAY, index );
      field.addItem( format.format( this.calendar.getTime() ) );
    }
  }

  private void fillDayValues() {
    // Read before the list is replaced, so the previously chosen day can be chosen again.
    int selectedDay = getDayNumber();
    // Reset days
    int year = getFullYear();
    int month = getMonthNumber() - 1;
    SimpleDateFormat dateFormat = new SimpleDateFormat( "E, d" );
    String selectedText = null;
    List days = new ArrayList( 31 );
    // Calendar is lenient by default, so a day past the month's end rolls into the next month and
    // the changed month ends the loop; in February of a non-leap year, day 29 becomes March 1,
    // leaving 28 entries.
    for( int day = 1; day <= 31; day++ ) {
      this.calendar.set( year, month, day );
      int calendarMonth = this.calendar.get( Calendar.MONTH );
      if( calendarMonth != month ) {
        break;
      }
      String text = dateFormat.format( this.calendar.getTime() );
      // Selection defaults to day 1 and moves to the old day if the month still has it; a chosen
      // day 31 becomes day 1 in a 30-day month.
      if( selectedText == null || day == selectedDay ) {
        selectedText = text;
      }
      days.add( text );
    }
    this.dayField.setItems( days );
    this.dayField.setSelectedItem( selectedText );
  }

  private int getFullYear() {
    return this.yearField.getSelectedIndex() + 1990;
  }

  private int getMonthNumber() {
    return this.monthField.getSelectedIndex() + 1;
  }

  private int getDayNumber() {
    return this.dayField.getSelectedIndex() + 1;
  }

  /**
   * Adds each whole number from min to max inclusive as its decimal text; nothing is added when
   * min exceeds max.
   */
  private static void fillRange( final int min, final int max, final ComboBoxField field ) {
    for( int number = min; number <= max; number++ ) {
      field.addItem( String.valueOf( number ) );
    }
  }
}
