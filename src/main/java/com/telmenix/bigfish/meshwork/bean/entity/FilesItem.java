/*
 * Describes one display entry: a title, a description and right-side text, each paired with a
 * color string, plus two int resource values. It can be built empty and filled through setters, or
 * filled all at once by the nine-argument constructor.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class FilesItem {

    private int id;
    private String title;
    /**
     * Every text field has a matching color field held as a string; nothing checks the format of
     * the color.
     */
    private String titleColor;
    private String des;
    private String desColor;
    private String right;
    private String rightColor;
    /**
     * Stored as plain ints; a value of 0 is the default when the no-argument constructor is used.
     */
    private int resource;
    private int bgResource;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves every field at its default, 0 or null, so setters must fill each value that is
     * needed.
     */
    public FilesItem(){}

    /**
     * Assigns all nine fields in the same order as the parameters, for example FilesItem(1, "a",
     * c1, "b", c2, "c", c3, r, bg) sets id to 1 and title to "a"; swapping two string arguments
     * would quietly store them in the wrong fields, since they share a type.
     */
    public FilesItem(int id,String title,String titleColor,String des,String desColor,String right,String rightColor,int resource,int bgResource){
        this.id=id;
        this.title=title;
        this.titleColor=titleColor;
        this.des=des;
        this.desColor=desColor;
        this.right=right;
        this.rightColor=rightColor;
        this.resource=resource;
        this.bgResource=bgResource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDesColor() {
        return desColor;
    }

    public void setDesColor(String desColor) {
        this.desColor = desColor;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getRightColor() {
        return rightColor;
    }

    public void setRightColor(String rightColor) {
        this.rightColor = rightColor;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public int getBgResource() {
        return bgResource;
    }

    public void setBgResource(int bgResource) {
        this.bgResource = bgResource;
    }
}
