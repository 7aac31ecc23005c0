/*
 * Mutable holder of display values: text for a title, content and button, plus their colors,
 * sizes, weights, top offsets and width and height values. It also holds an id, image, link, rank,
 * status, type codes and two long times. It implements Serializable, and every field is a
 * primitive or a String, so all fields serialize with it. No serialVersionUID is declared, so the
 * JVM derives one from the class structure, and adding, removing or retyping a field changes it.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.io.Serializable;

public class CommonBean implements Serializable {
    private String btn_color;

    /**
     * Returns the stored ratio as given; nothing here computes it from the height or width fields.
     */
    public double getHeight_d_w_ratio() {
        return height_d_w_ratio;
    }

    public void setHeight_d_w_ratio(double height_d_w_ratio) {
        this.height_d_w_ratio = height_d_w_ratio;
    }

    /**
     * Defaults to 0.0 until setHeight_d_w_ratio is called.
     */
    private double height_d_w_ratio;

    public int getBtn_type() {
        return btn_type;
    }

    public void setBtn_type(int btn_type) {
        this.btn_type = btn_type;
    }

    private long add_time;

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getBtn_color() {
        return btn_color;
    }

    public void setBtn_color(String btn_color) {
        this.btn_color = btn_color;
    }

    public double getBtn_height() {
        return btn_height;
    }

    public void setBtn_height(double btn_height) {
        this.btn_height = btn_height;
    }

    public double getBtn_width() {
        return btn_width;
    }

    public void setBtn_width(double btn_width) {
        this.btn_width = btn_width;
    }

    public double getContent_height() {
        return content_height;
    }

    public void setContent_height(double content_height) {
        this.content_height = content_height;
    }

    public double getContent_width() {
        return content_width;
    }

    public void setContent_width(double content_width) {
        this.content_width = content_width;
    }

    /**
     * Button and content dimensions are doubles, while the size fields further down are floats.
     * Moving a value between the two kinds changes its precision.
     */
    private double btn_height;
    private double btn_width;
    private double content_height;
    private double content_width;
    /**
     * btn_type is an int code with no range check and reads 0 when unset.
     */
    private int btn_type;

    public double getBtn_top() {
        return btn_top;
    }

    public void setBtn_top(double btn_top) {
        this.btn_top = btn_top;
    }

    public double getTitle_top() {
        return title_top;
    }

    public void setTitle_top(double title_top) {
        this.title_top = title_top;
    }

    private double btn_top;

    private double title_top;

    public String getBtn_txt() {
        return btn_txt;
    }

    public void setBtn_txt(String btn_txt) {
        this.btn_txt = btn_txt;
    }

    public int getBtn_weight() {
        return btn_weight;
    }

    public void setBtn_weight(int btn_weight) {
        this.btn_weight = btn_weight;
    }

    private String btn_txt;
    private int btn_weight;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContent_weight() {
        return content_weight;
    }

    public void setContent_weight(int content_weight) {
        this.content_weight = content_weight;
    }

    private String content;
    private double content_top;
    private int content_weight;
    /**
     * title_color and content_color share one declaration, but each is a separate field with its
     * own getter and setter.
     */
    private String title_color, content_color;
    private int id;
    private String image;
    private String link;
    private int open_type;
    /**
     * rank, status, type and open_type are int codes with no range check. Unset values read 0.
     */
    private int rank;
    private int status;
    private String title;


    public int getTitle_weight() {
        return title_weight;
    }

    public void setTitle_weight(int title_weight) {
        this.title_weight = title_weight;
    }

    private int title_weight;
    private int type;
    /**
     * update_time and add_time are longs, so values past the int range fit without overflow.
     */
    private long update_time;


    public String getContent_color() {
        return content_color;
    }

    public void setContent_color(String content_color) {
        this.content_color = content_color;
    }

    public double getContent_top() {
        return content_top;
    }

    public void setContent_top(double content_top) {
        this.content_top = content_top;
    }

    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public float getBtn_size() {
        return btn_size;
    }

    public void setBtn_size(float btn_size) {
        this.btn_size = btn_size;
    }

    public float getContent_size() {
        return content_size;
    }

    public void setContent_size(float content_size) {
        this.content_size = content_size;
    }

    public float getTitle_size() {
        return title_size;
    }

    public void setTitle_size(float title_size) {
        this.title_size = title_size;
    }

    /**
     * Sizes are floats. Storing a double such as 0.1 here narrows it to about 0.100000001.
     * Declaration order does not matter to Java serialization, which orders fields by primitive or
     * object kind and then by name.
     */
    private float btn_size;
    private float content_size;
    private float title_size;

}
