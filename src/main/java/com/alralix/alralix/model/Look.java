/*
 * Plain holder of one look, with boxed fields that start null. Its category is stored both as an
 * id and as a name.
 */
package com.alralix.alralix.model;

public class Look {
    /**
     * The tests create looks without an id and read the assigned ids back from getAllLooks.
     */
    private Integer id;
    private String name;
    /**
     * A whole-number category id, whereas LookTable keeps categoryId as a String.
     */
    private Integer lookCategoryId;
    private String lookCategoryName;
    /**
     * Kept as text. The tests store "[]" here for a look with no clothes.
     */
    private String allClothesId;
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

    public Integer getLookCategoryId() {
        return lookCategoryId;
    }

    public void setLookCategoryId(Integer lookCategoryId) {
        this.lookCategoryId = lookCategoryId;
    }

    public String getLookCategoryName() {
        return lookCategoryName;
    }

    public void setLookCategoryName(String lookCategoryName) {
        this.lookCategoryName = lookCategoryName;
    }

    public String getAllClothesId() {
        return allClothesId;
    }

    public void setAllClothesId(String allClothesId) {
        this.allClothesId = allClothesId;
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
