/*
 * Maps LookTable objects to and from the SQLite table of the same name for DBFlow. The static
 * Property fields name each column for building queries. The query strings and bind methods must
 * agree on column order: inserts leave out id so SQLite assigns it, while the full-row, update and
 * delete statements bind id explicitly. After an insert, the row id SQLite assigned is written
 * back through updateAutoIncrement. Rows read from a cursor are filled in by loadFromCursor.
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

public final class LookTable_Table extends ModelAdapter<LookTable> {

  public static final Property<Integer> id = new Property<>(LookTable.class, "id");

  public static final Property<String> name = new Property<>(LookTable.class, "name");

  public static final Property<String> categoryId = new Property<>(LookTable.class, "categoryId");

  public static final Property<String> categoryName = new Property<>(LookTable.class, "categoryName");

  public static final Property<String> photoPath = new Property<>(LookTable.class, "photoPath");

  public static final Property<String> allClothesId = new Property<>(LookTable.class, "allClothesId");

  public static final Property<String> description = new Property<>(LookTable.class, "description");

  /**
   * Listed in the same order as the table's columns, and returned as is by getAllColumnProperties.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,categoryId,categoryName,photoPath,allClothesId,description};

  public LookTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LookTable> getModelClass() {
    return LookTable.class;
  }

  @Override
  public final String getTableName() {
    return "`LookTable`";
  }

  @Override
  public final LookTable newInstance() {
    return new LookTable();
  }

  @Override
    @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Wrapping the name in backticks when it has none lets callers pass either name or `name`;
    // both reach the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`categoryId`": {
        return categoryId;
      }
      case "`categoryName`": {
        return categoryName;
      }
      case "`photoPath`": {
        return photoPath;
      }
      case "`allClothesId`": {
        return allClothesId;
      }
      case "`description`": {
        return description;
      }
      default: {
        // Any name that is not one of the seven columns ends here, including a column from another
        // table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LookTable model, Number id) {
    // The row id arrives as a Number and is narrowed with intValue, so ids beyond the int range
    // would wrap.
    model.setId( id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(LookTable model) {
    return model.getId();
  }

  @Override
  public final String  getAutoIncrementingColumnName() {
    // Unquoted here, unlike the backtick-quoted names in the query strings and in getProperty.
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this harmless to run against an existing table, and AUTOINCREMENT means
    // SQLite picks each new id.
    return "CREATE TABLE IF NOT EXISTS `LookTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `categoryId` TEXT, `categoryName` TEXT, `photoPath` TEXT, `allClothesId` TEXT, `description` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, LookTable model, int start) {
    // Indices are 1-based and shifted by start. With start 0, name binds to slot 1 and description
    // to slot 6. These match the six placeholders of getInsertStatementQuery, which leaves out id.
    sqLiteStatement.bindStringOrNull(1 + start, model.getName());
    sqLiteStatement.bindStringOrNull(2 + start, model.getCategoryId());
    sqLiteStatement.bindStringOrNull(3 + start, model.getCategoryName());
    sqLiteStatement.bindStringOrNull(4 + start, model.getPhotoPath());
    sqLiteStatement.bindStringOrNull(5 + start, model.getAllClothesId());
    sqLiteStatement.bindStringOrNull(6 + start, model.getDescription());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, LookTable model) {
    // Keys are backtick-quoted column names, and id is left out so it stays auto-assigned.
    contentValues.put("`name`", model.getName());
    contentValues.put("`categoryId`", model.getCategoryId());
    contentValues.put("`categoryName`", model.getCategoryName());
    contentValues.put("`photoPath`", model.getPhotoPath());
    contentValues.put("`allClothesId`", model.getAllClothesId());
    contentValues.put("`description`", model.getDescription());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, LookTable model) {
    // Fills seven slots in the order of getCompiledStatementQuery, which, unlike the plain insert,
    // also writes id.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getName());
    sqLiteStatement.bindStringOrNull(3, model.getCategoryId());
    sqLiteStatement.bindStringOrNull(4, model.getCategoryName());
    sqLiteStatement.bindStringOrNull(5, model.getPhotoPath());
    sqLiteStatement.bindStringOrNull(6, model.getAllClothesId());
    sqLiteStatement.bindStringOrNull(7, model.getDescription());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, LookTable model) {
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getName());
    sqLiteStatement.bindStringOrNull(3, model.getCategoryId());
    sqLiteStatement.bindStringOrNull(4, model.getCategoryName());
    sqLiteStatement.bindStringOrNull(5, model.getPhotoPath());
    sqLiteStatement.bindStringOrNull(6, model.getAllClothesId());
    sqLiteStatement.bindStringOrNull(7, model.getDescription());
    // The eighth slot fills the WHERE clause of getUpdateStatementQuery, so id is bound twice. A
    // model with id 5 sets id to 5 on the row whose id is 5.
    sqLiteStatement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, LookTable model) {
    // Adds id first, then reuses the insert values for the six other columns.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, LookTable model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LookTable model) {
    // Columns are looked up by name, so the cursor's column order does not matter. A column
    // missing from the cursor falls back to the cursor's default value instead of failing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setCategoryId(cursor.getStringOrDefault("categoryId"));
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    model.setPhotoPath(cursor.getStringOrDefault("photoPath"));
    model.setAllClothesId(cursor.getStringOrDefault("allClothesId"));
    model.setDescription(cursor.getStringOrDefault("description"));
  }

  @Override
  public final boolean exists(LookTable model, DatabaseWrapper wrapper) {
    // An id of 0 or below marks a model that was never saved, so the count query is skipped and
    // false is returned. Otherwise the row is looked up through getPrimaryConditionClause.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(LookTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LookTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id is the only key column, so this one equality picks out a single row.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LookTable` SET `id`=?,`name`=?,`categoryId`=?,`categoryName`=?,`photoPath`=?,`allClothesId`=?,`description`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LookTable`(`name`,`categoryId`,`categoryName`,`photoPath`,`allClothesId`,`description`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LookTable`(`id`,`name`,`categoryId`,`categoryName`,`photoPath`,`allClothesId`,`description`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LookTable` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<LookTable> createSingleModelSaver() {
    // This saver relies on updateAutoIncrement and getAutoIncrementingId above to move the new row
    // id into the model after an insert.
    return new AutoIncrementModelSaver<>();
  }
}
