/*
 * Plain holder of one piece of clothing, with boxed fields that start null. Unlike ClothesTable,
 * categoryId is an Integer here.
 */
package com.alralix.alralix.model;

public class Clothes {
    /**
     * The tests create Clothes without an id, add them, and read the ids back from allClothes.
     */
    private Integer id;
    private String name;
    private Integer categoryId;
    private String categoryName;
    /**
     * File path of the clothing's picture. The tests add clothes both with and without one.
     */
    private String photoPath;
    private String description;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
