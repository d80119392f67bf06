/*
 * Maps ClothesCategoryTable objects to and from the SQLite table `ClothesCategoryTable` for
 * DBFlow. It provides typed column properties for building queries, the SQL text for create,
 * insert, update and delete, and methods that bind model fields into those statements or read them
 * back from a cursor. Every column except id is TEXT and is bound as a plain string with no type
 * converter, and that includes date. id is an autoincrement primary key: inserts leave it to
 * SQLite and get it back through updateAutoIncrement, while update, delete and exists all find the
 * row by id.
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

public final class ClothesCategoryTable_Table extends ModelAdapter<ClothesCategoryTable> {
  public static final Property<Integer> id = new Property<Integer>(ClothesCategoryTable.class, "id");

  public static final Property<String> name = new Property<String>(ClothesCategoryTable.class, "name");

  public static final Property<String> imageId = new Property<String>(ClothesCategoryTable.class, "imageId");

  public static final Property<String> imageName = new Property<String>(ClothesCategoryTable.class, "imageName");

  public static final Property<String> imagePath = new Property<String>(ClothesCategoryTable.class, "imagePath");

  public static final Property<String> date = new Property<String>(ClothesCategoryTable.class, "date");

  /**
   * Listed in the same order as the columns of the creation query and the compiled insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,imageId,imageName,imagePath,date};

  /**
   * Takes no holder because no column in this table needs a type converter.
   */
  public ClothesCategoryTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ClothesCategoryTable> getModelClass() {
    return ClothesCategoryTable.class;
  }

  @Override
  public final ClothesCategoryTable newInstance() {
    return new ClothesCategoryTable();
  }

  @Override
  public final Property getProperty(String name) {
    // A bare or backticked column name both match after quoting. An unknown name throws instead of
    // returning null.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`name`":{
        // Qualified because the parameter called name shadows the static field.
        return ClothesCategoryTable_Table.name;
      }
      case "`imageId`":{
        return imageId;
      }
      case "`imageName`":{
        return imageName;
      }
      case "`imagePath`":{
        return imagePath;
      }
      case "`date`":{
        return date;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ClothesCategoryTable model, Number id) {
    // Narrows the row id to int, so an id above Integer.MAX_VALUE would wrap.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(ClothesCategoryTable model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ClothesCategoryTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `imageId` TEXT, `imageName` TEXT, `imagePath` TEXT, `date` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns the next value. Its five placeholders are filled by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `ClothesCategoryTable`(`name`,`imageId`,`imageName`,`imagePath`,`date`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has six placeholders, id first, filled by bindToStatement.
    return "INSERT INTO `ClothesCategoryTable`(`id`,`name`,`imageId`,`imageName`,`imagePath`,`date`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has seven placeholders: position 1 rewrites id to its own value and position 7 selects the
    // row.
    return "UPDATE `ClothesCategoryTable` SET `id`=?,`name`=?,`imageId`=?,`imageName`=?,`imagePath`=?,`date`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ClothesCategoryTable` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`ClothesCategoryTable`";
  }

  @Override
  public final ModelSaver<ClothesCategoryTable> createSingleModelSaver() {
    // The saver uses these statements and stores a newly assigned row id through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<ClothesCategoryTable>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ClothesCategoryTable model) {
    values.put("`name`", model.getName());
    values.put("`imageId`", model.getImageId());
    values.put("`imageName`", model.getImageName());
    values.put("`imagePath`", model.getImagePath());
    // date is written as whatever string the model holds, with no conversion or format check.
    values.put("`date`", model.getDate());
  }

  @Override
  public final void bindToContentValues(ContentValues values, ClothesCategoryTable model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ClothesCategoryTable model, int start) {
    // With start 0 the name is bound at 1 and date at 5. With start 1, after id, they move to 2
    // and 6.
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindStringOrNull(2 + start, model.getImageId());
    statement.bindStringOrNull(3 + start, model.getImageName());
    statement.bindStringOrNull(4 + start, model.getImagePath());
    statement.bindStringOrNull(5 + start, model.getDate());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ClothesCategoryTable model) {
    // Position 1 holds id, so the other five columns are bound starting after it.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ClothesCategoryTable model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getImageId());
    statement.bindStringOrNull(4, model.getImageName());
    statement.bindStringOrNull(5, model.getImagePath());
    statement.bindStringOrNull(6, model.getDate());
    // Binds the WHERE id, so the update touches only the row with the model's current id.
    statement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ClothesCategoryTable model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ClothesCategoryTable model) {
    // Each getter returns the cursor's default value when the column is absent from the query or
    // NULL, so a partial projection leaves the unselected fields at that default.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setImageId(cursor.getStringOrDefault("imageId"));
    model.setImageName(cursor.getStringOrDefault("imageName"));
    model.setImagePath(cursor.getStringOrDefault("imagePath"));
    model.setDate(cursor.getStringOrDefault("date"));
  }

  @Override
  public final boolean exists(ClothesCategoryTable model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never stored, so the result is false without
    // querying.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ClothesCategoryTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ClothesCategoryTable model) {
    // Matches on id alone. exists uses this clause for its COUNT query.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
