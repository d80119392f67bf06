/*
 * Maps CalendarTable objects to and from the SQLite table `CalendarTable` for DBFlow. It declares
 * one typed column property per field, supplies the SQL text for create, insert, update and
 * delete, and binds model fields into those statements' placeholders or reads them back from a
 * cursor. The date and isCalendar fields live in INTEGER columns, so every write passes them
 * through the Date and Boolean converters taken from the database holder at construction, and
 * every read converts them back. The id column is an autoincrement primary key: inserts leave it
 * to SQLite and receive it back through updateAutoIncrement, while update, delete and exists all
 * locate the row by id.
 */
package com.alralix.alralix.database.core;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class CalendarTable_Table extends ModelAdapter<CalendarTable> {
  public static final Property<Integer> id = new Property<Integer>(CalendarTable.class, "id");

  /**
   * Stores the Date field as a Long. The converter is fetched through the registered adapter
   * instance because a static field cannot read this class's instance converter fields.
   */
  public static final TypeConvertedProperty<Long, Date> date = new TypeConvertedProperty<Long, Date>(CalendarTable.class, "date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // Throws ClassCastException if the adapter registered for modelClass is not this class.
      return ((CalendarTable_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  public static final Property<String> allId = new Property<String>(CalendarTable.class, "allId");

  public static final Property<String> name = new Property<String>(CalendarTable.class, "name");

  /**
   * Stores the Boolean field as an Integer and resolves its converter the same way as date.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isCalendar = new TypeConvertedProperty<Integer, Boolean>(CalendarTable.class, "isCalendar", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((CalendarTable_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
    }
  });

  /**
   * The order matches the column order of the creation query and the compiled insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,date,allId,name,isCalendar};

  /**
   * Set once in the constructor and shared by every bind and load method below, so writes and
   * reads use the same Date-to-Long mapping.
   */
  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * The holder must supply converters for Date and Boolean that are a DateConverter and a
   * BooleanConverter, otherwise the casts below throw ClassCastException.
   */
  public CalendarTable_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<CalendarTable> getModelClass() {
    return CalendarTable.class;
  }

  @Override
  public final CalendarTable newInstance() {
    return new CalendarTable();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both name and `name` reach the same case.
    // Any other column name falls through to the exception.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`date`":{
        return date;
      }
      case "`allId`":{
        return allId;
      }
      case "`name`":{
        // Qualified because the parameter called name shadows the static field.
        return CalendarTable_Table.name;
      }
      case "`isCalendar`":{
        return isCalendar;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(CalendarTable model, Number id) {
    // Narrows the row id to int, so a row id above Integer.MAX_VALUE would wrap.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(CalendarTable model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CalendarTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `allId` TEXT, `name` TEXT, `isCalendar` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns it. The four placeholders are filled by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `CalendarTable`(`date`,`allId`,`name`,`isCalendar`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has five placeholders: id first, then the four insert columns, all filled by
    // bindToStatement.
    return "INSERT INTO `CalendarTable`(`id`,`date`,`allId`,`name`,`isCalendar`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has six placeholders: position 1 sets id to its own value and position 6 matches the row in
    // the WHERE clause.
    return "UPDATE `CalendarTable` SET `id`=?,`date`=?,`allId`=?,`name`=?,`isCalendar`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CalendarTable` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`CalendarTable`";
  }

  @Override
  public final ModelSaver<CalendarTable> createSingleModelSaver() {
    // This saver writes through the statements above and hands a newly assigned row id back
    // through updateAutoIncrement.
    return new AutoIncrementModelSaver<CalendarTable>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CalendarTable model) {
    // A null Date is stored as SQL NULL without calling the converter. isCalendar below follows
    // the same rule.
    values.put("`date`", model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null);
    values.put("`allId`", model.getAllId());
    values.put("`name`", model.getName());
    values.put("`isCalendar`", model.isCalendar() != null ? global_typeConverterBooleanConverter.getDBValue(model.isCalendar()) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, CalendarTable model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CalendarTable model, int start) {
    // start shifts every position. With start 0, date binds to 1 and isCalendar to 4 for the
    // insert query; with start 1 they bind to 2 and 5, after id.
    statement.bindNumberOrNull(1 + start, model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(2 + start, model.getAllId());
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindNumberOrNull(4 + start, model.isCalendar() != null ? global_typeConverterBooleanConverter.getDBValue(model.isCalendar()) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CalendarTable model) {
    // id takes position 1, so the remaining columns are bound with start 1, at positions 2 through
    // 5.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CalendarTable model) {
    statement.bindLong(1, model.getId());
    statement.bindNumberOrNull(2, model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(3, model.getAllId());
    statement.bindStringOrNull(4, model.getName());
    statement.bindNumberOrNull(5, model.isCalendar() != null ? global_typeConverterBooleanConverter.getDBValue(model.isCalendar()) : null);
    // Matches the row to update by the model's current id.
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CalendarTable model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CalendarTable model) {
    // A missing or NULL id column falls back to the cursor's default int.
    model.setId(cursor.getIntOrDefault("id"));
    int index_date = cursor.getColumnIndex("date");
    // getColumnIndex returns -1 when the query did not select the column. In that case, and when
    // the cell is NULL, null is passed to the converter and the cell is not read.
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date)));
    } else {
      model.setDate(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setAllId(cursor.getStringOrDefault("allId"));
    model.setName(cursor.getStringOrDefault("name"));
    int index_isCalendar = cursor.getColumnIndex("isCalendar");
    if(index_isCalendar != -1 && !cursor.isNull(index_isCalendar)) {
      model.setCalendar(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isCalendar)));
    } else {
      model.setCalendar(global_typeConverterBooleanConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(CalendarTable model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model has no saved row, so the COUNT query is skipped and the
    // result is false.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(CalendarTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CalendarTable model) {
    // Matches on id alone. This is the clause that exists queries with.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
