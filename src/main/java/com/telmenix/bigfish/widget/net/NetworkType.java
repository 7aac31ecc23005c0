package com.telmenix.bigfish.widget.net;

/**
 * Kind of the active network connection.
 */
public enum NetworkType {
    WIFI, MOBILE, OTHER, NONE
}
