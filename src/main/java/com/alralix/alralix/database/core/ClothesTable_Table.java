/*
 * Maps ClothesTable objects to and from the SQLite table `ClothesTable` for DBFlow. It holds typed
 * column properties, the SQL text for create, insert, update and delete, and methods that copy
 * model fields into statement placeholders or ContentValues, and back out of a cursor. The
 * category id, name and photo path are plain TEXT columns stored alongside each row; the creation
 * query declares no foreign key to another table. id is an autoincrement primary key: inserts
 * leave it to SQLite and receive it through updateAutoIncrement, while update, delete and exists
 * locate the row by id.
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

public final class ClothesTable_Table extends ModelAdapter<ClothesTable> {
  public static final Property<Integer> id = new Property<Integer>(ClothesTable.class, "id");

  public static final Property<String> name = new Property<String>(ClothesTable.class, "name");

  public static final Property<String> categoryId = new Property<String>(ClothesTable.class, "categoryId");

  public static final Property<String> categoryName = new Property<String>(ClothesTable.class, "categoryName");

  public static final Property<String> categoryPhotoPath = new Property<String>(ClothesTable.class, "categoryPhotoPath");

  public static final Property<String> description = new Property<String>(ClothesTable.class, "description");

  /**
   * Listed in the same order as the columns of the creation query and the compiled insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,categoryId,categoryName,categoryPhotoPath,description};

  /**
   * Needs no database holder because every column is bound directly, with no type converter.
   */
  public ClothesTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ClothesTable> getModelClass() {
    return ClothesTable.class;
  }

  @Override
  public final ClothesTable newInstance() {
    return new ClothesTable();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting lets name and `name` select the same case. Names from other tables reach the default
    // branch and throw.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`name`":{
        // Qualified because the parameter called name shadows the static field.
        return ClothesTable_Table.name;
      }
      case "`categoryId`":{
        return categoryId;
      }
      case "`categoryName`":{
        return categoryName;
      }
      case "`categoryPhotoPath`":{
        return categoryPhotoPath;
      }
      case "`description`":{
        return description;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ClothesTable model, Number id) {
    // Converts the row id to int, so values above Integer.MAX_VALUE would wrap.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(ClothesTable model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ClothesTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `categoryId` TEXT, `categoryName` TEXT, `categoryPhotoPath` TEXT, `description` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has no id column, so SQLite assigns one. The five placeholders are filled by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `ClothesTable`(`name`,`categoryId`,`categoryName`,`categoryPhotoPath`,`description`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has six placeholders, id first, filled by bindToStatement.
    return "INSERT INTO `ClothesTable`(`id`,`name`,`categoryId`,`categoryName`,`categoryPhotoPath`,`description`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has seven placeholders: id is set to its own value at 1 and matched again in the WHERE
    // clause at 7.
    return "UPDATE `ClothesTable` SET `id`=?,`name`=?,`categoryId`=?,`categoryName`=?,`categoryPhotoPath`=?,`description`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ClothesTable` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`ClothesTable`";
  }

  @Override
  public final ModelSaver<ClothesTable> createSingleModelSaver() {
    // The saver drives these statements and sets a newly assigned id on the model through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<ClothesTable>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ClothesTable model) {
    values.put("`name`", model.getName());
    values.put("`categoryId`", model.getCategoryId());
    values.put("`categoryName`", model.getCategoryName());
    values.put("`categoryPhotoPath`", model.getCategoryPhotoPath());
    values.put("`description`", model.getDescription());
  }

  @Override
  public final void bindToContentValues(ContentValues values, ClothesTable model) {
    // Puts id ahead of the other columns for writes that must set it explicitly.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ClothesTable model, int start) {
    // With start 0 the name binds to 1 and description to 5. With start 1, used after id, they
    // bind to 2 and 6.
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindStringOrNull(2 + start, model.getCategoryId());
    statement.bindStringOrNull(3 + start, model.getCategoryName());
    statement.bindStringOrNull(4 + start, model.getCategoryPhotoPath());
    statement.bindStringOrNull(5 + start, model.getDescription());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ClothesTable model) {
    // id fills position 1, so the remaining columns shift by one.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ClothesTable model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getCategoryId());
    statement.bindStringOrNull(4, model.getCategoryName());
    statement.bindStringOrNull(5, model.getCategoryPhotoPath());
    statement.bindStringOrNull(6, model.getDescription());
    // Binds the WHERE id so only the model's own row is updated.
    statement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ClothesTable model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ClothesTable model) {
    // A column absent from the cursor or holding NULL yields the cursor's default value rather
    // than an error.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setCategoryId(cursor.getStringOrDefault("categoryId"));
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    model.setCategoryPhotoPath(cursor.getStringOrDefault("categoryPhotoPath"));
    model.setDescription(cursor.getStringOrDefault("description"));
  }

  @Override
  public final boolean exists(ClothesTable model, DatabaseWrapper wrapper) {
    // A model with id 0 or less is treated as unsaved, and the COUNT query is not run.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ClothesTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ClothesTable model) {
    // Matches on id alone. exists uses this clause to check for a stored row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
