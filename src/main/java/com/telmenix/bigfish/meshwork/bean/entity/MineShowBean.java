package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * One mine_menu entry of the domain reply; no screen reads its fields.
 */
public class MineShowBean {
}
