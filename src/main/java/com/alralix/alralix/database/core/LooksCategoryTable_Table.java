/*
 * Maps LooksCategoryTable objects to and from the LooksCategoryTable SQLite table for DBFlow. It
 * has five columns: an auto-assigned integer id and four text fields. The Property fields serve
 * query building, and the SQL strings fix the placeholder order that each bind method follows.
 * Inserts omit id and let SQLite assign it. The full-row, update and delete paths bind the model's
 * current id.
 */
package com.alralix.alralix.database.core;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LooksCategoryTable_Table extends ModelAdapter<LooksCategoryTable> {

  public static final Property<Integer> id = new Property<>(LooksCategoryTable.class, "id");

  public static final Property<String> categoryName = new Property<>(LooksCategoryTable.class, "categoryName");

  public static final Property<String> categoryImageId = new Property<>(LooksCategoryTable.class, "categoryImageId");

  public static final Property<String> categoryImagePath = new Property<>(LooksCategoryTable.class, "categoryImagePath");

  public static final Property<String> date = new Property<>(LooksCategoryTable.class, "date");

  /**
   * Kept in the table's column order; getAllColumnProperties hands back this same array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,categoryName,categoryImageId,categoryImagePath,date};

  public LooksCategoryTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LooksCategoryTable> getModelClass() {
    return LooksCategoryTable.class;
  }

  @Override
  public final String getTableName() {
    return "`LooksCategoryTable`";
  }

  @Override
  public final LooksCategoryTable newInstance() {
    return new LooksCategoryTable();
  }

  @Override
    @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Adds backticks when they are missing, so date and `date` both match the cases below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`categoryName`": {
        return categoryName;
      }
      case "`categoryImageId`": {
        return categoryImageId;
      }
      case "`categoryImagePath`": {
        return categoryImagePath;
      }
      case "`date`": {
        return date;
      }
      default: {
        // Reached by any name outside the five columns of this table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LooksCategoryTable model, Number id) {
    // The Number is cut down to an int before it is stored on the model, so a row id above the int
    // range would wrap.
    model.setId( id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(LooksCategoryTable model) {
    return model.getId();
  }

  @Override
  public final String  getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // Every column except id is TEXT, including date. IF NOT EXISTS lets this run again without
    // error once the table exists.
    return "CREATE TABLE IF NOT EXISTS `LooksCategoryTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `categoryName` TEXT, `categoryImageId` TEXT, `categoryImagePath` TEXT, `date` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, LooksCategoryTable model, int start) {
    // Slots are 1-based and offset by start. With start 0, categoryName goes to 1 and date to 4,
    // matching the four placeholders of getInsertStatementQuery; id is not bound here.
    sqLiteStatement.bindStringOrNull(1 + start, model.getCategoryName());
    sqLiteStatement.bindStringOrNull(2 + start, model.getCategoryImageId());
    sqLiteStatement.bindStringOrNull(3 + start, model.getCategoryImagePath());
    sqLiteStatement.bindStringOrNull(4 + start, model.getDate());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, LooksCategoryTable model) {
    // Uses backtick-quoted keys and leaves out id so SQLite still assigns it.
    contentValues.put("`categoryName`", model.getCategoryName());
    contentValues.put("`categoryImageId`", model.getCategoryImageId());
    contentValues.put("`categoryImagePath`", model.getCategoryImagePath());
    contentValues.put("`date`", model.getDate());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, LooksCategoryTable model) {
    // Binds all five columns, id first, to match the five placeholders of
    // getCompiledStatementQuery.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getCategoryName());
    sqLiteStatement.bindStringOrNull(3, model.getCategoryImageId());
    sqLiteStatement.bindStringOrNull(4, model.getCategoryImagePath());
    sqLiteStatement.bindStringOrNull(5, model.getDate());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, LooksCategoryTable model) {
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getCategoryName());
    sqLiteStatement.bindStringOrNull(3, model.getCategoryImageId());
    sqLiteStatement.bindStringOrNull(4, model.getCategoryImagePath());
    sqLiteStatement.bindStringOrNull(5, model.getDate());
    // Slot 6 is the WHERE id placeholder of getUpdateStatementQuery. Slot 1 writes the same id
    // back, so the key stays unchanged.
    sqLiteStatement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, LooksCategoryTable model) {
    // Puts id in first, then the four remaining columns via bindToInsertValues.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, LooksCategoryTable model) {
    // The delete statement has one placeholder, the row's id.
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LooksCategoryTable model) {
    // Each value is read by column name, so the cursor's column order does not matter. A column
    // missing from the cursor yields the cursor's default value instead of an error.
    model.setId(cursor.getIntOrDefault("id"));
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    model.setCategoryImageId(cursor.getStringOrDefault("categoryImageId"));
    model.setCategoryImagePath(cursor.getStringOrDefault("categoryImagePath"));
    model.setDate(cursor.getStringOrDefault("date"));
  }

  @Override
  public final boolean exists(LooksCategoryTable model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false at once without touching the database. A positive id is
    // checked with a count query filtered by getPrimaryConditionClause.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(LooksCategoryTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LooksCategoryTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id takes part in the key, so the clause matches at most one row.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LooksCategoryTable` SET `id`=?,`categoryName`=?,`categoryImageId`=?,`categoryImagePath`=?,`date`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LooksCategoryTable`(`categoryName`,`categoryImageId`,`categoryImagePath`,`date`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LooksCategoryTable`(`id`,`categoryName`,`categoryImageId`,`categoryImagePath`,`date`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LooksCategoryTable` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<LooksCategoryTable> createSingleModelSaver() {
    // Works with updateAutoIncrement and getAutoIncrementingId to copy the id SQLite assigns back
    // onto the model after an insert.
    return new AutoIncrementModelSaver<>();
  }
}
