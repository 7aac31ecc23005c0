package com.telmenix.bigfish.staple.h5.entity;

/**
 * Data of the H5 bridge setYS. The app parses it but reads no field of it.
 */
public class ArticleClipboardItem {
}
