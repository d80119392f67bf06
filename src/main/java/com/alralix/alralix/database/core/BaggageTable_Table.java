/*
 * Maps BaggageTable objects to rows of the BaggageTable SQLite table for DBFlow. It supplies the
 * table's SQL text, binds model fields to statement parameters and ContentValues, reads rows back
 * from a cursor and builds the primary-key condition. The static properties name the five columns
 * for typed queries. A Date converter taken from the database holder at construction turns the
 * date field into a stored integer and back. id is an autoincrement key, so insert binding leaves
 * it out and the saver writes the new row id back through updateAutoIncrement.
 */
package com.alralix.alralix.database.core;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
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

public final class BaggageTable_Table extends ModelAdapter<BaggageTable> {
  public static final Property<Integer> id = new Property<Integer>(BaggageTable.class, "id");

  public static final Property<String> name = new Property<String>(BaggageTable.class, "name");

  /**
   * The getter looks up the registered adapter when a query needs it and returns that adapter's
   * converter, so Date values in queries convert the same way rows are written.
   */
  public static final TypeConvertedProperty<Long, Date> date = new TypeConvertedProperty<Long, Date>(BaggageTable.class, "date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BaggageTable_Table adapter = (BaggageTable_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  public static final Property<String> allId = new Property<String>(BaggageTable.class, "allId");

  public static final Property<String> selectId = new Property<String>(BaggageTable.class, "selectId");

  /**
   * The order matches the table definition and the five-column compiled insert.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,date,allId,selectId};

  private final DateConverter global_typeConverterDateConverter;

  public BaggageTable_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Cast from the holder's converter for Date; every bind and load method below shares this one
    // instance.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<BaggageTable> getModelClass() {
    return BaggageTable.class;
  }

  @Override
  public final BaggageTable newInstance() {
    return new BaggageTable();
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted first, so both name and `name` hit the backtick case and return the name
    // property; any other column throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`date`": {
        return date;
      }
      case "`allId`": {
        return allId;
      }
      case "`selectId`": {
        return selectId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(BaggageTable model, Number id) {
    // The key arrives as a Number and is narrowed with intValue, so values outside the int range
    // wrap.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(BaggageTable model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * AutoIncrementModelSaver fits here because SQLite assigns the key on insert rather than the
   * model supplying it.
   */
  @Override
  public final ModelSaver<BaggageTable> createSingleModelSaver() {
    return new AutoIncrementModelSaver<BaggageTable>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, BaggageTable model) {
    // id is left out so SQLite assigns it; null fields are stored as SQL NULL, and the date goes
    // through the converter.
    contentValues.put("`name`", model.getName() != null ? model.getName() : null);
    contentValues.put("`date`", model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null);
    contentValues.put("`allId`", model.getAllId() != null ? model.getAllId() : null);
    contentValues.put("`selectId`", model.getSelectId() != null ? model.getSelectId() : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, BaggageTable model) {
    // Full-row values put id first, then reuse the insert values for the other four columns.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BaggageTable model, int start) {
    statement.bindStringOrNull(1 + start, model.getName() != null ? model.getName() : null);
    statement.bindNumberOrNull(2 + start, model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(3 + start, model.getAllId() != null ? model.getAllId() : null);
    statement.bindStringOrNull(4 + start, model.getSelectId() != null ? model.getSelectId() : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BaggageTable model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BaggageTable model) {
    // Parameters 1 to 5 fill the SET list, id included, and parameter 6 is the WHERE key; for id 7
    // both positions bind 7, so the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName() != null ? model.getName() : null);
    statement.bindNumberOrNull(3, model.getDate() != null ? global_typeConverterDateConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(4, model.getAllId() != null ? model.getAllId() : null);
    statement.bindStringOrNull(5, model.getSelectId() != null ? model.getSelectId() : null);
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BaggageTable model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaggageTable model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    // Reading by index lets a missing column (index -1) or a NULL cell reach the converter as null
    // instead of calling getLong on it.
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date)));
    } else {
      model.setDate(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setAllId(cursor.getStringOrDefault("allId"));
    model.setSelectId(cursor.getStringOrDefault("selectId"));
  }

  @Override
  public final boolean exists(BaggageTable model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as never saved, so the count query runs only for positive ids.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(BaggageTable.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaggageTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this statement run against an existing table without error.
    return "CREATE TABLE IF NOT EXISTS `BaggageTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `date` INTEGER, `allId` TEXT, `selectId` TEXT)";
  }

  @Override
  public final String getTableName() {
    return "`BaggageTable`";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaggageTable` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `BaggageTable`(`name`,`date`,`allId`,`selectId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BaggageTable` SET `id`=?,`name`=?,`date`=?,`allId`=?,`selectId`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BaggageTable`(`id`,`name`,`date`,`allId`,`selectId`) VALUES (?,?,?,?,?)";
  }
}
